/*
 * Shows the subscription packages offered for one video in a horizontal list and sends the user on
 * to the player or to login. onViewCreated reads the video id and title from the arguments, binds
 * the views, starts a background request for the packages and builds the adapter. The request's
 * result comes back on the main thread and goes through updateLiveScheduleList, which refills the
 * adapter, adds start-gravity snapping and replays a layout animation. The continue button and
 * each item's button both lead to goToVideoPlayer, which first stores the video details in
 * SharedPreferenceUtility; a guest tapping an item's button goes to login instead. The hosting
 * MainActivity is held from attach to detach so the back arrow can use it.
 */
package com.cytarel.faith.ui.subscribe

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import com.cytarel.faith.R
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.customviews.TypefacedTextViewBold
import com.cytarel.faith.customviews.TypefacedTextViewSemiBold
import com.cytarel.faith.models.SubscriptionListModel
import com.cytarel.faith.recyclerview.AnimationItem
import com.cytarel.faith.recyclerview.GridRecyclerView
import com.cytarel.faith.ui.MainActivity
import com.cytarel.faith.util.GlobalAccessUtils
import com.cytarel.faith.webservice.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException

class SubscriptionListFragment : Fragment() {
    private var iv_back: ImageView? = null
    internal var rv_subs_details: GridRecyclerView? = null
    internal var tv_subscriptionName: TypefacedTextViewSemiBold? = null
    internal var tv_sub_desc: TypefacedTextViewSemiBold? = null
    var sub_id: String? = null
    var theme: List<String>? = null
    private var subscriptionListAdapter: SubscriptionListAdapter? = null
    private var tv_title: TypefacedTextViewSemiBold? = null
    private var tv_continue: TypefacedTextViewBold? = null

    /**
     * Comes from the "VideoId" argument and is used both for the package request and for the
     * player; note the capital V, which differs from the "videoId" key this fragment writes for
     * the player.
     */
    private var videoId: Int = 0
    private var videoTitle: String? = null
    /**
     * Always the first entry, "Fall down", so every refill of the list plays that same layout
     * animation.
     */
    private var mSelectedItem: AnimationItem? = null
    private var mAnimationItems: Array<AnimationItem>? = null
    /**
     * Set in onAttach and cleared in onDetach, so a back tap that arrives while detached does
     * nothing instead of reaching a stale activity.
     */
    var contextFragment: MainActivity? = null

