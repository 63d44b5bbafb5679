/*
 * Shows the home feed as a vertical RecyclerView of sections, drawn from the list that the
 * activity-scoped HomeViewModel holds, and routes every tap in it to another screen. When that
 * list is empty the fragment starts a load on an IO coroutine and waits: once the observer sees a
 * non-empty list, it builds a fresh adapter with only the first five sections. It then appends
 * five more each time the outer NestedScrollView reaches its bottom. Notification arguments, the
 * initialPage argument and TemplateApplication's affiliate value can each trigger a one-time
 * navigation, and each is cleared once used. Players inside the adapter are paused, resumed and
 * released through static adapter calls tied to onPause, onResume and onDestroyView.
 */
package com.cytarel.faith.ui.homeScreen

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cytarel.faith.R
import com.cytarel.faith.common.LanguageChanges
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.customviews.LoginRegisterAlert
import com.cytarel.faith.customviews.MagazineDownloadDialog
import com.cytarel.faith.databinding.FragmentHomeBinding
import com.cytarel.faith.models.WatchListShowsResponseModel
import com.cytarel.faith.ui.MainActivity
import com.cytarel.faith.ui.homeScreen.adapters.HomeListParentAdapter
import com.cytarel.faith.ui.homeScreen.models.HomeListData
import com.cytarel.faith.ui.homeScreen.models.HomeListShow
import com.cytarel.faith.ui.view_model.HomeViewModel
import com.cytarel.faith.util.AppUtils
import com.cytarel.faith.util.GlobalAccessUtils
import com.cytarel.faith.webservice.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlin.math.min

/**
 * Registered as the swipe-to-refresh listener in onViewCreated, so a pull-down gesture ends up in
 * onRefresh.
 */
class HomeFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener {
    private lateinit var homeListParentAdapter: HomeListParentAdapter

    /**
     * Holds the first five sections given to the adapter, or fewer if the list is shorter.
     * onConfigurationChanged passes it back to the adapter, so a tablet rotation redraws only
     * these sections.
     */
    private var initialHomeData: MutableList<HomeListData>? = null
    private val TAG = "TAG"
    /**
     * Index of the last section given to the adapter. addMoreData stops once it reaches
     * fullList.size - 1. With 12 sections it is 4 after populate, 9 after one page and 11 after
     * the next page, which ends paging.
     */
    var currentDataPosition = 0
    var listSize = 0
    /**
     * Set in onAttach when the host is an Activity. It stays null otherwise, and then the
     * keep-screen-on flag and the magazine dialog are skipped.
     */
    var contextFragment: MainActivity? = null
    private var progressDialog: ProgressDialog? = null
    /**
     * Scoped to the activity, so the loaded list outlives this fragment's view. When the view is
     * recreated, the observer can rebuild the adapter from the cached list without a new request.
     */
    private val homeViewModel: HomeViewModel by activityViewModels()
    private var magazineAlertDialog: MagazineDownloadDialog? = null
    lateinit var binding: FragmentHomeBinding

    var isLoading = false


