/*
 * Shows a multi-channel live programme guide above a Media3 player and plays the channel the user
 * picks, once login and subscription checks pass. setupmultilivedata turns the fetched schedule
 * into millisecond offsets from local midnight and pads each row with fillGaps. A one-minute
 * coroutine then rebuilds the guide from the programmes on air now. Picking a channel runs
 * loadChannelDetails and getChannelSubscriptions, then playVideo, whose listener sends the
 * analytics events. On ON_STOP a MediaController bound to PlaybackService plays the stream, and on
 * ON_START the local ExoPlayer takes it back; casting, fullscreen and picture-in-picture decide
 * when the local player may run.
 */
package com.cytarel.faith.ui.multiple_live_channel

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ProgressDialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.media.session.MediaSessionCompat
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import androidx.media3.ui.PlayerView
import androidx.mediarouter.app.MediaRouteButton
import androidx.navigation.fragment.findNavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenlebex.androidtvprogramguide.genericepg_lib.EPGView
import com.fenlebex.androidtvprogramguide.genericepg_lib.adapter.GenericChannelsAdapter
import com.fenlebex.androidtvprogramguide.genericepg_lib.adapter.GenericEpgAdapter
import com.fenlebex.androidtvprogramguide.genericepg_lib.adapter.GenericTimelineAdapter
import com.fenlebex.androidtvprogramguide.genericepg_lib.listener.RecyclerItemClickListener
import com.fenlebex.androidtvprogramguide.genericepg_lib.utils.Utils
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastSession
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import com.google.gson.JsonObject
import com.cytarel.faith.R
import com.cytarel.faith.cast.ExpandedControlsActivity
import com.cytarel.faith.common.LanguageChanges
import com.cytarel.faith.common.PlaybackService
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.customviews.LoginRegisterAlert
import com.cytarel.faith.customviews.WithoutAdsAlert
import com.cytarel.faith.databinding.MultipleLiveFragmentBinding
import com.cytarel.faith.models.ASTVHome
import com.cytarel.faith.models.ChannelSchedule
import com.cytarel.faith.models.LiveSubscriptions
import com.cytarel.faith.models.MultipleLiveData
import com.cytarel.faith.models.ProgramSchedule
import com.cytarel.faith.models.category
import com.cytarel.faith.subtitle.ExoUtils
import com.cytarel.faith.subtitle.Language
import com.cytarel.faith.ui.MainActivity
import com.cytarel.faith.ui.multiple_live_channel.adapter.CategoryFilterAdapter
import com.cytarel.faith.ui.multiple_live_channel.adapter.DialogAdapter
import com.cytarel.faith.ui.multiple_live_channel.model.ProgramModel
import com.cytarel.faith.ui.multiple_live_channel.model.TimelineModel
import com.cytarel.faith.ui.multiple_live_channel.view.TimelineViewHolder
import com.cytarel.faith.ui.splashscreen.fetchUserSubscriptions
import com.cytarel.faith.ui.videoplayerscreen.PiPActivity
import com.cytarel.faith.util.AppUtils
import com.cytarel.faith.webservice.AnalyticsApi
import com.cytarel.faith.webservice.ApiClient
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Objects
import java.util.TimeZone
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Job
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Receives clicks from four sources: the subtitle language ListView, EPG programme cells, channel
 * headers and the programme list dialog. It also registers itself as a LifecycleObserver, so
 * onEnterForeground and onEnterBackground run on its own ON_START and ON_STOP events.
 */
