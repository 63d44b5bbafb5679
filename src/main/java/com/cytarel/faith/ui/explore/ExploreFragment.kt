/*
 * Runs an explore screen that switches between three panels: a category grid, a list of recent
 * searches read from a Room-backed repository, and a search-result area that shows either a tabbed
 * pager or a flat grid. Typing in the search field is debounced with a one-second Timer. The
 * search then goes through loadShowSearchResult, which runs loadShowSearchResultWork on the IO
 * dispatcher and passes it the fragment itself. The public methods updateShowDataList,
 * displayNoSearchResult, updateCategoryList and hideGenres set panel visibility from results.
 * Categories are cached in the activity-scoped ExploreViewModel, so a recreated view reuses them
 * unless a reload is forced. When arguments are present, the fragment starts a tag search instead
 * of the default setup.
 */
package com.cytarel.faith.ui.explore

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.cytarel.faith.R
import com.cytarel.faith.common.LanguageChanges
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.customviews.ItemDecorationAlbumColumns
import com.cytarel.faith.customviews.LoginRegisterAlert
import com.cytarel.faith.customviews.TypefacedTextViewLight
import com.cytarel.faith.customviews.TypefacedTextViewRegular
import com.cytarel.faith.customviews.TypefacedTextViewSemiBold
import com.cytarel.faith.models.CategoryModel
import com.cytarel.faith.models.ShowSearchModel
import com.cytarel.faith.recyclerview.GridRecyclerView
import com.cytarel.faith.roomController.RoomShowSearchModel
import com.cytarel.faith.roomController.RoomShowSearchRepository
import com.cytarel.faith.ui.MainActivity
import com.cytarel.faith.ui.explore_filter.ExploreFragmentDirections
import com.cytarel.faith.ui.view_model.ExploreViewModel
import com.cytarel.faith.util.AppUtils
import com.cytarel.faith.webservice.ApiClient
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.Locale
import java.util.Objects
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Every view is held in a nullable field that is filled in onViewCreated, and most methods
 * dereference these fields with !!. Those methods must therefore run only after onViewCreated and
 * before the view is destroyed, and only on the main thread.
 */
class ExploreFragment : Fragment() {

    /**
     * Set in onAttach and cleared in onDetach. It is the LifecycleOwner for the recent-search
     * LiveData, so loadSearchSuggestions does nothing while it is null.
     */
    var contextFragment: MainActivity? = null
    private var rv_category: GridRecyclerView? = null
    internal var et_explore: EditText? = null
    private var iv_explore: ImageView? = null
    private var rl_search_suggestion: RelativeLayout? = null
    private var rl_categories: RelativeLayout? = null
    private var ll_viewPager: LinearLayout? = null
    private var rl_search_result: RelativeLayout? = null
    private var rv_search_suggestion: RecyclerView? = null
    private var rv_search_result: GridRecyclerView? = null
    /**
     * Debounce timer. Each text change cancels it and afterTextChanged schedules a new one. A
     * cancelled java.util.Timer cannot schedule again, which is why a fresh Timer is created each
     * time.
     */
    private var timer: Timer? = null
    /**
     * Filled from the "videotag" argument and shown in the search field when the fragment opens in
     * tag-search mode.
     */
    var searchkey = ""
    /**
     * Filled from the "type" argument. When it equals "video", debounced typing goes through
     * searchresult instead of calling loadShowSearchResult directly.
     */
    var type = ""
    private var pb_progressbar_search: ProgressBar? = null
    private var tv_no_result: TypefacedTextViewLight? = null
    private var iv_explore_close: ImageView? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var tv_recent_searches: TypefacedTextViewSemiBold? = null
    private var tv_genre: TypefacedTextViewSemiBold? = null
    private var tv_explore: TypefacedTextViewSemiBold? = null
    private var tv_clear: TypefacedTextViewLight? = null
    private var categoryList_adapter: CategoryListAdapter? = null
    private var exploreRecentSearchesAdapter: ExploreRecentSearchesAdapter? = null
    private var searchShowVideoAdapter: SearchShowVideoAdapter? = null
    /**
     * The recent-search LiveData currently observed. It is kept so that a new observation first
     * removes the previous observers and so that onDestroyView can detach them.
     */
    private var suggestionTasks: LiveData<*>? = null

    // ViewPager2 and TabLayout
    private var viewPager: ViewPager2? = null
    private var tabLayout: TabLayout? = null