    /**
     * Null until the first onResume, so the first resume always counts as a change and reloads the
     * feed.
     */
    private var lastKnownGuestStatus: Boolean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_home,
            container,
            false
        )

        return binding.getRoot()
    }

    /**
     * Only tablets are handled here; on phones a configuration change leaves the list as it is.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // If this runs before populateHomeListAdapter has assigned the lateinit adapter, reading
        // it throws, and the empty catch swallows that, so nothing is redrawn.
        try {
            context?.let {
                if (AppUtils.isTablet(it)) {
                    currentDataPosition = 0
                    // Detaching and reattaching the same adapter makes the RecyclerView drop its
                    // current view holders and bind new ones, which the new screen width needs.
                    binding.rvCategoriesHomeList.setAdapter(null)
                    binding.rvCategoriesHomeList.setAdapter(homeListParentAdapter)
                    homeListParentAdapter.refreshHomeAdapter(
                        SharedPreferenceUtility.getScreenWidth()!!,
                        initialHomeData
                    )
                }
            }
        } catch (e: Exception) {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        contextFragment?.window?.apply {
            addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        // The observer is tied to the view lifecycle, so it stops when the view is destroyed. A
        // non-empty list rebuilds the adapter from its first five sections. A null or empty list,
        // including the empty list that onRefresh sets, starts a new load instead.
        homeViewModel.getHomeListResponseData().observe(viewLifecycleOwner) { newList ->
            if (!newList.isNullOrEmpty()) {
                populateHomeListAdapter(newList)
                hideProgressDialog()
            } else {
                // fill your data first time
                loadHomeApi()
            }
        }
        binding.swipeToRefresh.setOnRefreshListener(this)
        binding.swipeToRefresh.setColorSchemeResources(R.color.colorPrimaryDark)
        binding.swipeToRefresh.setProgressViewOffset(true, 50, 150)
        // Lets the refresh gesture start only when the list is already at its top.
        // canScrollVertically(-1) is true while there is still content above to scroll back to.
        binding.swipeToRefresh.setOnChildScrollUpCallback { swipeRefreshLayout, canChildScrollUp ->
            binding.rvCategoriesHomeList.canScrollVertically(-1)
        }
        (requireActivity() as MainActivity).makeHometoolbarBarGone()
        LanguageChanges.initializeLanguageKeywords()

        // A new, non-cancelable dialog is made for each view. It stays up until data arrives or a
        // redirect below hides it.
        progressDialog = ProgressDialog(context, R.style.MyTheme)
        progressDialog?.setCancelable(false)
        showProgressDialog()
        var showID: Int? = 0
        var videoID: Int? = 0
        var eventId: Int? = 0
        // A notification tapped while the splash ran waits in MainActivity until home is shown.
        (requireActivity() as MainActivity).pendingNotificationArgs?.let {
            // If arguments is null, the pending notification args are dropped, yet they are still
            // cleared on the next line, so they are used at most once.
            arguments?.putAll(it)
            (requireActivity() as MainActivity).pendingNotificationArgs = null
        }
// Check if arguments contain the required boolean and retrieve values
        if (arguments != null && arguments?.getBoolean("isFromNotificationForPageRedirection") ==
            true
        ) {
            // getInt returns 0 for a missing key, so 0 means that no target was sent.
            showID = arguments?.getInt("showId")
            videoID = arguments?.getInt("videoId")
            eventId = arguments?.getInt("eventId")
            // A video target wins over a show target, since only one of the two runs. The event
            // check below is separate, so a notification that carries both a video and an event
            // navigates twice.
            if (videoID != null && videoID != 0 && !videoID.equals("null")) {
                hideProgressDialog()
                goToVideoPlayerFragment2(videoID)
            } else if (showID != null && showID != 0 && !showID.equals("null")) {
                hideProgressDialog()
                goToShowDetailsFragment(showID)
            }
            if (eventId != null && eventId != 0 && !eventId.equals("null")) {
                hideProgressDialog()
                goToEventdetailsFragment(eventId.toString())
            }
            // Cleared so that a later onViewCreated on the same arguments, for example after
            // coming back from the target screen, does not redirect again.
            arguments?.putBoolean("isFromNotificationForPageRedirection", false)
        }
        (requireActivity() as MainActivity).updateNavigationDrawer()
        (requireActivity() as MainActivity).hideBackButtonOnToolbar()
        (requireActivity() as MainActivity).subscribeButtonHandling()

        // This listener only logs. Paging is driven by the NestedScrollView listener below,
        // because the RecyclerView sits inside that scroll view.
        binding.rvCategoriesHomeList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            @SuppressLint("SuspiciousIndentation")
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                Log.d(TAG, "onScrolled: dx:$dx dy:$dy")
            }
        })

        binding.svScrollview.setOnScrollChangeListener(View.OnScrollChangeListener { v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            val scrollView = v as NestedScrollView
            // Bottom test, for example: a child 3000 px tall in a 1000 px view is at the end when
            // scrollY is 2000, since 3000 - (1000 + 2000) = 0. Only an exact zero triggers paging.
            if (scrollView.getChildAt(0).measuredHeight - (scrollView.height + scrollY) == 0) {
                Log.d(
                    "ScrollView",
                    "End of the ScrollView reached recyclerviewCOunt:" + if (::homeListParentAdapter.isInitialized) homeListParentAdapter.itemCount else 0
                )
                // Called each time the bottom is hit; addMoreData returns early once every section
                // is shown.
                addMoreData()
            }
        })

        // Posted so the status bar styling runs after the view is attached and laid out.
        view.post {
            (activity as? MainActivity)?.statusbarColorHandling()
        }
    }


    override fun onStart() {
        // Everything below reads arguments and the view model, and so needs the fragment to be
        // attached.
        if (isAdded) {
            // A LIVE start page navigates straight to a live screen once. It is nulled afterwards,
            // so the next onStart stays on home.
            if (arguments?.getString("initialPage") == "LIVE") {
                hideProgressDialog()
                if (binding.swipeToRefresh.isRefreshing) binding.swipeToRefresh.isRefreshing = false
                arguments?.putString("initialPage", null)
                // The flag is stored as the string "true"; any other value, including null, picks
                // the single-channel player.
                if (SharedPreferenceUtility.getMulti_channels_required() == "true") {
                    Navigation.findNavController(requireView()).navigate(
                        HomeFragmentDirections.actionHomeFragmentToMultipleLiveFragment()
                    )
                } else {
                    Navigation.findNavController(requireView()).navigate(
                        HomeFragmentDirections.actionHomeFragmentToChannelLivePlayerFragment()
                    )
                }
            }

            val existing = homeViewModel.getHomeListResponseData().value
            // Covers a return to this fragment after the cached list has been cleared, for example
            // by a refresh whose load has not finished.
            if (existing.isNullOrEmpty()) {
                loadHomeApi()
            }
            val currentDest = findNavController().currentDestination
            // Checked because the LIVE redirect above may already have moved navigation away from
            // home; the home toolbar is shown only if home is still the current destination.
            if (currentDest?.id == R.id.homeFragment) {
                (requireActivity() as MainActivity).makeHometoolbarVisible()
            }
        }
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
        var currentGuestStatus: Boolean? = SharedPreferenceUtility.getGuest()
        // Reloads when the user logs in or out while away, so the feed matches the new guest
        // status.
        if (lastKnownGuestStatus == null || lastKnownGuestStatus != currentGuestStatus) {
            lastKnownGuestStatus = currentGuestStatus

            // Guest status changed: reload the home page
            loadHomeApi()
        }

        // Static call, so it acts on every player the adapter class tracks, not just on this
        // instance's rows.
        HomeListParentAdapter.resumeAllPlayers()
    }

    fun showProgressDialog() {
        // The dialog is null only before onViewCreated first creates it.
        if (progressDialog != null) progressDialog?.show()
    }

    fun hideProgressDialog() {
        if (progressDialog != null) {
            // Dismissing only a showing dialog keeps repeated hide calls from the observer,
            // redirects and click handlers harmless.
            if (progressDialog!!.isShowing) {
                progressDialog?.dismiss()
            }
        }
    }

    private fun loadHomeApi() {
        val restService: ApiClient.UsersService = ApiClient.createBase()
        // lifecycleScope belongs to the fragment, not to its view, so the load is cancelled only
        // when the fragment itself is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            loadHomeApiBlock(restService, this@HomeFragment)
        }

    }

    fun loadNewsDetailsFragment() {

    }


    /**
     * Builds a new adapter on every call, so each new list, after a refresh or a reload, restarts
     * paging from the first five sections.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun populateHomeListAdapter(homeListData: List<HomeListData>?) {
        listSize += 5

        // take(5) copies at most five items. Examples: 12 sections give 5 and a position of 4, 3
        // give 3 and a position of 2, and none give an empty list and a position of -1.
        initialHomeData = homeListData?.take(5)?.toMutableList() ?: mutableListOf()
        currentDataPosition = initialHomeData!!.size - 1

        binding.rvCategoriesHomeList.visibility = View.VISIBLE
        homeListParentAdapter =
            HomeListParentAdapter(
                HomeFragment(),
                requireActivity(),
                initialHomeData,
                TemplateApplication.currentContext!!,
                true,
                SharedPreferenceUtility.getScreenWidth(),
                "",
                { v: HomeListShow, type: String ->
                    onItemClicked(
                        v,
                        type
                    )
                }, { v: HomeListShow ->
                    onBannerClicked(
                        v
                    )
                }, {
                    // The "more" link of a section row; moreClicked picks a target from the
                    // section type.
                    moreClicked(
                        it
                    )
                }, { v: HomeListShow ->
                    onBannerMyListClicked(
                        v
                    )
                }
            )

        // A vertical LinearLayoutManager gives one section row per line; each row's own layout is
        // up to the adapter.
        binding.rvCategoriesHomeList.layoutManager = LinearLayoutManager(
            TemplateApplication.currentContext,
            LinearLayoutManager.VERTICAL, false
        )
        binding.rvCategoriesHomeList.adapter = homeListParentAdapter



        // Read after the adapter is set, so the redirect only happens once home data exists.
        val affilate = TemplateApplication.affiliateValue
        Log.e("AffiliateValue", affilate.toString())

        // A non-empty affiliate value redirects once the list is ready, with the target chosen by
        // pageContext. The value is cleared after the redirect, so coming back to home stays here.
        if (affilate != "") {
            // A page context that matches no branch still clears the affiliate value below, with
            // no navigation.
            when (TemplateApplication.pageContext) {
                "NewsDetails" -> {
                    Log.e("AffiliateValue", TemplateApplication.affiliateValue.toString())
                    val bundle = Bundle()
                    bundle.putString("show_name", "")
                    // The affiliate value itself goes under show_id as the news item's id.
                    bundle.putString("show_id", TemplateApplication.affiliateValue.toString())

                    Navigation.findNavController(
                        requireActivity(),
                        R.id.fragmentContainerView
                    ).navigate(
                        R.id.action_homeFragment_to_showNewsDetailsFragment,
                        bundle
                    )

                }

                "ShowDetails" -> {
                    Log.e("AffiliateValue", TemplateApplication.affiliateValue.toString())
                    // Passes show id 0, with the affiliate value as the show name stored in
                    // preferences.
                    goToShowDetailFragment(0, TemplateApplication.affiliateValue.toString())
                }

                "Event" -> {
                    Log.e("AffiliateValue", TemplateApplication.affiliateValue.toString())

                    goToUpcomingDetailsFragment(
                        "",
                        TemplateApplication.affiliateValue.toString()
                    )
                }
            }
            // Cleared after any branch, so the redirect fires once per affiliate value.
            TemplateApplication.affiliateValue = ""
        }

        // Also covers the notification case, where the dialog may already be hidden; a second hide
        // does nothing.
        hideProgressDialog()
    }

    private fun addMoreData() {
        // Returns with nothing to add when the model holds no list yet or every section is already
        // in the adapter.
        val fullList = homeViewModel.getHomeListResponseData().value ?: return
        if (currentDataPosition >= fullList.size - 1) return

        binding.miniLoadingIndicatorBottom.visibility = View.VISIBLE

        // Posted, even with a 0 delay, so the append runs after the current scroll callback
        // returns, not during it.
        binding.rvCategoriesHomeList.postDelayed({
            // The bottom spinner stays up for a fixed 800 ms whatever the append takes, to give
            // visible feedback.
            binding.miniLoadingIndicatorBottom.postDelayed({
                binding.miniLoadingIndicatorBottom.visibility = View.GONE
            }, 800)
            // The next page starts at the adapter's item count, which assumes that each section is
            // exactly one adapter item. Example: with 12 sections and 5 shown, it appends items 5
            // to 9; the next call appends 10 and 11.
            val start = homeListParentAdapter.itemCount
            val end = min(start + 5, fullList.size)
            // subList is a view backed by the model's list, not a copy.
            val newData = fullList.subList(start, end)
            // Submit updated subset only
            homeListParentAdapter.appendData(newData)
            // Advanced by the number actually appended, so a short last page still lands on
            // fullList.size - 1.
            currentDataPosition += newData.size

        }, 0)
    }


    fun goToShowDetailFragment(showId: Int, showName: String) {
        // Id and name go to shared preferences before navigating, for the show details screen to
        // read.
        SharedPreferenceUtility.setShowId(showId.toString())
        SharedPreferenceUtility.setShowName(showName)
        val action =
            HomeFragmentDirections.actionHomeFragmentToShowdetailsFragment()
        action.showId = showId
        Navigation.findNavController(binding.root).navigate(action)

    }

    fun goToUpcomingDetailsFragment(eventId: String, eventName: String) {
        SharedPreferenceUtility.setEventId(eventId.toString())
        SharedPreferenceUtility.setEventName(eventName)
        val bundle = Bundle()
        bundle.putString("eventId", eventName)

        Navigation.findNavController(requireActivity(), R.id.fragmentContainerView).navigate(
            R.id.action_homeFragment_to_showUpcomingEventFragment,
            bundle
        )

    }

    /**
     * Handles taps on items inside a section. A null or unknown type falls back to the show
     * details screen, or straight to the player when the bypass flag applies.
     */
    private fun onItemClicked(show: HomeListShow, type: String) {
        Log.d(TAG, "onItemClicked: called")

        // Stored for every tapped item, before the type check.
        SharedPreferenceUtility.setAi_type(show.ai_type)
        if (show.type != null) {
            when (show.type) {
                "SHORTS" -> {
                    // Opens shorts on this video; goToShortsFragment may show a login prompt
                    // instead.
                    goToShortsFragment(show.video_id.toString())
                }

                "LIVE" -> {
                    goToLivePlayerFragment()
                }

                "CONTINUE_WATCHING" -> {
                    goToVideoPlayerFragment(show)
                }

                "PODCAST" -> {
                    if (show.type == "SHOW") {
                        goToBypassShowDetailsFragment(show.show_id, show)

                    } else {
                        // Guests get the login prompt instead of the podcast player.
                        if (SharedPreferenceUtility.getGuest() == true) {
                            showLoginOrRegisterAlert2(LanguageChanges.login_register_message.toString())
                        } else {
                            val bundle = Bundle()
                            // The image key depends on the thumbnail orientation setting: PORTRAIT
                            // sends the full logo, any other value sends logo_thumb.
                            if (SharedPreferenceUtility.getThumbnail_orientation().equals("PORTRAIT")) {
                                bundle.putString("show_name", show.show_name)
                                bundle.putString("Url", show.url)
                                bundle.putString("Image", show.logo)
                                bundle.putString("description", show.description)
                            } else {
                                bundle.putString("show_name", show.show_name)
                                bundle.putString("Url", show.url)
                                bundle.putString("Image", show.logo_thumb)
                                bundle.putString("description", show.description)
                            }
                            Navigation.findNavController(
                                requireActivity(),
                                R.id.fragmentContainerView
                            ).navigate(
                                R.id.action_homeFragment_to_podcastPlayerFragment,
                                bundle
                            )
                        }
                    }
                }

                "NEWS" -> {
                    val bundle = Bundle()
                    bundle.putString("show_name", show.show_name)
                    bundle.putString("show_id", show.news_id.toString())

                    Navigation.findNavController(requireActivity(), R.id.fragmentContainerView)
                        .navigate(
                            R.id.action_homeFragment_to_showNewsDetailsFragment,
                            bundle
                        )
                }

                "FASTCHANNEL" -> {
                    // Opens the multi-channel live screen on the tapped channel's id.
                    goToMultiChannelLiveFragment(show.channel_id)
                }

                "MAGAZINE" -> {
                    if (show.type == "MAGAZINE") {
                        showMagazineDialog(show, 0)
                    }

                }

                "LIVE_EVENT", "UPCOMING_EVENT" -> {
                    // Hidden here because this path can run while the initial dialog is still up.
                    hideProgressDialog()
                    val bundle = Bundle()
                    bundle.putString("eventId", show.event_id)

                    Navigation.findNavController(requireActivity(), R.id.fragmentContainerView)
                        .navigate(
                            R.id.action_homeFragment_to_showUpcomingEventFragment,
                            bundle
                        )
                }

                else -> goToBypassShowDetailsFragment(show.show_id, show)
            }
        } else {
            goToBypassShowDetailsFragment(show.show_id, show)
        }
    }

    /**
     * Handles the "more" link of a whole section, keyed by the section's type. Every type without
     * its own screen, including FILM_OF_THE_WEEK and CATEGORY, opens the category list for that
     * section's key.
     */
    private fun moreClicked(homelistdata: HomeListData) {
        Log.d(TAG, "moreClicked: called " + homelistdata.type)
        when (homelistdata.type) {
            "SHORTS" -> {
                goToShortsFragment("")
            }

            "LIVE" -> {
                goToLiveFragment()
            }

            "MAGAZINES" -> {
                goToMagazineList()
            }

            "PODCASTS" -> {
                gotoPodcastFragment()
            }

            "FILM_OF_THE_WEEK" -> {
                goToCategoryFragment(homelistdata)
            }

            "CATEGORY" -> {
                goToCategoryFragment(homelistdata)
            }

            else -> {
                goToCategoryFragment(homelistdata)
            }
        }
    }

    /**
     * The channel id goes under the bundle key channelid, which the multi-channel screen reads.
     */
    private fun goToMultiChannelLiveFragment(channelID: Int) {
        val bundle = Bundle()
        bundle.putInt("channelid", channelID)
        Navigation.findNavController(requireActivity(), R.id.fragmentContainerView)
            .navigate(
                R.id.action_homeFragment_to_multipleLiveFragment,
                bundle
            )
    }

    /**
     * Toggles a show in the user's list: a watchlist_flag of 0 sends 1 (add), and any other value,
     * or a null show, sends 0 (remove). homeListShow must be non-null, or show_id!! throws.
     */
    private fun onBannerMyListClicked(homeListShow: HomeListShow?) {
        val isGuest: Boolean = SharedPreferenceUtility.getGuest()!!
        val show_id = homeListShow?.show_id
        if (homeListShow != null && homeListShow.watchlist_flag == 0) {
            addOrRemoveFromWatchList(1, show_id!!) //Add To My List
        } else {
            addOrRemoveFromWatchList(0, show_id!!) //Remove From My List
        }
    }

    /**
     * The request is enqueued, so it runs asynchronously and this method returns right away.
     * Nothing here updates the row from the response.
     */
    private fun addOrRemoveFromWatchList(watchlistFlag: Int, showId: Int) {
        val call = ApiClient.getRestService().addToWatchList(
            GlobalAccessUtils.getAccessToken(), SharedPreferenceUtility.getUserId(),
            SharedPreferenceUtility.getCountryCode(), SharedPreferenceUtility.getPublisher_id(),
            "android-phone",
            SharedPreferenceUtility.getAdvertisingId(),
            SharedPreferenceUtility.getIpAddress(),
            SharedPreferenceUtility.getChannelId(),
            "8.322.1",
            showId.toString(),
            watchlistFlag,

            SharedPreferenceUtility.getUserAgent()
        )
        call!!.enqueue(
            object : Callback<WatchListShowsResponseModel> {
                override fun onResponse(
                    call: Call<WatchListShowsResponseModel>,
                    response: Response<WatchListShowsResponseModel>
                ) {
                }

                override fun onFailure(call: Call<WatchListShowsResponseModel>, t: Throwable) {
                }
            }
        )
    }

    /**
     * Opens login with enough context to return to the content. A non-empty event_id is sent under
     * videoId; otherwise the item's video_id is sent, and a null show gives the string "null".
     */
    fun goToLoginScreen(pageContext: String, homeListShow: HomeListShow?) {
        val bundle = Bundle()
        if (!homeListShow?.event_id.isNullOrEmpty()) {
            bundle.putString("PageContext", pageContext)
            bundle.putString("videoId", homeListShow?.event_id.toString())
            bundle.putString("videoTitle", homeListShow?.video_title)
        } else {
            bundle.putString("PageContext", pageContext)
            bundle.putString("videoId", homeListShow?.video_id.toString())
            bundle.putString("videoTitle", homeListShow?.video_title)
        }

        Navigation.findNavController(requireActivity(), R.id.fragmentContainerView)
            .navigate(
                R.id.action_homeFragment_to_loginFragment,
                bundle
            )
    }

    /**
     * Hides the progress dialog first, so the alert is not shown behind it.
     */
    private fun showLoginOrRegisterAlert2(message: String) {

        hideProgressDialog()
        val alert = LoginRegisterAlert(
            requireActivity(),
            message,
            LanguageChanges.ok.toString(),
            LanguageChanges.cancel.toString(),
            object : LoginRegisterAlert.OnLoginRegisterUserNegative {
                // The negative button leads to login, and it also dismisses any open magazine
                // dialog, since that dialog can be what raised this alert.
                override fun onLoginRegisterNegativeClick() {
                    magazineAlertDialog?.dismiss()
                    goToLoginScreen2()
                }
            },
            object : LoginRegisterAlert.OnLoginRegisterUserNeutral {
                // The neutral button only closes the alert.
                override fun onLoginRegisterNeutralClick() {
                }
            }, true
        )
        // A transparent window background lets the alert's own layout set its visible shape.
        alert.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alert.setCancelable(true)
        alert.show()
    }

    private fun goToLoginScreen2() {
        Navigation.findNavController(requireActivity(), R.id.fragmentContainerView)
            .navigate(
                R.id.action_homeFragment_to_loginFragment
            )
    }

    /**
     * Banners that carry a file or a redirect_url do nothing here. Otherwise an event id opens the
     * event screen, and any other non-null banner goes to show details.
     */
    private fun onBannerClicked(homelistshow: HomeListShow?) {
        Log.d(TAG, "onBannerClicked: called")
        if(homelistshow?.file != null || homelistshow?.redirect_url != null){

        }else{
            if (homelistshow?.event_id != null) {
                val bundle = Bundle()
                bundle.putString("eventId", homelistshow?.event_id)

                Navigation.findNavController(requireActivity(), R.id.fragmentContainerView)
                    .navigate(
                        R.id.action_homeFragment_to_showUpcomingEventFragment,
                        bundle
                    )
            } else if (homelistshow != null) {
                Log.d(TAG, "onBannerClicked: gotoShowdetails")
                goToBypassShowDetailsFragment(homelistshow.show_id, homelistshow)
            }
        }

    }

    private fun goToLivePlayerFragment() {
        // Same choice as in onStart: the string "true" picks the multi-channel screen.
        if (SharedPreferenceUtility.getMulti_channels_required() == "true") {
            Navigation.findNavController(requireView()).navigate(
                HomeFragmentDirections.actionHomeFragmentToMultipleLiveFragment()
            )
        } else {
            Navigation.findNavController(requireView()).navigate(
                HomeFragmentDirections.actionHomeFragmentToChannelLivePlayerFragment()
            )
        }
    }

    private fun goToVideoPlayerFragment(show: HomeListShow) {
        // Stores the resume point before navigating, for the player to continue from it;
        // pageContext marks the source as continue-watching.
        SharedPreferenceUtility.setWatchedDuration(show.watched_duration.toString())
        var action =
            HomeFragmentDirections.actionHomeFragmentToVideoPlayerFragment()
        action.videoId = show.video_id
        action.videoTitle = show.video_title
        action.pageContext = "HomeContinueWatching"
        Navigation.findNavController(binding.root).navigate(action)

    }


    private fun goToVideoPlayerFragment2(video_id: Int) {
        // A notification-driven video always starts from zero, with an empty title.
        SharedPreferenceUtility.setWatchedDuration("0")
        var action =
            HomeFragmentDirections.actionHomeFragmentToVideoPlayerFragment()
        action.videoId = video_id
        action.videoTitle = ""
        Navigation.findNavController(binding.root).navigate(action)
    }

    /**
     * The dialog's download button opens the magazine URL through a browsable VIEW intent. Its
     * other callback shows the login prompt. The dialog is kept in magazineAlertDialog so the
     * login prompt can dismiss it.
     */
    private fun showMagazineDialog(homelistshow: HomeListShow, nestedPosition: Int) {
        val magazineDownloadDialog = MagazineDownloadDialog(
            activity!! as Activity,
            homelistshow,
            null,
            null,
            nestedPosition,
            object : MagazineDownloadDialog.OnDownloadClick {
                override fun onDownloadButtonClick(homelistshow: HomeListShow) {
                    val intent = Intent()
                    intent.action = "android.intent.action.VIEW"
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.data = Uri.parse(homelistshow.url)
                    startActivity(intent)
                }
            },
            { magazine ->
                showLoginOrRegisterAlert2(LanguageChanges.login_register_message.toString())
            }
        )
        magazineAlertDialog = magazineDownloadDialog
        magazineDownloadDialog.setCancelable(true)
        // The dialog is shown only when onAttach has set contextFragment.
        if (contextFragment != null && contextFragment!!.supportFragmentManager != null) {
            magazineDownloadDialog.show(
                requireFragmentManager(),
                magazineDownloadDialog.getTag()
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // contextFragment stays null if the context is not an Activity.
        if (context is Activity) contextFragment = context as MainActivity?
    }


    fun goToShowDetailsFragment(showId: Int) {
        SharedPreferenceUtility.setShowId(showId.toString())
        val action =
            HomeFragmentDirections.actionHomeFragmentToShowdetailsFragment()
        action.showId = showId
        // The source "home" marks a notification-driven open; goToBypassShowDetailsFragment sends
        // "banner".
        action.source = "home"
        Navigation.findNavController(binding.root).navigate(action)
    }


    /**
     * Used for item taps, banner taps and fallbacks. When the bypass flag is "true" and the item
     * has a non-zero video_id, it skips the details screen and plays that video at the stored
     * watched duration.
     */
    fun goToBypassShowDetailsFragment(showId: Int, show: HomeListShow) {
        if (SharedPreferenceUtility.getBypass_show_details_screen() == "true" && show.video_id != 0) {
            goToVideoPlayerFragment(show)
            return
        }
        SharedPreferenceUtility.setShowId(showId.toString())
        val action =
            HomeFragmentDirections.actionHomeFragmentToShowdetailsFragment()
        action.showId = showId
        action.source = "banner"
        Navigation.findNavController(binding.root).navigate(action)

    }


    fun goToEventdetailsFragment(eventId: String) {
        // Event id goes to preferences as well as into the bundle.
        SharedPreferenceUtility.setEventId(eventId.toString())
        val bundle = Bundle()
        bundle.putString("eventId", eventId)

        Navigation.findNavController(requireActivity(), R.id.fragmentContainerView)
            .navigate(
                R.id.action_homeFragment_to_showUpcomingEventFragment,
                bundle
            )

    }

    /**
     * homeListData must be non-null; its key is the action's required argument, and category_name
     * becomes the screen title.
     */
    private fun goToCategoryFragment(homeListData: HomeListData?) {
        val action = HomeFragmentDirections.actionHomeFragmentToCategoryViewFragment(homeListData!!.key)
        Log.d("homelistdatakey", homeListData.key.toString())
        action.categoryTitle = homeListData.category_name
        Log.d("homeListdata", homeListData.category_name.toString())
        Navigation.findNavController(binding.root).navigate(action)
    }

    fun goToMagazineList() {
        val action =
            HomeFragmentDirections.actionHomeFragmentToMagazineFragment()
        Navigation.findNavController(binding.root).navigate(action)
    }

    fun goToMultiLiveFragment() {
        Navigation.findNavController(requireView()).navigate(
            HomeFragmentDirections.actionHomeFragmentToMultipleLiveFragment()
        )
    }

    fun gotoPodcastFragment() {
        val action =
            HomeFragmentDirections.actionHomeFragmentToPodcastFragment()
        Navigation.findNavController(binding.root).navigate(action)
    }

    /**
     * The home toolbar is hidden before the login check, so it stays hidden even when only the
     * prompt is shown.
     */
    fun goToShortsFragment(shortsId: String) {
        (requireActivity() as MainActivity).makeHometoolbarBarGone()
        // Only guests are blocked, and only when the shorts-login setting is true; a null value
        // for either skips the prompt.
        if (SharedPreferenceUtility.getShorts_login_required() == true && SharedPreferenceUtility.getGuest() == true) {
            showLoginOrRegisterAlert2(LanguageChanges.login_register_message.toString())
        } else {
            val action =
                HomeFragmentDirections.actionHomeFragmentToShortsFragment()
            action.shortsId = shortsId
            // An empty shortsId, sent from a section's "more" link, opens shorts with no
            // particular video.
            Navigation.findNavController(binding.root).navigate(action)
        }
    }

    private fun goToLiveFragment() {
        if (SharedPreferenceUtility.getMulti_channels_required() == "true") {
            Navigation.findNavController(requireView()).navigate(
                HomeFragmentDirections.actionHomeFragmentToMultipleLiveFragment()
            )
        } else {
            Navigation.findNavController(requireView()).navigate(
                HomeFragmentDirections.actionHomeFragmentToChannelLivePlayerFragment()
            )
        }
    }

    /**
     * Clearing the cached list first makes the next loaded list go through populateHomeListAdapter
     * again, so the adapter and paging restart from the top.
     */
    override fun onRefresh() {
        homeViewModel.getHomeListResponseData().value = emptyList()
        loadHomeApi()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissed here so the dialog does not outlive the fragment's window.
        if (progressDialog != null) {
            if (progressDialog!!.isShowing) {
                progressDialog?.dismiss()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Static pause of every player the adapter class tracks, matching resumeAllPlayers in
        // onResume.
        HomeListParentAdapter.pauseAllPlayers()
    }

    /**
     * Reaches only rows that are currently bound; off-screen positions return null and are
     * skipped.
     */
    private fun pauseAllPlayers() {
        val rv = binding.rvCategoriesHomeList
        val adapter = rv.adapter as? HomeListParentAdapter ?: return

        for (i in 0 until adapter.itemCount) {
            val vh = rv.findViewHolderForAdapterPosition(i) ?: continue
            if (vh is HomeListParentAdapter.ItemRowHolder) {
                vh.player_live_view.player?.playWhenReady = false
                // A timeout of 0 keeps the player controls from hiding on their own, so the paused
                // state stays visible.
                vh.player_live_view.controllerShowTimeoutMs = 0
                vh.player_live_view.showController()
            }
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Released when the view goes, since a new adapter with new players is built when the view
        // is recreated.
        HomeListParentAdapter.releaseAllPlayers()
    }
}