class MultipleLiveFragment : Fragment(), AdapterView.OnItemClickListener,
    LifecycleObserver,
    RecyclerItemClickListener.OnItemClickListener<ProgramSchedule>,
    GenericChannelsAdapter.ChannelsAdapterInterface,
    DialogAdapter.DialogItemClickListener {

    // Properties ========================================================/
    lateinit var binding: MultipleLiveFragmentBinding
    /**
     * Channel headers in schedule order. Index i here is the same channel as row i of
     * verticalList, and ChannelsAdapterClickListener relies on that.
     */
    private var headerChannelsList: ArrayList<ChannelSchedule>? = null
    private var progressDialog: ProgressDialog? = null
    private var plsWaitProgressiveDialog: ProgressDialog? = null
    internal var timelineList: ArrayList<TimelineModel>? = null
    private var category_spinner: TextView? = null
    /**
     * One row per channel. A row holds that channel's programmes that have not yet ended today,
     * padded by fillGaps, as millisecond offsets from local midnight.
     */
    private var verticalList: ArrayList<ArrayList<ProgramModel>>? = null
    private var horizontalList: ArrayList<ProgramModel>? = null
    /**
     * What the guide actually shows: for each row of verticalList, only the programmes on air
     * right now, or a single placeholder cell when none is.
     */
    private var mVerticalListWithOnlyOneItemsEach: ArrayList<ArrayList<ProgramModel>>? =
        null
    private var epgAdapter: GenericEpgAdapter<*>? = null
    private var genericTimelineAdapter: GenericTimelineAdapter<*>? = null
    private var channelsAdapter: GenericChannelsAdapter<*>? = null
    var contextFragment: MainActivity? = null
    private var iv_back: ImageView? = null
    private var subscriptionIds: List<String>? = null

    private var job: Job? = null
    var tv_flag: Boolean? = null

    /**
     * Seconds after local midnight where the guide's first cell begins; it is -1 until set.
     * setupmultilivedata multiplies it by 1000 for fillGaps and for the first timeline mark.
     */
    internal var mFirstCellsStartTime = -1
    private var lastItemOfPreviousItem: Int = 0
    private val calendar = Calendar.getInstance()
    /**
     * Timeline labels use Locale.US, so the AM/PM marker stays in English: 13:30 prints as 01:30
     * PM whatever the device language.
     */
    internal val minutesFormat: DateFormat = SimpleDateFormat("hh:mm a", Locale.US)
    private var mMillisecsInADay: Long = 0
    /**
     * Pixel width of half an hour, set by calculateOffset. Every timeline cell gets this width
     * because the marks are 30 minutes apart.
     */
    private var pxHour: Int = 0
    private var horizontal_List: ArrayList<ProgramModel>? = null
    private var horizontalListForJustOneCellDisplay: ArrayList<ProgramModel>? = null
    var isPlayerFullscreen = false
    var mIsExoPlayerFullscreen = false
    /**
     * Seconds after midnight where the timeline stops. The last mark is the latest half-hour step
     * strictly before this point.
     */
    internal var mLastCellInARow: Int = 0
    private var mExoFullscreenButton: FrameLayout? = null
    private var exo_fullscreen_icon: ImageView? = null
    internal var categorylist: ArrayList<category>? = null
    private lateinit var dialogAdaptor: DialogAdapter
    var mMediaRouteButton: MediaRouteButton? = null
    /**
     * Completes asynchronously with a controller connected to PlaybackService's session. Read it
     * only through getMediaController, which returns null until the connection exists.
     */
    private lateinit var controllerFuture: ListenableFuture<MediaController>
    private lateinit var exoPlayerView: PlayerView
    private var playPauseControl: ImageButton? = null
    var durationSet = false
    /**
     * Seconds of playback counted by the timer for the current channel. It is reset to 0 at the
     * first STATE_READY after playVideo.
     */
    internal var livePlayerTime = 0
    private var exo_pip_button: FrameLayout? = null
    var isLivePaused = false
    /**
     * False until the three adapters have been attached to epgView. onResume clears it, so the
     * next refresh attaches fresh adapters instead of notifying the old ones.
     */
    internal var setAdapterOnceCalled: Boolean = false
    var isLivePlaying = false
    var isTimerActive = false
    internal var hasLivePlayOnLaunchCalledOnce = false
    var exoplayer: ExoPlayer? = null
    private var mExoSubtitle: ImageView? = null
    private lateinit var languagesListView: ListView
    private var mediaSession: MediaSessionCompat? = null

    private var trackSelector: DefaultTrackSelector? = null

    internal var currentChannelIDPlaying = 0

    private var imageView: ImageView? = null
    private var onItemClickListener: DialogAdapter.DialogItemClickListener? = null
    /**
     * Preferred subtitle language code; null means no text language is preferred.
     */
    private var selectedLanguageCode: String? = null
    private var languages: List<Language> = listOf<Language>()
    /**
     * The listener that playVideo attached, kept so the next playVideo can remove it before adding
     * its own; otherwise every event would be handled once per channel played.
     */
    private var currentListener: Player.Listener? = null
    /**
     * Drives the per-second playback counter. initializeTimerScheduler replaces it; it is
     * cancelled when playback ends and when the fragment is destroyed.
     */
    private var timerSChedule: Timer? = null
    private var epgView: EPGView? = null
    internal var channelId = 0

    /**
     * Last channel passed to playVideo. onEnterBackground builds the background controller's
     * MediaItem from it.
     */
    var programModelData: ASTVHome? = null


    internal var channelSubscriptionModelList: MutableList<LiveSubscriptions>? = null

    /**
     * Set when a pause event is sent, so that the next STATE_READY with playWhenReady sends the
     * resume event exactly once.
     */
    private var isVideoResume: Boolean = false

    /**
     * Handed to MainActivity. A cast connection stops local playback; a disconnect calls
     * resumePlayer, which restarts local playback only if casting has really ended.
     */
    private var onCastStateListener: MainActivity.OnCastStateListener? =
        object : MainActivity.OnCastStateListener {
            override fun onCastConnected() {
                releasePlayer()
            }

            override fun onCastDisconnected() {
                resumePlayer()
            }
        }


    /**
     * Inflates through DataBindingUtil so that binding is set before onViewCreated and every later
     * method read it.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.multiple_live_fragment, container, false)
        return binding.root

    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        LanguageChanges.initializeLanguageKeywords()
        // Needs the attached context to convert half an hour into pixels, and must run before any
        // timeline cell is bound.
        calculateOffset()
        headerChannelsList = ArrayList()
        categorylist = ArrayList()
        horizontalList = ArrayList()
        horizontal_List = ArrayList<ProgramModel>()
        contextFragment?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        (requireActivity() as MainActivity).makeHometoolbarVisible()
        (requireActivity() as MainActivity).hideProgressDialog()

        // In day mode the decor view's system UI flags are replaced with LIGHT_STATUS_BAR, giving
        // dark status bar icons. In night mode they are left as they were.
        if (SharedPreferenceUtility.isNightMode() != true)
            contextFragment?.window?.decorView?.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

        // Any timer left from an earlier view is cancelled and a fresh, empty Timer is created;
        // initializeTimerScheduler replaces it again when playback starts.
        timerSChedule?.cancel()
        timerSChedule = Timer()
        // The lifecycle brings an observer added here up to the current state, so
        // onEnterForeground still receives ON_START for this visit.
        lifecycle.addObserver(this)
        channelSubscriptionModelList = ArrayList()


        languagesListView = requireView().findViewById(R.id.list_view)
        // Initialize variables
        languagesListView.choiceMode = ListView.CHOICE_MODE_SINGLE
        languagesListView.onItemClickListener = this
        languagesListView.visibility = View.GONE


        exoPlayerView = requireView().findViewById(R.id.exo_player_view)
        mExoSubtitle = requireView().findViewById(R.id.iv_subtitle)
        imageView = requireView().findViewById(R.id.imageView)

        mExoSubtitle?.visibility = View.GONE
        mExoSubtitle?.setOnClickListener {
            languagesListView.visibility = View.VISIBLE
        }
        // 16:9 player height, with the integer division done first: a width of 1080 gives 1080 /
        // 16 = 67, then 67 * 9 = 603 pixels rather than 607.
        val w: Int = SharedPreferenceUtility.getScreenWidth()!!
        val h = w / 16 * 9
        val param = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            h
        )
        exoPlayerView.layoutParams = param

        arguments.let {
            if (it != null) {
                // Without arguments, channelId stays 0.
                channelId = it.getInt("channelid")

            }

        }

        //... Create a exoplayer instance
        exoplayer = context?.let {
            // Live streams are held 5000 ms behind the live edge.
            ExoPlayer.Builder(it)
                .setMediaSourceFactory(
                    DefaultMediaSourceFactory(it)
                        .setLiveTargetOffsetMs(5000)
                )
                .build()
        }

        val sessionToken =
            context?.let { context -> SessionToken(context, ComponentName(context, PlaybackService::class.java)) }
        // Requires an attached context, because the !! throws otherwise. The listener below
        // attaches the controller to the view once it connects.
        controllerFuture =
            context?.let { context ->
                MediaController.Builder(context, sessionToken!!)
                    .buildAsync()
            }!!
        controllerFuture.addListener(
            {

                // Returns early if the future was cancelled.
                val controller = getMediaController()
                    ?: return@addListener

                // Connect the view to the controller only once it is available.
                exoPlayerView.player = controller

            },
            MoreExecutors.directExecutor()
        )
        // These calls act only if the controller has already connected. Otherwise
        // getMediaController returns null and both are skipped, and onEnterForeground stops and
        // clears the controller later.
        getMediaController()?.stop()
        getMediaController()?.clearMediaItems()

        // ... Initialize media controller properties
        mMediaRouteButton =
            requireView().findViewById<MediaRouteButton>(R.id.media_route_button)
        playPauseControl = requireView().findViewById<ImageButton>(R.id.exo_play_pause)
        category_spinner = requireView().findViewById(R.id.custom_spinner)
        category_spinner?.text=LanguageChanges.categories

        // Opens the expanded cast controls only while a connected cast session belongs to this
        // page and tv_flag is true.
        mMediaRouteButton?.setOnClickListener {
            if ((requireActivity() as MainActivity).mCastSession != null && (requireActivity() as MainActivity).pageContextCasting.contentEquals(
                    "MultipleLiveFragment"
                ) && (requireActivity() as MainActivity).mCastSession!!.isConnected
                && tv_flag == true
            ) {
                startActivity(Intent(context, ExpandedControlsActivity::class.java))
            }
        }
        context?.let {
            CastButtonFactory.setUpMediaRouteButton(
                it,
                mMediaRouteButton!!
            )
        }
        // Stays hidden until setVisibilityOfCastIcon shows it, which it does only when tv_flag is
        // true.
        mMediaRouteButton!!.visibility = View.INVISIBLE

        (requireActivity() as MainActivity).callCastOnResume()

        TemplateApplication.currentContext = context

        // Non-cancelable dialog shown while the schedule loads. populateAndSetAdapters and
        // playerCloseHandling dismiss it.
        progressDialog =
            ProgressDialog(context, R.style.MyTheme)
        progressDialog!!.setCancelable(false)
        requireView().findViewById<View>(R.id.tv_live_tag).visibility = View.GONE
        requireView().findViewById<View>(androidx.media3.ui.R.id.exo_progress).visibility =
            View.INVISIBLE
        requireView().findViewById<View>(R.id.tv_live_tag).visibility = View.GONE
        // The fullscreen button and its icon live inside the player view's controller layout, so
        // they are looked up on exoPlayerView.
        exo_fullscreen_icon = binding.exoPlayerView.findViewById(R.id.exo_fullscreen_icon)

        mExoFullscreenButton = binding.exoPlayerView.findViewById(R.id.exo_fullscreen_button)
        mIsExoPlayerFullscreen = false


        epgView = getView()?.findViewById(R.id.epg)


        verticalList = ArrayList()

        mVerticalListWithOnlyOneItemsEach = ArrayList()


        // A guest sees the login alert and no schedule is loaded when live_login_required is
        // "true". Registered users, and guests when it is not, load the schedule and
        // subscriptions.
        if (SharedPreferenceUtility.getGuest() == true) {
            // Show the AlertDialog only if in guest mode
            if (SharedPreferenceUtility.live_login_required == "true") {
                showLoginOrRegisterAlert()  // Show the alert
            } else {
                loadMultipleLiveChannelDetails()
                getUserSubscriptions()
            }
        } else {
            loadMultipleLiveChannelDetails()
            getUserSubscriptions()


        }


        // Toggles on mIsExoPlayerFullscreen. Entering forces landscape and hides bottom
        // navigation. Leaving locks tablets to NOSENSOR and phones to portrait, then shows bottom
        // navigation again.
        mExoFullscreenButton?.setOnClickListener {
            if (!mIsExoPlayerFullscreen) {
                openFullscreenDialog()
                requireActivity().requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                (requireActivity() as MainActivity).setBottomNavigationViewVisibility(false)
            } else {
                closeFullscreenDialog()
                if (context?.let { AppUtils.isTablet(it) } == true)
                    requireActivity().requestedOrientation =
                        ActivityInfo.SCREEN_ORIENTATION_NOSENSOR
                else
                    requireActivity().requestedOrientation =
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                (requireActivity() as MainActivity).setBottomNavigationViewVisibility(true)
            }
        }

        // Tied to viewLifecycleOwner, so the callback is removed together with the view. In
        // fullscreen a back press closes fullscreen; otherwise it leaves the page.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner
        ) { onpressBack(this) }

        (requireActivity() as MainActivity).initializeCasting()
        AppUtils.updateLayoutDirectionForTextView(binding.tvChannelTitle,SharedPreferenceUtility.language_short_code)
        AppUtils.updateLayoutDirectionForTextView(binding.tvLiveTitle,SharedPreferenceUtility.language_short_code)

        //*** code for PIP icon click ***//
        exo_pip_button = view.findViewById<FrameLayout>(R.id.exo_pip_button)
        // Pauses here first so that the PiP activity is the only player. It receives the URL,
        // position and token as strings. pipLayout covers the player slot until videoTime reports
        // back.
        exo_pip_button?.setOnClickListener {
            exoplayer?.playWhenReady = false
            exoplayer?.pause()
            val intent = Intent(requireActivity(), PiPActivity::class.java)
            intent.putExtra("videoURL", exoplayer?.currentMediaItem?.localConfiguration?.uri.toString())
            intent.putExtra("videoStart", exoplayer?.currentPosition.toString())
            intent.putExtra("videoToken",SharedPreferenceUtility.getToken().toString())
            // Marks this page as the owner of the PiP window, so the owner check below and other
            // screens can tell whose window is open.
            SharedPreferenceUtility.pipStartedBy.value = "MultipleLiveFragment"
            startActivity(intent)
            TemplateApplication.mPipactivityVisible = true
            binding.pipLayout.visibility = View.VISIBLE
            binding.flExoplayerParent.visibility = View.INVISIBLE
        }
        // Handles the return from PiP. A position arriving while resumed, or any value while only
        // started, triggers a seek and resume when the fragment is visible. A null value skips the
        // seek, and the inline player replaces pipLayout.
        SharedPreferenceUtility.videoTime.observe(viewLifecycleOwner) {
            if (((it != null && lifecycle.currentState == Lifecycle.State.RESUMED ) || (lifecycle.currentState == Lifecycle.State.STARTED)) && isVisible) {

                it?.let { it1 -> exoplayer?.seekTo(it1) }
                exoplayer?.playWhenReady = true
                Log.d("dhkajshdk", "initializePlayer: observe ")
                binding.pipLayout.visibility = View.GONE
                binding.flExoplayerParent.visibility = View.VISIBLE

            }


        }
        if (SharedPreferenceUtility.pipStartedBy.value != null) {// close a PiP window started by another screen
            // A PiP window started by this page is left open.
            if (SharedPreferenceUtility.pipStartedBy.value != "MultipleLiveFragment") {
                SharedPreferenceUtility.pipCloseRequest.value = true
            }
        }


    }




    /**
     * Only tablets are adjusted here; on phones a rotation changes nothing in this method.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (context != null) {
                if (AppUtils.isTablet(requireContext())) {
                    (requireActivity() as MainActivity).setBottomNavigationViewVisibility(false)
                    exo_fullscreen_icon!!.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireActivity(), R.drawable.ic_fullscreen_skrink
                        )
                    )

                    val metrics = DisplayMetrics()
                    requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
                    val heightPixels = metrics.heightPixels
                    val widthPixels = metrics.widthPixels
                    // Whichever width/height pair is set, the lines below switch the same params
                    // object to MATCH_PARENT with zero margins.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        binding.exoPlayerView.layoutParams =
                            FrameLayout.LayoutParams(
                                widthPixels,
                                heightPixels
                            )
                    } else {
                        binding.exoPlayerView.layoutParams =
                            FrameLayout.LayoutParams(
                                heightPixels,
                                widthPixels
                            )
                    }

                    val params =
                        binding.exoPlayerView.layoutParams as FrameLayout.LayoutParams
                    params.width = FrameLayout.LayoutParams.MATCH_PARENT
                    params.height = FrameLayout.LayoutParams.MATCH_PARENT

                    params.setMargins(0, 0, 0, 0)

                    binding.rlToolbarAbout.visibility = View.GONE
                }
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (context != null) {
                if (AppUtils.isTablet(requireContext())) {
                    (requireActivity() as MainActivity).setBottomNavigationViewVisibility(true)
                    // Back to the 16:9 portrait height, computed the same way as in onViewCreated.
                    val w: Int = SharedPreferenceUtility.getScreenWidth()!!
                    val h = w / 16 * 9
                    val lp: ViewGroup.LayoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        h
                    )
                    exo_fullscreen_icon!!.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireActivity(), R.drawable.ic_fullscreen_white
                        )
                    )

                    val param = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, h
                    )
                    binding.exoPlayerView.layoutParams = param

                    val params = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                    )
                    params.setMargins(0, binding.rlToolbarAbout?.height!!, 0, 0)

                    (requireActivity() as MainActivity).makeHometoolbarVisible()
                    binding.rlToolbarAbout.visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * In fullscreen, a back press clicks the fullscreen button. Otherwise the callback is disabled
     * before the press is dispatched again, so it reaches the next callback or the activity's
     * default handling instead of coming back here.
     */
    private fun onpressBack(callback: OnBackPressedCallback) {
        // Leaves fullscreen as the fullscreen button does: orientation and bottom navigation too.
        if (isPlayerFullscreen) mExoFullscreenButton?.performClick()
        else {
            callback.isEnabled = false
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * Non-blocking: get() runs only once the future is done and not cancelled, so callers receive
     * null while the controller is still connecting.
     */
    private fun getMediaController(): MediaController? =
        if (controllerFuture.isDone && !controllerFuture.isCancelled) controllerFuture.get() else null

    /**
     * Rebuilds the subtitle list from the player's current tracks. The icon appears only when at
     * least one language exists. The row whose code equals selectedLanguageCode is checked;
     * indexOfFirst gives -1 when none matches.
     */
    private fun refreshLanguages() {
        val tracks = exoplayer?.currentTracks

        languages = (if (exoplayer != null && tracks != null) {
            ExoUtils.getLanguagesFromTrackInfo(tracks)
        } else {
            null
        })!!

        if (languages.isNotEmpty()) {
            mExoSubtitle?.visibility = View.VISIBLE
        } else {
            mExoSubtitle?.visibility = View.GONE
        }

        val selectedLanguageIndex =
            languages.map { language -> language.name }
                .toTypedArray()
        val adapter = context?.let {
            ArrayAdapter(
                it,
                R.layout.simple_list_item_choice,
                selectedLanguageIndex
            )
        }
        languagesListView.adapter = adapter

        languagesListView.setItemChecked(languages
            .indexOfFirst { language -> language.code == selectedLanguageCode }, true)
    }

    override fun onItemClick(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        // Tapping the checked language clears the preference, and tapping another one selects it.
        // With "en" selected, tapping "en" sets null and tapping "fr" sets "fr"; a position past
        // the list also gives null.
        val trackSelections =
            languages.getOrNull(position)
        // Update trackSelections based on selected languages
        val selectedTracks =
            trackSelections?.takeUnless { it.code == selectedLanguageCode }?.code
        selectedLanguageCode = selectedTracks

        // Update the player with the selected tracks
        exoplayer?.apply {
        // Only the preferred text language changes; buildUpon carries every other track parameter
        // over.
        trackSelectionParameters =
        trackSelectionParameters
            .buildUpon()
            .setPreferredTextLanguage(selectedLanguageCode)
            .build()}

        // Refresh the UI
        refreshLanguages()

        languagesListView.visibility = View.GONE
    }






    /**
     * Runs when a cast session disconnects. Local playback restarts only if MainActivity no longer
     * reports that it is casting.
     */
    private fun resumePlayer() {
        (requireActivity() as MainActivity).callCastOnResume()
        if (!(requireActivity() as MainActivity).isCasting)
            exoplayer?.playWhenReady = true
    }


    // Methods =========================================================

    private fun loadMultipleLiveChannelDetails() {
        // The player stays hidden and the progress dialog stays up until populateAndSetAdapters
        // shows both views. The fetch runs in the overload that takes the service, on the IO
        // dispatcher.
        binding.exoPlayerView.visibility = View.INVISIBLE
        binding.epg.visibility = View.VISIBLE
        showProgressDialog()
        val apiService = ApiClient.create()
        lifecycleScope.launch(Dispatchers.IO) {
            loadMultipleLiveChannelDetails(
                apiService
            )
        }

    }




    /**
     * Converts the API schedule into headerChannelsList, verticalList and timelineList, then
     * starts the one-minute refresh. Row i of verticalList and entry i of headerChannelsList
     * always describe the same channel.
     */
    internal fun setupmultilivedata(channels_List: MultipleLiveData?) {
        // empty vertical list
        verticalList?.clear()
        headerChannelsList?.clear()
        // add all values to vertical list

        channels_List?.schedule?.forEachIndexed { index, scheduleItem ->
            headerChannelsList?.add(scheduleItem)
            horizontalList = ArrayList()
            // A channel with no programmes gets one placeholder cell from 0 to mMillisecsInADay,
            // with a blank title and link, so its row still has a cell.
            if (scheduleItem?.schedule?.size == 0) {
                val item = ProgramModel(
                    0, mMillisecsInADay, ""
                )
                item.title = ""
                item.live_link = ""
                item.index = index
                item.timeSchedule = ""
                horizontalList?.add(item)
            }


            // list item within each channel
            scheduleItem?.schedule?.forEachIndexed { subRowIndex, subRowItem ->
                lastItemOfPreviousItem = subRowItem.end
                // API times are seconds after local midnight. Multiplying by 1000 gives the
                // millisecond offsets used everywhere else, so a start of 3600 becomes 3,600,000,
                // that is 01:00.
                val item = ProgramModel(
                    ((subRowItem.start) * 1000).toLong(),
                    ((subRowItem.end) * 1000).toLong(),
                    scheduleItem.liveLink
                )
                item.title = subRowItem.title
                item.channelId = scheduleItem.id
                item.programID = subRowItem.programId.toInt()
                item.rowPosition = index
                item.live_link = scheduleItem.liveLink
                item.index = subRowIndex
                item.timeSchedule = subRowItem.text

                // Programmes that have already ended are dropped. A programme ending at 5400 s
                // leaves the row once local time passes 01:30.
                if (System.currentTimeMillis() < GenericEpgAdapter.getMidnightEpochTime() + (item.endTime)) {
                    horizontalList?.add(item)
                }
            }

            // Every row is padded up to the same end, taken from the last channel in the list: the
            // end of its last programme, or 0 when it has none. A last programme ending at 86400
            // pads each row up to 86,400,000 ms.
            val numberOfItems = channels_List?.schedule?.size?.minus(1)
            val numSubscheduleItems =
                channels_List?.schedule?.get(numberOfItems!!)?.schedule?.size?.minus(1)
            val firstSubscheduleItem =
                if (channels_List?.schedule?.get(numberOfItems!!)?.schedule!!.isNotEmpty()) {
                    channels_List?.schedule?.get(numberOfItems!!)?.schedule?.get(numSubscheduleItems!!)?.end
                } else {
                    0
                }
            verticalList?.add(
                fillGaps(
                    horizontalList,
                    mFirstCellsStartTime * 1000L,
                    firstSubscheduleItem!!.toLong() * 1000,
                    channels_List?.schedule?.get(numberOfItems!!)?.liveLink
                )
            )
        }
        // The timeline: a mark each half hour from the earliest programme still on to the last end.
        var markTime = getMidnightEpochTime() + mFirstCellsStartTime * 1000L
        // The comparison is strict. With mFirstCellsStartTime 3600 and mLastCellInARow 7200 the
        // marks are 01:00 and 01:30, not 02:00. A null timelineList gets no marks.
        while (markTime < getMidnightEpochTime() + mLastCellInARow * 1000L) {
            timelineList?.add(TimelineModel().also { it.time = markTime })
            markTime += TimeUnit.MINUTES.toMillis(30)
        }
        // Each schedule load starts a refresh coroutine, which builds the guide at once and then
        // again every minute.
        startOneMinuteRepeatedCall()

    }

    /**
     * Rebuilds every channel, programme and category through their constructors, so the category
     * filter can work on a separate object graph. Field values are passed on as they are, and
     * liveLink goes through toString().
     */
    fun deepCopy(original: MultipleLiveData): MultipleLiveData {
        val numberOfDays = original.numberOfDays
        val schedule = original.schedule.map { channel ->
            ChannelSchedule(
                id = channel.id,
                channelName = channel.channelName,
                liveLink = channel.liveLink.toString(),
                logo = channel.logo,
                schedule = channel.schedule.map { program ->
                    ProgramSchedule(
                        programId = program.programId,
                        title = program.title,
                        description = program.description,
                        start = program.start,
                        end = program.end,
                        text = program.text,
                        thumbnail = program.thumbnail
                    )
                },
                categories = channel.categories.map { category ->
                    category(
                        categoryId = category.categoryId,
                        categoryName = category.categoryName
                    )
                }
            )
        }
        val categories = original.categories.map { category ->
            category(
                categoryId = category.categoryId,
                categoryName = category.categoryName
            )
        }

        return MultipleLiveData(numberOfDays, schedule, categories)
    }


    /**
     * Shows the category button only when categories exist. Each click builds a new dialog. The
     * Ref holders let CategoryListener see the dialog created by the latest click and the working
     * copy of the schedule, alongside the untouched original.
     */
    internal fun setupcategoryListing(
        categorylist: ArrayList<category>?,
        channel_list: MultipleLiveData
    ) {
        val tempChannelList = Ref.ObjectRef<MultipleLiveData>().apply { element = deepCopy(channel_list) }

        if (categorylist?.size==0) {
            binding.customSpinner.visibility = View.GONE;
        }
        else {
            binding.customSpinner.visibility = View.VISIBLE;

            val dialog = Ref.ObjectRef<AlertDialog?>()
            binding.customSpinner.setOnClickListener {

                val dialogView = LayoutInflater.from(context)
                    .inflate(R.layout.category_filter_layout, null)
                val recyclerView: RecyclerView = dialogView.findViewById(R.id.recyclerViewDialog)
                val closeBtn: ImageButton = dialogView.findViewById(R.id.btnCloseDialog)
                recyclerView.layoutManager = LinearLayoutManager(context)


                val adapter = CategoryFilterAdapter(
                    binding.customSpinner.text.toString(),
                    requireContext(),
                    categorylist!!,
                    CategoryListener(this, tempChannelList, dialog, channel_list)
                )
                // Scrolls to the category whose name matches the button text, or to the first row
                // while the text still reads "Categories".
                categorylist.forEachIndexed { index, categoryUpdated ->
                    if (categoryUpdated.categoryName == binding.customSpinner.text || (binding.customSpinner.text == "Categories" && index == 0)) {
                        recyclerView.layoutManager?.scrollToPosition(index)
                    }
                }
                recyclerView.adapter = adapter
                dialog.element = AlertDialog.Builder(
                    requireContext()
                ).setView(
                    dialogView
                ).create()
                dialog.element?.show();
                dialog.element?.window?.setBackgroundDrawable(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.grey
                    ).let { it1 -> ColorDrawable(it1) }
                )


                val metrics = DisplayMetrics()
                requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
                val heightPixels = metrics.heightPixels
                val widthPixels = metrics.widthPixels

                // The dialog takes 80% of the screen in each direction: a 1080 x 2400 pixel screen
                // gives an 864 x 1920 dialog.
                dialog.element?.window?.setLayout(
                    (widthPixels * 0.8).toInt(),
                    (heightPixels * 0.8).toInt()
                )

                closeBtn.setOnClickListener {
                    dialog.element?.dismiss()
                }

            }
        }
    }

    /**
     * Half an hour, not a full hour, is converted, matching the 30-minute step between timeline
     * marks.
     */
    private fun calculateOffset() {
        pxHour = Utils.convertMillisecondsToPx(
            TimeUnit.HOURS.toMillis(
                1
            ) / 2,
            context
        ).toInt()
    }

    /**
     * Pads a channel row between startTime and endTime, both milliseconds after midnight. An empty
     * or null row becomes three equal parts: 0 to 9,000,000 gives 0–3,000,000, 3,000,000–6,000,000
     * and 6,000,000–9,000,000, and any division remainder lands in the third. A single item gets
     * one gap cell before it and one after. Two or more items are returned unchanged, in their
     * order.
     */
    private fun fillGaps(
        horizontalList: ArrayList<ProgramModel>?,
        startTime: Long,
        endTime: Long,
        live_link: String?
    ): ArrayList<ProgramModel> {
        val filledList: ArrayList<ProgramModel> = ArrayList()

        if (horizontalList == null || horizontalList?.size == 0) {
            val gapDuration = (endTime - startTime) / 3
            val fstItem = ProgramModel(
                1 * startTime,
                startTime + gapDuration, live_link
            )
            val sndItem = ProgramModel(
                startTime + gapDuration, startTime + (2 * gapDuration), live_link
            )
            val thrdItem = ProgramModel(
                (startTime + (2 * gapDuration)), endTime, live_link
            )
            filledList.add(fstItem)
            filledList.add(sndItem)
            filledList.add(thrdItem)
        } else if (horizontalList?.size == 1) {
            val firstItem = horizontalList[0]
            val firstDuration = ProgramModel(
                1 * startTime,
                firstItem.startTime, live_link
            )
            val lastDuration = ProgramModel(
                firstItem.endTime, endTime, live_link
            )

            filledList.add(firstDuration)
            filledList.add(firstItem)
            filledList.add(lastDuration)
        } else {

            var fstItem = ProgramModel(
                1 * startTime, horizontalList.get(0).startTime, live_link
            )
            for (i in 0 until horizontalList?.size!! - 1) {
                val currentItem = horizontalList[i]
                val nextItem = horizontalList[i + 1]
                filledList.add(currentItem)


                if (i == horizontalList?.size!! - 2) {
                    filledList.add(nextItem)
                }

            }
            val lastItem =
                filledList.get(filledList.size - 1).endTime
            val lastDuration = ProgramModel(lastItem, endTime, live_link)
        }
        filledList.forEach {
            val startTime = it.startTime
            val endTime = it.endTime
        }
        return filledList
    }

    /**
     * Opens the programme dialog for the tapped row with every gap-filled programme from
     * verticalList, not only the ones on air.
     */
    override fun onItemClick(
        view: View?,
        live_link: String,
        rowPosition: Int,
        position: Int
    ) {
        showRecyclerViewDialog(verticalList!![rowPosition])

    }


    /**
     * While paused, stops the guide refresh and local playback and removes MainActivity's cast
     * listeners. onResume restarts the refresh.
     */
    override fun onPause() {
        super.onPause()
        callCastOnPause()
        exoplayer?.pause()
        job?.cancel()
        Log.d("TAG", "overirdden methods : onPause: ")
    }

    override fun onStop() {
        super.onStop()
        job?.cancel()
        Log.d("TAG", "overirdden methods : onStop: ")
    }

    private fun releasePlayer() {
        exoplayer?.playWhenReady = false

    }

    /**
     * Stops the per-second counter so that its timer thread does not outlive the fragment.
     */
    override fun onDestroy() {
        mMediaRouteButton?.visibility = View.INVISIBLE
        timerSChedule?.cancel()
        super.onDestroy()
    }

    /**
     * Clearing setAdapterOnceCalled makes the next refresh attach new adapters to epgView.
     * Playback resumes unless the PiP activity is showing. The refresh restarts only if no job is
     * running and a schedule has already been loaded.
     */
    override fun onResume() {

        (requireActivity() as MainActivity).callCastOnResume()
        setAdapterOnceCalled = false

        if (!TemplateApplication.mPipactivityVisible) {

            exoplayer?.play()
        }

        super.onResume()
        Log.d("TAG", "overirdden methods : onResume: ")



        if (job==null || job?.isActive == false) {
            if (verticalList != null && verticalList?.size != 0) {
                startOneMinuteRepeatedCall()
            }
        }

    }


    /**
     * Does nothing where MainActivity has no cast context (no Play services) or no session listener.
     */
    fun callCastOnPause() {
        (requireActivity() as MainActivity).mCastContext
            ?.removeCastStateListener((requireActivity() as MainActivity).mCastStateListener)
        (requireActivity() as MainActivity).mSessionManagerListener?.let {
            (requireActivity() as MainActivity).mCastContext?.sessionManager
                ?.removeSessionManagerListener(it, CastSession::class.java)
        }
    }

    /**
     * The host must be a MainActivity: the cast throws for any other Activity.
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
     * Today's local midnight. Every programme offset is added to it, so a start of 3600 s means
     * 01:00 in the device's time zone.
     */
    fun getMidnightEpochTime(): Long { //epoch time at 12 mid night
        val midnight = Calendar.getInstance()
        midnight[Calendar.HOUR_OF_DAY] = 0
        midnight[Calendar.MINUTE] = 0
        midnight[Calendar.SECOND] = 0
        midnight[Calendar.MILLISECOND] = 0
        return midnight.timeInMillis
    }


    // Requests to the channels an video details from the api

    internal fun loadChannelDetails(channelId: Int, isThisCaseForLivePlayOnLaunch: Boolean) {
        // The fetch runs on the IO dispatcher in loadChannelDetailsFromService;
        // isThisCaseForLivePlayOnLaunch is passed through unchanged.
        val apiService = ApiClient.create()
        lifecycleScope.launch(Dispatchers.IO) {
            loadChannelDetailsFromService(
                apiService, channelId, isThisCaseForLivePlayOnLaunch
            )
        }

    }



    fun getUserSubscriptions() {
        val apiService = ApiClient.create()
        // Fetches the user's subscriptions on the IO dispatcher through the shared
        // fetchUserSubscriptions helper.
        lifecycleScope.launch(Dispatchers.IO) {
            fetchUserSubscriptions(apiService, "8.322.1")
        }
    }


    /**
     * Called on an IO coroutine, so every UI outcome switches to Dispatchers.Main. The user's ids
     * come from TemplateApplication.sub_id_2 and the channel's from channelSubscriptionModelList.
     * With channel ids [a, b], user ids [b] play at once. User ids [c] lead to
     * subscribeAndPlayVideo, and no user ids at all lead to showSubscriptionRequiredVideo.
     */
    internal suspend fun getChannelSubscriptions(
        videoId: Int,
        programModel: ASTVHome,
        isThisCaseForLivePlayOnLaunch: Boolean
    ) {
        var isSubScripeToVideo = false

        subscriptionIds = TemplateApplication.sub_id_2
        if (channelSubscriptionModelList!!.isNotEmpty()) {
            // This local list shadows the field and only feeds SharedPreferenceUtility. The check
            // below still uses the user's ids from sub_id_2.
            val subscriptionIds: MutableList<String> = mutableListOf()

            // Loop through the channelSubscriptionModelList and add non-null subscription IDs to the list
            for (subscription in channelSubscriptionModelList!!) {
                subscription.subscription_id?.let { subscriptionIds.add(it) }
            }

            // Assign the subscription IDs list to SharedPreferenceUtility
            SharedPreferenceUtility.setSubscriptionItemIdList(subscriptionIds)
        }
        // With an empty channel list the loop finds no match, so a user who holds any subscription
        // goes to subscribeAndPlayVideo.
        if (subscriptionIds!!.isNotEmpty()) {
            // Check subscription status
            for (i in channelSubscriptionModelList!!) {
                for (c in subscriptionIds!!) {
                    if (i.subscription_id == c) {
                        isSubScripeToVideo = true
                    }
                }
            }
            if (isSubScripeToVideo) {
                // A match clears isNewSubscriber before the channel plays.
                TemplateApplication.isNewSubscriber = false
                withContext(Dispatchers.Main) {
                    playVideo(videoId, programModel)
                }
            } else {
                withContext(Dispatchers.Main) {
                    subscribeAndPlayVideo(programModel, this@MultipleLiveFragment)
                }
            }
        } else {
            withContext(Dispatchers.Main)

            {
                showSubscriptionRequiredVideo(programModel, this@MultipleLiveFragment)
            }
        }
    }


    // Methods to handle showing subscription required dialog and dialig action

    private fun goToPremiumContent(channelId: Int) {
        // Guests get the login alert. For everyone else, the isAdded check keeps navigation from
        // running once the fragment has left its activity. The subscription page receives the
        // channel id as LIVE_VIDEO_ID and "LivePlayer" as its origin.
        hidePleaseWaitProgressDialog()
        if (SharedPreferenceUtility.getGuest() == true) {
            showLoginOrRegisterAlert()
        } else {
            if (isAdded) {
                hideProgressDialog()
                val bundle = Bundle()
                bundle.putString("from", "LivePlayer")
                bundle.putLong("LIVE_VIDEO_ID", channelId.toLong())
                Navigation.findNavController(
                    requireActivity(),
                    R.id.fragmentContainerView
                )
                    .navigate(
                        R.id.action_multipleLiveFragment_to_subscriptionFragment,
                        bundle
                    )
            }
        }

    }

    /**
     * The negative button opens login, and the neutral button pops back to the home destination.
     * The transparent window background leaves only the alert's own layout visible.
     */
    private fun showLoginOrRegisterAlert() {
        hideProgressDialog()
        val alert = LoginRegisterAlert(
            requireActivity(),
            LanguageChanges.login_register_message.toString(),
            LanguageChanges.ok.toString(),
            LanguageChanges.cancel.toString(),
            object : LoginRegisterAlert.OnLoginRegisterUserNegative {
                override fun onLoginRegisterNegativeClick() {
                    goToLoginScreen()
                }
            },
            object : LoginRegisterAlert.OnLoginRegisterUserNeutral {
                override fun onLoginRegisterNeutralClick() {
                    findNavController().popBackStack(R.id.homeFragment, false)
                }
            },
            true
        )
        Objects.requireNonNull(alert.getWindow())
            ?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alert.setCancelable(true)
        alert.show()
    }

    private fun goToLoginScreen() {
        // Local playback is paused before the app leaves for the login screen.
        releasePlayer()
        goToSubscriptionLoginScreen()
    }

    fun goToSubscriptionLoginScreen() {
        Navigation.findNavController(requireActivity(), R.id.fragmentContainerView)
            .navigate(R.id.action_multipleLiveFragment_to_loginFragment)
    }

    private fun onNoClick() {}
    private fun onYesClick(channelId: Int) {
        goToPremiumContent(channelId)
    }

    // Methods to handle setting video details to viewSpot views

    fun setVisibilityOfCastIcon(onCastStateListener: MainActivity.OnCastStateListener) {
        (requireActivity() as MainActivity).setOnCastStateListenerHome(onCastStateListener)
        // Every case claims pageContextCasting for this page. A connected session for this page
        // with tv_flag true stops local playback and shows the route button without play/pause.
        // tv_flag true without such a session plays locally with both controls shown. Otherwise
        // the player runs locally and the route button is left as it was.
        if ((requireActivity() as MainActivity).mCastSession != null && (requireActivity() as MainActivity).pageContextCasting.contentEquals(
                "MultipleLiveFragment"
            ) && (requireActivity() as MainActivity).mCastSession!!.isConnected && tv_flag == true
        ) {
            (requireActivity() as MainActivity).pageContextCasting = "MultipleLiveFragment"
            exoplayer?.playWhenReady = false
            mMediaRouteButton!!.visibility = View.VISIBLE
            playPauseControl?.visibility = View.GONE
        } else {
            if (tv_flag == true) {
                (requireActivity() as MainActivity).pageContextCasting = "MultipleLiveFragment"
                exoplayer?.playWhenReady = true
                playPauseControl?.visibility = View.VISIBLE
                mMediaRouteButton!!.visibility = View.VISIBLE
            } else {
                (requireActivity() as MainActivity).pageContextCasting = "MultipleLiveFragment"
                exoplayer?.playWhenReady = true
                playPauseControl?.visibility = View.VISIBLE
            }
        }

    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * The entry point for starting a channel, and its order matters. The old listener is removed
     * before the new one is added. durationSet and isTimerActive are reset so the new channel
     * sends its own start event and starts its own timer. The MediaItem is set before play().
     */
    fun playVideo(videoID: Int, programModel: ASTVHome) {

        programModelData = programModel

        onCastStateListener?.let { setVisibilityOfCastIcon(it) }

        hidePleaseWaitProgressDialog()
        currentChannelIDPlaying = programModel.channelId!!

        binding.tvLiveTitle.text = programModel.now_playing?.video_title
        binding.tvChannelTitle.text = programModel.channelName
        binding.exoPlayerView.useController = true
        // Leaves fullscreen if needed; otherwise sets playWhenReady to false until play() below.
        this.playerCloseHandling()

        trackSelector = context?.let { DefaultTrackSelector(it, AdaptiveTrackSelection.Factory()) }
        trackSelector!!.setParameters(trackSelector!!
            .buildUponParameters().setMaxVideoSizeSd())
        binding.exoPlayerView.player = exoplayer

        // The toolbar height reads 0 if the toolbar has not been laid out yet.
        val rlHeight: Int = binding.rlToolbarAbout.height

        val w: Int = SharedPreferenceUtility.getScreenWidth()!!
        val h = w / 16 * 9
        val param = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            h
        )
        binding.exoPlayerView.layoutParams = param

        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        params.setMargins(0, rlHeight, 0, 0)

        currentListener?.let {
            exoplayer?.removeListener(it) }
        currentListener = object : Player.Listener {

            @Deprecated("Deprecated in Java")
            override fun onLoadingChanged(isLoading: Boolean) {
            }

            override fun onTracksChanged(tracks: Tracks) {
                super.onTracksChanged(tracks)
                // Reads the preference back from the player, so the checked row follows the
                // player's state after each track change.
                selectedLanguageCode =
                    exoplayer?.trackSelectionParameters?.preferredTextLanguages?.firstOrNull()
                refreshLanguages()
            }

            @Deprecated("Deprecated in Java")
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {

                // On end of playback every playing flag is cleared and the counter timer stops.
                if (playbackState == Player.STATE_ENDED && playWhenReady) {
                    try {
                        isVideoResume = false
                        isLivePlaying = false
                        isLivePaused = false
                        if (timerSChedule != null) {
                            isTimerActive = false
                            timerSChedule!!.cancel()
                        }

                        //ANALYTICS EVENT - END
                    } catch (e: Exception) {
                        Log.e("QWERTY5", "EXCEPTION : END : $e")
                    }
                } else if (playWhenReady && playbackState == Player.STATE_READY) {
                    try {
                        // Ready and playing. For one channel, the first ready sends POP02 and
                        // starts the POP03 timer. A pause sends POP04 and sets isVideoResume, and
                        // the next ready sends POP09.
                        isLivePlaying = true
                        isLivePaused = false

                        // Toggles imageView for streams that carry no video track.
                        exoplayer?.let { checkIfVideoIsPresent(it) };

                        if (!durationSet) {
                            durationSet = true
                            livePlayerTime = 0
                            liveAnalyticsApiCall(
                                videoID,
                                "POP02",
                                programModel
                            ) //ANALYTICS EVENT - START
                            onCastStateListener?.let { setVisibilityOfCastIcon(it) }

                        }

                        // isTimerActive is set by the timer's own first tick while playing, not
                        // here.
                        if (isLivePlaying && !isTimerActive) {
                            initializeTimerScheduler(videoID, "POP03", programModel)

                            onCastStateListener?.let { setVisibilityOfCastIcon(it) }
                        }


                        if (isVideoResume) {
                            isVideoResume = false
                            liveAnalyticsApiCall(
                                videoID, "POP09", programModel
                            ) //ANALYTICS EVENT - RESUME
                        }
                    } catch (e: Exception) {
                        Log.e("QWERTY5", "EXCEPTION : PLAYING : $e")
                    }
                } else if (!playWhenReady && !playWhenReady) {
                    // Paused while ready: marks the pause, sends POP04 at once and arms
                    // isVideoResume for the next play.
                    if (playbackState == Player.STATE_READY &&
                        playbackState != Player.STATE_ENDED
                    ) {
                        try {
                            isLivePlaying = false
                            isVideoResume = false
                            isLivePaused = true
                            if (isLivePaused) {

                                isLivePaused = false
                                isVideoResume = true
                                liveAnalyticsApiCall(
                                    videoID, "POP04", programModel
                                ) //ANALYTICS EVENT - PAUSED

                            }
                        } catch (e: Exception) {
                            Log.e("QWERTY5", "EXCEPTION : PAUSE : $e")
                        }
                    }


                }
            }

            override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {

            }


            fun onPlayerError(error: ExoPlaybackException) {

            }

            override fun onRepeatModeChanged(repeatMode: Int) {

            }

            override fun onPositionDiscontinuity(reason: Int) {

            }
        }
        exoplayer?.addListener(currentListener!!)
        durationSet = false
        isTimerActive = false
        // Sets the stream; if the controller is connected, playback starts from the controller's
        // position.
        setPlayerMediaItems(programModel)
        exoplayer?.play()

        (requireActivity() as MainActivity).liveSetupMedia(programModel,SharedPreferenceUtility.getToken())
    }



    /**
     * Shows imageView when no video renderer has any track group, as with an audio-only stream,
     * and hides it otherwise. Without a DefaultTrackSelector or mapped track info the method
     * returns and leaves imageView as it is.
     */
    fun checkIfVideoIsPresent(player: ExoPlayer) {
        val trackSelector = player.trackSelector as? DefaultTrackSelector ?: return

        // Get the current mapped track info, which contains track group information.
        val trackInfo = trackSelector.currentMappedTrackInfo ?: return

        var isVideoTrackPresent = false

        // Iterate through all the renderers (audio, video, etc.) to check for video tracks.
        for (rendererIndex in 0 until trackInfo.rendererCount) {
            if (trackInfo.getRendererType(rendererIndex) == C.TRACK_TYPE_VIDEO) {
                val trackGroups = trackInfo.getTrackGroups(rendererIndex)
                if (trackGroups.length > 0) {
                    // Found at least one video track
                    isVideoTrackPresent = true
                    break
                }
            }
        }

        if (isVideoTrackPresent) {
            imageView?.visibility = View.GONE
        } else {
            imageView?.visibility = View.VISIBLE
        }
    }


    /**
     * Builds the event body and sends it with enqueue, so the call does not block the main thread;
     * the response and any failure are not read. video_id is always "0", and the channel goes in
     * channel_id. timestamp holds whole seconds: 1,234,567 ms becomes "1234".
     */
    fun liveAnalyticsApiCall(
        videoID: Int,
        eventType: String, programModel: ASTVHome
    ) {
        val UPDATED_VIDEO_ID = 0
        val epochMilli = Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis
        val epoch = epochMilli / 1000L
        val deviceId = SharedPreferenceUtility.getAdvertisingId()
        val object1 = JsonObject()
        object1.addProperty("device_id", deviceId)
        object1.addProperty("user_id", SharedPreferenceUtility.getUserId().toString())
        object1.addProperty("event_type", eventType)
        object1.addProperty("video_id", UPDATED_VIDEO_ID.toString())
        object1.addProperty("is_live", "1")
        object1.addProperty("show_id", programModel.now_playing?.show_id)
        object1.addProperty("schedule_id", programModel.now_playing?.id)
        object1.addProperty("channel_id", videoID)
        object1.addProperty("video_title", programModel.now_playing?.video_title)
        object1.addProperty("timestamp", epoch.toString())
        object1.addProperty("app_id", SharedPreferenceUtility.app_Id)
        object1.addProperty("session_id", SharedPreferenceUtility.session_Id)
        object1.addProperty("publisherid", SharedPreferenceUtility.publisher_id)

        try {
            Log.e(
                "000##",
                ": api call is about to be made:  $eventType - "
            )
            val call =
                AnalyticsApi.createScalar().eventCall2(object1)
            call?.enqueue(object : Callback<String> {
                override fun onResponse(call: Call<String>, response: Response<String>) {
                }

                override fun onFailure(call: Call<String>, t: Throwable) {
                }
            })
        } catch (e: Exception) {
            Log.e("000##", "exception: $eventType - $e")
        }
    }


    /**
     * Fires immediately and then every 1000 ms. While isLivePlaying is true each tick counts a
     * second of playback and sends the event once a minute, posting to the main looper because
     * TimerTask runs on the timer's own thread. isTimerActive becomes true only on the first tick
     * that finds playback running.
     */
    fun initializeTimerScheduler(
        videoID: Int,
        event: String,
        programModel: ASTVHome
    ) {
        // The previous channel's timer is cancelled, so one timer counts livePlayerTime.
        timerSChedule?.cancel()
        timerSChedule = Timer();
        timerSChedule!!.schedule(object : TimerTask() {
            override fun run() {
                if (isLivePlaying) {
                    Log.e("########", "TRUE  " )
                    isTimerActive = true
                    val handler = Handler(Looper.getMainLooper());
                    handler.post {
                        // The counter starts at 0: that tick sends nothing and raises it to 1. The
                        // first event goes out when it reads 60, on the 61st tick while playing,
                        // then at 120, 180 and so on.
                        if (livePlayerTime != 0 && livePlayerTime % 60 == 0) {
                            liveAnalyticsApiCall(videoID, event, programModel)
                        }
                        livePlayerTime++
                    }
                }
            }
        }, 0, 1000);
    }

    /**
     * Builds and sends the same payload as liveAnalyticsApiCall.
     */
    fun liveEventAnalyticsApiCall(
        videoID: Int,
        eventType: String, programModel: ASTVHome
    ) {
        val UPDATED_VIDEO_ID = 0
        val epochMilli = Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis
        val epoch = epochMilli / 1000L
        val deviceId = SharedPreferenceUtility.getAdvertisingId()
        val object1 = JsonObject()
        object1.addProperty("device_id", deviceId)
        object1.addProperty("user_id", SharedPreferenceUtility.getUserId().toString())
        object1.addProperty("event_type", eventType)
        object1.addProperty("video_id", UPDATED_VIDEO_ID.toString())
        object1.addProperty("is_live", "1")
        object1.addProperty("show_id", programModel.now_playing?.show_id)
        object1.addProperty("schedule_id", programModel.now_playing?.id)
        object1.addProperty("channel_id", videoID)
        object1.addProperty("video_title", programModel.now_playing?.video_title)
        object1.addProperty("timestamp", epoch.toString())
        object1.addProperty("app_id", SharedPreferenceUtility.app_Id)
        object1.addProperty("session_id", SharedPreferenceUtility.session_Id)
        object1.addProperty("publisherid", SharedPreferenceUtility.publisher_id)

        try {
            Log.e(
                "000##",
                ": api call is about to be made:  $eventType - "
            )
            val call =
                AnalyticsApi.createScalar().eventCall2(object1)
            call?.enqueue(object : Callback<String> {
                override fun onResponse(call: Call<String>, response: Response<String>) {
                }

                override fun onFailure(call: Call<String>, t: Throwable) {
                }
            })
        } catch (e: Exception) {
            Log.e("000##", "exception: $eventType - $e")
        }
    }


    /**
     * Hands the channel to the background controller, starting from the local player's current
     * position. The MediaItem carries the channel name, programme title and logo as session
     * metadata.
     */
    private fun setControllerMediaItems(programModel: ASTVHome) {
        val mediaItem =
            MediaItem.Builder().setUri(Uri.parse(programModel.liveLink))
                .setMediaMetadata(MediaMetadata.Builder().setArtist(programModel.channelName)
                    .setTitle(programModel.now_playing?.video_title).setArtworkUri(
                        Uri.parse(
                            programModel.logo_thumb
                        )
                    )
                    .build())
                .setLiveConfiguration(MediaItem.LiveConfiguration.Builder().build()).build()

        getMediaController()?.setMediaItem(
            mediaItem, exoplayer!!.currentPosition
        )
        getMediaController()?.prepare()
    }

    /**
     * Loads the channel into the local player, which may speed up to 1.02x to keep near the live
     * target. If the controller is connected, the local player starts at its position and the
     * controller is paused, so the two never play at once.
     */
    private fun setPlayerMediaItems(programModel: ASTVHome) {
        val mediaItem =
            MediaItem.Builder().setUri(Uri.parse(programModel.liveLink))
                .setMediaMetadata(MediaMetadata.Builder().setArtist(programModel.channelName)
                    .setTitle(programModel.now_playing?.video_title).setArtworkUri(
                        Uri.parse(
                            programModel.logo_thumb
                        )
                    )
                    .build())
                .setLiveConfiguration(
                    MediaItem.LiveConfiguration.Builder().setMaxPlaybackSpeed(1.02f).build()
                )
                .build()

        exoplayer?.setMediaItem(mediaItem)
        if (getMediaController() != null) {
            // The !! relies on the non-null check just above.
            exoplayer?.seekTo(getMediaController()?.currentPosition!!)
        }
        getMediaController()?.pause()
        exoplayer?.prepare()

    }

    /**
     * Runs on ON_START. With an active cast session, local playback stays paused. Otherwise the
     * local player takes over from the controller's position and the controller is emptied.
     * Background play is marked off, and the local player resumes unless the PiP activity is
     * visible.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onEnterForeground() {
        Log.e("TAGLIFECYCLE", "onEnterForeground")
        (requireActivity() as MainActivity).setOnCastStateListenerHome(onCastStateListener!!)
        if ((requireActivity() as MainActivity).mCastSession != null && !(requireActivity() as MainActivity).mCastSession!!.isDisconnected) {
            playPauseControl?.visibility = View.GONE
            exoplayer?.pause()
            exoplayer?.playWhenReady = false
        } else {
            playPauseControl?.visibility = View.VISIBLE
            if (getMediaController() != null) {
                exoplayer?.seekTo(getMediaController()?.currentPosition!!)
            }
            exoplayer?.prepare()

            getMediaController()?.pause()
            getMediaController()?.stop()
            getMediaController()?.clearMediaItems()

            TemplateApplication.mIsBackgroundPlayActive = false
            if (!TemplateApplication.mPipactivityVisible) {
                binding.pipLayout.visibility = View.GONE
                binding.flExoplayerParent.visibility = View.VISIBLE
                exoplayer?.playWhenReady = true;
                exoplayer?.play()
            }
        }
    }

    /**
     * The player is released together with the view because onViewCreated builds a new one.
     * Releasing the controller future closes the session connection.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        exoplayer?.release()
        getMediaController()?.stop()
        getMediaController()?.clearMediaItems()
        MediaController.releaseFuture(controllerFuture)
    }

    /**
     * Runs on ON_STOP. Unless casting or in PiP, the current channel is handed to the controller
     * and plays there while the local player pauses, so playback continues in the background.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onEnterBackground() {
        Log.e("TAGLIFECYCLE", "onEnterBackground")

        (requireActivity() as MainActivity).setOnCastStateListenerHome(onCastStateListener!!)
        if ((requireActivity() as MainActivity).mCastSession != null && (requireActivity() as MainActivity).mCastSession!!.isConnected) {
        } else {
            if (!TemplateApplication.mPipactivityVisible){
                programModelData?.let { setControllerMediaItems(it) }
                getMediaController()?.pause()
                getMediaController()?.play()
                TemplateApplication.mIsBackgroundPlayActive = true
                exoplayer?.pause()
            }
        }
    }

    /**
     * Sets both fullscreen flags, hides the PiP button and the toolbar, fills the screen with the
     * player and adds FLAG_FULLSCREEN. The caller sets the orientation.
     */
    private fun openFullscreenDialog() {
        isPlayerFullscreen = true
        mIsExoPlayerFullscreen = true
        exo_fullscreen_icon!!.setImageDrawable(
            ContextCompat.getDrawable(
                requireActivity(), R.drawable.ic_fullscreen_skrink
            )
        )
        val view = view
        val exo_pip_button = view?.findViewById<FrameLayout>(R.id.exo_pip_button)
        exo_pip_button?.visibility = View.GONE
        val metrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
        val heightPixels = metrics.heightPixels
        val widthPixels = metrics.widthPixels
        // The lines below set the same params object to MATCH_PARENT, so either pair ends up at
        // full size.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            binding.exoPlayerView.layoutParams = FrameLayout.LayoutParams(
                widthPixels, heightPixels
            )
        } else {
            binding.exoPlayerView.layoutParams = FrameLayout.LayoutParams(
                heightPixels, widthPixels
            )
        }

        val params = binding.exoPlayerView.layoutParams as FrameLayout.LayoutParams
        params.width = FrameLayout.LayoutParams.MATCH_PARENT
        params.height = FrameLayout.LayoutParams.MATCH_PARENT
        params.setMargins(0, 0, 0, 0)

        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        binding.rlToolbarAbout.visibility = View.GONE
    }

    /**
     * Undoes openFullscreenDialog: the PiP button comes back, the player returns to its 16:9
     * height and FLAG_FULLSCREEN is cleared. The orientation is left to the caller.
     */
    fun closeFullscreenDialog() {
        val view = view
        val exo_pip_button = view?.findViewById<FrameLayout>(R.id.exo_pip_button)
        exo_pip_button?.visibility = View.VISIBLE
        isPlayerFullscreen = false
        val w : Int= SharedPreferenceUtility.getScreenWidth()!!
        val h = w / 16 * 9
        val lp: ViewGroup.LayoutParams =
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, h)
        mIsExoPlayerFullscreen = false
        exo_fullscreen_icon!!.setImageDrawable(
            ContextCompat.getDrawable(
                requireActivity(), R.drawable.ic_fullscreen_white
            )
        )
        val param = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, h
        )
        binding.exoPlayerView.layoutParams = param

        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
        )
        params.setMargins(0, binding.rlToolbarAbout?.height!!, 0, 0)

        contextFragment?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding.rlToolbarAbout.visibility = View.INVISIBLE;
        (requireActivity() as MainActivity).makeHometoolbarVisible()
    }

    /**
     * Called before a new channel plays. It closes fullscreen and restores the orientation, or
     * else drops playWhenReady. Either way the loading dialog closes.
     */
    fun playerCloseHandling() {
        if (mIsExoPlayerFullscreen) {
            try {
                closeFullscreenDialog()
                if (context?.let { AppUtils.isTablet(it) } == true)
                    requireActivity().requestedOrientation =
                        ActivityInfo.SCREEN_ORIENTATION_NOSENSOR
                else requireActivity().requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

            } catch (e: Exception) {
                Log.e("VIDEO", "exception:home:back:video: " + e.message)
            }
        } else {
            releasePlayer()
        }
        hideProgressDialog()
    }




    fun showProgressDialog() {
        progressDialog?.show()
    }

    fun hideProgressDialog() {
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
    }


    /**
     * A new dialog is created on each call. hidePleaseWaitProgressDialog dismisses the latest one,
     * and playVideo and the subscription paths call it.
     */
    private fun showPleaseWaitProgressDialog() {
        plsWaitProgressiveDialog = ProgressDialog(context)
        plsWaitProgressiveDialog!!.setMessage(LanguageChanges.please_wait)
        plsWaitProgressiveDialog!!.setCancelable(false)
        if (plsWaitProgressiveDialog != null && !plsWaitProgressiveDialog!!.isShowing) {
            plsWaitProgressiveDialog!!.show()
        }
    }

    private fun hidePleaseWaitProgressDialog() {
        if (plsWaitProgressiveDialog != null && plsWaitProgressiveDialog!!.isShowing) {
            plsWaitProgressiveDialog!!.dismiss()
        }
    }


    /**
     * Non-cancelable prompt that names the channel. Yes goes on to goToPremiumContent; No only
     * closes the prompt.
     */
    internal fun freeVideoSubscription(channelName: String, channelId: Int) {
        hidePleaseWaitProgressDialog()
        if (isAdded) {
            val alert =
                WithoutAdsAlert(requireActivity(), LanguageChanges.subscribe_to_watch
                        + " " + channelName,
                    LanguageChanges.no.toString(), LanguageChanges.yes.toString(),
                    {
                        onNoClick()
                    },
                    {
                        onYesClick(channelId)
                    },
                    false
                )
            alert.setCancelable(false)
            alert.show()


        }
    }


    /**
     * Runs on every one-minute refresh. The first run after a resume attaches adapters to epgView;
     * later runs pass new adapters to notifyAdapter. Both views become visible at the end.
     */
    private fun populateAndSetAdapters() {
        Log.d("App logger", "vertical list ${verticalList?.size}")
        // select only one item for each row from vertical list
        mVerticalListWithOnlyOneItemsEach = selectOnlyOneItemForEachRowFunction(verticalList)

        // set adapter
        epgAdapter = MultipleLiveEpgAdapter(this, mVerticalListWithOnlyOneItemsEach!!)
        genericTimelineAdapter = object : GenericTimelineAdapter<TimelineModel>(timelineList) {
            override fun setViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
                val view = LayoutInflater.from(parent.context)
                    .inflate(com.fenlebex.androidtvprogramguide.R.layout.timeline_item, parent, false)
                return TimelineViewHolder(view)
            }

            override fun onBindData(holder: RecyclerView.ViewHolder, position: Int) {
                val timelineModel = getItem(position)!!
                (holder as TimelineViewHolder).apply {
                    val date = Date(timelineModel.time)
                    calendar.time = date
                    // Each cell is one mark: a time of 13:30 shows 01:30 PM, and the cell is
                    // pxHour wide.
                    val time = minutesFormat.format(date.time)
                    timeView.text = time
                    itemView.layoutParams.width = pxHour
                }
            }
        }

        // Headers come from headerChannelsList, in the same order as the EPG rows.
        channelsAdapter = ChannelHeaderAdapter(this, headerChannelsList!!)
        if (!setAdapterOnceCalled) {
            epgView!!.setTimelineAdapter(genericTimelineAdapter)
            epgView!!.setChannelsAdapter(channelsAdapter)
            epgView!!.setEpgAdapter(epgAdapter)
            setAdapterOnceCalled = true
        } else {
            epgView!!.notifyAdapter(genericTimelineAdapter, channelsAdapter, epgAdapter)
        }

        hideProgressDialog()
        binding.epg.visibility = View.VISIBLE
        binding.exoPlayerView.visibility = View.VISIBLE

    }

    /**
     * For each row, keeps the programmes with start < now < end, measured from midnight, that have
     * a non-blank link; overlapping programmes can all be kept. At 01:10, a programme from 01:00
     * to 01:30 stays and one from 01:30 to 02:00 is dropped. A row with none gets one placeholder
     * whose index is the row number.
     */
    private fun selectOnlyOneItemForEachRowFunction(orignalList: ArrayList<ArrayList<ProgramModel>>?): ArrayList<ArrayList<ProgramModel>>? {
        val newList: ArrayList<ArrayList<ProgramModel>> = ArrayList()
        orignalList?.forEachIndexed { index, data ->
            val tempList = ArrayList<ProgramModel>()
            for (i in data){
                if ((getMidnightEpochTime()+i.startTime < System.currentTimeMillis()) &&
                    (System.currentTimeMillis() < getMidnightEpochTime()+ i.endTime) &&
                    i.live_link?.isNotBlank() == true
                ){
                    tempList.add(i)
                }
            }
            if (tempList.size!=0){
            newList.add(tempList)
            } else {
                val fstItem = ProgramModel(0, mMillisecsInADay, "")
                fstItem.title = ""
                fstItem.live_link = ""
                fstItem.index = index
                fstItem.timeSchedule = ""
                tempList.add(fstItem)
                newList.add(tempList)
            }
        }
        return newList
    }

    /**
     * Plays the first programme on air now in the tapped row, provided the channel header has a
     * liveLink; the method returns after that programme either way. A row position of -1 is
     * ignored. The PiP state is reset so the inline player shows.
     */
    override fun ChannelsAdapterClickListener(rowPosition: Int) {
        if (rowPosition != -1 && verticalList != null && verticalList?.get(rowPosition) != null) {
            verticalList?.get(rowPosition)?.forEach {
                if (getMidnightEpochTime() + it.startTime < System.currentTimeMillis() && System.currentTimeMillis() < getMidnightEpochTime() + it.endTime && !it.live_link.isBlank()) {
                    if (headerChannelsList?.get(rowPosition) != null && headerChannelsList?.get(rowPosition)?.liveLink != null) {
                        showPleaseWaitProgressDialog()
                        SharedPreferenceUtility.pipCloseRequest.value = false;
                        TemplateApplication.mPipactivityVisible = false
                        binding.pipLayout.visibility = View.GONE
                        binding.flExoplayerParent.visibility = View.VISIBLE
                        loadChannelDetails(it.channelId, true)
                        return
                    }
                    return
                }
            }
        }
    }

    /**
     * The adapter is kept in dialogAdaptor so the minute refresh can redraw it. The dialog is kept
     * in alertDialog so dialogOnItemClick can close it. The window takes 80% of the screen.
     */
    private fun showRecyclerViewDialog(dataList: ArrayList<ProgramModel>): Unit {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.dialog_adaptor, null)
        val recyclerView: RecyclerView = view.findViewById(R.id.doalogue_adapter)
        dialogAdaptor = DialogAdapter(
            dataList,
            this
        )
        recyclerView.adapter = dialogAdaptor
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        val bottomSheetDialog = context?.let {
            AlertDialog.Builder(
                it, R.style.dialogAdaptorAnimation
            )
        }?.setView(view)

        val metrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
        val heightPixels = metrics.heightPixels
        val widthPixels = metrics.widthPixels


        this.alertDialog = bottomSheetDialog?.create()
        alertDialog!!.show()

        alertDialog?.window?.setLayout(
            (widthPixels * 0.8).toInt(), (heightPixels * 0.8).toInt()
        )


    }

    /**
     * Starts the channel of the picked programme. The dialog closes whether or not the programme
     * has a link.
     */
    override fun dialogOnItemClick(programModel: ProgramModel) {
        if (programModel.live_link != null) {
            showPleaseWaitProgressDialog()
            SharedPreferenceUtility.pipCloseRequest.value = false;
            TemplateApplication.mPipactivityVisible = false
            binding.pipLayout.visibility = View.GONE
            binding.flExoplayerParent.visibility = View.VISIBLE
            loadChannelDetails(programModel.channelId, true)
        }
        alertDialog!!.dismiss()
    }


    private var alertDialog: AlertDialog? = null

    /**
     * Runs on lifecycleScope, so the work happens on the main thread and the loop ends when job is
     * cancelled in onPause or onStop. The catch covers a refresh before any programme dialog has
     * set dialogAdaptor.
     */
    private fun startOneMinuteRepeatedCall() {
        job = lifecycleScope.launch {
            while (isActive) {
                mVerticalListWithOnlyOneItemsEach =
                    selectOnlyOneItemForEachRowFunction(verticalList)
                populateAndSetAdapters()

                try {
                    dialogAdaptor.notifyDataSetChanged()
                } catch (e: Exception) {
                }

                // Delay for one minute
                delay(60000)

            }


        }


    }

    /**
     * True only when playback is not requested and the state is idle or ended. With no player,
     * every comparison involves null and the result is false.
     */
    fun isExoPlayerNotPlaying(): Boolean {
        return exoplayer?.playWhenReady == false &&
                exoplayer?.playbackState != Player.STATE_BUFFERING &&
                exoplayer?.playbackState != Player.STATE_READY
    }

}
