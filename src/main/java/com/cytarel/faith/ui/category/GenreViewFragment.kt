/*
 * Shows one category as a grid of shows, with a title, banner image and synopsis, all filled from
 * a single web-service response. onAttach keeps the host MainActivity, and onViewCreated uses it:
 * it binds the views, stores the screen size, sizes the banner from the stored width, resolves the
 * category key, starts the request and then builds both adapters. The request runs on the IO
 * dispatcher and switches to the main thread to fill the views, ending in updateShowList or
 * displayErrorLayout. The sort popup goes through onOptionsItemSelected, which reorders the
 * adapter and remembers the choice. A tap on an item stores show ids in SharedPreferenceUtility
 * and navigates to the show details screen.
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
import com.cytarel.faith.R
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
import com.cytarel.faith.util.GlobalAccessUtils
import com.cytarel.faith.webservice.ApiClient

import java.io.IOException
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GenreViewFragment : Fragment() {
    private var tv_title: TypefacedTextViewSemiBold? = null
    private var iv_back: ImageView? = null
    private var tv_errormsg: TypefacedTextViewRegular? = null
    private var iv_errorimg: ImageView? = null
    private var rv_video_list: GridRecyclerView? = null
    private var iv_sort: ImageView? = null
    private var showList_adapter: CategoryShowList_adapter? = null
    var categorytitle = ""
    private var mSelectedItem: AnimationItem? = null
    /**
     * Set in onAttach and cleared in onDetach. Banner loading, the adapters, the back button and
     * the transition animations all check it for null, so they do nothing while the fragment is
     * detached.
     */
    var contextFragment: MainActivity? = null
    private var cv_banner: ConstraintLayout? = null
    internal var iv_banner: ImageView? = null
    internal var tv_synopsis_banner: TextView? = null
    var categoryImage: String? = ""
    var categorySynopsis: String? = ""
    /**
     * Replaced by the category_name from the response before setTitle runs, so the title shows the
     * server's name and not the argument.
     */
    var categoryName: String? = ""
    private var pager: ViewPagerCustomDuration? = null
    private var FeaturedAdapter: CategoryBannerAdapter? = null
    private var progressDialog: ProgressDialog? = null
    internal var rlbanner: RelativeLayout? = null
    /**
     * Compared with "magazines" when choosing the grid's column count.
     */
    private var type: String? = ""
    private var key: String? = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_category_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (requireActivity() as MainActivity?)!!.makeHometoolbarBarGone()
        // The dialog is built from contextFragment, which onAttach has already set by the time
        // views are created. It cannot be cancelled, so only hideProgressDialog closes it.
        progressDialog = ProgressDialog(contextFragment, R.style.MyTheme)
        progressDialog!!.setCancelable(false)
        showProgressDialog()
        // The first entry is the slide-from-bottom animation, and it is used for every later
        // refresh of the grid.
        mSelectedItem = animationItems[0]
        tv_title = requireView().findViewById<TypefacedTextViewSemiBold>(R.id.tv_title)
        iv_back = requireView().findViewById<ImageView>(R.id.iv_back)
        rv_video_list = requireView().findViewById<GridRecyclerView>(R.id.rv_video_list)
        iv_errorimg = requireView().findViewById<ImageView>(R.id.iv_errorimg)
        tv_errormsg =
            requireView().findViewById<TypefacedTextViewRegular>(R.id.tv_errormsg)
        cv_banner = requireView().findViewById<ConstraintLayout>(R.id.cv_banner)
        iv_banner = requireView().findViewById<ImageView>(R.id.iv_banner)
        tv_synopsis_banner = requireView().findViewById<TextView>(R.id.tv_synopsis_banner)
        pager =
            requireView().findViewById<ViewPagerCustomDuration>(R.id.vp_viewpager)
        rlbanner =
            requireView().findViewById<RelativeLayout>(R.id.rlbanner)
        iv_sort =
            requireView().findViewById<ImageView>(R.id.iv_sort)

        val displayMetrics: DisplayMetrics
        // A failure while reading the display metrics is only logged. The width stored from an
        // earlier run then stays in use, and the code below still needs it to be non-null.
        try {
            displayMetrics = DisplayMetrics()
            requireActivity().windowManager?.defaultDisplay?.getMetrics(
                displayMetrics
            )
            SharedPreferenceUtility.setScreenDimensions(
                displayMetrics.widthPixels,
                displayMetrics.heightPixels
            )
            SharedPreferenceUtility.setScreenWidth(
                displayMetrics.widthPixels
            )
            SharedPreferenceUtility.setScreenHeight(
                displayMetrics.heightPixels
            )
            Log.d(
                "TAG",
                "onViewCreated: SplashScreen11 " + displayMetrics.widthPixels
            )
        } catch (e: Exception) {
            Log.d("TAG", "onViewCreated: SplashScreen222")
        }

        // The banner's height is four sevenths of the stored screen width, using integer division.
        // For example, a width of 1080 gives 4320 / 7 = 617 pixels.
        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            SharedPreferenceUtility.getScreenWidth()!! * 4 / 7
        )
        rlbanner!!.layoutParams = params
        val arguments = arguments
        if (arguments != null) {
            arguments.getString("key")
        }
        this.categoryName = arguments?.getString("categoryTitle")
        type = arguments?.getString("type")
        // A key argument that is missing or empty, such as "", falls back to the genre key saved
        // in preferences. This value is later passed to the request and to the grid adapter.
        this.key = if (arguments != null && !arguments.getString("key").isNullOrEmpty()
        ) {
            requireArguments().getString("key")
        } else {
            SharedPreferenceUtility.getGenre_key()
        }
        Log.d("App logger", "key $key")
        // When no key is found, no request is sent and the grid stays empty; the dialog shown
        // above is closed here, as getShowByCategoryList would have done.
        if (this.key != null) getShowByCategoryList(
            key!!
        ) else hideProgressDialog()
        // The adapters are built after the request has been launched. The request's view updates
        // are posted to the main thread, so they wait until this method returns and the adapters
        // exist.
        setupRecyclerview()
        iv_back!!.setOnClickListener {
            if (contextFragment != null) {
                contextFragment!!.onBackPressed()
            }
        }
        iv_sort!!.setOnClickListener { showSortPopUpMenu(iv_sort!!) }

    }


    override fun onPause() {
        super.onPause()
    }

    /**
     * Stays at the default entry until the user picks another sort. It is kept across popups so
     * that each new menu checks the last choice.
     */
    private var currentSortOption =
        R.id.action_default

    private fun showSortPopUpMenu(view: View) {
        val popupMenu = PopupMenu(requireContext(), view)
        popupMenu.inflate(R.menu.sort_popup_menu)

        // Update the checked state of menu items based on current sort option
        val alphaSortItem = popupMenu.menu.findItem(R.id.action_sort_alphabetical)
        val dateSortItem = popupMenu.menu.findItem(R.id.action_sort_date)
        val defaultSortItem = popupMenu.menu.findItem(R.id.action_default)

        // Marks the remembered option as checked on this new menu, because each popup is inflated
        // from scratch.
        popupMenu.menu.findItem(currentSortOption).isChecked = true

        // Popup choices go through the fragment's own onOptionsItemSelected, and that method's
        // Boolean tells the menu whether the click was handled.
        popupMenu.setOnMenuItemClickListener { item: MenuItem ->
            onOptionsItemSelected(item)
        }

        popupMenu.show()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Each sort branch needs showList_adapter to be non-null. That holds only if
        // setupRecyclerview ran while attached and with a stored screen width. Ids that match no
        // branch go to the superclass.
        when (item.itemId) {
            R.id.action_default -> {
                // Call the adapter to handle default sorting
                showList_adapter!!.updatedefault()
                currentSortOption = R.id.action_default
                item.isChecked = true
                return true
            }

            R.id.action_sort_alphabetical -> {
                // Call the adapter to handle alphabetical sorting
                showList_adapter!!.sortDataAlphabetically()
                currentSortOption = R.id.action_sort_alphabetical
                item.isChecked = true
                return true
            }

            R.id.action_sort_date -> {
                // Call the adapter to handle date sorting
                showList_adapter!!.sortDataByDate()
                currentSortOption = R.id.action_sort_date
                item.isChecked = true
                return true
            }

            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Does nothing if the dialog was never built.
     */
    fun showProgressDialog() {
        if (progressDialog != null) {
            progressDialog!!.show()
        }
    }

    /**
     * Dismisses only a dialog that is showing, so callers can invoke this more than once in a row.
     */
    fun hideProgressDialog() {
        if (progressDialog != null) {
            if (progressDialog!!.isShowing) progressDialog!!.dismiss()
        }
    }

    /**
     * Shows the sort icon only for a non-empty category name, for example hiding it when the
     * response gives "". categoryName must not be null here.
     */
    fun setTitle() {
        if (categoryName!!.length > 0) {
            iv_sort!!.visibility = View.VISIBLE
        } else {
            iv_sort!!.visibility = View.GONE
        }
        tv_title!!.text = categoryName
    }

    /**
     * The dialog is closed before the request is sent. The response then leads to updateShowList
     * for a non-empty list or to displayErrorLayout for an empty or missing result.
     */
    private fun getShowByCategoryList(key: String) {
        hideProgressDialog()
        val service = ApiClient.createBase()
        // Tied to the fragment's lifecycle scope, so the coroutine is cancelled when the fragment
        // is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            // Fetch the shows of this category
            val response = try {
            // The arguments are the access token, stored user and device values, two fixed strings
            // for platform and version, and the category key last.
            service.getShowByCategoryList(
                GlobalAccessUtils.getAccessToken(),
                SharedPreferenceUtility.getUserId(),
                SharedPreferenceUtility.getCountryCode(),
                SharedPreferenceUtility.getPublisher_id(),
                "android-phone",
                SharedPreferenceUtility.getAdvertisingId(),
                SharedPreferenceUtility.getIpAddress(),
                SharedPreferenceUtility.getChannelId(),
                "8.322.1",
                SharedPreferenceUtility.getUserAgent(),
                key
            )
            } catch (e: IOException) {
                // Only IOException is caught. The error view is set on the main thread, and a null
                // result makes the code below skip all further handling.
                withContext(Dispatchers.Main) {
                    displayErrorLayout(getString(R.string.no_results_found))
                }
                null
            }
            if (response != null) {
                // An unsuccessful HTTP status only closes the dialog. The grid and error views are
                // left as they are.
                if (!response.isSuccessful) {
                    hideProgressDialog()
                } else {
                    val showModelData = response.body()
                    // A response with no body changes nothing on screen.
                    if (showModelData != null) {

                        // The rest of the handling touches views, so it runs on the main thread.
                        withContext(Dispatchers.Main) {
                            if (showModelData.data != null) {
                                categoryName = showModelData.data?.category_name
                                setTitle()
                                if (showModelData.data?.banner != null) {
                                    // The banner is loaded only while the host activity is
                                    // attached. Glide shows the category placeholder while loading
                                    // and loads the same drawable as its error request if the URL
                                    // fails.
                                    if (contextFragment != null) {
                                        Glide.with(contextFragment!!.getApplicationContext()).load(showModelData.data?.banner)
                                            .error(
                                                Glide.with(contextFragment!!)
                                                    .load(
                                                        ContextCompat.getDrawable(
                                                            contextFragment!!,
                                                            com.cytarel.faith.R.drawable.ic_placeholder_category
                                                        )
                                                    )
                                            )
                                            .apply(
                                                RequestOptions.placeholderOf(com.cytarel.faith.R.drawable.ic_placeholder_category)
                                            )
                                            .apply(
                                                RequestOptions.diskCacheStrategyOf(
                                                    DiskCacheStrategy.AUTOMATIC
                                                )
                                            )
                                            .apply(
                                                RequestOptions.fitCenterTransform()
                                            )
                                            .apply(
                                                RequestOptions.overrideOf(1920, 1357)
                                            )
                                            .into(iv_banner!!)
                                    }
                                } else {
                                    // With no banner URL, the whole banner container is hidden,
                                    // including the pager inside it.
                                    rlbanner!!.visibility = View.GONE
                                }
                                // The synopsis is upper-cased with the device's default locale, or
                                // cleared when it is missing.
                                if (showModelData.data?.synopsis != null) tv_synopsis_banner!!.text =
                                    showModelData.data?.synopsis?.uppercase(Locale.getDefault()) else tv_synopsis_banner!!.text =
                                    ""
                                Log.d("detail category", response.body()!!.data.toString())


                                // An empty shows list shows the no-results message, and a
                                // non-empty list fills the grid. A null shows list matches neither
                                // branch, so the grid is left untouched.
                                if (showModelData.data != null && showModelData.data?.shows != null && showModelData.data?.shows!!.isEmpty()) {
                                    val errormsg: String = getString(R.string.no_results_found)
                                    displayErrorLayout(errormsg)
                                } else {
                                    if (showModelData.data != null && showModelData.data?.shows != null && showModelData.data?.shows!!.isNotEmpty()) {
                                        var showCategorydetails: List<ShowCategoryDetailsModel>? =
                                            null
                                        if (showModelData.data != null) showCategorydetails =
                                            showModelData.data?.shows
                                        if (showCategorydetails != null) updateShowList(
                                            showCategorydetails
                                        )
                                    }
                                }

                            } else {
                                // A body with no data is treated the same as no results: the
                                // dialog closes and the message is shown.
                                hideProgressDialog()
                                var errormsg: String? =
                                    null
                                errormsg = getString(R.string.no_results_found)
                                displayErrorLayout(errormsg)
                            }
                        }

                    }
                }
            }
        }

    }

    /**
     * Replaces the grid's contents and also feeds the same list to the banner pager. The dialog is
     * closed only after the views are settled.
     */
    internal fun updateShowList(showModelList: List<ShowCategoryDetailsModel>) {
        (showList_adapter!!.clearAll())
        showList_adapter!!.addAll(showModelList)
        if (FeaturedAdapter != null) (FeaturedAdapter!!.addAll(showModelList))
        iv_errorimg!!.visibility = View.GONE
        tv_errormsg!!.visibility = View.GONE
        if (rv_video_list != null) rv_video_list!!.visibility = View.VISIBLE
        showList_adapter!!.notifyDataSetChanged()
        if (FeaturedAdapter != null) FeaturedAdapter!!.notifyDataSetChanged()
        // Plays the slide-in animation over the newly added items, so the data must already be in
        // the adapter at this point.
        runLayoutAnimation(rv_video_list!!, mSelectedItem!!)

        // The visibility checks come after the animation, so an adapter that ends up empty still
        // hides the grid.
        if (showList_adapter!!.isEmpty()) {
            if (rv_video_list != null) rv_video_list!!.visibility = View.GONE
        }
        // The banner card is hidden only when a banner adapter exists and holds no items.
        if (FeaturedAdapter != null && FeaturedAdapter!!.isEmpty) {
            cv_banner!!.visibility = View.GONE
        }

        hideProgressDialog()
    }

    /**
     * Leaves the banner and the progress dialog as they are. Callers close the dialog themselves
     * where needed.
     */
    internal fun displayErrorLayout(errorMessage: String?) {
        if (rv_video_list != null) rv_video_list!!.visibility = View.GONE
        iv_errorimg!!.visibility = View.VISIBLE
        tv_errormsg!!.visibility = View.VISIBLE
        tv_errormsg!!.text = errorMessage
    }

    private fun setupRecyclerview() {
        // Both adapters exist only if the fragment is attached at this point. Otherwise they stay
        // null, and the pager and grid get no adapter.
        FeaturedAdapter =
            if (contextFragment != null) CategoryBannerAdapter(
                contextFragment!!,
                object : CategoryBannerAdapter.itemClickListener {
                    // Stores the tapped show's type and id in preferences before navigating, using
                    // the item at that position in the banner adapter.
                    override fun onFeaturedBannerItemClicked(position: Int) {
                        SharedPreferenceUtility.setAi_type(
                            FeaturedAdapter?.getItem(position)
                                ?.ai_type
                        )
                        SharedPreferenceUtility.setShowId(
                            FeaturedAdapter?.getItem(position)
                                ?.show_id.toString()
                        )


                        val bundle = Bundle()
                        bundle.putString(
                            "show_name", FeaturedAdapter?.getItem(position)
                                ?.show_name
                        )
                        bundle.putString(
                            "show_id", FeaturedAdapter?.getItem(position)
                                ?.show_id.toString()
                        )

                        // Navigates only when an item exists at the position. The fade transition
                        // below runs either way while the host is attached.
                        FeaturedAdapter?.getItem(position)?.let { item ->
                            loadShowDetailsFragment(
                                bundle,
                                item.show_id.toString(),
                                FeaturedAdapter?.getItem(position)
                                    ?.show_name,
                                FeaturedAdapter?.getItem(position)
                                    ?.vanity_url
                            )
                        }

                        if (contextFragment != null) {
                            contextFragment!!.overridePendingTransition(
                                R.anim.fade_in,
                                R.anim.fade_out
                            )
                        }
                    }
                }) else null
        pager!!.setAdapter(FeaturedAdapter)
        // The page listener only logs scroll progress and does not change any state.
        pager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                arg1: Float,
                pixelsOffsets: Int
            ) {
                Log.v(
                    "PAGERHOME",
                    "onPageScrolled:position-$position,positionOffset-$arg1,positionOffsetPixels-$pixelsOffsets"
                )
            }

            override fun onPageScrollStateChanged(arg0: Int) {
            }
        })

        // The stored portrait orientation takes precedence and gives three columns. Otherwise a
        // type of "magazines" gives three columns, and any other type, including null, gives two.
        // Each branch adds its decoration once for this view.
        if (SharedPreferenceUtility.getThumbnail_orientation() == "PORTRAIT") {
            if (rv_video_list != null) {
                rv_video_list!!.setLayoutManager(GridLayoutManager(contextFragment, 3))
            }
            if (rv_video_list != null) rv_video_list!!.addItemDecoration(
                ItemDecorationAlbumColumns(
                    12,
                    3
                )
            )
        } else {
            if (type.equals("magazines")) {
                if (rv_video_list != null) {
                    rv_video_list!!.setLayoutManager(GridLayoutManager(contextFragment, 3))
                }
                if (rv_video_list != null) rv_video_list!!.addItemDecoration(
                    ItemDecorationAlbumColumns(
                        7,
                        3
                    )
                )
            } else {
            if (rv_video_list != null) {
                rv_video_list!!.setLayoutManager(GridLayoutManager(contextFragment, 2))
            }
            if (rv_video_list != null) rv_video_list!!.addItemDecoration(
                ItemDecorationAlbumColumns(
                    12,
                    2
                )
            )
            }
        }

        // The adapter gets the stored screen width, which must be non-null when this runs, and the
        // category key ("" when there is none).
        showList_adapter = if (contextFragment != null && SharedPreferenceUtility.getScreenWidth() != null) CategoryShowList_adapter(
            contextFragment!!,
            object : CategoryShowList_adapter.itemClickListener {
                // Mirrors the banner click handler, but reads from the grid adapter and requires
                // an item at the position.
                override fun onItemClicked(position: Int) {
                    SharedPreferenceUtility.setAi_type(
                        showList_adapter?.getItem(position)
                            ?.ai_type
                    )
                    SharedPreferenceUtility.setShowId(
                        showList_adapter!!.getItem(position)
                            ?.show_id.toString()
                    )


                    val bundle = Bundle()
                    bundle.putString(
                        "show_name", showList_adapter!!.getItem(position)
                            ?.show_name
                    )
                    bundle.putString(
                        "show_id", showList_adapter!!.getItem(position)
                            ?.show_id.toString()
                    )
                    loadShowDetailsFragment(
                        bundle,
                        showList_adapter!!.getItem(position)
                            ?.show_id.toString(),
                        showList_adapter!!.getItem(position)?.show_name,
                        showList_adapter!!.getItem(position)!!.vanity_url
                    )
                    if (contextFragment != null) {
                        contextFragment!!.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
                    }
                }
            },
            false,
            true,
            SharedPreferenceUtility.getScreenWidth()!!,
            key ?: ""
        ) else null
        if (rv_video_list != null) rv_video_list!!.setAdapter(showList_adapter)
    }

    /**
     * Resets the free-video flag and stores the show id, then passes only the name and a numeric
     * id to the details destination. show_id must parse as an Int, or toInt throws
     * NumberFormatException.
     */
    fun loadShowDetailsFragment(
        bundle: Bundle,
        show_id: String,
        show_name: String?,
        vanityUrl: String?
    ) {
        SharedPreferenceUtility.setFreeVideo(false)
        SharedPreferenceUtility.setShowId(show_id)
        val bundlenew = Bundle()
        bundlenew.putString("show_name", show_name)
        bundlenew.putInt("showId", show_id.toInt())
        // Looks up the activity's navigation host, so the action must be defined from this
        // fragment's destination in that graph.
        val navController = Navigation.findNavController(requireActivity(), R.id.fragmentContainerView)
        navController.navigate(R.id.action_genreViewFragment_to_showDetailsFragment, bundlenew)
    }

    /**
     * Sets the layout animation, refreshes the adapter and schedules the animation so it plays on
     * the next layout pass. The RecyclerView must already have an adapter.
     */
    private fun runLayoutAnimation(recyclerView: RecyclerView, item: AnimationItem) {
        val context = recyclerView.context

        recyclerView.layoutAnimation =
            AnimationUtils.loadLayoutAnimation(context, item.resourceId)
        val adapter = recyclerView.adapter
        adapter!!.notifyDataSetChanged()
        recyclerView.scheduleLayoutAnimation()
    }

    /**
     * A fresh array is built on every access, so the entries are not shared between calls.
     */
    private val animationItems: Array<AnimationItem>
        get() = arrayOf(
            AnimationItem("Slide from bottom", R.anim.grid_layout_animation_from_bottom),
            AnimationItem("Scale", R.anim.grid_layout_animation_scale),
            AnimationItem("Scale random", R.anim.grid_layout_animation_scale_random)
        )

    /**
     * The host activity must be a MainActivity, because any other Activity fails the cast with a
     * ClassCastException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Activity) {
            contextFragment = context as MainActivity
        }
    }

    /**
     * Clearing the reference makes late callbacks, such as a response arriving after detach, skip
     * anything that needs the activity.
     */
    override fun onDetach() {
        super.onDetach()
        contextFragment = null
    }
}
