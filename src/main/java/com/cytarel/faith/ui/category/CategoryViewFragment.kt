/*
 * Shows the shows of one category as a paged grid, with a banner pager above it and a sort menu.
 * onViewCreated binds the views, sizes the banner from the screen width, reads the "key",
 * "categoryTitle" and "type" arguments, starts the network fetch on an IO coroutine, and then
 * builds both adapters. When the response arrives on the main thread, the fetch picks the grid's
 * column count, loads the banner image and synopsis, and copies every show into
 * categoryResponseData. updateShowList then puts the first 15 into the grid, and each time the
 * ScrollView reaches its bottom, addMoreData appends up to 10 more. The sort popup goes through
 * onOptionsItemSelected, which calls the adapter's sort methods and remembers the choice so it is
 * checked next time. contextFragment holds the MainActivity from onAttach until onDetach, and the
 * dialog, adapters and Glide calls are built from it.
 */
package com.cytarel.faith.ui.category

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.cytarel.faith.R
import com.cytarel.faith.common.LanguageChanges
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.customviews.ItemDecorationAlbumColumns
import com.cytarel.faith.customviews.TypefacedTextViewRegular
import com.cytarel.faith.customviews.TypefacedTextViewSemiBold
import com.cytarel.faith.customviews.ViewPagerCustomDuration
import com.cytarel.faith.models.ShowCategoryDetailsModel
import com.cytarel.faith.recyclerview.AnimationItem
import com.cytarel.faith.recyclerview.GridRecyclerView
import com.cytarel.faith.ui.MainActivity
import com.cytarel.faith.ui.explore.CategoryShowList_adapter
import com.cytarel.faith.util.AppUtils
import com.cytarel.faith.util.GlobalAccessUtils
import com.cytarel.faith.webservice.ApiClient
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Fragment for one category's show list, reached through the navigation graph and leaving to the
 * show details screen.
 */
class CategoryViewFragment : Fragment() {
    private var tv_title: TypefacedTextViewSemiBold? = null
    private var cv_banner: ConstraintLayout? = null
    private var iv_back: ImageView? = null
    var rv_video_list: GridRecyclerView? = null
    private var iv_errorimg: ImageView? = null
    private var iv_sort: ImageView? = null
    private var sv_scrollviewCategory: ScrollView? = null
    private var tv_errormsg: TypefacedTextViewRegular? = null
    var iv_banner: ImageView? = null
    var rlbanner: RelativeLayout? = null
    var tv_synopsis_banner: TextView? = null
    /**
     * Grows by 5 on each call to updateShowList.
     */
    var listSize = 0
    /**
     * Index in categoryResponseData of the last show handed to the grid adapter; addMoreData stops
     * paging once it reaches the last index.
     */
    var currentDataPosition = 0
    /**
     * Layout animation played each time updateShowList refills the grid.
     */
    private var mSelectedItem: AnimationItem? = null
    private var mini_loading_indicator_bottom: LinearProgressIndicator? = null
    private var FeaturedAdapter: CategoryBannerAdapter? = null

    private var pager: ViewPagerCustomDuration? = null

