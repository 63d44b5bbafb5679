/*
 * Runs a search screen for shows. Typed text or a filter choice becomes a JSON request, and the
 * reply is shown either as a grid or as one ViewPager tab per category. Recent keywords are kept
 * in a Room table and offered as suggestions. Results, the query, the filter list and the chosen
 * options live in ExploreFilterViewModel, and observers registered in setupObservers redraw the
 * panels from it, so a recreated view renders again from the same data. onViewCreated must call
 * initViews first, and must call setupFilterChips before setupObservers, because the observers use
 * the views and filterChipAdapter.
 */
package com.cytarel.faith.ui.explore_filter

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.cytarel.faith.R
import com.cytarel.faith.common.LanguageChanges
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.customviews.ItemDecorationAlbumColumns
import com.cytarel.faith.customviews.LoginRegisterAlert
import com.cytarel.faith.customviews.TypefacedTextViewLight
import com.cytarel.faith.customviews.TypefacedTextViewRegular
import com.cytarel.faith.customviews.TypefacedTextViewSemiBold
import com.cytarel.faith.models.ShowSearchModel
import com.cytarel.faith.recyclerview.GridRecyclerView
import com.cytarel.faith.roomController.RoomShowSearchModel
import com.cytarel.faith.roomController.RoomShowSearchRepository
import com.cytarel.faith.ui.MainActivity
import com.cytarel.faith.ui.view_model.ExploreFilterViewModel
import com.cytarel.faith.util.AppUtils
import com.cytarel.faith.util.GlobalAccessUtils
import com.cytarel.faith.webservice.ApiClient
import java.io.IOException
import java.util.ArrayList
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * One fragment drives three panels that replace each other: the suggestion list, the result area
 * (progress bar, no-result text, grid) and the category pager. Every network reply reaches the
 * screen through viewModel.searchResults and not by direct calls.
 */
class ExploreFragment : Fragment() {

    /**
     * Set in onAttach and cleared in onDetach. loadSearchSuggestions does nothing while it is
     * null.
     */
    var contextFragment: MainActivity? = null
    private var rv_category: GridRecyclerView? = null
    private var rv_search_result: GridRecyclerView? = null
    private var rv_search_suggestion: RecyclerView? = null
    private var searchShowVideoAdapter: SearchShowVideoAdapter? = null
    private var categoryList_adapter: CategoryListAdapter? = null
    private var exploreRecentSearchesAdapter: ExploreRecentSearchesAdapter? = null
    private lateinit var filterChipAdapter: FilterChipAdapter
    internal var et_explore: EditText? = null
    private var iv_explore: ImageView? = null
    private var iv_explore_close: ImageView? = null
    private var tv_no_result: TypefacedTextViewLight? = null
    private var tv_recent_searches: TypefacedTextViewSemiBold? = null
    private var tv_genre: TypefacedTextViewSemiBold? = null
    private var tv_explore: TypefacedTextViewSemiBold? = null
    private var tv_clear: TypefacedTextViewLight? = null
    private var rl_search_suggestion: RelativeLayout? = null
    private var rl_search_result: RelativeLayout? = null
    private var ll_viewPager: LinearLayout? = null
    private var viewPager: ViewPager2? = null
    private var tabLayout: TabLayout? = null
    private var pb_progressbar_search: ProgressBar? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    /**
     * Holds the one pending delayed search. Each keystroke cancels it, and onDestroyView cancels
     * it too, so only the last quiet period of typing sends a request. A cancelled Timer cannot
     * schedule again, so a new one is made each time.
     */
    private var timer: Timer? = null
    /**
     * Filled from the "videotag" argument. Because of getString(...).toString(), a missing key
     * becomes the text "null", not an empty string.
     */
    var searchkey = ""
    var type = ""

    // ViewModel
    internal val viewModel: ExploreFilterViewModel by viewModels()