    /**
     * Scoped to the activity, so mcategoryList and isCategoryLoaded outlive this fragment's view
     * and are still there when the user navigates back.
     */
    internal val exploreViewModel: ExploreViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_explore, container, false)
    }

    /**
     * The order matters here. Views are bound first, then listeners are attached, then the
     * arguments choose tag-search or default mode, and only then are categories loaded or
     * restored. The listeners and the mode setup dereference the bound fields.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        et_explore = getView()?.findViewById<EditText>(R.id.et_explore) as EditText
        pb_progressbar_search = getView()?.findViewById<ProgressBar>(R.id.pb_progressbar_search) as ProgressBar
        tv_no_result = getView()?.findViewById<TypefacedTextViewLight>(R.id.tv_no_result) as TypefacedTextViewLight
        tv_recent_searches = getView()?.findViewById<TypefacedTextViewSemiBold>(R.id.tv_recent_searches) as TypefacedTextViewSemiBold
        tv_genre = getView()?.findViewById<TypefacedTextViewSemiBold>(R.id.tv_genre) as TypefacedTextViewSemiBold
        tv_explore = getView()?.findViewById<TypefacedTextViewSemiBold>(R.id.tv_explore) as TypefacedTextViewSemiBold
        tv_clear = getView()?.findViewById<TypefacedTextViewLight>(R.id.tv_clear) as TypefacedTextViewLight
        iv_explore_close = getView()?.findViewById<ImageView>(R.id.iv_explore_close) as ImageView
        iv_explore = getView()?.findViewById<ImageView>(R.id.iv_explore) as ImageView
        rl_categories = getView()?.findViewById<RelativeLayout>(R.id.rl_categories) as RelativeLayout
        ll_viewPager = getView()?.findViewById<LinearLayout>(R.id.ll_viewPager) as LinearLayout
        rl_search_suggestion = getView()?.findViewById<RelativeLayout>(R.id.rl_search_suggestion) as RelativeLayout
        rl_search_result = getView()?.findViewById<RelativeLayout>(R.id.rl_search_result) as RelativeLayout
        viewPager = getView()?.findViewById<ViewPager2>(R.id.viewPager) as ViewPager2
        tabLayout = getView()?.findViewById<TabLayout>(R.id.tabLayout) as TabLayout
        rv_category = getView()?.findViewById<GridRecyclerView>(R.id.rv_category) as GridRecyclerView
        rv_search_suggestion = getView()?.findViewById<RecyclerView>(R.id.rv_search_suggestion) as RecyclerView
        rv_search_result = getView()?.findViewById<GridRecyclerView>(R.id.rv_search_result) as GridRecyclerView

        // The category grid uses 3 columns on a tablet and 2 on a phone, with a spacing value of
        // 12 passed to the decoration.
        if (context?.let { AppUtils.isTablet(it) } == true) {
            rv_category!!.setLayoutManager(GridLayoutManager(TemplateApplication.currentContext, 3))
            rv_category!!.addItemDecoration(ItemDecorationAlbumColumns(12, 3))
        } else {
            rv_category!!.setLayoutManager(GridLayoutManager(TemplateApplication.currentContext, 2))
            rv_category!!.addItemDecoration(ItemDecorationAlbumColumns(12, 2))
        }

        // Must run before the LanguageChanges strings below are read, because they supply the
        // localized labels and the hint.
        LanguageChanges.initializeLanguageKeywords()
        tv_genre?.setText(LanguageChanges.genres)
        tv_explore?.setText(LanguageChanges.explore)
        tv_recent_searches?.setText(LanguageChanges.recent_searches)
        tv_clear?.setText(LanguageChanges.clear)
        et_explore?.setHint(LanguageChanges.search)
        iv_explore!!.setOnClickListener { et_explore!!.requestFocus() }
        AppUtils.updateLayoutDirectionForTextView(et_explore!!  as TextView, SharedPreferenceUtility.getLanguage_short_code())
        AppUtils.updateLayoutDirectionForTextView(tv_genre!!  as TextView, SharedPreferenceUtility.getLanguage_short_code())
        // Focusing the field opens recent searches only when neither the suggestion panel nor the
        // result panel is showing. Refocusing while results are visible therefore does not replace
        // them.
        et_explore!!.setOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View, hasFocus: Boolean) {
                if (hasFocus) {
                    if (rl_search_suggestion!!.visibility != View.VISIBLE && rl_search_result!!.visibility != View.VISIBLE) {
                        loadSearchSuggestions()
                    }
                }
            }
        })
        // On the keyboard's search action, whitespace-only text is ignored, but the action is
        // still consumed by returning true. Other actions return false and fall through to default
        // handling.
        et_explore!!.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Trimming drops every character up to and including the space character, so text
                // made only of spaces or control characters counts as empty.
                if (et_explore!!.getText().toString().trim { it <= ' ' }.length != 0) {
                    showProgressBar()
                    loadShowSearchResult(et_explore!!.getText().toString())
                }
                return@setOnEditorActionListener true
            }
            false
        }
        et_explore!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                Log.d("SEARCH_EXPLORE","beforeTextChanged")
            }

            // Cancels the pending search on every change, so only the last edit inside one second
            // reaches the network.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                Log.d("SEARCH_EXPLORE","onTextChanged")
                if (timer != null) {
                    timer!!.cancel()
                }
            }

            // Only trimmed text longer than 3 characters schedules a search. "faith" (5) searches
            // one second after the last keystroke, while "abc" (3) schedules nothing and leaves
            // the current panels as they are. Emptied text goes to the else branch.
            override fun afterTextChanged(s: Editable) {
                Log.d("SEARCH_EXPLORE","afterTextChanged")
                if (et_explore!!.getText().toString().trim { it <= ' ' }.length != 0) {
                    if (et_explore!!.getText().toString().trim { it <= ' ' }.length == 0) {
                        return
                    }
                    if (et_explore!!.getText().toString()
                            .trim { it <= ' ' }.length > 3
                    ) {
                        // TimerTask.run executes on the Timer's own thread, so the work is posted
                        // to a main-looper Handler before it touches views.
                        val handler = Handler(Looper.getMainLooper())
                        timer = Timer()
                        timer!!.schedule(object : TimerTask() {
                            override fun run() {
                                handler.post(Runnable {
                                    // In "video" mode, searchresult rebuilds the grid and
                                    // schedules its own one-second timer. A typed query in this
                                    // mode therefore reaches loadShowSearchResult about two
                                    // seconds after the last keystroke.
                                    if (type.equals("video")) {
                                        searchresult()
                                    } else {
                                        loadShowSearchResult(et_explore!!.getText().toString())
                                    }
                                })
                            }
                        }, 1000)
                    }
                } else {
                    Log.d("SEARCH_EXPLORE","afterTextChanged- empty")
                    // Clearing the field returns to recent searches only when results are showing
                    // and suggestions are not. Otherwise the visible panel stays.
                    if (rl_search_suggestion!!.visibility != View.VISIBLE && rl_search_result!!.visibility == View.VISIBLE) {
                        rl_search_result!!.setVisibility(View.GONE)
                        loadSearchSuggestions()
                    }
                }
            }
        })


        // With arguments, the fragment searches for the passed tag at once. The recent-search
        // adapter and the default close handler from the else branch are not set up, so
        // exploreRecentSearchesAdapter stays null and closeExploreLayouts skips reloading
        // suggestions.
        if (getArguments() != null) {
            // Calling toString on a null result yields the text "null", so a missing key still
            // produces a non-null string.
            searchkey = requireArguments().getString("videotag")
                .toString()
            type = requireArguments().getString("type").toString()
            et_explore!!.setText(searchkey)
            searchresult()
            // Making the field unfocusable after filling it keeps the keyboard closed and stops
            // the focus listener from opening suggestions over the tag results.
            et_explore!!.setFocusable(false)
        } else {
            // Starting with an empty list gives the suggestion RecyclerView an adapter before any
            // Room data arrives.
            val roomShowSearchModelList: List<RoomShowSearchModel> = ArrayList()
            rv_search_suggestion!!.setLayoutManager(LinearLayoutManager(TemplateApplication.currentContext))
            exploreRecentSearchesAdapter = TemplateApplication.currentContext?.let {
                ExploreRecentSearchesAdapter(
                    it,
                    roomShowSearchModelList,
                    object : ExploreRecentSearchesAdapter.suggestedShowItemClickListener {
                        override fun onSuggestedItemClicked(
                            position: Int,
                            item: String?
                        ) {
                            et_explore!!.setText(item)
                        }
                    })
            }
            rv_search_suggestion!!.setAdapter(exploreRecentSearchesAdapter)
            // Column count for results depends on device class and the stored thumbnail
            // orientation. Tablet with PORTRAIT uses 4 columns, tablet otherwise 3, phone with
            // PORTRAIT 3, phone otherwise 2. Spacing is 7 in every case.
            if (context?.let { AppUtils.isTablet(it) } == true) {
                if (SharedPreferenceUtility.getThumbnail_orientation().equals("PORTRAIT")) {
                    rv_search_result?.setLayoutManager(GridLayoutManager(TemplateApplication.currentContext, 4))
                    rv_search_result?.addItemDecoration(ItemDecorationAlbumColumns(7, 4))
                } else {
                    rv_search_result?.setLayoutManager(GridLayoutManager(TemplateApplication.currentContext, 3))
                    rv_search_result?.addItemDecoration(ItemDecorationAlbumColumns(7, 3))
                }
            } else {
                if (SharedPreferenceUtility.getThumbnail_orientation().equals("PORTRAIT")) {
                    rv_search_result?.setLayoutManager(GridLayoutManager(TemplateApplication.currentContext, 3))
                    rv_search_result?.addItemDecoration(ItemDecorationAlbumColumns(7, 3))
                } else {
                    rv_search_result?.setLayoutManager(GridLayoutManager(TemplateApplication.currentContext, 2))
                    rv_search_result?.addItemDecoration(ItemDecorationAlbumColumns(7, 2))
                }
            }

            searchShowVideoAdapter = TemplateApplication.currentContext?.let {
                SearchShowVideoAdapter(it,
                    object : SearchShowVideoAdapter.itemClickListener {
                        // An item with no videoId is treated as a show and opens the show detail
                        // screen. An item with a videoId has its title and id stored in
                        // preferences, then opens the player, or the login/register alert for a
                        // guest. The fade transition is applied after either path.
                        override fun onSearchShowVideoItemClicked(position: Int) {
                            SharedPreferenceUtility.setAi_type(searchShowVideoAdapter?.getItem(position)?.ai_type)

                            if(searchShowVideoAdapter?.getItem(position)?.videoId == null){

                                SharedPreferenceUtility.setFreeVideo(false)
                                SharedPreferenceUtility.setShowId(searchShowVideoAdapter?.getItem(position)?.showId)
                                val bundle = Bundle()
                                bundle.putString("show_name", searchShowVideoAdapter?.getItem(position)?.showName)
                                bundle.putString("show_id", searchShowVideoAdapter?.getItem(position)?.showId)
                                goToShowDetailScreen(searchShowVideoAdapter?.getItem(position))
                            } else {

                            var videoId = searchShowVideoAdapter!!.getItem(position).videoId
                            var videoTitle = searchShowVideoAdapter!!.getItem(position).videoTitle

                            SharedPreferenceUtility.setVideoDetails(
                                searchShowVideoAdapter!!.getItem(position).videoTitle,
                                videoId)
                            val bundle = Bundle()
                            if (videoId != null)
                                bundle.putInt("video_details", videoId)

                            if (SharedPreferenceUtility.getGuest()!!) {
                                showLoginOrRegisterAlert("videoplayer")
                            } else {
                                goTovideoPlayerScreen(searchShowVideoAdapter?.getItem(position))
                            }
                        }
                            (getActivity() as MainActivity?)?.overridePendingTransition(
                                R.anim.fade_in,
                                R.anim.fade_out)
                        }
                    },
                    SharedPreferenceUtility.getScreenWidth()!!)
            }
            // The adapter starts empty. updateShowDataList fills it through clearAll and addAll
            // when a flat result list arrives.
            rv_search_result!!.setAdapter(searchShowVideoAdapter)
            // In default mode, the close icon walks back one panel through closeExploreLayouts. In
            // tag mode, searchresult installs a different handler.
            iv_explore_close!!.setOnClickListener { closeExploreLayouts() }
            // Sends whatever text the field holds at startup through the normal search path, which
            // launches on the IO dispatcher.
            loadShowSearchResult(et_explore!!.getText().toString())
        }
        // Deletes all stored searches on a background thread, then hides every panel. The forced
        // reload brings the category grid back once updateCategoryList runs.
        tv_clear!!.setOnClickListener { v: View? ->
            AsyncTask.execute {
                RoomShowSearchRepository(TemplateApplication.currentContext).deleteAllData()
            }
            rl_search_suggestion!!.visibility = View.GONE
            rl_search_result!!.visibility = View.GONE
            rl_categories!!.visibility = View.GONE
            loadCategoryList(true) // Force reload categories
        }
        // Pull-to-refresh always goes to the network. Both updateCategoryList and hideGenres stop
        // the spinner, so one of them must be reached to end the gesture.
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout)
        swipeRefreshLayout?.setOnRefreshListener {
            loadCategoryList(true) // Force reload categories on pull-to-refresh
        }
        // When the view model already holds categories, a recreated view, for example after back
        // navigation, shows them without a network call.
        if (!exploreViewModel.isCategoryLoaded) {
            loadCategoryList()  // only if not already loaded
        } else {
            // Category list already exists from before
            val categoryList = exploreViewModel.mcategoryList
            if (categoryList != null) {
                updateCategoryList(categoryList)
            }
        }
    }

    /**
     * Returns early when the panels are not bound yet. Each call steps back one level: from
     * results to recent searches, or from recent searches to categories.
     */
    fun closeExploreLayouts() {
        if (rl_categories == null || rl_search_suggestion == null || rl_search_result == null) {
            return
        }
        // setText fires the TextWatcher synchronously. Its empty-text branch can hide results and
        // load suggestions before the checks below run, so those checks see the visibility after
        // that change.
        et_explore!!.setText("")
        if (rl_search_result!!.visibility == View.VISIBLE) {
            if (exploreRecentSearchesAdapter != null) {
                loadSearchSuggestions()
            }
            rl_search_result!!.visibility = View.GONE
            rl_categories!!.visibility = View.GONE
        } else if (rl_search_suggestion!!.visibility == View.VISIBLE) {
            rl_search_result!!.visibility = View.GONE
            rl_search_suggestion!!.visibility = View.GONE

            // Check if categoryList_adapter is loaded, then show categories
            if (categoryList_adapter != null && !categoryList_adapter!!.isEmpty()) {
                rl_categories!!.visibility = View.VISIBLE
            } else {
                rl_categories!!.visibility = View.GONE
            }
        }
    }

    /**
     * Observes with the activity as owner, which outlives this view. Observers on the previous
     * LiveData are removed before each new observation, and again in onDestroyView, so repeated
     * calls do not stack callbacks.
     */
    private fun loadSearchSuggestions() {
        val roomShowSearchRepository = RoomShowSearchRepository(TemplateApplication.currentContext)
        val owner = contextFragment
        if (owner != null) {
            val tasks = roomShowSearchRepository.getTasks()
            if (tasks != null) {
                suggestionTasks?.removeObservers(owner)
                suggestionTasks = tasks
                tasks.observe(owner) { models ->
                    val uniqueMap: MutableMap<String, RoomShowSearchModel> = LinkedHashMap()
                    if (models != null) {
                        for (model in models) {
                            if (model != null) {
                                // The keyword is converted with toString, so rows with a null
                                // keyword collapse into one entry keyed by the text "null".
                                uniqueMap[model.searchKeyword.toString()] = model
                            }
                        }
                    }
                    val filteredList: List<RoomShowSearchModel> = ArrayList(uniqueMap.values)
                    val limitedList: MutableList<RoomShowSearchModel> = ArrayList()
                    models!!.size

                    // The newest three keywords, newest first: a keyword keeps the row of its last search.
                    limitedList.addAll(filteredList.sortedByDescending { it.id }.take(3))

                    // A new adapter is built on every emission from Room instead of updating the
                    // existing one.
                    exploreRecentSearchesAdapter = TemplateApplication.currentContext?.let {
                        ExploreRecentSearchesAdapter(
                            it,
                            limitedList,
                            object : ExploreRecentSearchesAdapter.suggestedShowItemClickListener {
                                override fun onSuggestedItemClicked(
                                    position: Int,
                                    item: String?
                                ) {
                                    et_explore!!.setText(item)
                                }
                            })
                    }
                    rv_search_suggestion!!.setAdapter(exploreRecentSearchesAdapter)
                    // With no stored searches, the suggestion panel keeps its previous visibility,
                    // while categories, results and the progress bar are still hidden below.
                    if (limitedList.size > 0) {
                        rl_search_suggestion!!.visibility = View.VISIBLE
                        pb_progressbar_search!!.visibility = View.GONE
                    }
                    rl_categories!!.visibility = View.GONE
                    rl_search_result!!.visibility = View.GONE
                    pb_progressbar_search!!.visibility = View.GONE
                }
            }
        }
    }

    /**
     * The API service is created on the caller's thread. The work runs on the IO dispatcher inside
     * lifecycleScope, so it is cancelled when the fragment is destroyed. Any view update it makes
     * has to be switched back to the main thread, because the update methods here touch views
     * directly.
     */
    fun loadShowSearchResult(searchKey: String) {
        val apiService: ApiClient.UsersService = ApiClient.createBase()
        lifecycleScope.launch(Dispatchers.IO) {
            loadShowSearchResultWork(
                apiService,
                searchKey,
                this@ExploreFragment)
        }
    }

    /**
     * Shows the result panel containing only the localized no-results text, with both the grid and
     * the pager hidden.
     */
    fun displayNoSearchResult(searchKey: String) {
        pb_progressbar_search!!.visibility = View.GONE
        rl_categories!!.visibility = View.GONE
        rl_search_suggestion!!.visibility = View.GONE
        tv_no_result!!.text = LanguageChanges.no_results_found
        tv_no_result!!.visibility = View.VISIBLE
        rl_search_result!!.visibility = View.VISIBLE
        rv_search_result!!.visibility = View.GONE
        ll_viewPager!!.visibility = View.GONE
    }

    /**
     * The first element's type picks the layout: non-null builds a tabbed pager, null fills the
     * flat grid. The list must be non-empty, because get(0) throws on an empty list.
     */
    fun updateShowDataList(showSearchModelList: List<ShowSearchModel>, key: String) {

        if (showSearchModelList.get(0).type != null) {
            rl_search_result!!.visibility = View.VISIBLE
            ll_viewPager!!.visibility = View.VISIBLE
            // The pager adapter needs requireActivity, so it is set only while the fragment is
            // attached.
            if (isAdded) {
                val searchViewPagerAdapter = SearchViewPagerAdapter(
                    requireActivity(),
                    showSearchModelList
                )
                viewPager?.adapter = searchViewPagerAdapter
            }
            // Creates one tab per element of the list and inflates a custom view for each. A null
            // categoryName shows as "Unknown". The mediator is attached again on every call.
            TabLayoutMediator(tabLayout!!, viewPager!!, TabLayoutMediator.TabConfigurationStrategy { tab: TabLayout.Tab, position: Int ->
                val tabView = LayoutInflater.from(requireContext())
                    .inflate(R.layout.custom_tab_layout, null)
                val tabTitleTextView: TypefacedTextViewRegular = tabView.findViewById(R.id.tabTitle)
                tabTitleTextView.text = showSearchModelList.get(position).categoryName ?: "Unknown"
                tab.customView = tabView
            }).attach()

            pb_progressbar_search!!.visibility = View.GONE
            rl_categories!!.visibility = View.GONE
            rl_search_suggestion!!.visibility = View.GONE
        } else {
            pb_progressbar_search!!.visibility = View.GONE
            rl_categories!!.visibility = View.GONE
            rl_search_suggestion!!.visibility = View.GONE
            // Replaces all earlier results. Emptiness after the add decides between the grid and
            // the no-result view.
            searchShowVideoAdapter?.clearAll()
            searchShowVideoAdapter?.addAll(showSearchModelList)
            if (searchShowVideoAdapter!!.isEmpty()) {
                displayNoSearchResult(key)
            } else {
                searchShowVideoAdapter!!.notifyDataSetChanged()
                rl_search_result!!.visibility = View.VISIBLE
                rv_search_result!!.visibility = View.VISIBLE
                tv_no_result!!.visibility = View.GONE
            }

        }
    }

    /**
     * Keywords are stored lowercased in the default locale, so "Hope" and "hope" fall into one
     * entry in the dedup map of loadSearchSuggestions.
     */
    fun insertSearchSuggestions(keyword: String) {
        RoomShowSearchRepository(TemplateApplication.currentContext)
            .insertTask(keyword.lowercase(Locale.getDefault()))
    }

     /**
      * Uses the cache only when the reload is not forced and both a list and the loaded flag are
      * present. The cached list is applied on the main thread, either directly or through a
      * Main-dispatcher launch.
      */
     internal fun loadCategoryList(forceReload: Boolean = false) {
        // Check if already loaded
        if (!forceReload && exploreViewModel.mcategoryList != null &&
            exploreViewModel.isCategoryLoaded) {

            if (Looper.myLooper() == Looper.getMainLooper()) {
                updateCategoryList(exploreViewModel.mcategoryList!!)
            } else {
                lifecycleScope.launch(Dispatchers.Main) {
                    updateCategoryList(exploreViewModel.mcategoryList!!)
                }
            }
            return
        }

        // Otherwise, load fresh from network
        val apiService: ApiClient.UsersService = ApiClient.createBase()
        // The network load runs on the IO dispatcher within lifecycleScope and receives the
        // fragment as its callback target.
        lifecycleScope.launch(Dispatchers.IO) {
            loadCategoryListWork(apiService, this@ExploreFragment)
        }
    }

    /**
     * Builds a new adapter on every call and then fills it with the given categories. The click
     * handler reads the clicked item from the current adapter.
     */
    fun updateCategoryList(categories: List<CategoryModel.Category>) {
        categoryList_adapter = TemplateApplication.currentContext?.let {
            CategoryListAdapter(
                it,
                object : CategoryListAdapter.itemClickListener {
                    override fun onCategoryItemClicked(position: Int) {
                        TemplateApplication.redirect = ""
                        val bundle = Bundle().apply {
                            putString("key", "${categoryList_adapter?.getItem(position)?.category_icon};${categoryList_adapter?.getItem(position)?.categoryid};${categoryList_adapter!!.getItem(position).category}")
                            putString("categoryTitle",categoryList_adapter?.getItem(position)?.category)
                            putString("key", categoryList_adapter?.getItem(position)?.key)
                        }

                        // Navigates through the activity's fragmentContainerView NavController
                        // with the category bundle.
                        Navigation.findNavController(requireActivity(), R.id.fragmentContainerView)
                            .navigate(R.id.action_exploreFragment_to_categoryViewFragment, bundle)

                        activity!!.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
                    }
                },
                SharedPreferenceUtility.getScreenWidth()!!
            )
        }

        if (categoryList_adapter != null && !categoryList_adapter!!.isEmpty()) {
            rl_categories!!.visibility = View.VISIBLE
        } else {
            rl_categories!!.visibility = View.GONE
        }

        rv_category!!.setAdapter(categoryList_adapter)
        rl_search_suggestion!!.visibility = View.GONE
        rl_search_result!!.visibility = View.GONE
        rl_categories!!.visibility = View.VISIBLE
        categoryList_adapter!!.clearAll()
        categoryList_adapter!!.addAll(categories)
        categoryList_adapter!!.notifyDataSetChanged()

        // Stops the refresh spinner whether or not the load came from pull-to-refresh.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout!!.isRefreshing = false
        }
    }

    /**
     * Hides the category grid and ends any refresh gesture, so the pull-to-refresh spinner does
     * not keep running without a list.
     */
    fun hideGenres() {
        rl_categories!!.visibility = View.GONE
        // Stop swipeRefreshLayout if still refreshing
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout!!.isRefreshing = false
        }
    }

    /**
     * Stores the host as MainActivity. An Activity host of any other type makes this cast throw a
     * ClassCastException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Activity) {
            contextFragment = context as MainActivity
        }
    }

    /**
     * Observers were registered with the activity as owner and write to this view's fields, so
     * they are removed before the view goes away.
     */
    override fun onDestroyView() {
        contextFragment?.let { suggestionTasks?.removeObservers(it) }
        suggestionTasks = null
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        contextFragment = null
    }


    /**
     * The negative button leads to the login screen and the neutral button does nothing.
     * ColorDrawable(0) makes the window background transparent, so only the dialog's own layout
     * shows.
     */
    private fun showLoginOrRegisterAlert(from:String) {
        val message = LanguageChanges.login_register_message.toString()
        val alertDialog = LoginRegisterAlert(
            TemplateApplication.currentContext as Activity,
            message,
            LanguageChanges.ok.toString(),
            LanguageChanges.cancel.toString(),
            object : LoginRegisterAlert.OnLoginRegisterUserNegative {
                override fun onLoginRegisterNegativeClick() {
                    goToLoginScreen(from)
                }
            },
            object : LoginRegisterAlert.OnLoginRegisterUserNeutral {
                override fun onLoginRegisterNeutralClick() {
                }
            },
            true
        )
        Objects.requireNonNull(alertDialog.window)?.setBackgroundDrawable(ColorDrawable(0))
        alertDialog.setCancelable(true)
        alertDialog.show()
    }

    private fun goToLoginScreen(from:String) {
        Navigation.findNavController(
            requireActivity(),
            R.id.fragmentContainerView
        ).navigate(
            R.id.action_exploreFragment_to_loginFragment
        )

    }

    /**
     * Wrapped in runOnUiThread so it can be called from the Timer thread. It does nothing when no
     * activity is attached.
     */
    fun showProgressBar() {
        activity?.runOnUiThread {
            rl_search_result?.visibility = View.VISIBLE
            pb_progressbar_search?.visibility = View.VISIBLE
            rv_search_result?.visibility = View.GONE
            tv_no_result?.visibility = View.GONE
            rl_search_suggestion?.visibility = View.GONE
            rl_categories?.visibility = View.GONE
        }
    }

    /**
     * Requires a non-null videoId, which the click handlers guarantee by sending items without one
     * to the show screen instead.
     */
    private fun goTovideoPlayerScreen(showSearchModel: ShowSearchModel?) {
        val action = ExploreFragmentDirections.actionExploreFragmentToVideoPlayerFragment()
        action.setVideoId(showSearchModel?.videoId!!)
        Navigation.findNavController(requireView()).navigate(action)

    }

    /**
     * showId must hold a numeric string, because toInt throws NumberFormatException on any other
     * text.
     */
    private fun goToShowDetailScreen(showSearchModel: ShowSearchModel?) {
        val action = ExploreFragmentDirections.actionExploreFragmentToShowDetailsFragment()
        val showId = showSearchModel?.showId?.toInt()
        action.setShowId(showId!!)
        Navigation.findNavController(requireView()).navigate(action)
    }

    /**
     * Sets up the tag-search result grid and schedules a debounced search from the current text.
     * Showing the progress bar first keeps the result panel in front while the grid is rebuilt.
     */
    private fun searchresult() {
        showProgressBar()

        // Removes every existing decoration before adding one, so repeated calls do not stack grid
        // spacing.
        rv_search_result?.let { while (it.itemDecorationCount > 0) it.removeItemDecorationAt(0) }
        if (context?.let { AppUtils.isTablet(it) } == true) {
            if (SharedPreferenceUtility.getThumbnail_orientation().equals("PORTRAIT")) {
                rv_search_result?.setLayoutManager(GridLayoutManager(TemplateApplication.currentContext, 4))
                rv_search_result?.addItemDecoration(ItemDecorationAlbumColumns(7, 4))
            } else {
                rv_search_result?.setLayoutManager(GridLayoutManager(TemplateApplication.currentContext, 3))
                rv_search_result?.addItemDecoration(ItemDecorationAlbumColumns(7, 3))
            }
        } else {
            if (SharedPreferenceUtility.getThumbnail_orientation().equals("PORTRAIT")) {
                rv_search_result?.setLayoutManager(GridLayoutManager(TemplateApplication.currentContext, 3))
                rv_search_result?.addItemDecoration(ItemDecorationAlbumColumns(7, 3))
            } else {
                rv_search_result?.setLayoutManager(GridLayoutManager(TemplateApplication.currentContext, 2))
                rv_search_result?.addItemDecoration(ItemDecorationAlbumColumns(7, 2))
            }
        }

        searchShowVideoAdapter = TemplateApplication.currentContext?.let {
               SearchShowVideoAdapter(it,
                   object : SearchShowVideoAdapter.itemClickListener {
                       override fun onSearchShowVideoItemClicked(position: Int) {

                           SharedPreferenceUtility.setAi_type(searchShowVideoAdapter?.getItem(position)?.ai_type)

                           if(searchShowVideoAdapter?.getItem(position)?.videoId == null){

                               SharedPreferenceUtility.setFreeVideo(false)
                               SharedPreferenceUtility.setShowId(searchShowVideoAdapter?.getItem(position)?.showId)
                               val bundle = Bundle()
                               bundle.putString("show_name", searchShowVideoAdapter?.getItem(position)?.showName)
                               bundle.putString("show_id", searchShowVideoAdapter?.getItem(position)?.showId)
                               goToShowDetailScreen(searchShowVideoAdapter?.getItem(position))
                       } else {

                           var videoId = searchShowVideoAdapter!!.getItem(position).videoId
                           var videoTitle = searchShowVideoAdapter!!.getItem(position).videoTitle

                           SharedPreferenceUtility.setVideoDetails(
                               searchShowVideoAdapter!!.getItem(position).videoTitle,
                               videoId
                           )
                           val bundle = Bundle()
                           if (videoId != null)
                               bundle.putInt("video_details", videoId)

                           if (SharedPreferenceUtility.getGuest()!!) {
                               showLoginOrRegisterAlert("videoplayer")
                           } else {
                               goTovideoPlayerScreen(searchShowVideoAdapter?.getItem(position))
                           }
                       }
                       (getActivity() as MainActivity?)?.overridePendingTransition(
                           R.anim.fade_in,
                           R.anim.fade_out)
                   }
               }, SharedPreferenceUtility.getScreenWidth()!!)
        }

        rv_search_result!!.setAdapter(searchShowVideoAdapter)

        // In tag mode, the close icon clears the field and returns to the categories, using the
        // cache when it is available, instead of stepping back through closeExploreLayouts.
        iv_explore_close!!.setOnClickListener {
            et_explore!!.setText("")
            loadCategoryList()
        }
         Log.d("SEARCH_EXPLORE","afterTextChanged")
        if (et_explore!!.getText().toString().trim { it <= ' ' }.length != 0) {
        if (et_explore!!.getText().toString().trim { it <= ' ' }.length == 0) {
            return
        }
        // The threshold here is 3 or more characters, against more than 3 in the TextWatcher. A
        // tag of "abc" therefore searches here but would not when typed.
        if (et_explore!!.getText().toString()
            .trim { it <= ' ' }.length >= 3
        ) {
            timer = Timer()
            // This task calls showProgressBar, which switches to the UI thread itself, and
            // loadShowSearchResult, which only launches a coroutine. So it runs them from the
            // Timer thread without a Handler.
            timer!!.schedule(object : TimerTask() {
                override fun run() {
                    showProgressBar()
                    loadShowSearchResult(et_explore!!.getText().toString())
                     }
            }, 1000)
        }
    } else {
        Log.d("SEARCH_EXPLORE","afterTextChanged- empty")
        // Here empty text only hides the results. Unlike the TextWatcher, it does not load recent
        // searches.
        if (rl_search_suggestion!!.visibility != View.VISIBLE && rl_search_result!!.visibility == View.VISIBLE) {
            rl_search_result!!.setVisibility(View.GONE)
        }
    }

    }

    /**
     * Runs when the hosting activity handles the configuration change itself instead of being
     * recreated. The category grid gets a new layout manager and is refilled from the view model's
     * cached list.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Detaches the adapter before the layout manager is swapped. updateCategoryList then
        // attaches a fresh one.
        rv_category!!.setAdapter(null)
        if (context?.let { AppUtils.isTablet(it) } == true) {
            rv_category!!.setLayoutManager(GridLayoutManager(TemplateApplication.currentContext, 3))
            rv_category!!.addItemDecoration(ItemDecorationAlbumColumns(12, 3))
        } else {
            rv_category!!.setLayoutManager(GridLayoutManager(TemplateApplication.currentContext, 2))
            rv_category!!.addItemDecoration(ItemDecorationAlbumColumns(12, 2))
        }


        val categoryList = exploreViewModel.mcategoryList
        if (categoryList != null) {
            updateCategoryList(categoryList)
        }
    }

    /**
     * Hides the home toolbar every time this screen comes to the front. The host must be a
     * MainActivity, or the cast throws.
     */
    override fun onResume() {
        super.onResume()
        (requireActivity() as MainActivity).makeHometoolbarBarGone()
    }

}