    private var progressDialog: ProgressDialog? = null
    var categorytitle = ""
    var categoryImage: String? = ""
    var categorySynopsis: String? = ""
    /**
     * Menu id of the sort order last chosen; showSortPopUpMenu checks it, and the default order
     * starts checked.
     */
    private var currentSortOption: Int = R.id.action_default
    var categoryName: String? = ""
    var type: String? = ""
    private var key: String? = ""
    var category_Orientation: String? = ""
    var contextFragment: MainActivity? = null
    /**
     * Every show from the latest response; the grid adapter holds only a prefix of this list,
     * which addMoreData extends.
     */
    val categoryResponseData: MutableList<ShowCategoryDetailsModel> = ArrayList()
    private var showList_adapter: CategoryShowList_adapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_category_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (requireActivity() as MainActivity).makeHometoolbarBarGone()
        // contextFragment is set in onAttach, which runs before this, so the dialog is themed by
        // the hosting MainActivity; it cannot be dismissed by the user.
        progressDialog = ProgressDialog(contextFragment, R.style.MyTheme)
        progressDialog!!.setCancelable(false)
        showProgressDialog()
        // Index 0 is the "Slide from bottom" animation.
        mSelectedItem = getAnimationItems()[0]
        // Each cast throws if the layout lacks the id or the view has another type, so every id
        // looked up here must exist in fragment_category_view.
        tv_title = this.view?.findViewById<View>(R.id.tv_title) as TypefacedTextViewSemiBold
        iv_back = this.view?.findViewById<View>(R.id.iv_back) as ImageView
        rv_video_list = this.view?.findViewById<View>(R.id.rv_video_list) as GridRecyclerView
        iv_errorimg = this.view?.findViewById<View>(R.id.iv_errorimg) as ImageView
        tv_errormsg = this.view?.findViewById<View>(R.id.tv_errormsg) as TypefacedTextViewRegular
        cv_banner = this.view?.findViewById<View>(R.id.cv_banner) as ConstraintLayout
        iv_banner = this.view?.findViewById<View>(R.id.iv_banner) as ImageView
        tv_synopsis_banner = this.view?.findViewById<View>(R.id.tv_synopsis_banner) as TextView
        pager = this.view?.findViewById<View>(R.id.vp_viewpager) as ViewPagerCustomDuration
        rlbanner = this.view?.findViewById<View>(R.id.rlbanner) as RelativeLayout
        iv_sort = this.view?.findViewById<View>(R.id.iv_sort) as ImageView
        sv_scrollviewCategory = this.view?.findViewById<View>(R.id.sv_scrollviewCategory) as ScrollView
        mini_loading_indicator_bottom =
            this.view?.findViewById<View>(R.id.mini_loading_indicator_bottom) as LinearProgressIndicator