    /**
     * Mirrors the data of the last successful response: it is cleared and refilled there, while
     * the adapter keeps its own copy.
     */
    internal var liveScheduleList: MutableList<SubscriptionListModel>? = null
    private var SubscriptionTypeModelList: List<SubscriptionListModel>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_subscription_list, container, false)
    }

    /**
     * The order matters: the request is launched before setupRecyclerView, but its result is
     * posted to the main thread, which is busy running this method until it returns, so the
     * adapter already exists when the result is applied.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (requireActivity() as MainActivity).makeHometoolbarBarGone()
        liveScheduleList = ArrayList()
        SubscriptionTypeModelList = ArrayList()
        theme = ArrayList()
        mAnimationItems = getAnimationItems()
        mSelectedItem = mAnimationItems!![0]
        rv_subs_details = view.findViewById<View>(R.id.rv_subs_details) as GridRecyclerView
        tv_subscriptionName = view.findViewById<View>(R.id.tv_subscriptionName) as TypefacedTextViewSemiBold
        tv_sub_desc = view.findViewById<View>(R.id.tv_sub_desc) as TypefacedTextViewSemiBold
        tv_title = view.findViewById<View>(R.id.tv_title) as TypefacedTextViewSemiBold
        tv_continue = view.findViewById<View>(R.id.tv_continue) as TypefacedTextViewBold
        iv_back = view.findViewById<View>(R.id.iv_back) as ImageView

        // The fragment must be created with an arguments bundle, since the !! throws without one;
        // the default 0 applies only when the bundle lacks the key.
        videoId = arguments?.getInt("VideoId", 0)!!
        videoTitle = arguments?.getString("videoTitle", "")

        tv_title?.text = "Choose One Package"

        getAnimationItems()

        loadSubscriptionDetails(videoId)
        setupRecyclerView()

        iv_back!!.setOnClickListener { contextFragment?.onBackPressed() }
        tv_continue!!.setOnClickListener {
            // Guests cannot continue to the player from here
            if (SharedPreferenceUtility.guest != true) {
                goToVideoPlayer()
            }
        }
    }

    fun goToLogin() {
        Navigation.findNavController(requireActivity(), R.id.fragmentContainerView)
            .navigate(R.id.action_subscriptionListFragment_to_loginFragment)
    }
    /**
     * Saves the video both through setVideoDetails and the videoId property, then passes the same
     * values to the player under the keys "videoId" and "video_title".
     */
    fun goToVideoPlayer() {
        SharedPreferenceUtility.setVideoDetails(videoTitle, videoId)
        SharedPreferenceUtility.videoId=videoId

        val bundle = Bundle()
        bundle.putInt("videoId", videoId)
        bundle.putString("video_title", videoTitle)
        Navigation.findNavController(requireActivity(), R.id.fragmentContainerView)
            .navigate(R.id.action_subscriptionListFragment_to_videoPlayerFragment, bundle)
    }

    private fun getAnimationItems(): Array<AnimationItem> {
        return arrayOf(
            AnimationItem("Fall down", R.anim.layout_animation_fall_down),
            AnimationItem("Slide from right", R.anim.layout_animation_from_right),
            AnimationItem("Slide from bottom", R.anim.layout_animation_from_bottom)
        )
    }

    /**
     * Runs the request on the IO dispatcher using the ids, token and device details held in
     * SharedPreferenceUtility and GlobalAccessUtils; the screen changes only when a successful
     * response with a non-null body arrives.
     */
    private fun loadSubscriptionDetails(videoId: Int) {
        val retrofitService = ApiClient.create()
        lifecycleScope.launch(Dispatchers.IO) {
            val accessToken = GlobalAccessUtils.accessToken
            val userId = SharedPreferenceUtility.userId
            val countryCode = SharedPreferenceUtility.countryCode
            val publisher_id = SharedPreferenceUtility.publisher_id
            val channelId = SharedPreferenceUtility.channelId
            val advertisingId = SharedPreferenceUtility.advertisingId
            val ipAddress = SharedPreferenceUtility.ipAddress
            val userAgent = SharedPreferenceUtility.userAgent

            // Only IOException is caught and turned into null, which leaves the screen as it was;
            // a non-success status or a null body is ignored in the same way.
            val response = try {
                retrofitService.getSubscriptions(accessToken,userId,countryCode,publisher_id,
                "android-phone",channelId,
                advertisingId,ipAddress,"8.322.1",    userAgent,videoId)
            } catch (e: IOException) {
                null
            }

            if (response != null && response.isSuccessful) {
                val subscriptionResponse = response.body()
                if (subscriptionResponse != null) {
                    // View and list updates must happen on the main thread, so the whole update is
                    // switched there.
                    withContext(Dispatchers.Main) {
                        liveScheduleList!!.clear()
                        // Null or empty data hides only the list; the continue button keeps
                        // whatever visibility it had.
                        if (subscriptionResponse.data.isNullOrEmpty()) {
                            rv_subs_details?.visibility = View.GONE
                        } else {
                            // The header always describes the first package: with three packages
                            // returned, it shows the first one's name and description while the
                            // list shows all three.
                            val bundleListModel=subscriptionResponse.data?.get(0)
                            val subscriptionName=bundleListModel?.subscription_name
                            // A null name is rendered by the string template as the text "null".
                            tv_subscriptionName?.text = "$subscriptionName"
                            tv_sub_desc?.text=subscriptionResponse.data?.get(0)?.description
                            liveScheduleList!!.addAll(subscriptionResponse.data!!)
                            updateLiveScheduleList(subscriptionResponse.data!!)
                        }
                    }
                }
            }
        }
    }
    /**
     * Replaces the adapter's contents with the given list, then shows or hides the list and the
     * continue button depending on whether anything arrived.
     */
    fun updateLiveScheduleList(SubscriptionModelList: List<SubscriptionListModel>) {
        subscriptionListAdapter?.clearAll()
        subscriptionListAdapter?.addAll(SubscriptionModelList)
        val snapHelper: SnapHelper = GravitySnapHelper(Gravity.START)
        snapHelper.attachToRecyclerView(rv_subs_details)
        subscriptionListAdapter?.notifyDataSetChanged()
        runLayoutAnimation(rv_subs_details!!, mSelectedItem)
        // When no adapter was built, this check fails and both views are made visible.
        if (subscriptionListAdapter != null && subscriptionListAdapter!!.isEmpty) {
            tv_continue?.visibility = View.GONE
            rv_subs_details?.visibility = View.GONE
        } else {
            rv_subs_details?.visibility = View.VISIBLE
            tv_continue?.visibility = View.VISIBLE
        }
    }

    /**
     * Loads the layout animation from the item's resource id; a null item sets the controller to
     * null, which clears the animation.
     */
    private fun runLayoutAnimation(recyclerView: RecyclerView, item: AnimationItem?) {
        val context = recyclerView.context
        val controller: LayoutAnimationController?

        if (item != null) {
            controller = AnimationUtils.loadLayoutAnimation(context, item.resourceId)
        } else {
            controller = null
        }

        val adapter = recyclerView.adapter
        recyclerView.layoutAnimation = controller
        // Rebinding after setting the controller makes the layout animation play on the new items;
        // with no adapter attached, there is nothing to rebind.
        adapter?.notifyDataSetChanged()
        recyclerView.scheduleLayoutAnimation()
    }

    /**
     * The list scrolls horizontally with nested scrolling turned off.
     */
    private fun setupRecyclerView() {
        rv_subs_details?.let { ViewCompat.setNestedScrollingEnabled(it, false) }
        rv_subs_details?.layoutManager = LinearLayoutManager(
            TemplateApplication.getCurrentContext(),
            LinearLayoutManager.HORIZONTAL,
            false
        )


        // The adapter is built only when both the application context and the stored screen width
        // are non-null; otherwise it stays null, and the adapter calls in updateLiveScheduleList
        // are skipped.
        subscriptionListAdapter = TemplateApplication.getCurrentContext()?.let {
            SharedPreferenceUtility.screenWidth?.let { it1 ->
                SubscriptionListAdapter(
                    it, it1,
                    object : SubscriptionListAdapter.SubscriptionClickListener {
                        // Tapping an item itself does nothing; only its button navigates.
                        override fun onSubscriptionItemClicked(adapterPosition: Int) {
                        }
                    },
                    object : SubscriptionListAdapter.SubscriptionButtonClickListener {
                        override fun onSubscriptionButtonItemClicked(position: Int) {
                            // Unlike the continue button, which ignores guests, this button sends
                            // a guest to login.
                            if (SharedPreferenceUtility.guest == true) {
                                goToLogin()
                            } else {
                                goToVideoPlayer()
                            }
                        }

                    },
                )
            }
        }
        rv_subs_details?.adapter = subscriptionListAdapter
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Activity) {
            // Any Activity host is cast to MainActivity, so this fragment expects to live inside
            // MainActivity.
            this.contextFragment = context as MainActivity
        }
    }

    override fun onDetach() {
        super.onDetach()
        this.contextFragment = null
    }

}
