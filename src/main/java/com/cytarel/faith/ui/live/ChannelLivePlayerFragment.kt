/*
 * Plays a channel's live stream in a local ExoPlayer beside a schedule strip with reminder toggles
 * and a grid of schedule entries, and reports viewing to an analytics endpoint and Firebase.
 * onViewCreated builds the player, a MediaController for PlaybackService, cast controls and lists;
 * channel data then arrives through playVideo, whose populateHome and initializePlayer set the
 * media item, attach a Player.Listener and start a 5000 ms end-time poll. The listener turns play,
 * pause and end into events and runs a one-second counting Timer. On stop, playback moves to the
 * MediaController and on start it moves back, unless casting or picture-in-picture is active.
 */
package com.cytarel.faith.ui.live

import android.app.Activity
import android.app.ProgressDialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.media.AudioManager
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.VideoView

import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import androidx.media3.ui.DefaultTimeBar
import androidx.media3.ui.PlayerView
import androidx.mediarouter.app.MediaRouteButton
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.ads.interactivemedia.v3.api.AdDisplayContainer
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.JsonObject
import com.cytarel.faith.R
import com.cytarel.faith.cast.ExpandedControlsActivity
import com.cytarel.faith.common.AdvertisingIdAsyncTask
import com.cytarel.faith.common.LanguageChanges
import com.cytarel.faith.common.PlaybackService
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.common.notification.NotificationTriggerActivity
import com.cytarel.faith.customviews.CustomAlertDialog
import com.cytarel.faith.customviews.LiveScheduleDetailsDialog
import com.cytarel.faith.customviews.LiveSchedulePopUpClass
import com.cytarel.faith.customviews.LoginRegisterAlert
import com.cytarel.faith.customviews.SpacesItemDecoration
import com.cytarel.faith.customviews.TypefacedTextViewBold
import com.cytarel.faith.customviews.TypefacedTextViewRegular
import com.cytarel.faith.models.ASTVHome
import com.cytarel.faith.models.ChannelSubscriptionModel
import com.cytarel.faith.models.LiveScheduleResponse
import com.cytarel.faith.models.LiveSubscriptions
import com.cytarel.faith.models.ScheduleUpdatedModel
import com.cytarel.faith.recyclerview.AnimationItem
import com.cytarel.faith.recyclerview.GridRecyclerView
import com.cytarel.faith.subtitle.ExoUtils
import com.cytarel.faith.subtitle.Language
import com.cytarel.faith.ui.MainActivity
import com.cytarel.faith.ui.videoplayerscreen.PiPActivity
import com.cytarel.faith.ui.videoplayerscreen.adapter.VideoAdPlayerAdapter
import com.cytarel.faith.util.AppUtils
import com.cytarel.faith.webservice.AnalyticsApi
import com.cytarel.faith.webservice.ApiClient

import java.time.Instant
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements AdapterView.OnItemClickListener for the subtitle language list, and LifecycleObserver
 * so that onEnterForeground and onEnterBackground receive ON_START and ON_STOP of the fragment's
 * own lifecycle, which onViewCreated registers. Player, controller and view fields are built in
 * onViewCreated, and the player and controller are released in onDestroyView, so most of them are
 * only usable while a view exists.
 */