    // Filter data
    private val filters = mutableListOf<Filter>()
    /**
     * This is the list object handed to FilterChipAdapter. It is only changed in place with clear
     * and addAll, each time followed by notifyDataSetChanged.
     */
    private val selectedFilters = mutableListOf<SelectedFilter>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_filter_explore, container, false)
    }

    /**
     * The setup calls read the view fields set by initViews, and the observers call the lateinit
     * filterChipAdapter, so this order must be kept.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Initialize views
        initViews(view)

        // Setup RecyclerViews
        setupRecyclerViews()

        // Setup Filter Chips
        setupFilterChips()

        // Setup Observers
        setupObservers()

        // Setup Listeners
        setupListeners()

        // Setup Search
        setupSearch()

        // Load initial data
        if (arguments != null) {
            // Reached when another screen opens search with a tag. The tag becomes both the field
            // text and the query that searchresult reads.
            searchkey = requireArguments().getString("videotag").toString()
            type = requireArguments().getString("type").toString()
            // The TextWatcher from setupSearch is already attached, so this setText also runs
            // afterTextChanged. For a tag longer than three characters, that schedules a delayed
            // search as well.
            et_explore!!.setText(searchkey)
            searchresult()
            // loadInitialData is skipped on this path, and that is where the suggestion list would
            // otherwise get its layout manager.
            rv_search_suggestion?.layoutManager = LinearLayoutManager(requireContext())
            // Filters that survived in the ViewModel, for example after a view recreation, are
            // reused rather than fetched again.
            if (viewModel.filters.value.isNullOrEmpty()) {
                loadFilters()
            }
        } else {
            // Without arguments the screen restores the query held in the ViewModel, or else
            // searches with an empty key.
            loadInitialData()
        }
    }

    /**
     * Every other method reads these fields through ?. or !!, so this must run before any of them.
     */
    private fun initViews(view: View) {
        et_explore = view.findViewById(R.id.et_explore)
        pb_progressbar_search = view.findViewById(R.id.pb_progressbar_search)
        tv_no_result = view.findViewById(R.id.tv_no_result)
        tv_recent_searches = view.findViewById(R.id.tv_recent_searches)
        tv_genre = view.findViewById(R.id.tv_genre)
        tv_explore = view.findViewById(R.id.tv_explore)
        tv_clear = view.findViewById(R.id.tv_clear)
        iv_explore_close = view.findViewById(R.id.iv_explore_close)
        iv_explore = view.findViewById(R.id.iv_explore)
        ll_viewPager = view.findViewById(R.id.ll_viewPager)
        rl_search_suggestion = view.findViewById(R.id.rl_search_suggestion)
        rl_search_result = view.findViewById(R.id.rl_search_result)
        viewPager = view.findViewById(R.id.viewPager)
        tabLayout = view.findViewById(R.id.tabLayout)
        rv_category = view.findViewById(R.id.rv_category)
        rv_search_suggestion = view.findViewById(R.id.rv_search_suggestion)
        rv_search_result = view.findViewById(R.id.rv_search_result)
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout)
    }

    private fun setupRecyclerViews() {
        // Columns for the result grid. Tablet with PORTRAIT gives 4, tablet otherwise gives 3,
        // phone with PORTRAIT gives 3, phone otherwise gives 2.
        val spanCount = if (context?.let { AppUtils.isTablet(it) } == true) {
            if (SharedPreferenceUtility.getThumbnail_orientation()
                    .equals("PORTRAIT")
            ) 4 else 3
        } else {
            if (SharedPreferenceUtility.getThumbnail_orientation()
                    .equals("PORTRAIT")
            ) 3 else 2
        }

        // The category grid depends only on the device type: 3 columns on a tablet, 2 on a phone.
        rv_category?.layoutManager = GridLayoutManager(requireContext(),
            if (context?.let { AppUtils.isTablet(it) } == true) 3 else 2
        )
        rv_category?.addItemDecoration(
            ItemDecorationAlbumColumns(
                12,
                if (context?.let { AppUtils.isTablet(it) } == true) 3 else 2
            )
        )

        rv_search_result?.layoutManager = GridLayoutManager(requireContext(), spanCount)
        // The decoration gets the same column count as the layout manager, so its spacing matches
        // the grid.
        rv_search_result?.addItemDecoration(ItemDecorationAlbumColumns(7, spanCount))
        // Scrolling the results turns pull-to-refresh back on. The chip row's listener turns it
        // off while the chips scroll sideways.
        rv_search_result?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                swipeRefreshLayout?.isEnabled = true
            }
        })
    }

    /**
     * view is already set when onViewCreated calls this, so the lookup finds the chip row.
     */
    private fun setupFilterChips() {
        val filterRecyclerView =
            view?.findViewById<RecyclerView>(R.id.filterChipsRecyclerView)
        filterRecyclerView?.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Tapping a chip opens the bottom sheet for that chip's filter. The adapter is assigned
        // here, before setupObservers uses it.
        filterChipAdapter = FilterChipAdapter(
            selectedFilters,
            onClick = { selectedFilter ->
                showFilterBottomSheet(selectedFilter)
            }
        )
        filterRecyclerView?.adapter = filterChipAdapter

        filterRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Keeps a sideways swipe over the chips from starting a refresh. The result grid's
                // scroll listener turns refresh back on.
                swipeRefreshLayout?.isEnabled = false
            }
        })
    }

    private fun setupObservers() {
        // setSearchResults in loadShowSearchResult is the only place in this file that feeds this
        // observer.
        viewModel.searchResults.observe(viewLifecycleOwner) { searchResults ->
            if (searchResults.isNotEmpty()) {
                // A non-empty list is drawn with the current query. updateShowDataList reads the
                // first element, and this check makes sure there is one.
                updateShowDataList(searchResults, viewModel.searchQuery.value ?: "")
            } else if ((viewModel.searchQuery.value?.length ?: 0) > 0 || pb_progressbar_search?.visibility == View.VISIBLE) {
                // An empty query still ends its progress bar with the no-result message; the
                // empty list clearCache sets before a refresh shows nothing.
                displayNoSearchResult(viewModel.searchQuery.value ?: "")
            }
        }
        // A new filter list rebuilds every chip with no option chosen. Filters without a
        // filter_name get no chip, so [{1,"Genre"},{2,null}] gives a single "Genre" chip.
        viewModel.filters.observe(viewLifecycleOwner) { filterList ->
            filters.clear()
            filters.addAll(filterList)
            selectedFilters.clear()
            selectedFilters.addAll(filterList.mapNotNull {
                it.filter_name?.let { filterName ->
                    SelectedFilter(
                        filter_id = it.filter_id, filter_name = filterName, selectedOption = null
                    )
                }
            })
            filterChipAdapter.notifyDataSetChanged()
        }

        // Observe selected filters
        viewModel.selectedFilters.observe(viewLifecycleOwner) { filters ->
            selectedFilters.clear()
            selectedFilters.addAll(filters)
            filterChipAdapter.notifyDataSetChanged()
        }
    }

    /**
     * initializeLanguageKeywords runs first so that the LanguageChanges labels read below are
     * filled in.
     */
    private fun setupListeners() {
        LanguageChanges.initializeLanguageKeywords()
        tv_genre?.text = LanguageChanges.genres
        tv_explore?.text = LanguageChanges.explore
        tv_recent_searches?.text = LanguageChanges.recent_searches
        tv_clear?.text = LanguageChanges.clear
        et_explore?.hint = LanguageChanges.search
        iv_explore?.setOnClickListener { et_explore?.requestFocus() }

        // The !! requires that initViews found both views in the layout.
        AppUtils.updateLayoutDirectionForTextView(et_explore!!, SharedPreferenceUtility.getLanguage_short_code())
        AppUtils.updateLayoutDirectionForTextView(tv_genre!!, SharedPreferenceUtility.getLanguage_short_code())

        // Focus opens the suggestions only when neither panel is showing, so a visible result or
        // suggestion list is not replaced.
        et_explore?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                if (rl_search_suggestion?.visibility != View.VISIBLE && rl_search_result?.visibility != View.VISIBLE) {
                    loadSearchSuggestions()
                }
            }
        }

        // Clearing history deletes every stored keyword away from the main thread, hides both
        // panels and reloads with an empty key. Selected filter options still apply to that
        // reload.
        tv_clear?.setOnClickListener {
            AsyncTask.execute {
                val mOpenDBReference = RoomShowSearchRepository(requireContext())
                mOpenDBReference.deleteAllData()
            }
            rl_search_suggestion?.visibility = View.GONE
            rl_search_result?.visibility = View.GONE
            viewModel.setSearchQuery("")
            loadShowSearchResultWithFilters("")
        }

        // SwipeRefreshLayout listener
        swipeRefreshLayout?.setOnRefreshListener {
            // The cache is cleared first. Per the comment in setupObservers, the empty list this
            // sets does not show the no-result message during a refresh.
            viewModel.clearCache()
            loadFilters();
            loadShowSearchResultWithFilters("")
        }
    }

    /**
     * Search starts in two ways: the keyboard's search action sends at once, and typing sends
     * after one second of quiet.
     */
    private fun setupSearch() {
        et_explore?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // An empty trimmed query sends nothing, but the action is still reported as
                // handled by returning true.
                val searchQuery = et_explore?.text?.toString()?.trim() ?: ""
                if (searchQuery.isNotEmpty()) {
                    showProgressBar()
                    viewModel.setSearchQuery(searchQuery)
                    loadShowSearchResultWithFilters(searchQuery)
                }
                true
            } else false
        }

        et_explore?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Cancelling on every change makes the delay restart. If "drama" is typed quickly,
                // only the timer set after the last letter survives.
                timer?.cancel()
            }

            override fun afterTextChanged(s: Editable) {
                val searchQuery = et_explore?.text?.toString()?.trim() ?: ""
                // Clearing the field while results are showing switches back to the suggestions.
                if (searchQuery.isEmpty()) {
                    if (rl_search_suggestion?.visibility != View.VISIBLE && rl_search_result?.visibility == View.VISIBLE) {
                        rl_search_result?.visibility = View.GONE
                        loadSearchSuggestions()
                    }
                } else if (searchQuery.length > 3) {
                    // The TimerTask runs on the Timer's own thread, so the work is posted back to
                    // the main looper before it touches views or the ViewModel. "abc" schedules
                    // nothing, while "abcd" searches after 1000 ms.
                    val handler = Handler(Looper.getMainLooper())
                    timer = Timer()
                    timer?.schedule(object : TimerTask() {
                        override fun run() {
                            handler.post {
                                showProgressBar()
                                viewModel.setSearchQuery(searchQuery)
                                loadShowSearchResultWithFilters(searchQuery)
                            }
                        }
                    }, 1000)
                }
            }
        })
    }

    /**
     * The suggestion adapter starts with an empty list, and loadSearchSuggestions later replaces
     * it with a filled one.
     */
    private fun loadInitialData() {
        val listItems: MutableList<RoomShowSearchModel> = ArrayList()
        val context = requireContext()

        rv_search_suggestion?.layoutManager = LinearLayoutManager(context)
        exploreRecentSearchesAdapter = ExploreRecentSearchesAdapter(context, listItems,
            object : ExploreRecentSearchesAdapter.suggestedShowItemClickListener {
                // setText runs the TextWatcher, so a keyword longer than three characters also
                // starts the delayed search.
                override fun onSuggestedItemClicked(adapterPosition: Int, searchKey: String?) {
                    et_explore?.setText(searchKey)
                    viewModel.setSearchQuery(searchKey ?: "")
                }
            })
        rv_search_suggestion?.adapter = exploreRecentSearchesAdapter

        // screenWidth must be set before this screen opens, because the !! throws otherwise.
        searchShowVideoAdapter = SearchShowVideoAdapter(context,
            object : SearchShowVideoAdapter.itemClickListener {
                override fun onSearchShowVideoItemClicked(adapterPosition: Int) {
                    handleSearchItemClick(adapterPosition)
                }
            }, SharedPreferenceUtility.screenWidth!!)
        rv_search_result?.adapter = searchShowVideoAdapter

        // Here the close button uses closeExploreLayouts. searchresult installs a different
        // handler on the argument path.
        iv_explore_close?.setOnClickListener { closeExploreLayouts() }

        // Load initial data
        if (viewModel.filters.value.isNullOrEmpty()) {
            // The filter list is loaded only once per ViewModel.
            loadFilters()
        }

        // After a view recreation, the saved query is put back in the field. The request is
        // repeated only when no results are cached, because cached results reach the screen
        // through the searchResults observer.
        if (viewModel.searchQuery.value != null && viewModel.searchQuery?.value?.length ?: 0 > 0) {
            et_explore?.setText(viewModel.searchQuery.value)
            if (viewModel.searchResults.value.isNullOrEmpty())
                loadShowSearchResultWithFilters(viewModel.searchQuery.value ?: "")
        } else {
            // With no saved query, a search with an empty key fills the screen. Any chosen filter
            // options still go with it.
            loadShowSearchResultWithFilters("")
        }
    }

    /**
     * Fetches the filter list on the fragment's lifecycleScope. Only a successful reply with
     * non-null data reaches setFilters, and that list then drives the chips through the filters
     * observer.
     */
    private fun loadFilters() {
        lifecycleScope.launch {
            val response = try {
                ApiClient.create().getSearchFilters(
                GlobalAccessUtils.getAccessToken(),
                SharedPreferenceUtility.getUserId(),
                SharedPreferenceUtility.getCountryCode(),
                SharedPreferenceUtility.getPublisher_id(),
                "android-phone",
                SharedPreferenceUtility.getAdvertisingId(),
                SharedPreferenceUtility.getIpAddress(),
                SharedPreferenceUtility.getChannelId(),
                "8.322.1",
                SharedPreferenceUtility.getUserAgent()
            )
            } catch (e: IOException) {
                // A network failure leaves the current filters and chips as they are, with no
                // message.
                return@launch
            }
            // An error status or a missing data field is ignored in the same way as a network
            // failure.
            if (response.isSuccessful && response.body()?.data != null) {
                viewModel.setFilters(response.body()?.data ?: listOf())
            }
        }
    }

    /**
     * The item's videoId chooses the route: with no videoId the item is a show and opens its
     * details, otherwise it is a video and opens the player.
     */
    private fun handleSearchItemClick(adapterPosition: Int) {
        // ai_type is stored globally for either route before navigation.
        SharedPreferenceUtility.ai_type = searchShowVideoAdapter?.getItem(adapterPosition)?.ai_type
        val videoId = searchShowVideoAdapter?.getItem(adapterPosition)?.videoId
        if (videoId == null) {
            // A show is opened as not free, and its showId is stored globally before navigating.
            SharedPreferenceUtility.isFreeVideo = false
            SharedPreferenceUtility.showId = searchShowVideoAdapter?.getItem(adapterPosition)?.showId
            val bundle = Bundle()
            bundle.putString(
                "show_name",
                searchShowVideoAdapter?.getItem(adapterPosition)?.showName
            )
            bundle.putString(
                "show_id",
                searchShowVideoAdapter?.getItem(adapterPosition)?.showId
            )
            // goToShowDetailScreen turns showId into an Int, so a missing or non-numeric id throws
            // there.
            goToShowDetailScreen(searchShowVideoAdapter?.getItem(adapterPosition))
        } else {
            searchShowVideoAdapter?.getItem(adapterPosition)?.videoTitle
            val videoTitle = searchShowVideoAdapter?.getItem(adapterPosition)?.videoTitle
            // The video's title and id are stored before the guest check, so they are set even
            // when the login alert is shown instead.
            SharedPreferenceUtility.setVideoDetails(videoTitle, videoId)
            val bundle = Bundle()
            bundle.putInt("video_details", videoId)
            // guest must be set, because the !! throws on null. Guests get the login prompt
            // instead of the player.
            if (SharedPreferenceUtility.guest!!) {
                showLoginOrRegisterAlert("videoplayer")
            } else {
                goTovideoPlayerScreen(searchShowVideoAdapter?.getItem(adapterPosition))
            }
        }
        (activity as MainActivity?)?.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    /**
     * Resets the search field and query, then steps back one panel. If results are showing,
     * suggestions are reloaded; if suggestions are showing, both panels are hidden.
     */
    fun closeExploreLayouts() {
        et_explore?.setText("")
        viewModel.setSearchQuery("")

        if (rl_search_result?.visibility == View.VISIBLE) {
            if (exploreRecentSearchesAdapter != null) {
                // The suggestions are reloaded only when a suggestion adapter already exists,
                // which is true once loadInitialData or loadSearchSuggestions has run.
                loadSearchSuggestions()
            }
            rl_search_result?.visibility = View.GONE
        } else if (rl_search_suggestion?.visibility == View.VISIBLE) {
            rl_search_result?.visibility = View.GONE
            rl_search_suggestion?.visibility = View.GONE
            categoryList_adapter?.isEmpty
        }

        // When the suggestion panel is gone, the screen is refilled with an empty key plus any
        // chosen filter options.
        if (rl_search_suggestion?.visibility == View.GONE) {
            loadShowSearchResultWithFilters(viewModel.searchQuery.value ?: "")
        }
    }

    /**
     * The chip's filter_id must be present in filters, because first throws NoSuchElementException
     * otherwise.
     */
    private fun showFilterBottomSheet(selectedFilter: SelectedFilter) {
        val filter = filters.first { it.filter_id == selectedFilter.filter_id }

        val bottomSheet = FilterBottomSheet(
            context = requireContext(),
            filter = filter,
            selectedOption = selectedFilter.selectedOption,
            onOptionSelected = { selectedOption ->
                // Update selected filters
                val updatedFilters = viewModel.selectedFilters.value?.toMutableList() ?: mutableListOf()
                val index = updatedFilters.indexOfFirst { it.filter_id == filter.filter_id }
                if (index != -1) {
                    // copy keeps the chip's id and name and replaces only the chosen option.
                    updatedFilters[index] = updatedFilters[index].copy(selectedOption = selectedOption)
                    // When the ViewModel's selected list has no entry for this filter_id, the
                    // choice is not stored, but the reload below still runs.
                    viewModel.updateSelectedFilters(updatedFilters)
                }
                // Load results with updated filters
                showProgressBar()
                loadShowSearchResultWithFilters(viewModel.searchQuery.value ?: "")
            }
        )
        // The sheet calls onOptionSelected, which stores the option and sends a new search with
        // the current query.
        bottomSheet.show()
    }

    // Load show search results with filters
    internal fun loadShowSearchResultWithFilters(searchKey: String) {
        // Only chips with a chosen option are sent. Chips {1, option 5} and {2, none} give
        // [{"filter_id":1,"option_id":5}].
        val filtersList = viewModel.selectedFilters.value?.filter { it.selectedOption != null }?.map {
            mapOf(
                "filter_id" to it.filter_id,
                "option_id" to it.selectedOption!!.option_id
            )
        } ?: emptyList()

        // Every search path in this fragment goes through here, so chosen filter options go with
        // every request.
        loadShowSearchResult(searchKey, filtersList)
    }

    /**
     * Builds the request body and leaves out empty parts. "drama" with one chosen option gives
     * {"key":"drama","filters":[{"filter_id":1,"option_id":5}]}, and an empty key with no options
     * gives {}.
     */
    private fun loadShowSearchResult(
        searchKey: String,
        filtersList: List<Map<String, Any?>> = emptyList()
    ) {
        val apiService = ApiClient.createBase()

        val jsonObject = JsonObject()
        if (searchKey.isNotEmpty()) {
            jsonObject.addProperty("key", searchKey)
        }
        if (filtersList.isNotEmpty()) {
            val filtersArray = JsonArray()
            filtersList.forEach { map ->
                val filterObj = JsonObject()
                // Both casts require Int values, so a null or another number type throws here,
                // before any request is sent.
                filterObj.addProperty("filter_id", map["filter_id"] as Int)
                filterObj.addProperty("option_id", map["option_id"] as Int)
                filtersArray.add(filterObj)
            }
            jsonObject.add("filters", filtersArray)
        }

        // The request runs on Dispatchers.IO. Every view or ViewModel change is moved back with
        // withContext(Dispatchers.Main).
        lifecycleScope.launch(Dispatchers.IO) {
            val response = try {
                apiService.searchByShowsFilter(
                GlobalAccessUtils.getAccessToken(),
                SharedPreferenceUtility.getUserId(),
                SharedPreferenceUtility.getCountryCode(),
                SharedPreferenceUtility.getPublisher_id(),
                "android-phone",
                SharedPreferenceUtility.getAdvertisingId(),
                SharedPreferenceUtility.getIpAddress(),
                SharedPreferenceUtility.getChannelId(),
                "8.322.1",
                jsonObject
            )
            } catch (e: IOException) {
                // A network failure stops the refresh spinner and shows the no-result message for
                // this key.
                withContext(Dispatchers.Main) {
                    hideRefreshLayout()
                    displayNoSearchResult(searchKey)
                }
                return@launch
            }
            // Only a successful search with a non-empty key is saved as a suggestion. The insert
            // runs here on the IO thread, before the UI update.
            if (response.isSuccessful && searchKey.isNotEmpty()) {
                insertSearchSuggestions(searchKey)
            }
            withContext(Dispatchers.Main) {
                hideRefreshLayout()
                if (response.isSuccessful) {
                    // A null body becomes an empty list. The observer then shows no-result only
                    // when the query is non-empty or the progress bar is visible.
                    viewModel.setSearchResults(response.body()?.showSearchModelList ?: emptyList())
                } else {
                    displayNoSearchResult(searchKey)
                }
            }
        }
    }

    /**
     * Reads the stored keywords and shows at most three of them as suggestions, hiding the result
     * area.
     */
    private fun loadSearchSuggestions() {
        val mOpenDBReference = RoomShowSearchRepository(requireContext())
        // Suggestions are only loaded while attached to a MainActivity. The Room data is read
        // once, observed with the view's lifecycle as the owner.
        contextFragment?.let {
            val owner = viewLifecycleOwner
            val tasks = mOpenDBReference.getTasks()
            tasks?.observe(owner,
                { roomShowSearchModels ->
                    tasks?.removeObservers(owner)
                    // Rows are keyed by keyword text, and a later row overwrites an earlier one.
                    // With rows (1,drama),(2,comedy),(3,drama),(4,news),(5,kids) in that order,
                    // the list becomes kids, news, drama.
                    val taskListWithoutDuplicates = LinkedHashMap<String, RoomShowSearchModel>()
                    if (roomShowSearchModels != null) {
                        for (showSearchModel in roomShowSearchModels) {
                            if (showSearchModel != null) taskListWithoutDuplicates[showSearchModel.searchKeyword.toString()] =
                                showSearchModel
                        }
                    }
                    val newList: List<RoomShowSearchModel> = ArrayList(taskListWithoutDuplicates.values)
                    val listItems: MutableList<RoomShowSearchModel> = ArrayList()
                    roomShowSearchModels!!.size
                    // The newest three keywords, newest first: a keyword keeps the row of its last search.
                    listItems.addAll(newList.sortedByDescending { it.id }.take(3))
                    // A new adapter with the trimmed list replaces the old one, so its click
                    // handler is the same as in loadInitialData.
                    exploreRecentSearchesAdapter = ExploreRecentSearchesAdapter(
                        requireContext(),
                        listItems,
                        object : ExploreRecentSearchesAdapter.suggestedShowItemClickListener {
                            override fun onSuggestedItemClicked(adapterPosition: Int, searchKey: String?) {
                                et_explore?.setText(searchKey)
                                viewModel.setSearchQuery(searchKey ?: "")
                            }
                        }
                    )
                    rv_search_suggestion?.setAdapter(exploreRecentSearchesAdapter)
                    // The panel appears only when at least one keyword exists. Otherwise it keeps
                    // its earlier visibility.
                    if (listItems.size > 0) {
                        rl_search_suggestion?.setVisibility(View.VISIBLE)
                        pb_progressbar_search?.visibility = View.GONE
                    }
                    // The result area and spinner are hidden even when there are no suggestions to
                    // show.
                    rl_search_result?.visibility = View.GONE
                    pb_progressbar_search?.visibility = View.GONE
                })
        }
    }

    /**
     * Shows the result area holding only the no-result text. The grid, pager, spinner and
     * suggestions are hidden.
     */
    internal fun displayNoSearchResult(searchKey: String) {
        pb_progressbar_search?.visibility = View.GONE
        rl_search_suggestion?.setVisibility(View.GONE)
        tv_no_result?.setText(LanguageChanges.no_results_found)
        tv_no_result?.setVisibility(View.VISIBLE)
        rl_search_result?.setVisibility(View.VISIBLE)
        rv_search_result?.visibility = View.GONE
        ll_viewPager?.setVisibility(View.GONE)
    }

    /**
     * The first item's type chooses the layout. A non-null type means a category list shown as
     * pager tabs, and null means a flat video grid. The list must not be empty.
     */
    private fun updateShowDataList(
        showSearchModelList: List<ShowSearchModel>,
        key: String
    ) {
        if (showSearchModelList[0].type != null) {
            rl_search_result?.setVisibility(View.VISIBLE)
            ll_viewPager?.setVisibility(View.VISIBLE)
            // requireActivity would throw once the fragment is detached, so the pager adapter is
            // set only while it is added.
            if (isAdded) {
                val adapter = SearchViewPagerAdapter(requireActivity(), showSearchModelList)
                viewPager?.setAdapter(adapter)
            }
            // Each tab is titled with its item's categoryName, or "Unknown" when that is null.
            TabLayoutMediator(tabLayout!!, viewPager!!) { tab: TabLayout.Tab, position: Int ->
                val tabView: View =
                    LayoutInflater.from(requireContext()).inflate(R.layout.custom_tab_layout, null)
                val textView: TypefacedTextViewRegular = tabView.findViewById(R.id.tabTitle)
                textView.setText(showSearchModelList[position].categoryName ?: "Unknown")
                tab.setCustomView(tabView)
            }.attach()
            pb_progressbar_search?.setVisibility(View.GONE)
            rl_search_suggestion?.setVisibility(View.GONE)
        } else {
            pb_progressbar_search?.setVisibility(View.GONE)
            rl_search_suggestion?.setVisibility(View.GONE)
            // The grid's items are replaced, not appended. If the adapter ends up empty, the
            // no-result view is shown instead.
            searchShowVideoAdapter?.clearAll()
            searchShowVideoAdapter?.addAll(showSearchModelList)
            if (searchShowVideoAdapter?.isEmpty() == true) {
                displayNoSearchResult(key)
            } else {
                searchShowVideoAdapter?.notifyDataSetChanged()
                rl_search_result?.setVisibility(View.VISIBLE)
                rv_search_result?.visibility = View.VISIBLE
                tv_no_result?.setVisibility(View.GONE)
            }
        }
    }

    /**
     * Keywords are stored in lowercase, so "Drama" and "drama" share one entry in the suggestion
     * list.
     */
    internal fun insertSearchSuggestions(it: String) {
        val mOpenDBReference = RoomShowSearchRepository(requireContext())
        mOpenDBReference.insertTask(it.lowercase(Locale.getDefault()))
    }

    /**
     * Called after every search reply, including failures, so a pull-to-refresh spinner always
     * stops.
     */
    internal fun hideRefreshLayout() {
        swipeRefreshLayout?.isRefreshing = false
    }

    private fun showRefreshLayout() {
        swipeRefreshLayout?.isRefreshing = true
    }

    /**
     * Asks a guest to log in. The negative button opens the login screen and the neutral button
     * only closes the dialog.
     */
    private fun showLoginOrRegisterAlert(from: String) {
        val dialog = LoginRegisterAlert(
            requireContext() as Activity,
            LanguageChanges.login_register_message.toString(),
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
            }, true
        )
        // The window background is transparent, so only the dialog's own layout is drawn.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(true)
        dialog.show()
    }

    private fun goToLoginScreen(from: String) {
        val navController = Navigation.findNavController(requireActivity(), R.id.fragmentContainerView)
        navController.navigate(R.id.action_exploreFragment_to_loginFragment)
    }

    /**
     * runOnUiThread lets timer threads call this. It shows the result area holding only the
     * spinner, and does nothing once the fragment has no activity.
     */
    internal fun showProgressBar() {
        if (activity != null) {
            requireActivity().runOnUiThread {
                rl_search_result?.visibility = View.VISIBLE
                pb_progressbar_search?.visibility = View.VISIBLE
                rv_search_result?.visibility = View.GONE
                tv_no_result?.visibility = View.GONE
                rl_search_suggestion?.visibility = View.GONE
            }
        }
    }

    /**
     * The !! requires a non-null videoId. handleSearchItemClick calls this only in its branch
     * where videoId is not null.
     */
    private fun goTovideoPlayerScreen(showSearchModel: ShowSearchModel?) {
        val navDetailsDirection = ExploreFragmentDirections.actionExploreFragmentToVideoPlayerFragment()

        navDetailsDirection.videoId = showSearchModel?.videoId!!

        Navigation.findNavController(requireView()).navigate(navDetailsDirection)
    }

    /**
     * showId must be a numeric string: toInt throws on other text and the !! throws on null.
     */
    private fun goToShowDetailScreen(showSearchModel: ShowSearchModel?) {
        val navDetailsDirection = ExploreFragmentDirections.actionExploreFragmentToShowDetailsFragment()

        navDetailsDirection.showId = showSearchModel?.showId?.toInt()!!

        Navigation.findNavController(requireView()).navigate(navDetailsDirection)
    }

    /**
     * Used on the argument path. It shows the spinner, makes the result grid's adapter and sets a
     * close button that clears the query and searches again with an empty key.
     */
    private fun searchresult() {
        showProgressBar()
        searchShowVideoAdapter = SearchShowVideoAdapter(
            requireContext(),
            object : SearchShowVideoAdapter.itemClickListener {
                override fun onSearchShowVideoItemClicked(adapterPosition: Int) {
                    handleSearchItemClick(adapterPosition)
                }
            }, SharedPreferenceUtility.screenWidth!!
        )
        rv_search_result?.adapter = searchShowVideoAdapter
        iv_explore_close?.setOnClickListener { et_explore?.setText("")
            viewModel.setSearchQuery("")
            loadShowSearchResultWithFilters("") }

        // An empty field leaves a visible suggestion list alone, and otherwise only hides the
        // result area.
        if (et_explore?.text?.toString()?.trim()
                ?.isEmpty() == true && rl_search_suggestion?.visibility == View.VISIBLE) {
            return
        } else if (et_explore?.text?.toString()?.trim()
                ?.isEmpty() == true) {
            if (rl_search_result?.visibility == View.VISIBLE) {
                rl_search_result?.visibility = View.GONE
            }
            return
        }
        if ((et_explore?.text?.toString()
                ?.trim()?.length ?: 0) > 0
        ) {
            val length: Int = et_explore?.text?.toString()?.trim()?.length ?: 0
            // The threshold here is three characters or more, while the TextWatcher requires more
            // than three. So "abc" is searched here but not by typing.
            if (length >= 3) {
                timer = Timer().apply {
                    schedule(object : TimerTask() {
                        override fun run() {
                            showProgressBar()
                            val searchKey: String = et_explore?.text?.toString() ?: ""
                            loadShowSearchResultWithFilters(searchKey)
                        }
                    }, 1000)
                }
            }
        }
    }

    /**
     * The cast requires the host to be a MainActivity, and throws ClassCastException for any other
     * Activity.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Activity) {
            contextFragment = context as MainActivity
        }
    }

    override fun onDetach() {
        super.onDetach()
        contextFragment = null
    }

    /**
     * Only called when the activity handles configuration changes itself. The category grid is
     * rebuilt with 3 columns on a tablet or 2 on a phone, and its adapter is dropped.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        rv_category?.adapter = null
        if (context?.let { AppUtils.isTablet(it) } == true) {
            rv_category?.layoutManager = GridLayoutManager(requireContext(),
                3
            )

            rv_category?.addItemDecoration(
                ItemDecorationAlbumColumns(
                    12,
                    3
                )
            )
        } else {
            rv_category?.layoutManager = GridLayoutManager(requireContext(),
                2
            )
            rv_category?.addItemDecoration(
                ItemDecorationAlbumColumns(
                    12,
                    2
                )
            )
        }
    }

    /**
     * Each time the screen returns, MainActivity is told to hide its home toolbar.
     */
    override fun onResume() {
        super.onResume()
        (requireActivity() as MainActivity).makeHometoolbarBarGone()
    }

    /**
     * Cancels a delayed search still waiting, so it cannot reach views that no longer exist.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        timer?.cancel()
    }
}