        // Stores the current screen size in SharedPreferenceUtility; if reading the metrics
        // throws, only a log line is written and whatever width was stored earlier is used below.
        try {
            val displayMetrics = DisplayMetrics()
            requireActivity().windowManager?.defaultDisplay?.getMetrics(displayMetrics)
            val screenHeight = displayMetrics.heightPixels
            val screenWidth = displayMetrics.widthPixels
            SharedPreferenceUtility.setScreenDimensions(screenWidth, screenHeight)
            SharedPreferenceUtility.screenWidth = screenWidth
            SharedPreferenceUtility.screenHeight = screenHeight
            Log.d("TAG", "onViewCreated: SplashScreen11 " + screenWidth)
        } catch (e: Exception) {
            Log.d("TAG", "onViewCreated: SplashScreen222")
        }
        val screenwidth = SharedPreferenceUtility.screenWidth
        // Banner height is 4/7 of the screen width with integer division, e.g. 1080 * 4 = 4320,
        // and 4320 / 7 gives 617 px.
        val screenpercent = (screenwidth!! * 4) / 7
        val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, screenpercent)
        rlbanner!!.layoutParams = params
        arguments?.getString("key")
        categoryName = arguments?.getString("categoryTitle")
        type = arguments?.getString("type")
        key = arguments?.getString("key")
        Log.d("App logger", "key " + key)
        // The fetch only starts when a key was passed in the arguments.
        key?.let { getShowByCategoryList(it) }
        // Runs on the main thread before the fetch result can be posted back to it, so
        // showList_adapter exists by the time updateShowList uses it.
        setupRecyclerview()
        iv_back!!.setOnClickListener {
            contextFragment?.onBackPressed() }
        iv_sort!!.setOnClickListener { showSortPopUpMenu(iv_sort!!) }
        // Mirrors the back arrow horizontally for right-to-left languages.
        if (SharedPreferenceUtility.isSelectedLanguageRTL() == true) {
            iv_back!!.scaleX = -1.0f
        }
        // Load the next page once the scroll view reaches its bottom
        sv_scrollviewCategory?.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            val view = v as ScrollView
            // Zero means the scroll has reached the end of the content, e.g. content 3000 px,
            // viewport 2000 px and scrollY 1000 px give 3000 - 3000 = 0.
            if (view.getChildAt(0).measuredHeight - (view.height + scrollY) == 0) {
                addMoreData()
            }
        }

    }
    /**
     * Builds the sort popup anchored to the given view, using localized titles from
     * LanguageChanges for the three options.
     */
    private fun showSortPopUpMenu(view: View) {
        val popupMenu = PopupMenu(requireContext(), view)
        popupMenu.inflate(R.menu.sort_popup_menu)
        val alphabetical = popupMenu.menu.findItem(R.id.action_sort_alphabetical)
        val date = popupMenu.menu.findItem(R.id.action_sort_date)
        val default = popupMenu.menu.findItem(R.id.action_default)

        default.title = LanguageChanges.default
        alphabetical.title=LanguageChanges.alphabetical_a_z
        date.title=LanguageChanges.date_released
        // Marks the stored option as checked; currentSortOption must be one of the three ids in
        // sort_popup_menu.
        popupMenu.menu.findItem(currentSortOption).isChecked = true
        popupMenu.setOnMenuItemClickListener { menuItem ->
            onOptionsItemSelected(menuItem)
        }
        popupMenu.show()
    }

    /**
     * Each sort branch reorders the grid adapter, stores the chosen id for the next popup and
     * returns true to consume the click; any other id goes to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_default -> {
                showList_adapter!!.updatedefault()
                currentSortOption = R.id.action_default
                item.isChecked = true
                true
            }
            R.id.action_sort_alphabetical -> {
                showList_adapter!!.sortDataAlphabetically()
                currentSortOption = R.id.action_sort_alphabetical
                item.isChecked = true
                true
            }
            R.id.action_sort_date -> {
                showList_adapter!!.sortDataByDate()
                currentSortOption = R.id.action_sort_date
                item.isChecked = true
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Does nothing until the dialog has been built in onViewCreated.
     */
    fun showProgressDialog() {
        if (progressDialog != null) {
            progressDialog!!.show()
        }
    }

    /**
     * Dismisses only when showing, so repeated calls from the fetch paths do no harm.
     */
    fun hideProgressDialog() {
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
    }

    /**
     * Shows the sort icon only when the category has a name, and puts that name in the title bar;
     * it runs after the response has set categoryName.
     */
    fun setTitle() {
        if (categoryName!!.isNotEmpty()) {
            iv_sort!!.visibility = View.VISIBLE
        } else {
            iv_sort!!.visibility = View.GONE
        }
        tv_title!!.text = categoryName
    }


    /**
     * Calls the category endpoint with the session, user and device values from
     * SharedPreferenceUtility and the given key. The call runs on Dispatchers.IO inside
     * lifecycleScope, and all view work is switched back to Dispatchers.Main.
     */
    private fun getShowByCategoryList(key: String) {
        hideProgressDialog()
        val service = ApiClient.createBase()
        lifecycleScope.launch(Dispatchers.IO) {
            // If the call throws, the message is logged and the coroutine ends with no change to
            // the views.
            val response = try { service.getShowByCategoryList(
                GlobalAccessUtils.accessToken,
                SharedPreferenceUtility.userId,
                SharedPreferenceUtility.countryCode,
                SharedPreferenceUtility.publisher_id,
                "android-phone",
                SharedPreferenceUtility.advertisingId,
                SharedPreferenceUtility.ipAddress,
                SharedPreferenceUtility.channelId,
                "8.322.1",
                SharedPreferenceUtility.userAgent,
                key
            ) } catch (e: Exception) {
                Log.d("App logger", "getShowByCategoryList failed: " + e.message)
                return@launch
            }
            response?.let {
                if (it.isSuccessful) {
                    it.body()?.let {
                        withContext(Dispatchers.Main) {
                            // The view may have been destroyed while the request was in flight, so
                            // the result is dropped unless the fragment is added and still has a
                            // view.
                            if (!(isAdded && view != null)) {
                                return@withContext
                            } else if (it.data == null || (it.data!!.shows.isNullOrEmpty() && it.data!!.category_name.isNullOrEmpty())) {
                                hideProgressDialog()
                                displayErrorLayout(getString(R.string.no_results_found))
                            } else {
                                if (it.data != null) {
                                    categoryName = it.data!!.category_name
                                    category_Orientation = it.data!!.thumbnail_orientation
                                    SharedPreferenceUtility.setCategory_thumbnail_orientation(
                                        category_Orientation
                                    )
                                    // Column choice: portrait thumbnails (or a blank category
                                    // orientation while the global orientation is PORTRAIT) use 4
                                    // columns on tablets and 3 on phones with 12 as the
                                    // decoration's first argument. "magazines" uses 4 or 3 columns
                                    // with 7. Anything else uses 3 or 2 columns with 12.
                                    if (category_Orientation == "PORTRAIT" || ((category_Orientation == "") && SharedPreferenceUtility.thumbnail_orientation.equals(
                                            "PORTRAIT"
                                        ))
                                    ) {
                                        if (context!=null && AppUtils.isTablet(context!!)) {
                                            rv_video_list?.setLayoutManager(
                                                GridLayoutManager(
                                                    contextFragment,
                                                    4
                                                )
                                            )
                                            rv_video_list?.addItemDecoration(
                                                ItemDecorationAlbumColumns(12, 4)
                                            )
                                        } else {
                                            rv_video_list?.setLayoutManager(
                                                GridLayoutManager(
                                                    contextFragment,
                                                    3
                                                )
                                            )
                                            rv_video_list?.addItemDecoration(
                                                ItemDecorationAlbumColumns(
                                                    12,
                                                    3
                                                )
                                            )
                                        }
                                    } else if (type == "magazines") {
                                        if (context!=null && AppUtils.isTablet(context!!)) {
                                            rv_video_list?.setLayoutManager(
                                                GridLayoutManager(
                                                    contextFragment,
                                                    4
                                                )
                                            )
                                            rv_video_list?.addItemDecoration(
                                                ItemDecorationAlbumColumns(7, 4)
                                            )
                                        } else {
                                            rv_video_list?.setLayoutManager(
                                                GridLayoutManager(
                                                    contextFragment,
                                                    3
                                                )
                                            )
                                            rv_video_list?.addItemDecoration(
                                                ItemDecorationAlbumColumns(
                                                    7,
                                                    3
                                                )
                                            )
                                        }

                                    } else {
                                        if (context!=null && AppUtils.isTablet(context!!)) {
                                            rv_video_list?.setLayoutManager(
                                                GridLayoutManager(
                                                    contextFragment,
                                                    3
                                                )
                                            )
                                            rv_video_list?.addItemDecoration(
                                                ItemDecorationAlbumColumns(12, 3)
                                            )
                                        } else {
                                            rv_video_list?.setLayoutManager(
                                                GridLayoutManager(
                                                    contextFragment,
                                                    2
                                                )
                                            )
                                            rv_video_list?.addItemDecoration(
                                                ItemDecorationAlbumColumns(
                                                    12,
                                                    2
                                                )
                                            )
                                        }
                                    }
                                    // Runs after categoryName has been taken from the response, so
                                    // the title and sort icon match it.
                                    setTitle()
                                    // Loads the banner through the application context with the
                                    // category placeholder while loading, the same placeholder on
                                    // error, automatic disk caching, fit-center and a fixed
                                    // 1920x1357 request size; with no banner URL the whole banner
                                    // container is hidden.
                                    if (it.data!!.banner != null) {
                                        contextFragment?.let { it1 ->
                                            Glide.with(it1.applicationContext)
                                                .load(it.data!!.banner)
                                                .error(Glide.with(contextFragment!!).load(ContextCompat.getDrawable(contextFragment!!,R.drawable.ic_placeholder_category)))
                                                .apply(RequestOptions.placeholderOf(R.drawable.ic_placeholder_category))
                                                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                                                .apply(RequestOptions.fitCenterTransform())
                                                .apply(RequestOptions.overrideOf(1920, 1357))
                                                .into(iv_banner!!)
                                        }
                                    } else {
                                        rlbanner!!.visibility = View.GONE
                                    }

                                    // Synopsis is upper-cased with the device's default locale; a
                                    // null synopsis clears the text.
                                    if (it.data!!.synopsis != null) {
                                        tv_synopsis_banner!!.text = it.data!!.synopsis!!.uppercase(
                                            Locale.getDefault()
                                        )
                                    } else {
                                        tv_synopsis_banner!!.text = ""
                                    }
                                    Log.d(
                                        "detail category",
                                        response.body()!!.data.toString()
                                    )
                                    // Replaces the paging source with this response's shows, so
                                    // paging always works from the latest response.
                                    categoryResponseData!!.clear()
                                    if (response.body()!!.data!!.shows!!.isNotEmpty()) {
                                        for (i in 0 until response.body()!!.data!!.shows!!.size) {
                                            categoryResponseData!!.add(it.data!!.shows?.get(i)!!)
                                        }
                                    }
                                    // An empty show list shows the no-results layout instead of
                                    // the grid.
                                    if (it.data!!.shows != null && it.data!!.shows!!.size == 0) {
                                        displayErrorLayout(getString(R.string.no_results_found))
                                    } else {
                                        updateShowList(it.data!!.shows!!)
                                    }

                                } else {
                                    hideProgressDialog()
                                    displayErrorLayout(getString(R.string.no_results_found))
                                }
                            }
                        }
                    }
                } else {
                    hideProgressDialog()
                }
            }

        }
    }


    /**
     * Fills the grid with at most the first 15 shows and sets currentDataPosition to the last of
     * them, e.g. 40 shows give a 15-item list and position 14. The banner adapter receives the
     * full list. The error views are then hidden, the layout animation plays, and the list or
     * banner card is hidden when its adapter is empty.
     */
    internal fun updateShowList(showModelList: MutableList<ShowCategoryDetailsModel>?) {
        listSize += 5
        var list: List<ShowCategoryDetailsModel> = showModelList?.take(15)?.toMutableList()!!
        currentDataPosition = list.size - 1
        showList_adapter!!.clearAll()
        if (list != null) {
            showList_adapter?.addAll(list!!)
        }
        // The banner pager gets every show, not only the first page.
        FeaturedAdapter?.addAll(showModelList)
        iv_errorimg!!.visibility = View.GONE
        tv_errormsg!!.visibility = View.GONE
        rv_video_list?.visibility = View.VISIBLE
        showList_adapter!!.notifyDataSetChanged()
        FeaturedAdapter?.notifyDataSetChanged()


        // Plays the slide-from-bottom animation over the refreshed grid.
        runLayoutAnimation(rv_video_list!!, mSelectedItem!!)
        if (showList_adapter!!.isEmpty()) {
            rv_video_list?.visibility = View.GONE
        }
        if (FeaturedAdapter?.isEmpty == true) {
            cv_banner!!.visibility = View.GONE
        }
        // Dismisses the loading dialog after the grid has been filled.
        hideProgressDialog()
    }

    /**
     * Appends the next slice of up to 10 shows, starting at the grid adapter's current item count.
     * With 40 shows the slices are 15 to 25, 25 to 35 and 35 to 40, so currentDataPosition moves
     * 14, 24, 34, 39; at 39 it equals size - 1 and further calls return at once.
     */
    private fun addMoreData() {
        if (currentDataPosition >= categoryResponseData.size - 1) {
            return
        }
        // The bottom progress bar is shown here and hidden 800 ms after the append starts.
        mini_loading_indicator_bottom?.visibility = View.VISIBLE
        // The append is posted to the list's message queue with no delay, so it runs after the
        // current scroll callback returns.
        rv_video_list?.postDelayed({

            mini_loading_indicator_bottom?.postDelayed({
                mini_loading_indicator_bottom?.visibility = View.GONE
            }, 800)
            Log.d("addMoreData", "addMoreData2: ")
            var list: List<ShowCategoryDetailsModel>? = null
            showList_adapter?.itemCount?.let {
                list = categoryResponseData.subList(
                    it,
                    Math.min(
                        it
                                + 10, categoryResponseData.size
                    )
                )
            }
            if (list != null) {
                showList_adapter?.appendData(list!!)
            }
            currentDataPosition += list!!.size
        }, 0)

    }

    /**
     * Hides the grid and shows the error image and the localized no-results text.
     */
    internal fun displayErrorLayout(errorMessage: String) {
        rv_video_list?.visibility = View.GONE
        iv_errorimg!!.visibility = View.VISIBLE
        tv_errormsg!!.visibility = View.VISIBLE
        tv_errormsg!!.text = LanguageChanges.no_results_found
    }

    /**
     * Builds the banner pager adapter and the grid adapter; both are created only when
     * contextFragment is set. A click on either stores the show's ai_type and id in
     * SharedPreferenceUtility and opens show details with a fade transition.
     */
    private fun setupRecyclerview() {
        FeaturedAdapter = contextFragment?.let {
            CategoryBannerAdapter(
                it,
                object : CategoryBannerAdapter.itemClickListener {
                    override fun onFeaturedBannerItemClicked(adapterPosition: Int) {
                        val homeContentModel = FeaturedAdapter!!.getItem(adapterPosition)
                        SharedPreferenceUtility.setAi_type(homeContentModel?.ai_type)
                        SharedPreferenceUtility.setShowId(homeContentModel?.show_id.toString())
                        val bundle = Bundle()
                        bundle.putString("show_name", homeContentModel?.show_name)
                        bundle.putString("show_id", homeContentModel?.show_id.toString())
                        if (homeContentModel != null) {
                            // Banner clicks navigate only when the pager has an item at that
                            // position.
                            loadShowDetailsFragment(bundle,homeContentModel.show_id.toString(), homeContentModel.show_name,homeContentModel.vanity_url)
                        }
                        contextFragment?.overridePendingTransition(
                            R.anim.fade_in,
                            R.anim.fade_out
                        )
                    }
                })
        }
        pager!!.adapter = FeaturedAdapter
        // The pager listener only logs scroll progress; selection and state changes are ignored.
        pager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                Log.v(
                    "PAGERHOME",
                    "onPageScrolled:position-" + position + ",positionOffset-" + positionOffset + ",positionOffsetPixels-" + positionOffsetPixels
                )
            }

            override fun onPageSelected(position: Int) {}

            override fun onPageScrollStateChanged(state: Int) {}
        })
        val  screenpercent=SharedPreferenceUtility.screenWidth
        // The grid adapter receives the stored screen width as an Int, two flags and the category
        // key; key!! throws when no key was passed in the arguments.
        showList_adapter = contextFragment?.let {
            screenpercent?.let { it1 ->
                CategoryShowList_adapter(
                    it, object : CategoryShowList_adapter.itemClickListener {
                    override fun onItemClicked(adapterPosition: Int) {
                        val homeContentModel = showList_adapter!!.getItem(adapterPosition)
                        SharedPreferenceUtility.setAi_type(homeContentModel?.ai_type)
                        SharedPreferenceUtility.setShowId(homeContentModel?.show_id.toString())
                        val bundle = Bundle()
                        bundle.putString("show_name", homeContentModel?.show_name)
                        bundle.putString("show_id", homeContentModel?.show_id.toString())
                        loadShowDetailsFragment(
                            bundle,
                            homeContentModel?.show_id.toString(),
                            homeContentModel?.show_name,homeContentModel!!.vanity_url
                        )
                        contextFragment?.overridePendingTransition(
                            R.anim.fade_in,
                            R.anim.fade_out
                        )
                    }
                }, false, true,it1.toInt() ,key!!)
            }
        }

        rv_video_list?.adapter = showList_adapter

    }


    /**
     * Clears the free-video flag, stores the show id, and navigates to show details with a new
     * bundle holding show_name and showId. show_id.toInt() throws NumberFormatException when the
     * id is not numeric, e.g. the string "null" from a null item.
     */
    fun loadShowDetailsFragment(bundle: Bundle, show_id:String,show_name:String?,vanityUrl:String?) {
        SharedPreferenceUtility.isFreeVideo=false;
        SharedPreferenceUtility.setShowId(show_id)
        val bundle1 = Bundle()
        bundle1.putString("show_name", show_name)
        bundle1.putInt("showId", show_id.toInt())
        // Uses the nav controller hosted in fragmentContainerView of the activity.
        Navigation.findNavController(requireActivity(), R.id.fragmentContainerView)
            .navigate(R.id.action_categoryViewFragment_to_showDetailsFragment, bundle1)

    }

    /**
     * Loads the animation resource into the list's layout animation, rebinds every row, then
     * schedules the animation so it plays on the next layout pass.
     */
    private fun runLayoutAnimation(
        recyclerView: RecyclerView, item: AnimationItem
    ) {
        val context = recyclerView.context
        val controller = AnimationUtils.loadLayoutAnimation(context, item.resourceId)
        recyclerView.layoutAnimation = controller
        recyclerView.adapter!!.notifyDataSetChanged()
        recyclerView.scheduleLayoutAnimation()
    }

    /**
     * Three layout animations; the code shown here uses only the first.
     */
    private fun getAnimationItems(): Array<AnimationItem> {
        return arrayOf(
            AnimationItem("Slide from bottom", R.anim.grid_layout_animation_from_bottom),
            AnimationItem("Scale", R.anim.grid_layout_animation_scale),
            AnimationItem("Scale random", R.anim.grid_layout_animation_scale_random)
        )
    }


    override fun onPause() {
        super.onPause()
    }


    /**
     * Keeps the host as a MainActivity; the cast throws if the fragment is attached to another
     * activity type.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Activity) {
            contextFragment = context as MainActivity
        }
    }

    /**
     * Drops the activity reference so the fragment holds no activity after it is detached; later
     * null-safe uses of contextFragment then do nothing.
     */
    override fun onDetach() {
        super.onDetach()
        contextFragment = null
    }


}