class ChannelLivePlayerFragment : Fragment(),
    AdapterView.OnItemClickListener,
    LifecycleObserver {

    /**
     * Content position in milliseconds, clamped at 0, captured when playback restarts after a user
     * pause; the listener only logs it, converted to seconds.
     */
    private var resumePosition: Long = 0
    /**
     * Pending connection to PlaybackService, created in onViewCreated and released in
     * onDestroyView; being lateinit, any read before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var controllerFuture: ListenableFuture<MediaController>
    /**
     * Yields null until the connection finishes or after it is cancelled, so every caller must
     * tolerate null. Once isDone is true, get returns without blocking; a connection that failed
     * makes get throw ExecutionException instead of returning.
     */
    private val mediaController: MediaController?
        get() {
            if (!controllerFuture.isDone || controllerFuture.isCancelled) {
                return null
            }
            return controllerFuture.get()
        }
    /**
     * Host activity as MainActivity, set in onAttach and cleared in onDetach; methods reach it
     * through ?. or !!, and the !! uses assume the fragment is attached.
     */
    var contextFragment: MainActivity? = null
    private val KEY_DESCRIPTION =  "token"
    private var liveScheduleList: List<ScheduleUpdatedModel>? = null
    private var liveScheduleAdapter: LiveScheduleAdapter? = null
    private var rv_live_schedule: RecyclerView? = null
    var tv_errormsg: TypefacedTextViewRegular? = null
    var tv_more_videos: TypefacedTextViewBold? = null
    private var tv_videoName: TextView? = null
    private var tv_channeltitle: TextView? = null
    var iv_errorimg: ImageView? = null
    private var tv_schedule_timing: TypefacedTextViewRegular? = null
    private var tv_live_now_title: TypefacedTextViewBold? = null
    private var ll_schedule: LinearLayout? = null
    private var tv_live_title: TextView? = null
    var pHome: ASTVHome? = null
    var objectHome: ASTVHome? = null
    /**
     * Read by the grid's click handler, which indexes it with the adapter position of the tapped
     * row.
     */
    var scheduleLiveList: MutableList<LiveScheduleResponse.LiveScheduleModel>? = null
    var tHome: List<ASTVHome>? = null
    private var isForcibleLogout = false
    var onCastStateListenerHome: MainActivity.OnCastStateListener? = null
    /**
     * Resolved once in onViewCreated from stored preferences; sent as channel_id by
     * liveAnalyticsApiCall and liveEventAnalyticsApiCall and written back to preferences by
     * goToPremiumContent.
     */
    internal var CHANNEL_ID = 0
    var exo_player_view: PlayerView? = null
    var rl_exoplayer_parent: RelativeLayout? = null
    var rl_toolbar: RelativeLayout? = null
    var rl_video_grid: RelativeLayout? = null
    private var tv_channel_title_live: TypefacedTextViewBold? = null
    private var exo_fullscreen_icon: ImageView? = null
    var iv_back: ImageView? = null


    private var pipLayout: RelativeLayout? = null
    private var exo_pip_button: FrameLayout? = null

    var popular_channel_videos: LinearLayout? = null
    var channelSubscriptionModelList: List<ChannelSubscriptionModel>? = null
    private var liveChannelSubscriptionModelList: List<LiveSubscriptions>? = null
    var tv_channel_title: TypefacedTextViewBold? = null
    var iv_icon: ImageView? = null
    var subscriptionIds: List<String>? = null
    var token = ""

    /**
     * Only the value true enables the cast route button and the expanded-controls shortcut; false
     * or null falls to the branch of setVisibilityOfCastIcon that leaves the route button's
     * visibility unchanged.
     */
    var should_chromecast: Boolean? = false

    internal var userId: Int = 0


    /**
     * Read by onpressBack to decide whether a back press leaves fullscreen; openFullscreen and
     * closeFullscreen set it together with isExoPlayerFullscreen, which the fullscreen button
     * reads.
     */
    var isPlayerFullscreen = false
    var ll_popular_videos: LinearLayout? = null
    var layoutManager: RecyclerView.LayoutManager? = null
    private var videoId = 0

    var progressDialog: ProgressDialog? = null


    var rv_video_grid: GridRecyclerView? = null
    var vodLiveAdapter: LiveScheduleInfoAdapter? = null
    /**
     * Reset to false in initializePlayer and set on the first ready-and-playing callback, so the
     * POP02 event and the counter reset happen once per loaded item.
     */
    var durationSet = false
    /**
     * Cancelled and recreated in onViewCreated and initializeTimerScheduler; a cancelled
     * java.util.Timer can't accept new tasks, so each restart needs a new instance.
     */
    private var timerSChedule : Timer? = null
    var isLivePlaying = false
    /**
     * Set by the timer thread on its first tick with playback on, and cleared when playback ends
     * or initializePlayer runs, so a later playing callback starts a new timer only after one of
     * those resets.
     */
    var isTimerActive = false
    /**
     * Armed by the pause branch of the listener and consumed by the next ready-and-playing
     * callback, which then sends POP09.
     */
    private var isVideoResume = false
    private var isVideoEnd = false

    var isCasting = false
    var mCastContext: CastContext? = null
    var mMediaRouteButton: MediaRouteButton? = null
    private var mSessionManagerListener: SessionManagerListener<CastSession>? = null
    private var playPauseControl: ImageButton? = null
    private var mSelectedMedia: MediaInfo? = null
    private val TAG = "LiveProvider"

    var exoPlayer: ExoPlayer? = null
    private var mAdsLoader: AdsLoader? = null
    private var mAdsManager: AdsManager? = null
    /**
     * Content volume saved when an ad asks the content to pause, and restored when the content may
     * resume or when the ad fails.
     */
    private var volume = 0f

    var isLivePaused  = false

    /**
     * UTC start stamp written by populateHome and sent again next to the end stamp by onDestroy,
     * so both Firebase events of one viewing share it.
     */
    private var gmtStartTime: String = ""
    private var mFirebaseAnalytics: FirebaseAnalytics? = null

    private var mSelectedItem: AnimationItem? = null
    private var mSdkFactory: ImaSdkFactory? = null
    private val isFirstAd = true
    /**
     * Lets prepare run on the first content-resume or ad-error callback only; later ones just
     * restore the volume.
     */
    private var isFirstAdHandler = true
    private var mIsAdDisplayed = false

    var isExoPlayerFullscreen: Boolean = false



    private var rlExoplayerParent: RelativeLayout? = null
    /**
     * Seconds counted by initializeTimerScheduler's task while live playback runs; reset to 0 on
     * the first playing callback per item.
     */
    private var livePlayerTime: Int = 0
    private var channelId = ""
    private var channelTitle = ""
    /**
     * Preferred subtitle language code; null means no preference, which onItemClick uses as the
     * toggled-off state.
     */
    private var selectedLanguageCode: String? = null
    private var trackSelector: DefaultTrackSelector? = null
    private var isLiveAvailableForSchedule = false
    /**
     * Kept in the same order as the rows of languagesListView, so list positions index it
     * directly.
     */
    private var languages: List<Language> = listOf()
    private lateinit var languagesListView: ListView
    private var mExoSubtitle: ImageView? = null
    var tv_flag: Int? = null
    var exoProgress: DefaultTimeBar? = null

    private var mediaDataSourceFactory: DataSource.Factory? = null
    /**
     * Kept so initializePlayer can detach the listener it added last time before adding a new one.
     */
    private var playerListener: Player.Listener? = null
    /**
     * Item last passed to initializePlayer; read by the end-time poll and by the background
     * handoff in onEnterBackground.
     */
    var programModelData: ASTVHome?= null

    /**
     * Registers the listener with MainActivity and picks one of three states. With a connected
     * cast session claimed by this page and casting allowed, local playback stops, the route
     * button shows and play/pause hides; with casting allowed but no such session, local playback
     * runs with both controls shown; otherwise local playback runs and the route button's
     * visibility is left as it was. Every branch claims pageContextCasting for this page.
     */
    fun setVisibilityOfCastIcon(onCastStateListener: MainActivity.OnCastStateListener) {
        (requireActivity() as MainActivity).setOnCastStateListenerHome(onCastStateListener)

        val mCastSession = (requireActivity() as MainActivity).mCastSession
        // The first branch needs pageContextCasting to already name this page, so a session
        // started from another screen falls through to the second branch when casting is allowed.
        if (mCastSession != null && (requireActivity() as MainActivity).pageContextCasting == "ChannelLivePlayerFragment"&& mCastSession.isConnected() && should_chromecast == true) {
            exoPlayer?.setPlayWhenReady(false)
            mMediaRouteButton!!.setVisibility(View.VISIBLE)
            playPauseControl?.visibility = View.GONE

            (requireActivity() as MainActivity).pageContextCasting = "ChannelLivePlayerFragment"

        }
        else if(should_chromecast == true){

            exoPlayer?.playWhenReady = true
            (requireActivity() as MainActivity).pageContextCasting = "ChannelLivePlayerFragment"

            playPauseControl?.visibility = View.VISIBLE

            mMediaRouteButton!!.visibility = View.VISIBLE
        }
        else{
            exoPlayer?.playWhenReady = true
            (requireActivity() as MainActivity).pageContextCasting = "ChannelLivePlayerFragment"

            playPauseControl?.visibility = View.VISIBLE
        }
    }

    /**
     * Inflates without attaching; the FragmentManager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.activity_channel_home, container, false)
    }

    /**
     * Builds the screen in a fixed order: stored ids, view lookups, player sizing, lists, the
     * ExoPlayer, the MediaController connection, cast wiring, the session-token request, the
     * progress dialog, the fullscreen and PiP handlers and the PiP time observer. The progress
     * dialog shown here stays up until populateHome, playVideo, updateLiveVideoList,
     * displayErrorLayout or another dismissing method runs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Keeps the display on while the player page is shown; onDestroyView clears the flag
        // again.
        contextFragment?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // isNightMode() != true treats a null result like day mode, so the status bar gets dark
        // icons then too.
        if(SharedPreferenceUtility.isNightMode() != true){
            contextFragment?.window?.decorView?.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        }

        (requireActivity() as MainActivity).makeHometoolbarVisible()

        // Dialogs built later in this class, such as the schedule pop-up and the rooted-device
        // alert, take their context from TemplateApplication.getCurrentContext, so it is refreshed
        // here and again in onResume.
        TemplateApplication.setCurrentContext(context)

        // The lookup runs only when a stored value exists and is empty; a null stored value skips
        // it.
        if (SharedPreferenceUtility.getAdvertisingId() != null && SharedPreferenceUtility.getAdvertisingId()!!.isEmpty()) {
            AdvertisingIdAsyncTask().execute()
        }
        // Same rule for the IP address: a stored but empty value triggers the call, null does not.
        if (SharedPreferenceUtility.getIpAddress() != null && SharedPreferenceUtility.getIpAddress()!!.isEmpty()) {
            AppUtils.ipAddressApiCall()
        }

        // Paired with setLiveVisible(false) in onDestroy.
        SharedPreferenceUtility.setLiveVisible(true)

        // Cancels a timer left from an earlier view of this fragment instance before starting with
        // a fresh one.
        timerSChedule?.cancel()
        timerSChedule = Timer()
        // Registers against the fragment's lifecycle, not the view's; LifecycleRegistry ignores an
        // observer that is already added, so recreating the view doesn't double the ON_START and
        // ON_STOP calls.
        lifecycle.addObserver(this)

        channelSubscriptionModelList = ArrayList<ChannelSubscriptionModel>()
        // The language list starts hidden and opens from the subtitle icon, which itself stays
        // hidden until refreshLanguages finds at least one language.
        languagesListView = requireView().findViewById<View>(R.id.list_view) as ListView
        languagesListView.choiceMode = ListView.CHOICE_MODE_SINGLE
        languagesListView.onItemClickListener = this
        languagesListView.visibility = View.GONE
        mExoSubtitle = requireView().findViewById(R.id.iv_subtitle)
        mExoSubtitle?.visibility = View.GONE

        mExoSubtitle?.setOnClickListener { languagesListView.visibility = View.VISIBLE }

        // Empty placeholders so these fields are non-null before channel data arrives;
        // populateHome later replaces pHome with the loaded channel.
        pHome = ASTVHome()
        objectHome = ASTVHome()
        scheduleLiveList = ArrayList<LiveScheduleResponse.LiveScheduleModel>()
        tHome = ArrayList()

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())

        // The fast channel id wins unless it is -1, in which case the stored channel id is used;
        // both must be numeric strings, since toInt throws NumberFormatException otherwise and !!
        // throws on null.
        CHANNEL_ID = SharedPreferenceUtility.getFast_channel_id()!!.toInt()

        if (CHANNEL_ID == -1) {
            CHANNEL_ID = SharedPreferenceUtility.getChannelId()?.toInt()!!
        }
        userId = SharedPreferenceUtility.getUserId()!!

        // Index 0 of animationItems is the fall-down layout animation, used for both lists.
        mSelectedItem = animationItems[0]
        exo_player_view = view?.findViewById(R.id.exo_player_view)
        rl_exoplayer_parent = view?.findViewById(R.id.rl_exoplayer_parent)
        rl_toolbar = view?.findViewById(R.id.rl_toolbar)
        rl_video_grid = view?.findViewById(R.id.rl_video_grid)
        tv_errormsg = view?.findViewById(R.id.tv_errormsg)
        tv_more_videos = view?.findViewById(R.id.tv_more_videos)
        iv_errorimg = view?.findViewById(R.id.iv_errorimg)
        tv_channeltitle = view?.findViewById(R.id.tv_channeltitle)
        tv_live_title = view?.findViewById(R.id.tv_live_title)
        iv_back = view?.findViewById(R.id.iv_back)
        rv_video_grid = view?.findViewById(R.id.rv_video_grid)
        ll_popular_videos = view?.findViewById(R.id.ll_popular_videos)
        popular_channel_videos = view?.findViewById(R.id.ll_popular_videos)
        iv_icon = view?.findViewById<ImageView>(R.id.iv_icon)
        // The title view lives inside the player view's controller layout, so it is looked up
        // through exo_player_view rather than the fragment view.
        tv_videoName = exo_player_view?.findViewById<View>(R.id.tv_videoName) as TextView?

        val exoPlayerContainer: ViewGroup? = view?.findViewById(R.id.exo_player_view)

        ll_schedule = view?.findViewById(R.id.ll_schedule)
        rv_live_schedule = view?.findViewById(R.id.rv_live_schedule)

        val tv_now_watching_label = view?.findViewById<TextView>(R.id.tv_now_watching_label)
        tv_live_now_title = view?.findViewById(R.id.tv_live_now_title)
        tv_schedule_timing = view?.findViewById(R.id.tv_schedule_timing)
        val iv_schedule_icon = view?.findViewById<ImageView>(R.id.iv_schedule_icon)


        // Resources.getSystem() gives the whole display's metrics rather than this window's, so
        // the tablet height is a share of the physical screen height.
        val displayMetrics = Resources.getSystem().displayMetrics

        val heightPixels = displayMetrics.heightPixels

        // Inline player height: tablets take 40% of the screen height in portrait and 60% in
        // landscape, e.g. 2000 px gives 800 or 1200; phones use a 16:9 box from the stored screen
        // width with integer division first, e.g. 1080 / 16 = 67, times 9 = 603 px rather than
        // 607.5.
        val newHeight1: Int = if (AppUtils.isTablet(requireContext())) {

            if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                (heightPixels * 0.4).toInt()
            } else {
                (heightPixels * 0.6).toInt()
            }
        } else {
            SharedPreferenceUtility.getScreenWidth()!! / 16 * 9
        }

        exo_player_view?.layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            newHeight1
        )

        liveScheduleList = ArrayList<ScheduleUpdatedModel>()
        // Initial schedule adapter wired to onScheduleClicked2; setupRecyclerView below builds a
        // replacement wired to onScheduleClicked and sets that one on the same list.
        liveScheduleAdapter = LiveScheduleAdapter(contextFragment!!, liveScheduleList!!) { position ->
            onScheduleClicked2(position)
        }
        rv_live_schedule?.setLayoutManager(
            LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        )
        val smallPadding = resources.getDimensionPixelSize(R.dimen.default_spacing_small)
        // The spacing decoration added here stays on rv_live_schedule after setupRecyclerView
        // swaps the adapter.
        rv_live_schedule?.addItemDecoration(SpacesItemDecoration(smallPadding))
        rv_live_schedule?.setAdapter(liveScheduleAdapter)

        iv_schedule_icon?.setOnClickListener {
        }

        // A non-zero videoId kept from an earlier view is reused; only 0 falls back to the stored
        // value.
        if (videoId == 0) {
            videoId = SharedPreferenceUtility.getVideoId()!!
        }
        setupRecyclerView()

        layoutManager = LinearLayoutManager(context)
        subscriptionIds = TemplateApplication.getSub_id_2()

        isForcibleLogout = false

        // The player aims to stay 5000 ms behind the live edge for items whose
        // MediaItem.LiveConfiguration leaves the target offset unset, as the items built in
        // setPlayerMediaItems do.
        exoPlayer = context?.let {
            ExoPlayer.Builder(it)
                .setMediaSourceFactory(DefaultMediaSourceFactory(it).setLiveTargetOffsetMs(5000))
                .build()
        }

        // Identifies PlaybackService as the session the controller connects to.
        val sessionToken =  context?.let {
            SessionToken(it, ComponentName(it, PlaybackService::class.java))
        }

        // buildAsync returns at once with a future; the !! requires an attached context, which
        // onViewCreated has.
        controllerFuture = context?.let {
            sessionToken?.let { it1 ->
                MediaController.Builder(it, it1)
                    .buildAsync()
            }
        }!!
        // directExecutor runs this on whichever thread completes the future, or at once if it
        // already has. initializePlayer assigns exoPlayer to the same view, so whichever runs last
        // decides what the view shows.
        controllerFuture.addListener({
            val controller = mediaController ?: return@addListener
            exo_player_view?.player = controller
        }, MoreExecutors.directExecutor())

        // These act only if the connection has already completed; otherwise mediaController is
        // null and the calls are skipped, leaving the clean-up to onEnterForeground.
        mediaController?.stop()
        mediaController?.clearMediaItems()


        mMediaRouteButton = requireView().findViewById(R.id.live_media_route_button)
        playPauseControl = requireView().findViewById(R.id.exo_play_pause)


        // Opens the expanded cast controls only under the same conditions as the first branch of
        // setVisibilityOfCastIcon; this listener does nothing otherwise.
        mMediaRouteButton?.setOnClickListener {
            if ((requireActivity() as MainActivity).mCastSession != null
                && (requireActivity() as MainActivity).pageContextCasting == "ChannelLivePlayerFragment"
                && (requireActivity() as MainActivity).mCastSession!!.isConnected()
                && should_chromecast == true
            ) {
                startActivity(Intent(context, ExpandedControlsActivity::class.java))

            }
        }
        // Gives the button the Cast route selector from the app's CastContext.
        context?.let { CastButtonFactory.setUpMediaRouteButton(it, mMediaRouteButton!!) }

        // INVISIBLE keeps the button's space in the layout until setVisibilityOfCastIcon decides
        // to show it.
        mMediaRouteButton!!.visibility = View.INVISIBLE

        (requireActivity() as MainActivity).callCastOnResume()

        // Starts the session-token request with the stored app key and bundle id on the IO
        // dispatcher.
        sessionToken()


        // The usage timer is cancelled first so no further POP03 ticks are counted once the user
        // leaves.
        iv_back!!.setOnClickListener {
            timerSChedule?.cancel()
            if(TemplateApplication.isIsNewSubscriber()){
                goToHome()
            }else {
                contextFragment?.onBackPressed()
            }
        }

        // Not cancelable, so the user can't dismiss it with back while content loads.
        progressDialog = ProgressDialog(context, R.style.MyTheme)
        progressDialog!!.setCancelable(false)

        // Hides the player, the more-videos label and the grid behind the dialog until content
        // arrives.
        showProgressDialog()

        exo_fullscreen_icon = exo_player_view?.findViewById(R.id.exo_fullscreen_icon)
        val exo_fullscreen_button = exo_player_view?.findViewById<FrameLayout>(R.id.exo_fullscreen_button)

        tv_channel_title_live = exo_player_view?.findViewById(R.id.tv_channel_title_live)
        tv_channel_title_live?.visibility = View.VISIBLE
        tv_channel_title_live?.isSelected = true
        // Toggles on isExoPlayerFullscreen, which openFullscreen and closeFullscreen keep in step
        // with isPlayerFullscreen, so this button and the back handler agree on the current mode.
        exo_fullscreen_button?.setOnClickListener {
            if (!isExoPlayerFullscreen) {
                // Force landscape orientation
                requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                openFullscreen()
                (requireActivity() as MainActivity).setBottomNavigationViewVisibility(false)
            } else {
                // Portrait for phones, no sensor-based rotation for tablets
                if (context?.let {
                        AppUtils.isTablet(
                            it
                        )
                    } == true) {
                    requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_NOSENSOR

                } else {
                    requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

                }
                closeFullscreen()
                (requireActivity() as MainActivity).setBottomNavigationViewVisibility(true)
            }
        }

        // The ad container uses the PlayerView as its ad UI container and a VideoAdPlayerAdapter
        // wrapping a new VideoView and the system AudioManager; exoPlayerContainer!! requires the
        // layout to contain exo_player_view.
        mSdkFactory = ImaSdkFactory.getInstance()
        var adDisplayContainer: AdDisplayContainer? = null
        if (mSdkFactory != null) {
            adDisplayContainer = ImaSdkFactory.createAdDisplayContainer(exoPlayerContainer!!,
                VideoAdPlayerAdapter(VideoView(requireContext()), requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager))
        }
        mSdkFactory?.createImaSdkSettings()

        // While this view's lifecycle is active, a back press closes fullscreen or else leaves the page.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { onpressBack(this) }
        // Starting picture-in-picture pauses local playback, hands PiPActivity the current URI,
        // position and token as strings, records this page as the PiP owner, and swaps the player
        // for pipLayout until a time comes back through getVideoTime.
        exo_pip_button = view.findViewById(R.id.exo_pip_button)
        pipLayout = view.findViewById(R.id.pipLayout)


        exo_pip_button?.setOnClickListener(View.OnClickListener {
            exoPlayer?.playWhenReady = false
            val intent = Intent(requireActivity(), PiPActivity::class.java)
            val mVideoUrl = exoPlayer?.currentMediaItem?.localConfiguration?.uri
            intent.putExtra("videoURL", mVideoUrl.toString())
            // Both extras are plain strings; the position is milliseconds as text, so the
            // receiving screen has to parse it back.
            intent.putExtra("videoStart", exoPlayer?.currentPosition.toString())
            SharedPreferenceUtility.getPipStartedBy().setValue("ChannelLivePlayerFragment")



            intent.putExtra("videoToken", token.toString())
            startActivity(intent)
            // While this flag is true, onEnterForeground doesn't restart local playback and
            // onEnterBackground doesn't hand the stream to the controller.
            TemplateApplication.setMPipactivityVisible(true)
            pipLayout?.visibility = View.VISIBLE
            exo_player_view?.visibility = View.INVISIBLE


        })


        // Observed with the view lifecycle, so it stops with the view; LiveData also delivers the
        // latest stored value when the observer becomes active, which can resume playback right
        // after PiP returns a position.
        SharedPreferenceUtility.getVideoTime().observe(viewLifecycleOwner) { aLong ->

            if ((aLong != null && lifecycle.currentState == Lifecycle.State.RESUMED || lifecycle.currentState == Lifecycle.State.STARTED)
                && isVisible) {
                // && binds tighter than ||, so in STARTED the outer check passes even when aLong
                // is null; this inner check keeps seekTo from receiving null.
                if (aLong != null) {
                    exoPlayer?.seekTo(aLong)
                }

                exoPlayer?.playWhenReady = true

                Log.d("dhkajshdk", "initializePlayer: observe ")

                // Shows the player again in place of the placeholder that the PiP button put up.
                pipLayout?.setVisibility(View.GONE)
                exo_player_view?.setVisibility(View.VISIBLE)
            }
        }


         // When another page started the current PiP, a close request is posted through
         // getPipCloseRequest; null or this page's own name leaves PiP alone.
         val pipStartedBy = SharedPreferenceUtility.getPipStartedBy().getValue()
        if (pipStartedBy != null) {
            if (pipStartedBy != "ChannelLivePlayerFragment") {
                SharedPreferenceUtility.getPipCloseRequest().setValue(true)
            }
        }
    }

    /**
     * While fullscreen, back restores the orientation lock and inline layout and keeps the user
     * here; otherwise the callback disables itself and re-dispatches back, so the next enabled
     * callback or the activity's default handles it.
     */
    private fun onpressBack(callback: OnBackPressedCallback){
        if(isPlayerFullscreen){
            if (context?.let { AppUtils.isTablet(it) } == true) {
                requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_NOSENSOR
            } else {
                requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
            closeFullscreen()
            (requireActivity() as MainActivity).setBottomNavigationViewVisibility(true)
        } else {
            // Disabling first matters: re-dispatching with this callback still enabled would call
            // it again and loop.
            callback.isEnabled = false
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }


    }

    /**
     * Opens the reminder pop-up for the tapped schedule item with callbacks that set or clear its
     * notification; it indexes liveScheduleList, which has to hold the same items the adapter
     * shows.
     */
    private fun onScheduleClicked2(adapterPosition: Int) {
        val dialog = LiveSchedulePopUpClass(
            TemplateApplication.getCurrentContext()!!,
            liveScheduleList!![adapterPosition], { scheduleUpdatedModel ->
                notificationOn2(
                    scheduleUpdatedModel
                )
            },
            { scheduleUpdatedModel -> notificationOff2(scheduleUpdatedModel) })

        if (contextFragment != null) {
            contextFragment?.getWindow()
                ?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dialog.show()
    }


    /**
     * Rebuilds the subtitle list from the player's current tracks: the subtitle icon shows only
     * when at least one language is found, the adapter gets their names in order, and the row
     * matching selectedLanguageCode is checked.
     */
    private fun refreshLanguages() {
        val currentTrackInfo = exoPlayer?.currentTracks

         languages =
            (if (exoPlayer != null && currentTrackInfo != null) ExoUtils.getLanguagesFromTrackInfo(
                currentTrackInfo
            ) else null)!!




        if (!languages.isEmpty()) {
            mExoSubtitle?.visibility = View.VISIBLE
        } else {
            mExoSubtitle?.visibility = View.GONE
        }

        val languageNames = languages.map { it.name }.toTypedArray()
        val adapter = context?.let {
            ArrayAdapter(
                it,
                R.layout.simple_list_item_choice,
                languageNames

            )
        }
        languagesListView.setAdapter(adapter)

        // Select current language:
        val selectedIndex = languages.indexOfFirst { it.code == selectedLanguageCode }
        // indexOfFirst gives -1 when no language matches, for example when no preference is set.
        languagesListView.setItemChecked(selectedIndex, true)

    }

    /**
     * The new preference goes into the player's track selection parameters, then the list is
     * refreshed so the check follows it and is hidden again.
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val language = languages.getOrNull(position)
        // Tapping the selected language again clears the preference: with en selected, tapping en
        // gives null and tapping fr gives fr; a position outside languages gives null too.
        selectedLanguageCode = if (language?.code == selectedLanguageCode) null else language?.code
        exoPlayer?.let {
            it.trackSelectionParameters = it.trackSelectionParameters?.buildUpon()
                ?.setPreferredTextLanguage(selectedLanguageCode)?.build()!!
        }
        refreshLanguages()
        languagesListView.visibility = View.GONE
    }


    /**
     * Schedules a reminder at the item's epoch and appends its unique id to the stored id list.
     * With no list stored, the append is skipped and null is saved back; duplicates aren't
     * checked, so two taps store the id twice.
     */
    fun notificationOn2(scheduleUpdatedModel: ScheduleUpdatedModel?) {
        // !! throws NullPointerException for a null item or epoch, and channel_id and uniqueid
        // must be non-null as well.
        val epoch = scheduleUpdatedModel?.epoch!!.toLong()
        val video_title = scheduleUpdatedModel.video_title.toString()
        val channel_id = scheduleUpdatedModel.channel_id
        val uniqueid = scheduleUpdatedModel.uniqueid
        NotificationTriggerActivity.sendNotifications(
            epoch,
            video_title,
            channel_id!!,
            uniqueid!!,
            contextFragment
        )
        val notificationIds = SharedPreferenceUtility.getNotificationIds()
        notificationIds?.add(uniqueid)
        SharedPreferenceUtility.setNotificationIds(notificationIds)
    }

    /**
     * Clears the reminder for the item and removes the first matching id from the stored list
     * before saving it.
     */
    fun notificationOff2(scheduleUpdatedModel: ScheduleUpdatedModel?) {
        val uniqueid = scheduleUpdatedModel?.uniqueid!!
        NotificationTriggerActivity.clearNotification(uniqueid, contextFragment)
        val notificationIds = SharedPreferenceUtility.getNotificationIds()
        val index = notificationIds?.indexOf(uniqueid)
        // index is null when no list is stored; null != -1, so the save still runs and stores null
        // again, with the removal skipped.
        if (index != -1) {
            if (index != null) {
                notificationIds?.removeAt(index)
            }
            SharedPreferenceUtility.setNotificationIds(notificationIds)
        }
    }

    /**
     * The cast assumes every Activity host is MainActivity; any other host throws
     * ClassCastException here.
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

    private var isAdPlaying = false

    /**
     * Uses the context kept in TemplateApplication; with none, no dialog appears. OK sends the
     * user to the launcher with a home intent and finishes the host activity.
     */
    private fun showAlertDialogAndExitApp(message: String) {
        val alertDialog = TemplateApplication.getCurrentContext()?.let { AlertDialog.Builder(it).create() }
        alertDialog?.setTitle("Alert")
        alertDialog?.setMessage(message)
        alertDialog?.setIcon(R.drawable.ic_alert)
        alertDialog?.setButton(
            AlertDialog.BUTTON_NEUTRAL,
            "OK"
        ) { dialog, which ->
            dialog.dismiss()
            val startMain = Intent(Intent.ACTION_MAIN)
            startMain.addCategory(Intent.CATEGORY_HOME)
            // FLAG_ACTIVITY_NEW_TASK is needed to start the launcher in its own task.
            startMain.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(startMain)
            activity?.finish()
        }
        alertDialog?.show()
    }

    /**
     * Refreshes the current context, shows the exit alert on rooted devices, calls
     * MainActivity.callCastOnResume as the counterpart of callCastOnPause in onPause, and resumes
     * local playback unless a cast session is active.
     */
    override fun onResume() {

        TemplateApplication.setCurrentContext(context)
        if (AppUtils.isDeviceRooted) {
            showAlertDialogAndExitApp("This device is rooted. You can't use this app.")
        }

        (requireActivity() as MainActivity).makeHometoolbarVisible()

        (requireActivity() as MainActivity).callCastOnResume()
        val castSession = (requireActivity() as MainActivity).mCastSession
        // A null session or a disconnected one both mean local playback; a session that is
        // connecting or connected leaves the player as it is.
        if (castSession == null || castSession.isDisconnected) {
            exoPlayer?.play()
        }

        super.onResume()
    }


    /**
     * Removes the activity's cast state and session listeners; does nothing where the activity has
     * no cast context (no Play services) or no session listener.
     */
    fun callCastOnPause() {
        val castContext = (requireActivity() as MainActivity).mCastContext
        castContext?.removeCastStateListener((requireActivity() as MainActivity).mCastStateListener)
        (requireActivity() as MainActivity).mSessionManagerListener?.let {
            castContext?.sessionManager?.removeSessionManagerListener(it, CastSession::class.java)
        }
    }

    /**
     * Hides the content views and shows the blocking dialog; playVideo and updateLiveVideoList
     * make the views visible again.
     */
    private fun showProgressDialog() {
        exo_player_view?.visibility = View.INVISIBLE
        tv_more_videos?.visibility = View.INVISIBLE
        rv_video_grid?.visibility= View.INVISIBLE

        progressDialog?.show()
    }

    /**
     * Replaces the schedule adapter from onViewCreated with one whose taps go to
     * onScheduleClicked, and sets up the vertical grid whose taps open the details pop-up for
     * scheduleLiveList at the tapped position.
     */
    private fun setupRecyclerView() {
        if (rv_live_schedule != null) {
            rv_live_schedule!!.setLayoutManager(
                LinearLayoutManager(
                    contextFragment,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
            )
        }
        liveScheduleAdapter = LiveScheduleAdapter(requireActivity()) { position ->
            onScheduleClicked(position)
        }
        val smallPadding = resources.getDimensionPixelSize(R.dimen.default_spacing_small)


        rv_live_schedule?.setAdapter(liveScheduleAdapter)

        // With nested scrolling off, the grid scrolls with its parent instead of on its own.
        rv_video_grid?.let { ViewCompat.setNestedScrollingEnabled(it, false) }
        rv_video_grid?.setLayoutManager(
            LinearLayoutManager(
                contextFragment, LinearLayoutManager.VERTICAL, false
            )
        )
        // No adapter is created while the fragment is detached or no screen width is stored,
        // leaving vodLiveAdapter null and the later ?. calls on it skipped.
        vodLiveAdapter = contextFragment?.let { activityContext ->
            SharedPreferenceUtility.getScreenWidth()?.let { screenWidth ->
                LiveScheduleInfoAdapter(activityContext, screenWidth, object :
                    LiveScheduleInfoAdapter.LiveScheduleClickListener {

                    override fun onLiveScheduleItemClicked(adapterPosition: Int) {
                        showScheduleDetailsPopUp(scheduleLiveList!![adapterPosition])
                    }

                })
            }
        }
        rv_video_grid?.setAdapter(vodLiveAdapter)
    }

    /**
     * Same pop-up as onScheduleClicked2, but with notificationOn and notificationOff, which use
     * requireActivity and start a new list when none is stored.
     */
    private fun onScheduleClicked(adapterPosition: Int) {
        val dialog = LiveSchedulePopUpClass(
            TemplateApplication.getCurrentContext()!!,
            liveScheduleList!![adapterPosition], { scheduleUpdatedModel ->
                notificationOn(
                    scheduleUpdatedModel
                )
            },
            { scheduleUpdatedModel -> notificationOff(scheduleUpdatedModel) })

        if (contextFragment != null) {
            contextFragment?.getWindow()
                ?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dialog.show()
    }


    /**
     * Schedules the reminder and appends the id, starting a new list when none is stored; repeated
     * taps append the same id again.
     */
    fun notificationOn(scheduleUpdatedModel: ScheduleUpdatedModel) {
        val epoch = scheduleUpdatedModel.epoch!!.toLong()
        val videoTitle = scheduleUpdatedModel.video_title
        val channelId = scheduleUpdatedModel.channel_id
        val uniqueId = scheduleUpdatedModel.uniqueid
        NotificationTriggerActivity.sendNotifications(
            epoch,
            videoTitle,
            channelId!!,
            uniqueId!!,
            requireActivity()
        )
        val notificationIds = SharedPreferenceUtility.getNotificationIds() ?: ArrayList()
        notificationIds.add(uniqueId)
        SharedPreferenceUtility.setNotificationIds(notificationIds)

    }

    /**
     * Removes only the first occurrence of the id and saves only when it was found, so an unknown
     * id leaves the stored list untouched.
     */
    fun notificationOff(scheduleUpdatedModel: ScheduleUpdatedModel) {
        val uniqueId = scheduleUpdatedModel.uniqueid
        NotificationTriggerActivity.clearNotification(uniqueId!!, requireActivity())
        val notificationIds = SharedPreferenceUtility.getNotificationIds() ?: ArrayList()
        val index = notificationIds.indexOf(uniqueId)
        if (index != -1) {
            notificationIds.removeAt(index)
            SharedPreferenceUtility.setNotificationIds(notificationIds)
        }
    }

    /**
     * A null item clears the layout animation; otherwise the animation is loaded, the adapter is
     * told its data changed and the animation runs on the next layout pass.
     */
    private fun runLayoutAnimation(recyclerView: RecyclerView?, item: AnimationItem?) {
        val context = recyclerView?.context
        val controller =
            if (item != null) AnimationUtils.loadLayoutAnimation(context, item.resourceId) else null
        recyclerView?.layoutAnimation = controller
        recyclerView?.adapter?.notifyDataSetChanged()
        recyclerView?.scheduleLayoutAnimation()
    }

    /**
     * Built anew on every read, so each access allocates a fresh array of three items.
     */
    private val animationItems: Array<AnimationItem>
        get() = arrayOf(
            AnimationItem("Fall down", R.anim.layout_animation_fall_down),
            AnimationItem("Slide from right", R.anim.layout_animation_from_right),
            AnimationItem("Slide from bottom", R.anim.layout_animation_from_bottom)
        )


    /**
     * Starts the channel-details request on the IO dispatcher inside lifecycleScope, which cancels
     * it when the fragment is destroyed.
     */
    internal fun loadChannelDetails() {
        val service = ApiClient.create()

        lifecycleScope.launch(Dispatchers.IO) {
            loadChannelDetailsRequest(service)
        }
    }

    /**
     * Takes the first channel from data, so data must be non-null and non-empty. It dismisses the
     * dialog, stamps the UTC start time, logs watch_channel_start to Firebase, loads the channel
     * logo and hands the channel to initializePlayer.
     */
    private fun populateHome(data: List<ASTVHome>?) {
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }

        pHome = data!![0]

        // Pattern day.month.year hours:minutes:seconds in UTC; onDestroy formats the end stamp the
        // same way so the two can be compared.
        val currentDate = SimpleDateFormat("dd.MM.yyyy HH:mm:ss")
        currentDate.setTimeZone(TimeZone.getTimeZone("UTC"))
        gmtStartTime = currentDate.format(Date())

        val params = Bundle()
        params.putString("user_id", userId.toString())
        params.putString("channel_id", pHome!!.channelId.toString())
        params.putString("channel_name", pHome!!.channelName)
        params.putString("channel_start_time", gmtStartTime)
        mFirebaseAnalytics?.logEvent("watch_channel_start", params)

        val params1 = Bundle()
        params1.putString(FirebaseAnalytics.Param.ITEM_ID, pHome!!.channelId.toString())
        params1.putString(FirebaseAnalytics.Param.ITEM_NAME, pHome!!.channelName)
        params1.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "channel")

        tv_channel_title_live?.setText("")

        if (contextFragment != null) {
            // Glide is bound to the host activity, so the request follows its lifecycle; a failed
            // load shows the placeholder drawable instead.
            Glide.with(contextFragment!!)
                .load("https://cdn.example/vod/thumbnails/images/" + pHome!!.logo)
                .error(Glide.with(contextFragment!!).load(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_placeholder)))
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                .apply(RequestOptions.centerCropTransform())
                .into(iv_icon!!)
        }
        exo_player_view?.visibility = View.VISIBLE
        initializePlayer(pHome)
    }



    /**
     * Starts the related-schedule request on the IO dispatcher within lifecycleScope.
     */
    fun loadVodToLive() {
        val service = ApiClient.create()

        lifecycleScope.launch(Dispatchers.IO){
            loadVodToLiveRequest(service)
        }
    }


   /**
    * Replaces the grid's contents, runs the layout animation and hides the grid when the new list
    * is empty; the more-videos label stays visible either way.
    */
   fun updateLiveVideoList(liveVideoList: List<LiveScheduleResponse.LiveScheduleModel>) {


       if (progressDialog != null && progressDialog!!.isShowing) {
           progressDialog!!.dismiss()
       }
       rv_video_grid?.visibility = View.VISIBLE
       tv_more_videos?.visibility = View.VISIBLE


        vodLiveAdapter?.clearAll()

        vodLiveAdapter?.addAll(liveVideoList)
        vodLiveAdapter?.notifyDataSetChanged()

        runLayoutAnimation(rv_video_grid, mSelectedItem)

        if (vodLiveAdapter != null && vodLiveAdapter!!.isEmpty) {

            rv_video_grid?.visibility = View.GONE

        }
    }


    /**
     * Dismisses the dialog and replaces the related-videos section with the error image and
     * message; the player views are left as they are.
     */
    fun displayErrorLayout(message: String) {

        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }

        tv_more_videos?.visibility = View.GONE
        popular_channel_videos?.visibility = View.GONE
        iv_errorimg!!.visibility = View.VISIBLE
        tv_errormsg?.visibility = View.VISIBLE
        tv_errormsg?.text = message
    }

    /**
     * Cancels the usage timer, dismisses the dialog, logs watch_channel_end with the start stamp
     * from populateHome and the current UTC time, then releases exoPlayer, which onDestroyView has
     * also released.
     */
    override fun onDestroy() {

        // mMediaRouteButton!! relies on onViewCreated having run for this instance.
        mMediaRouteButton!!.visibility = View.INVISIBLE
        timerSChedule?.cancel()
        if (progressDialog != null) {
            if (progressDialog!!.isShowing()) progressDialog!!.dismiss()
        }

        val currentDate = SimpleDateFormat("dd.MM.yyyy HH:mm:ss")
        currentDate.setTimeZone(TimeZone.getTimeZone("UTC"))
        val dateTime = currentDate.format(Date())
        if(pHome!= null){
            val params = Bundle()
            params.putString("user_id", userId.toString())
            params.putString("channel_id", pHome!!.channelId.toString())

            params.putString("channel_start_time", gmtStartTime)
            params.putString("channel_end_time", dateTime)
            params.putString("channel_name",  pHome!!.channelName)
            mFirebaseAnalytics?.logEvent("watch_channel_end", params)
        }
        exoPlayer?.release()
        SharedPreferenceUtility.setLiveVisible(false)
        super.onDestroy()
    }
    /**
     * Despite its name it only pauses by clearing playWhenReady; the player stays prepared and can
     * resume.
     */
    fun releasePlayer() {
        exoPlayer?.playWhenReady = false

    }
    /**
     * Resumes local playback unless MainActivity reports that it is casting.
     */
    fun resumePlayer() {

       (requireActivity() as MainActivity).callCastOnResume()
        if(!(requireActivity() as MainActivity).isCasting){
            exoPlayer?.playWhenReady = true
        }

    }

    /**
     * Removes cast listeners before pausing; onResume calls callCastOnResume and resumes playback
     * when not casting.
     */
    override fun onPause() {
        super.onPause()
        callCastOnPause()
        exoPlayer?.pause()
    }

    /**
     * Shows a one-button dialog whose OK does nothing more, then pauses playback.
     */
    fun alert(message: String?) {
        val customAlertDialog = CustomAlertDialog(requireActivity(), "ok", message, "Ok", "", null, null, object : CustomAlertDialog.OnOkClick {
            override fun onOkClickNeutral() {
            }
        }, null)
        customAlertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        customAlertDialog.setCancelable(false)
        customAlertDialog.show()
        releasePlayer()
    }

    /**
     * The OK button starts the logout request; playback is paused while the dialog is up.
     */
    fun loginExceededAlertSubscription() {
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
        val viewHolder = CustomAlertDialog(contextFragment!!, "ok", "You are no longer Logged in this device. Please Login again to access.", "Ok", "", null, null, object : CustomAlertDialog.OnOkClick {
            override fun onOkClickNeutral() {
                logoutApiCall()
            }
        }, null)
        viewHolder.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        viewHolder.setCancelable(false)
        viewHolder.show()
        releasePlayer()
    }

    /**
     * Runs the logout request on the IO dispatcher within lifecycleScope.
     */
    fun logoutApiCall() {
        val service = ApiClient.create()

        lifecycleScope.launch(Dispatchers.IO) {
            logoutApiRequest(service, "8.322.1")
        }


    }

    fun goToLogin() {
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
        // The log-out cleared the stored channel id, so the player leaves the back stack rather
        // than wait under the login screen.
        goToLoginScreen(NavOptions.Builder().setPopUpTo(R.id.channelLivePlayerFragment, true).build())
    }

    /**
     * Runs the subscription request on the IO dispatcher, passing this fragment and the channel
     * flag along with it.
     */
    fun getUserSubscriptions(isChannelSubscription: Boolean) {
        val service = ApiClient.create()

        lifecycleScope.launch(Dispatchers.IO){
            getUserSubscriptionsBody(service, "8.322.1",this@ChannelLivePlayerFragment,isChannelSubscription)
        }

    }

    /**
     * Runs the channel subscription request on the IO dispatcher, passing this fragment along with
     * it.
     */
    fun getChannelSubscriptions() {
        val service = ApiClient.create()

        lifecycleScope.launch(Dispatchers.IO) {
            getChannelSubscriptionsBody(service,this@ChannelLivePlayerFragment)
        }
    }

    /**
     * Takes loaded channel data: shows the content views, dismisses the dialog, starts playback
     * through populateHome and then requests the related schedule list.
     */
    fun playVideo(tHome: List<ASTVHome>?) {
        exo_player_view?.visibility = View.VISIBLE
        tv_more_videos?.visibility = View.VISIBLE
        rv_video_grid?.visibility = View.VISIBLE

        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
        populateHome(tHome)

        loadVodToLive()
    }


   /**
    * Keeps liveScheduleList equal to what the adapter shows, since the click handlers index it by
    * adapter position; the strip is hidden again when the new list is empty.
    */
   fun  updateSchedule(scheduleList: List<ScheduleUpdatedModel>){
       liveScheduleList = scheduleList
       rv_live_schedule?.visibility = View.VISIBLE
       runLayoutAnimation(rv_live_schedule, mSelectedItem)

       liveScheduleAdapter?.clearAll()
       liveScheduleAdapter?.addAll(scheduleList)
       liveScheduleAdapter?.notifyDataSetChanged()

       runLayoutAnimation(rv_live_schedule, mSelectedItem)

       if (liveScheduleAdapter != null && liveScheduleAdapter!!.isEmpty) {
           rv_live_schedule?.visibility = View.GONE
       }

    }

    /**
     * Saves CHANNEL_ID as the stored channel id, which onViewCreated falls back to when the fast
     * channel id is -1, then opens the subscription screen with from set to Main.
     */
    fun goToPremiumContent() {
        SharedPreferenceUtility.setChannelId(CHANNEL_ID.toString())


        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }

        progressDialog?.dismiss()
        val bundle = Bundle()
        bundle.putString("from", "Main")
        val navController = Navigation.findNavController(requireActivity(), R.id.fragmentContainerView)
        navController.navigate(R.id.action_channelLivePlayerFragment_to_subscriptionFragment, bundle)
    }


    /**
     * Switches to fullscreen: sets both fullscreen flags, hides the PiP button, toolbar and grid,
     * swaps the icon, makes the player fill its parent and sets FLAG_FULLSCREEN on the window.
     */
    fun openFullscreen() {
        isPlayerFullscreen = true
        isExoPlayerFullscreen = true
        exo_pip_button?.visibility = View.GONE
        exo_fullscreen_icon!!.setImageDrawable(contextFragment?.let {
            ContextCompat.getDrawable(
                it, R.drawable.ic_fullscreen_skrink)
        })

        val displayMetrics = DisplayMetrics()
        contextFragment?.getWindowManager()?.getDefaultDisplay()?.getMetrics(displayMetrics)
        val height = displayMetrics.heightPixels
        val width = displayMetrics.widthPixels
        // The width and height chosen here are replaced by MATCH_PARENT just below, so the final
        // size is the parent's on every API level.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) { // SDK_INT = 26
            exo_player_view?.layoutParams = RelativeLayout.LayoutParams(width, height)
        } else {
            exo_player_view?.layoutParams =
                RelativeLayout.LayoutParams(height, width) // SDK_INT >= 26
        }
        // The player's own params object is then also given to rl_exoplayer_parent, so both views
        // share one LayoutParams instance with zero margins.
        val exoParams = exo_player_view?.layoutParams as RelativeLayout.LayoutParams
        exoParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        exoParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        exoParams.setMargins(0, 0, 0, 0)
        rl_exoplayer_parent?.setPadding(0, 0, 0, 0)
        rl_exoplayer_parent?.layoutParams = exoParams
        rl_toolbar?.visibility = View.GONE

        rl_video_grid?.visibility = View.GONE
        // FLAG_FULLSCREEN hides the status bar; closeFullscreen clears it again.
        contextFragment?.getWindow()?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    /**
     * Restores the inline layout: clears both flags, shows the PiP button, swaps the icon back,
     * gives the player the same height rule as onViewCreated, gives the parent a top margin equal
     * to the toolbar height and clears FLAG_FULLSCREEN.
     */
    fun closeFullscreen() {
        isPlayerFullscreen = false
        isExoPlayerFullscreen = false
        exo_pip_button?.visibility = View.VISIBLE

        exo_fullscreen_icon!!.setImageDrawable(
            contextFragment?.let { ContextCompat.getDrawable(it, R.drawable.ic_fullscreen_white) }
        )

        val width = SharedPreferenceUtility.getScreenWidth()
        val newHeight: Double = if (AppUtils.isTablet(requireContext()))
        {
            val displayMetrics = Resources.getSystem().displayMetrics
            val height = displayMetrics.heightPixels
            val orientation: Int = resources.configuration.orientation
            when (orientation) {
                Configuration.ORIENTATION_PORTRAIT -> {

                    (height * 0.4).toInt().toDouble()
                }
                else -> {
                    (height * 0.6).toInt().toDouble()
                }
            }
        }else{
            // Integer division first: a stored width of 1440 gives 1440 / 16 = 90, times 9 = 810
            // px.
            val newHeight1 = width!! / 16 * 9
             newHeight1.toDouble()
        }
        exo_player_view?.layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            newHeight.toInt()
        )
        val exoParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        // The toolbar height is read here, before the toolbar is hidden a few lines below.
        val toolBarHeight = rl_toolbar!!.height
        exoParams.setMargins(0, toolBarHeight, 0, 0)
        rl_exoplayer_parent?.setPadding(0, 0, 0, 0)
        rl_exoplayer_parent?.layoutParams = exoParams
        rl_toolbar!!.visibility = View.GONE

        (requireActivity() as MainActivity).makeHometoolbarVisible()


        rl_video_grid?.visibility = View.VISIBLE

        contextFragment?.getWindow()?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }


    /**
     * Loads an item into the local player: starts the end-time poll, refreshes the cast state,
     * fills title and description, sizes the player, replaces the player listener, resets the
     * first-ready and timer flags, sets the media item and passes the item to
     * MainActivity.setupMedia. A null pHome skips only the media item.
     */
    fun initializePlayer(pHome: ASTVHome?) {
        programModelData = pHome
        // postDelayed doesn't cancel an earlier post of toastRunnable, so every call adds another
        // repeating chain; onStop's removeCallbacks removes all of them at once.
        handler.postDelayed(toastRunnable, interval)
        if (onCastStateListener != null) {
            setVisibilityOfCastIcon(onCastStateListener!!)

        }


        tv_live_title?.setText(programModelData?.description)

        truncateDescription(programModelData?.description.toString())
        tv_channeltitle?.setText(programModelData?.channelName)

        exo_player_view?.useController = true

        val trackSelectionFactory: ExoTrackSelection.Factory = AdaptiveTrackSelection.Factory()
        trackSelector = DefaultTrackSelector(context!!, trackSelectionFactory)
         trackSelector!!.setParameters(trackSelector!!.buildUponParameters().setMaxVideoSizeSd())
        // Points the view at the local player, replacing the controller the connection listener
        // may have set.
        exo_player_view?.player = exoPlayer

        val displayMetrics = Resources.getSystem().displayMetrics
        val heightPixels = displayMetrics.heightPixels
        // Same height rule as onViewCreated: a tablet screen 1600 px tall gives 640 px in portrait
        // and 960 px in landscape.
        val newHeight1: Double = if (AppUtils.isTablet(requireContext())) {
            if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                (heightPixels * 0.4).toInt().toDouble()
            } else {
                (heightPixels * 0.6).toInt().toDouble()
            }
        } else {
            val newHeight = SharedPreferenceUtility.getScreenWidth()!! / 16 * 9
            newHeight.toDouble()
        }
        exo_player_view?.layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            newHeight1.toInt()
        )
        val playerParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            newHeight1.toInt()
        )
        exo_player_view?.layoutParams = playerParams
        val param = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        param.setMargins(0, 0, 0, 0)

        // Detaching the previous listener first keeps reloads from stacking listeners, which would
        // make every callback fire once per earlier load.
        playerListener?.let { exoPlayer?.removeListener(it) }
        playerListener = object : Player.Listener {
            // Maps playback transitions to analytics and timer state. Only three combinations act:
            // ended while meant to play, ready and playing, and ready but paused; others, such as
            // buffering, idle or ended while paused, do nothing.
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                Log.e("onPlayStateChanged", "onPlayStateChanged")
                // End of stream clears the play state and cancels the usage timer; clearing
                // isTimerActive lets the next playing callback start a new timer.
                if (playbackState == androidx.media3.common.Player.STATE_ENDED && playWhenReady) {
                    try {
                        isVideoResume = false
                        isLivePlaying = false
                        isLivePaused = false
                        if (timerSChedule != null) {
                            isTimerActive = false
                            timerSChedule!!.cancel()
                        }
                    } catch (e: java.lang.Exception) {
                        Log.e("QWERTY5", "EXCEPTION : END : $e")
                    }
                } else if (playWhenReady && playbackState == androidx.media3.common.Player.STATE_READY) {
                    // Player is playing.
                    try {
                        // After initializePlayer the first playing callback sends POP02 and resets
                        // the counter; if no timer is running, a new one starts counting toward
                        // POP03; after a user pause, the next playing callback records the
                        // position and sends POP09.
                        isLivePlaying = true
                        isLivePaused = false
                        if (!durationSet) {
                            durationSet = true
                            livePlayerTime = 0
                            liveAnalyticsApiCall("POP02")

                            if(onCastStateListener != null){
                                setVisibilityOfCastIcon(onCastStateListener!!)

                            }
                        }
                        if (isLivePlaying) {
                            Log.e("Timer","isLivePlaying" + isTimerActive)
                            if (!isTimerActive) {
                                Log.e("Timer","isTimerActive"+ isTimerActive)

                                initializeTimerScheduler("POP03")

                                if(onCastStateListener != null){
                                    setVisibilityOfCastIcon(onCastStateListener!!)

                                }
                            }
                        }
                        if (isVideoResume) {
                            resumePosition = Math.max(0, exoPlayer?.getContentPosition()!!)
                            Log.e(
                                "currentPlayingTime",
                                TimeUnit.MILLISECONDS.toSeconds(resumePosition).toString()
                            )
                            isVideoResume = false
                            liveAnalyticsApiCall("POP09")
                        }
                    } catch (e: java.lang.Exception) {
                        Log.e("QWERTY5", "EXCEPTION : PLAYING : $e")
                    }
                } else if (!playWhenReady
                    && !playWhenReady
                    && playbackState == androidx.media3.common.Player.STATE_READY
                    && playbackState != androidx.media3.common.Player.STATE_ENDED
                ) {
                    // Player paused by the end user.
                    try {
                        // User pause sends POP04 and arms isVideoResume, so the next
                        // ready-and-playing callback sends POP09. Setting isLivePlaying to false
                        // also stops the running timer from counting until playback resumes.
                        isLivePlaying = false
                        isVideoResume = false
                        isLivePaused = true
                        if (isLivePaused) {
                            isLivePaused = false
                            isVideoResume = true
                            liveAnalyticsApiCall("POP04")
                        }
                    } catch (e: java.lang.Exception) {
                        Log.e("QWERTY5", "EXCEPTION : PAUSE : $e")
                    }
                }
            }

            fun onPlayerError(error: ExoPlaybackException) {

            }

            override fun onLoadingChanged(isLoading: Boolean) {
            }

            override fun onPositionDiscontinuity(reason: Int) {
            }

            override fun onRepeatModeChanged(repeatMode: Int) {
            }

            override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
            }


            // Takes the first preferred text language as the current selection before rebuilding
            // the list, so the checked row follows the player's parameters.
            override fun onTracksChanged(tracks: Tracks) {
                super.onTracksChanged(tracks)
                selectedLanguageCode = exoPlayer?.trackSelectionParameters?.preferredTextLanguages
                    ?.firstOrNull()
                refreshLanguages()
            }
        }
        exoPlayer?.addListener(playerListener!!)

        // Reset before the new item loads so its first playing callback sends POP02 and starts a
        // fresh timer.
        durationSet = false
        isTimerActive = false
        if (pHome != null) {
            setPlayerMediaItems(pHome)
        }

        (requireActivity() as MainActivity).setupMedia(pHome)

    }

    /**
     * Once the description is laid out, one longer than five lines is cut at the end of the fifth
     * line, less room for the label, and a tap toggles between the cut text with ...More and the
     * full text with Less. Each call registers its own one-shot layout listener with its own
     * expanded state.
     */
    private fun truncateDescription(fullDescription: String) {
        // Ensure fullDescription is only set on the initial display
        if (tv_live_title?.tag == null) {
            tv_live_title?.tag = fullDescription // Save the full description as a tag
        }

        var isExpanded = false
        var truncatedText = ""

        tv_live_title?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed on its first call, so the measurement runs once per truncateDescription
                // call.
                tv_live_title?.viewTreeObserver?.removeOnGlobalLayoutListener(this)

                val lineCount = tv_live_title?.layout?.lineCount ?: 0

                // If the fifth line ends at character 300, the kept text is characters 0 to 292,
                // that is 300 minus the 7 characters of ...More. Newlines become <br> because
                // Html.fromHtml would otherwise collapse them to spaces.
                if (lineCount > 5) {
                    val endOfLastLine = tv_live_title?.layout?.getLineEnd(4) ?: 0
                    truncatedText = tv_live_title?.text?.subSequence(0, endOfLastLine - "...More".length).toString().replace("\n", "<br>")

                    updateTextViewWithToggle(fullDescription.replace("\n", "<br>"), truncatedText, "...More", " Less", isExpanded)

                    tv_live_title?.setOnClickListener {
                        isExpanded = !isExpanded
                        updateTextViewWithToggle(fullDescription.replace("\n", "<br>"), truncatedText, "...More", " Less", isExpanded)
                    }
                }
            }
        })
    }

    /**
     * Builds HTML with the label in a fixed colour after the full or cut text; fromHtml in legacy
     * mode then turns it into styled text for the title view.
     */
    private fun updateTextViewWithToggle(fullDescription: String, truncatedDescription: String, moreText: String, lessText: String, isExpanded: Boolean) {
        val text = if (isExpanded) {
            "$fullDescription <font color='#0B4370'>$lessText</font>"
        } else {
            "$truncatedDescription <font color='#0B4370'>$moreText</font>"
        }
        tv_live_title?.text = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
        tv_live_title?.visibility = View.VISIBLE
    }


    /**
     * Drops the ads manager, restores the content volume, prepares the player on the first such
     * callback only, and reports the error number and message as a POP08 event.
     */
    fun onAdError(adErrorEvent: AdErrorEvent) {
        if (mAdsManager != null) {
            mAdsManager!!.destroy()
            mAdsManager = null
        }
        if (exoPlayer != null) {
            if (isFirstAdHandler) {
                exoPlayer!!.prepare()
                isFirstAdHandler = false
            }
            exoPlayer!!.setVolume(volume)
            isAdPlaying = false
        }
        val adError = adErrorEvent.error
        val errorCode = adError.errorCode.errorNumber
        val errorMessage = adError.message
        callAddErrorAnalyticsApi(errorCode.toString(), errorMessage.toString())
    }

    /**
     * LOADED starts the ads; CONTENT_PAUSE_REQUESTED mutes the content and saves its volume;
     * CONTENT_RESUME_REQUESTED restores the volume and prepares only the first time;
     * ALL_ADS_COMPLETED drops the manager. Other event types are ignored.
     */
    fun onAdEvent(adEvent: AdEvent) {
        when (adEvent.type) {
            AdEvent.AdEventType.LOADED -> mAdsManager?.start()
            AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED -> {
                mIsAdDisplayed = true
                // exoPlayer!! here and in the resume branch assumes the player exists; a volume of
                // 0.8 is saved, the content plays at 0 during the ad, and returns to 0.8
                // afterwards.
                volume = exoPlayer!!.getVolume()
                exoPlayer!!.setVolume(0f)
            }
            AdEvent.AdEventType.CONTENT_RESUME_REQUESTED -> {
                // AdEventType.CONTENT_RESUME_REQUESTED is fired when the ad is completed
                // and you should start playing your content.
                isAdPlaying = false
                if (isFirstAdHandler) {
                    exoPlayer!!.prepare()
                    isFirstAdHandler = false
                }
                exoPlayer!!.setVolume(volume)
            }
            AdEvent.AdEventType.ALL_ADS_COMPLETED -> {
                if (mAdsManager != null) {
                    mAdsManager!!.destroy()
                    mAdsManager = null
                }
            }
            else -> {}
        }
    }

    /**
     * Main-looper handler that runs toastRunnable; interval is its period in milliseconds.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val interval: Long = 5000

    /**
     * Stops every pending poll; because handler and runnable are private, only initializePlayer in
     * this class posts toastRunnable again.
     */
    override fun onStop() {
        super.onStop()
        handler.removeCallbacks(toastRunnable)
    }

    /**
     * Polls every interval, 5000 ms, while posted. When now_playing.end_time has passed, it
     * reloads channel details. The check repeats on every tick for as long as the stored end time
     * stays in the past. Guests on a channel whose live login flag is "true" get the login prompt
     * instead of the reload.
     */
    private val toastRunnable: Runnable = object : Runnable {
        override fun run() {
            val currentTime = System.currentTimeMillis()

            val toTime = programModelData?.now_playing?.end_time
            if (toTime != null) {
                // Instant.parse needs ISO-8601 instant text, such as one ending in Z; text it
                // can't parse throws DateTimeParseException out of run on the main thread.
                val instant: Instant = Instant.parse(toTime)
                val millis: Long = instant.toEpochMilli()
                Log.e("TIME", "" + currentTime + "   " + millis)


                if(currentTime > millis){

                    // Both getGuest() == true and the exact string "true" are needed for the
                    // prompt; any other flag value takes the reload path.
                    if(SharedPreferenceUtility.getGuest() == true && SharedPreferenceUtility.getLive_login_required() == "true" ){
                        showLoginOrRegisterAlert()

                    }else{
                        loadChannelDetails()

                    }


                }

            }
            // Reposts itself on every tick, whether or not an end time is known.
            handler.postDelayed(this, interval)
        }
    }

    /**
     * Reads the stored app key and bundle id on the calling thread, then sends them through the
     * token client on the IO dispatcher.
     */
    fun sessionToken() {
        val servicetoken = ApiClient.token()
        val app_key = SharedPreferenceUtility.getAppKey()
        val bundle_id = SharedPreferenceUtility.getBundleID()


        lifecycleScope.launch(Dispatchers.IO) {
            sessionTokenBody(servicetoken,app_key,bundle_id, "8.322.1",this@ChannelLivePlayerFragment)
        }
    }

    /**
     * The negative button opens login; the neutral one returns to homeFragment, keeping it on the
     * stack; the dialog can be cancelled, which leaves the user on this screen.
     */
    private fun showLoginOrRegisterAlert() {

        val msg : String = LanguageChanges.getLogin_register_message().toString()

        val loginRegisterAlert = LoginRegisterAlert(requireActivity(),msg, LanguageChanges.getOk().toString(), LanguageChanges.getCancel().toString(),object :
            LoginRegisterAlert.OnLoginRegisterUserNegative {
            override fun onLoginRegisterNegativeClick() {

                goToLoginScreen()
            }
        },object : LoginRegisterAlert.OnLoginRegisterUserNeutral {
            override fun onLoginRegisterNeutralClick() {
                findNavController().popBackStack(R.id.homeFragment, false)
            }
        },true)
        loginRegisterAlert.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        loginRegisterAlert.setCancelable(true)
        loginRegisterAlert.show()
    }



    /**
     * Pauses playback first; null navOptions keeps the action's defaults, while goToLogin passes
     * options that pop this screen.
     */
    private fun goToLoginScreen(navOptions: NavOptions? = null) {
        releasePlayer()
        Navigation.findNavController(
            requireActivity(),
            R.id.fragmentContainerView
        )
            .navigate(R.id.action_channelLivePlayerFragment_to_loginFragment, null, navOptions)
    }

    fun goToHome() {

    }



    /**
     * Given to MainActivity from setVisibilityOfCastIcon, onEnterForeground and onEnterBackground;
     * connecting pauses local playback and disconnecting resumes it unless MainActivity still
     * reports casting.
     */
    private var onCastStateListener: MainActivity.OnCastStateListener? = object :
        MainActivity.OnCastStateListener {
        override fun onCastConnected() {

            releasePlayer()

        }

        override fun onCastDisconnected() {
            resumePlayer()
        }
    }



    fun showScheduleDetailsPopUp(liveScheduleModel: LiveScheduleResponse.LiveScheduleModel) {

        val scheduleDetailsDialog = LiveScheduleDetailsDialog(requireContext(), liveScheduleModel)
        scheduleDetailsDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        scheduleDetailsDialog.show()


    }



    /**
     * Counts playing seconds: from now on, every 1000 ms the task checks isLivePlaying on the
     * timer thread and, if set, posts to the main thread, where the counter is tested and then
     * incremented. Counting from 0, the event first fires when the counter reads 60, on the 61st
     * counted tick, and then every 60 counted ticks.
     */
    fun initializeTimerScheduler(event: String) {
        timerSChedule?.cancel()
        timerSChedule = Timer()
        timerSChedule!!.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                if (isLivePlaying) {
                    Log.e("########", "TRUE  ")

                    // Marks the timer as running from its first tick with playback on, which stops
                    // the listener from starting another.
                    isTimerActive = true
                    val mMainHandler = Handler(Looper.getMainLooper())
                    mMainHandler.post {
                        if (livePlayerTime != 0 && livePlayerTime % 60 == 0) {
                            liveEventAnalyticsApiCall(event)
                        }
                        livePlayerTime++
                        Log.e("livePlayerTime", livePlayerTime.toString() + "")
                    }
                }
            }
        }, 0, 1000)
    }

    /**
     * Sends one live event with the device, user, show, schedule, channel and app identifiers, the
     * current title text and a Unix timestamp in seconds; the response is only logged.
     */
    fun liveAnalyticsApiCall(eventType: String) {
        val timeInMillis = Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis()
        // 1234567 ms becomes 1234 s; the UTC Calendar changes nothing here, since epoch
        // milliseconds don't depend on the time zone.
        val timestamp = timeInMillis / 1000
        val deviceId = SharedPreferenceUtility.getAdvertisingId()


        val jsonObject = JsonObject()
        jsonObject.addProperty("device_id", deviceId)
        jsonObject.addProperty("user_id", SharedPreferenceUtility.getUserId().toString())
        jsonObject.addProperty("event_type", eventType)
        jsonObject.addProperty("video_id", "0")
        jsonObject.addProperty("is_live", "1")
        jsonObject.addProperty("show_id", pHome?.now_playing?.show_id)
        jsonObject.addProperty("schedule_id", pHome?.now_playing?.id)
        jsonObject.addProperty("channel_id", CHANNEL_ID)
        jsonObject.addProperty("video_title", tv_live_title?.text.toString())
        jsonObject.addProperty("timestamp", timestamp.toString())
        jsonObject.addProperty("app_id", SharedPreferenceUtility.getApp_Id())
        jsonObject.addProperty("session_id", SharedPreferenceUtility.getSession_Id())
        jsonObject.addProperty("publisherid", SharedPreferenceUtility.getPublisher_id())
        // The try covers only building and enqueueing the call; network errors arrive later in
        // onFailure and are only logged.
        try {
            Log.e("000##", ": api call is about to be made:  $eventType - ")
            val call: Call<String>? =
                AnalyticsApi.createScalar().eventCall2(jsonObject)
            call?.enqueue(object : Callback<String> {
                override fun onResponse(call: Call<String>, response: Response<String>) {
                    Log.e("000##", "onResponse: $eventType - ${response.code()}")
                }

                override fun onFailure(call: Call<String>, t: Throwable) {
                    Log.e("000##", "onFailure: $eventType - $t")
                }
            })
        } catch (e: Exception) {
            Log.e("000##", "exception: $eventType - $e")
        }
    }

    /**
     * Same payload and endpoint as liveAnalyticsApiCall; this is the event the usage timer sends
     * every 60 counted seconds. exoPlayer must exist, since position!! throws otherwise.
     */
    fun liveEventAnalyticsApiCall(eventType: String) {
        val position = exoPlayer?.currentPosition
        val currentPosition = (position!! / 1000).toInt()
        val timeInMillis = Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis()
        val timestamp = timeInMillis / 1000
        val deviceId = SharedPreferenceUtility.getAdvertisingId()


        val jsonObject = JsonObject()
        jsonObject.addProperty("device_id", deviceId)
        jsonObject.addProperty("user_id", SharedPreferenceUtility.getUserId().toString())
        jsonObject.addProperty("event_type", eventType)
        jsonObject.addProperty("video_id", "0")
        jsonObject.addProperty("is_live", "1")
        jsonObject.addProperty("show_id", pHome?.now_playing?.show_id)
        jsonObject.addProperty("schedule_id", pHome?.now_playing?.id)
        jsonObject.addProperty("channel_id", CHANNEL_ID)
        jsonObject.addProperty("video_title", tv_live_title?.text.toString())
        jsonObject.addProperty("timestamp", timestamp.toString())
        jsonObject.addProperty("app_id", SharedPreferenceUtility.getApp_Id())
        jsonObject.addProperty("session_id", SharedPreferenceUtility.getSession_Id())
        jsonObject.addProperty("publisherid", SharedPreferenceUtility.getPublisher_id())
        try {

            Log.e("000##", ": api call is about to be made:  $eventType - ")
            val call: Call<String>? =
                AnalyticsApi.createScalar().eventCall2(jsonObject)
            call?.enqueue(object : Callback<String> {
                override fun onResponse(call: Call<String>, response: Response<String>) {
                    Log.e("000##", "onResponse: $eventType - ${response.code()}")
                }

                override fun onFailure(call: Call<String>, t: Throwable) {
                    Log.e("000##", "onFailure: $eventType - $t")
                }
            })
        } catch (e: Exception) {
            Log.e("000##", "exception: $eventType - $e")
        }
    }

    /**
     * Builds the POP08 error payload; channel_id here comes from the string field channelId,
     * whereas the other two builders send CHANNEL_ID.
     */
    fun callAddErrorAnalyticsApi(errorCode: String, errorMessage: String) {
        val timeInMillis = Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis()
        val deviceId = SharedPreferenceUtility.getAdvertisingId()
        val timestamp = timeInMillis / 1000
        val jsonObject = JsonObject()
        jsonObject.addProperty("device_id", deviceId)
        jsonObject.addProperty("user_id", SharedPreferenceUtility.getUserId().toString())
        jsonObject.addProperty("event_type", "POP08")
        jsonObject.addProperty("is_live", "1")
        jsonObject.addProperty("show_id", pHome?.now_playing?.show_id)
        jsonObject.addProperty("error_code", errorCode)
        jsonObject.addProperty("error_message", errorMessage)
        jsonObject.addProperty("timestamp", timestamp.toString())
        jsonObject.addProperty("app_id", SharedPreferenceUtility.getApp_Id())
        jsonObject.addProperty("session_id", SharedPreferenceUtility.getSession_Id())
        jsonObject.addProperty("video_id", "0")
        jsonObject.addProperty("channel_id", channelId)
        jsonObject.addProperty("video_title", tv_live_title?.text.toString())

        jsonObject.addProperty("publisherid", SharedPreferenceUtility.getPublisher_id())
        try {
            Log.e("000##", ": api call is about to be made:  POP08 - ")
            val call: Call<String>? =
                AnalyticsApi.createScalar().eventCall2(jsonObject)
            call?.enqueue(object : Callback<String> {
                override fun onResponse(call: Call<String>, response: Response<String>) {
                    Log.e("000##", "onResponse: POP08 - ${response.code()}")
                }

                override fun onFailure(call: Call<String>, t: Throwable) {
                    Log.e("000##", "onFailure: POP08 - $t")
                }
            })
        } catch (e: Exception) {
            Log.e("000##", ": exception :  POP08 - $e")
        }
    }

    /**
     * Builds the same MediaItem as setPlayerMediaItems and gives it to the controller at the local
     * player's position, then prepares it; without a connected controller both steps are skipped.
     */
    private fun setControllerMediaItems(programModel: ASTVHome) {
        val videoUri = Uri.parse(programModel.liveLink)
        // The empty LiveConfiguration leaves every live setting unset, so the player falls back to
        // values from the stream or from its media source factory.
        val mediaItem = MediaItem.Builder()
            .setUri(videoUri)
            .setMediaMetadata(
                MediaMetadata.Builder()
                    .setArtist(programModel.channelName)
                    .setTitle(programModel.now_playing?.video_title)
                    .setArtworkUri(Uri.parse(programModel.logo_thumb))
                    .build()
            )
            .setLiveConfiguration(
                MediaItem.LiveConfiguration.Builder().build()
            )
            .build()

        // Hand the current player position over to the MediaController
        exoPlayer?.let { player ->
            val currentPosition = player.currentPosition
            mediaController?.setMediaItem(mediaItem, currentPosition)
        }

        mediaController?.prepare()
    }
    
    /**
     * Loads the item into the local player, seeking to the controller's position when one is
     * connected, pausing the controller so the two don't play together, then preparing.
     */
    private fun setPlayerMediaItems(programModel: ASTVHome) {
        val videoUri = Uri.parse(programModel.liveLink)
        val mediaItem = MediaItem.Builder()
            .setUri(videoUri)
            .setMediaMetadata(
                MediaMetadata.Builder()
                    .setArtist(programModel.channelName)
                    .setTitle(programModel.now_playing?.video_title)
                    .setArtworkUri(Uri.parse(programModel.logo_thumb))
                    .build()
            )
            .setLiveConfiguration(
                MediaItem.LiveConfiguration.Builder().build()
            )
            .build()

        // Take over the position from the MediaController if it is connected
        exoPlayer?.setMediaItem(mediaItem)
        // Seeking before prepare is allowed; the position is applied when the item loads.
        mediaController?.let { exoPlayer?.seekTo(it.currentPosition) }
        mediaController?.pause()
        exoPlayer?.prepare()

    }

    /**
     * Runs on ON_START. With a cast session that isn't disconnected, local playback stays paused
     * and play/pause hides. Otherwise the local player takes the controller's position and
     * prepares, the controller is stopped and emptied, the background flag is cleared, and
     * playback resumes unless PiP is showing.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onEnterForeground() {
        Log.e("TAGLIFECYCLE", "onEnterForeground")
        var mIsBackgroundPlayActive= false
        (requireActivity() as MainActivity).setOnCastStateListenerHome(onCastStateListener!!)
        if ((requireActivity() as MainActivity).mCastSession != null && !(requireActivity() as MainActivity).mCastSession!!.isDisconnected){
            playPauseControl?.visibility = View.GONE
            exoPlayer?.pause()
            exoPlayer?.playWhenReady = false
        }
        else{
            playPauseControl?.visibility = View.VISIBLE
            mediaController?.let { exoPlayer?.seekTo(it.currentPosition) }
            exoPlayer?.prepare()
            mediaController?.pause()
            mediaController?.stop()
            mediaController?.clearMediaItems()

            mIsBackgroundPlayActive = false
            TemplateApplication.setMIsBackgroundPlayActive(mIsBackgroundPlayActive)


            if(TemplateApplication.getMPipactivityVisible() == false){
                pipLayout?.visibility = View.GONE
                exo_player_view?.visibility = View.VISIBLE
                exoPlayer?.playWhenReady = true
                exoPlayer?.play()
            }

        }
    }

    /**
     * Releases the local player and the controller connection together with the view;
     * onViewCreated builds both again if the view is recreated. releaseFuture cancels a pending
     * connection or releases a connected controller.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        exoPlayer?.release()

        mediaController?.stop()
        mediaController?.clearMediaItems()
        MediaController.releaseFuture(controllerFuture)
        contextFragment?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

         SharedPreferenceUtility.getVideoTime().removeObservers(viewLifecycleOwner)


    }



    /**
     * Runs on ON_STOP. With a connected cast session nothing changes. Otherwise, unless PiP is
     * showing, the current item moves to the controller at the local position, the controller
     * plays, the background flag is set, and the local player pauses so the stream isn't heard
     * twice.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onEnterBackground() {
        Log.e("TAGLIFECYCLE", "onEnterBackground")
        var mIsBackgroundPlayActive= false
        (requireActivity() as MainActivity).setOnCastStateListenerHome(onCastStateListener!!)

        if ((requireActivity() as MainActivity).mCastSession != null && (requireActivity() as MainActivity).mCastSession!!.isConnected){
            return
        }
        else{
            if(TemplateApplication.getMPipactivityVisible() == false){
                programModelData?.let { setControllerMediaItems(it) }

                mediaController?.play()

                mIsBackgroundPlayActive = true
                TemplateApplication.setMIsBackgroundPlayActive(mIsBackgroundPlayActive)


                exoPlayer?.pause()
            }
        }
    }

    /**
     * Forwards straight to playVideo; this method performs no premium check of its own.
     */
    fun checkPremium(tHome: List<ASTVHome>?) {
        playVideo(tHome)
    }


}
