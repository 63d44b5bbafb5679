/*
 * Plays a streamed HLS trailer full-screen in landscape after fetching a per-video token from the
 * API. onViewCreated reads the URL from the fragment arguments, sizes the player view, switches
 * the layout to fullscreen, forces landscape, hides the bottom navigation and then calls getToken.
 * Only when that request succeeds does initializePlayer build an ExoPlayer whose HTTP requests
 * carry the token as a header and load the item. Pausing and resuming go through releasePlayer and
 * resumePlayer, which act on an IMA ad instead of the player while one is displayed, and cast
 * state changes are routed into the same pair. onPause pauses and restores portrait, and
 * onDestroyView frees the player and clears the window flags this fragment set.
 */
package com.cytarel.faith.ui.trailer

import android.annotation.SuppressLint
import android.app.ActionBar
import android.app.ProgressDialog
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.Transformation
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.SimpleExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import androidx.mediarouter.app.MediaRouteButton
import androidx.recyclerview.widget.RecyclerView

import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastStateListener
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.cytarel.faith.R
import com.cytarel.faith.common.AdvertisingIdAsyncTask
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.customviews.CustomAlertDialog
import com.cytarel.faith.customviews.TypefacedTextViewRegular
import com.cytarel.faith.customviews.TypefacedTextViewSemiBold
import com.cytarel.faith.databinding.FragmentTrailerPlayerBinding
import com.cytarel.faith.models.AutoplayResponseModel
import com.cytarel.faith.models.SubtitleModal
import com.cytarel.faith.models.VideoDetailsModel
import com.cytarel.faith.models.VideoSubscriptionModel
import com.cytarel.faith.recyclerview.AnimationItem
import com.cytarel.faith.ui.MainActivity
import com.cytarel.faith.ui.videoplayerscreen.adapter.ShowListAdapterForVideoPlayerPage
import com.cytarel.faith.util.AppUtils
import com.cytarel.faith.webservice.ApiClient

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Objects
import java.util.TimeZone
import java.util.Timer

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds playback, cast, ad and layout state in mutable fields shared by the lifecycle callbacks,
 * the token request and the player setup, so the order in which those run decides what the fields
 * contain.
 */
class TrailerPlayerFragment : Fragment() {

    var showsAdapter: ShowListAdapterForVideoPlayerPage? = null
    /**
     * Cancelled by onBackPressed when the player is not in fullscreen.
     */
    private var timerSChedule: Timer? = null
    private var timerOrientation: CountDownTimer? = null
    var category: StringBuilder?=null
    var selectedVideoModel: VideoDetailsModel? = null
    /**
     * resumePosition and resumeWindow are passed to seekTo in initializePlayer unless resumeWindow
     * equals C.INDEX_UNSET; both start at 0, so a first play seeks to position 0 of window 0.
     */
    private var resumePosition = 0L
    private var resumeWindow = 0
    private var videoSubscriptionModelList: List<VideoSubscriptionModel>? = null
    private var userId = 0

    private var subscriptionItemList: ArrayList<String>? = null
    /**
     * Filled by getToken from the trimmed response data and read again by the data source factory
     * each time it creates a source, so a new value applies to sources created after the change.
     */
    var token = ""
    var mCastSession: CastSession? = null
    var mCastContext: CastContext? = null
    var mSessionManagerListener: SessionManagerListener<CastSession>? = null
    var mMediaRouteButton: MediaRouteButton? = null
    var mSelectedMedia: MediaInfo? = null
    private var progressDialog: ProgressDialog? = null
    private var mainHandler: Handler? = null
    private var mediaDataSourceFactory: DataSource.Factory? = null
    /**
     * Built at most once per view by initializePlayer, which only builds it while this is null;
     * onDestroyView releases it and sets it back to null so a recreated view builds a fresh
     * player.
     */
    var exoPlayer: SimpleExoPlayer? = null
    var onCastStateListenerHome: OnCastStateListener? = null
    /**
     * Written only by mCastStateListener; while true, resumePlayer and playVideo leave
     * playWhenReady untouched.
     */
    var isCasting = false
    private var videoURL: String? =null
    private var mFirebaseAnalytics: FirebaseAnalytics? = null
    private var videoIdEvent: String? = null
    private var durationSet = false
    private var playerCurrentPosition: Long = 0
    private var playerDuration: Long = 0
    private var trackSelector: DefaultTrackSelector? = null
    private var isVideoEnd = false
    /**
     * Checked by getToken once the token has arrived: when true, an alert is shown in place of
     * starting the player. Being internal, it can be set from elsewhere in the module.
     */
    internal var isForcibleLogout = false
    private var videotime: String?=null
    private var isVideoDescVisible = false
    private var isVideoDescAvailable = false
    private var isVideoResume = false
    private var isVideoPaused = false
    private var isVideoPlaying = false
    private var isVideoEndT: Boolean = false

    private val STATE_PLAYER_FULLSCREEN = "playerFullscreen"
    private var isOrientationChange: Boolean = false
    var sv_scrollview: NestedScrollView? = null
    var iv_back: ImageView? = null
    var tv_count: TypefacedTextViewRegular? = null
    var popular_channel_videos: LinearLayout? = null
    var tv_more_videos: TypefacedTextViewRegular? = null
    var tv_errormsg: TypefacedTextViewRegular? = null

    var iv_heart: CheckBox? = null
    var tv_video_title: TypefacedTextViewSemiBold? = null
    var ll_video_actions: LinearLayout? = null
    private var channelId: String? = null
    private var subId = ""
    var rl_video_grid: RelativeLayout? = null
    var rl_channel_title: RelativeLayout? = null
    var rl_toolbar_main: LinearLayout? = null
    var subtitleModal: SubtitleModal? = null


    private var autoPlayCalledOnce = false
    private var autoplayResponseModel: AutoplayResponseModel? = null

    private var mSelectedItem: AnimationItem? = null

    /**
     * Decides what onBackPressed does: true only requests portrait, false cancels the timer and
     * stops playback.
     */
    var isExoPlayerFullscreen = false
    private var exo_fullscreen_icon: ImageView? = null
    private var exo_fullscreen_button: FrameLayout? = null
    var rl_exoplayer_parent: RelativeLayout? = null
    var iv_upNextVideo_image: ImageView? = null
    var tv_upNextVideo_Title: TextView? = null
    var exoSubtitle: ImageView? = null

    private var isTimerActive = false
    private var mSdkFactory: ImaSdkFactory? = null
    private var mAdsLoader: AdsLoader? = null
    private var mAdsManager: AdsManager? = null
    /**
     * Together with a non-null mAdsManager, this decides whether pause and resume go to the ad or
     * to the player.
     */
    private var mIsAdDisplayed = false
    var fragmentTransaction: FragmentTransaction? = null

    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding : FragmentTrailerPlayerBinding

    /**
     * Inflates through data binding with attachToRoot false, because the fragment manager attaches
     * the returned root itself; the binding must exist before onViewCreated touches
     * binding.exoPlayerViewVideo.
     */
    @SuppressLint("SourceLockedOrientationActivity")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_trailer_player,
            container,
            false
        )

        return binding.root
    }


    /**
     * The steps are ordered so the progress dialog exists before it is shown, the layout is
     * already fullscreen when landscape is requested, and the token request comes last, so the
     * player is only built after every view it touches has been set up.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        TemplateApplication.currentContext = requireActivity()

        // It is not cancellable, so the user cannot dismiss it while the token loads; it is
        // removed by hideProgressDialog on success or by displayErrorLayout on failure.
        progressDialog = ProgressDialog(requireActivity(), R.style.MyTheme)
        progressDialog!!.setCancelable(false)
        videoSubscriptionModelList = ArrayList()
        subscriptionItemList = ArrayList()
        isExoPlayerFullscreen = false

        showProgressDialog()
        makeLogoToolbarVisible()

        iv_back?.setOnClickListener {
        }

        autoplayResponseModel = AutoplayResponseModel()

        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // The advertising-id task and the IP lookup only start when the stored value is non-null
        // and empty, so a null value skips both; any exception is logged with an empty message and
        // setup continues.
        try{
            val advertisingId = SharedPreferenceUtility.getAdvertisingId()
            if (advertisingId != null && advertisingId.isEmpty()) AdvertisingIdAsyncTask().execute()
            val ipAddress = SharedPreferenceUtility.getIpAddress()
            if (ipAddress != null && ipAddress.isEmpty()) AppUtils.ipAddressApiCall()
        }catch (e:Exception){
            Log.e("exception video ip","")
        }


        // The !! throws a NullPointerException when the arguments bundle or its "videoURL" entry
        // is missing, which aborts the rest of setup before any token request is made.
        videoURL = arguments?.getString("videoURL")!!
        videotime = arguments?.getString("videotime")


        mFirebaseAnalytics = FirebaseAnalytics.getInstance(requireActivity())

        // Index 0 of the array built by getAnimationItems is the "Fall down" item.
        mSelectedItem = getAnimationItems().get(0)
        // Throws if the stored user id comes back null.
        userId = SharedPreferenceUtility.getUserId()!!

        iv_heart?.visibility = View.INVISIBLE
        tv_video_title?.visibility = View.INVISIBLE

        tv_count?.visibility = View.INVISIBLE
        rl_channel_title?.visibility = View.GONE
        tv_more_videos?.visibility = View.GONE

        category = StringBuilder()

        //setting the aspect ratio here
        val width =SharedPreferenceUtility.getScreenWidth()!!
        // Integer math divides before it multiplies: a width of 1080 gives 1080 / 16 = 67 and then
        // 67 * 9 = 603, not 607.5. closeFullscreenDialog uses the same formula.
        val height = width / 16 * 9
        val imageParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            height
        )
        // This 16:9 size only lasts until openFullscreenDialog replaces the view's layout params
        // later in this method.
        binding.exoPlayerViewVideo.layoutParams = imageParams
        exoSubtitle?.visibility = View.INVISIBLE
        exo_fullscreen_button = binding.exoPlayerViewVideo.findViewById(R.id.exo_fullscreen_button)
        exo_fullscreen_icon = binding.exoPlayerViewVideo.findViewById(R.id.exo_fullscreen_icon)
        binding.exoPlayerViewVideo.findViewById<FrameLayout>(R.id.exo_pip_button).visibility =
            View.GONE
        // INVISIBLE keeps the button's space in the controller layout, while the
        // picture-in-picture button above is GONE and takes none.
        exo_fullscreen_button?.visibility = View.INVISIBLE
        // isPressed is true only while the user is touching the view, which tells a tap apart from
        // a programmatic setChecked.
        iv_heart?.setOnCheckedChangeListener { _: CompoundButton?, _: Boolean ->
            val isChecked = iv_heart?.isPressed!!

        }

        isVideoDescVisible = true
        isVideoDescAvailable = false

        // The layout is made fullscreen first and the activity is then locked to landscape;
        // onPause and onBackPressed later request portrait again.
        openFullscreenDialog()

        requireActivity().requestedOrientation =ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

        //hide bottom navigation bar
        val mainActivity = requireActivity() as MainActivity
        mainActivity.setBottomNavigationViewVisibility(false)

        // videoURL was already forced non-null when it was read from the arguments.
        getToken(videoURL!!)
    }

    private fun showProgressDialog() {
        if (progressDialog != null) progressDialog!!.show()
    }

    /**
     * Dismisses only a dialog that is still showing, so the success path and the error path can
     * both call this without failing.
     */
    fun hideProgressDialog() {
        if (progressDialog != null && progressDialog!!.isShowing) {
            if (progressDialog != null) progressDialog!!.dismiss()
        }
    }

    /**
     * Does nothing while rl_toolbar_main is null; openFullscreenDialog hides the toolbar and
     * closeFullscreenDialog shows it again.
     */
    fun makeLogoToolbarVisible() {
        if (rl_toolbar_main != null) rl_toolbar_main!!.visibility = View.VISIBLE
    }

    fun makeLogoToolbarGone() {
        if (rl_toolbar_main != null) rl_toolbar_main!!.visibility = View.GONE
    }


    /**
     * Callback pair that mCastStateListener forwards to through onCastStateListenerHome.
     */
    interface OnCastStateListener {
        fun onCastConnected()
        fun onCastDisconnected()
    }

    /**
     * Only CONNECTED and NOT_CONNECTED are handled; every other cast state is ignored. isCasting
     * is updated only when onCastStateListenerHome is non-null, so with no receiver set the flag
     * keeps its previous value.
     */
    private val mCastStateListener: CastStateListener =
        object : CastStateListener {
            override fun onCastStateChanged(newState: Int) {
                Log.e("CAST", "setupCastListener called")
                when (newState) {
                    CastState.NOT_CONNECTED -> if (onCastStateListenerHome != null) {
                        isCasting = false
                        onCastStateListenerHome!!.onCastDisconnected()

                    }
                    CastState.CONNECTED -> if (onCastStateListenerHome != null) {
                        isCasting = true
                        onCastStateListenerHome!!.onCastConnected()
                    }
                    else -> {

                    }
                }
            }
        }
    /**
     * Connecting a cast session pauses local playback, and disconnecting resumes it.
     */
    private val onCastStateListener: OnCastStateListener =
        object :
            OnCastStateListener {
            override fun onCastConnected() {
                releasePlayer()
            }

            override fun onCastDisconnected() {
                resumePlayer()
            }
        }

    /**
     * While an ad is displayed, the player's ll_exoplayer_parent container is hidden and the ad
     * resumes. Otherwise the container is shown, and playback restarts only when no cast session
     * is active.
     */
    private fun resumePlayer() {
        if (mAdsManager != null && mIsAdDisplayed) {
            binding.exoPlayerViewVideo.findViewById<View>(R.id.ll_exoplayer_parent)?.visibility = View.GONE
            mAdsManager!!.resume()
            Log.d("ima_ads", "onresume")
        } else {
            binding.exoPlayerViewVideo.findViewById<View>(R.id.ll_exoplayer_parent)?.visibility = View.VISIBLE
            if (!isCasting) {
                exoPlayer?.playWhenReady = true
            }
        }
    }

    /**
     * This pauses rather than frees: either the displayed ad is paused or playWhenReady is
     * cleared. The ExoPlayer instance is kept, and only onDestroyView releases it.
     */
    private fun releasePlayer() {
        if (mAdsManager != null && mIsAdDisplayed) {
            mAdsManager?.pause()
            Log.d("ima_ads", "onpause")
        } else {
            exoPlayer?.playWhenReady = false
        }
    }

    /**
     * In fullscreen, back only asks for portrait orientation. Outside fullscreen it cancels the
     * timer, pauses and then stops the player; stop keeps the instance, so it can be prepared
     * again.
     */
    fun onBackPressed() {
        if (isExoPlayerFullscreen) {
            try {
                //close the video in fullscreen when press back.
                requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } catch (e: Exception) {
                Log.e("VIDEO",
                    "exception:home:back:video: " + e.message
                )
            }
        } else {
            if (timerSChedule != null) timerSChedule!!.cancel()
            releasePlayer()
            if (exoPlayer != null) exoPlayer!!.stop()
        }
    }

    /**
     * Shown when getToken fails: the progress dialog goes away and the error message replaces the
     * more-videos label.
     */
    internal fun displayErrorLayout() {
       hideProgressDialog()
        try {
            tv_more_videos?.visibility = View.GONE
            tv_errormsg?.visibility = View.VISIBLE
        } catch (e: Exception) {
            Log.e("VIDEO", "exception: " + e.message)
        }
    }

    /**
     * The dialog has a single neutral Ok button whose handler does nothing, a transparent window
     * background and no cancel-on-outside. Playback is paused right after the dialog shows.
     * requireNonNull throws if the dialog has no window.
     */
    fun alert(message: String?) {
        val cdd = CustomAlertDialog(requireActivity(), "ok",message, "Ok","",
            null,null,object :CustomAlertDialog.OnOkClick{
                override fun onOkClickNeutral() {
                }
            },
            null)
        Objects.requireNonNull(cdd.window)!!
            .setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        cdd.setCancelable(false)
        cdd.show()
        releasePlayer()
    }

    /**
     * Requires a non-null RecyclerView, an attached adapter and an item with a resource id, or one
     * of the !! operators throws. notifyDataSetChanged rebinds every child so that
     * scheduleLayoutAnimation replays the controller over all of them.
     */
    private fun runLayoutAnimation(recyclerView: RecyclerView?, item: AnimationItem?) {
        val context = recyclerView!!.context
        val controller =
            AnimationUtils.loadLayoutAnimation(context, item?.resourceId!!)
        recyclerView.layoutAnimation = controller
        recyclerView.adapter!!.notifyDataSetChanged()
        recyclerView.scheduleLayoutAnimation()
    }

    /**
     * Runs the request on the IO dispatcher and reads every value from preferences at call time.
     */
    private fun getSessionToken() {
        val appKey = SharedPreferenceUtility.getAppKey()
        val bundleID = SharedPreferenceUtility.getBundleID()
        val service = ApiClient.token()
        lifecycleScope.launch(Dispatchers.IO) {


            val response = service.getSessionToken(
                appKey,
                bundleID,
                SharedPreferenceUtility.getFcmToken(),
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
            if (response != null && response.isSuccessful) {

                val sessionToken = response.body()
                // When the body or its token is null, toString() stores the four-character text
                // "null" in appToken rather than a null value.
                TemplateApplication.appToken = sessionToken?.token.toString()

                SharedPreferenceUtility.setApp_Id(sessionToken?.application_id)

            } else {
                // Toasts must be shown from the main thread
                withContext(Dispatchers.Main) {
                    Toast.makeText(
                        requireActivity(),
                        "Something went wrong. Please try again after sometime",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }


    /**
     * Runs on the main dispatcher within the fragment's lifecycleScope. Preference values and
     * TemplateApplication.appToken are read when the request is sent. A missing body or missing
     * data makes the !! throw, which ends in the catch block's error layout and toast.
     */
    private fun getToken(videoURL: String) {
        val service = ApiClient.create()
        lifecycleScope.launch(Dispatchers.Main) {
            try {

                val userId = SharedPreferenceUtility.getUserId()
                val countryCode = SharedPreferenceUtility.getCountryCode()
                val advertisingId = SharedPreferenceUtility.getAdvertisingId()
                val ipAddress = SharedPreferenceUtility.getIpAddress()
                val useragent = SharedPreferenceUtility.getUserAgent()
                val appToken = TemplateApplication.appToken
                val publisher_id =SharedPreferenceUtility.getPublisher_id()
                val channelId =SharedPreferenceUtility.getChannelId()
                val video_minutes = SharedPreferenceUtility.getTrailer_video_time().toString()

                val response = service.getVideoToken((userId), (countryCode),
                    "android-phone", (advertisingId),
                    (ipAddress), "8.322.1", (useragent), appToken, publisher_id, channelId,video_minutes)
                // Trimming keeps surrounding whitespace or line breaks out of the "token" request
                // header that every media request carries.
                token = response?.body()?.data!!.trim()


                // The progress dialog is dismissed before the player is built, so it never covers
                // the first frames.
                if (!isForcibleLogout) {
                    hideProgressDialog()
                    initializePlayer(videoURL)
                } else {


                    withContext(Dispatchers.Main) {
                        alert("You have exceeded allowed device limit. Please log off from all your devices first and login again.")
                    }
                }


            } catch (t: Throwable) {
                // Cancellation is rethrown so that coroutine cancellation is not reported to the
                // user as a failed request.
                if (t is CancellationException) throw t
                Log.e("VIDEO", "thr:gettokn " + t.message)
                displayErrorLayout()
                Toast.makeText(
                    requireActivity(),
                    "Something went wrong. Please try again after sometime",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

    }

    /**
     * Defaults to true, so a freshly built player starts playing once prepare() has buffered
     * enough.
     */
    var shouldAutoPlay = true
    /**
     * Overwritten on every initializePlayer call with the start time in UTC, formatted as
     * day.month.year hours:minutes:seconds.
     */
    var gmtStartTime = ""
    internal fun initializePlayer(videoURL: String) {
        binding.exoPlayerViewVideo.visibility = View.VISIBLE
        val dateFormat = SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault())
        // UTC is fixed so the recorded time does not depend on the device's time zone, while
        // Locale.getDefault still controls the formatting.
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
        val date = Date()
        gmtStartTime = dateFormat.format(date)
        // The no-argument Handler binds to the looper of the calling thread, which here is the
        // main thread because getToken calls this from the main dispatcher.
        mainHandler = Handler()
        try {
            val videoUri = Uri.parse(videoURL)
            // The player, track selector and data sources are built only on the first call; later
            // calls reuse the player and only set a new media item on it.
            if (exoPlayer == null) {
                // Create a track selector that will be notified of changes to the tracks.
                val trackSelectionFactory: ExoTrackSelection.Factory = AdaptiveTrackSelection.Factory()
                trackSelector = DefaultTrackSelector(requireContext().applicationContext, trackSelectionFactory)
                // Adaptive track selection is limited to standard-definition video sizes, whatever
                // bandwidth is available.
                trackSelector!!.setParameters(trackSelector!!.buildUponParameters().setMaxVideoSizeSd())

                val renderersFactory = DefaultRenderersFactory(
                    requireContext().applicationContext
                )

                // Cross-protocol redirects, for example from http to https, are disabled by
                // default in DefaultHttpDataSource and enabled here.
                val httpDataSourceFactory: HttpDataSource.Factory =
                    DefaultHttpDataSource.Factory()
                        .setAllowCrossProtocolRedirects(true)
                // Every media request carries the video token as a header
                val drmDataSourceFactory: DataSource.Factory = DataSource.Factory {
                    val dataSource: HttpDataSource =
                        httpDataSourceFactory.createDataSource()
                    // The header is named "token" and takes the field's value at the moment this
                    // source is created.
                    dataSource.setRequestProperty("token", token)
                    dataSource
                }



                if (binding.exoPlayerViewVideo.subtitleView != null) binding.exoPlayerViewVideo.subtitleView!!.visibility =
                    View.VISIBLE


                // The player is built with the application context, so it does not hold a
                // reference to the activity.
                exoPlayer = SimpleExoPlayer.Builder(requireContext().applicationContext, renderersFactory)
                    .setTrackSelector(trackSelector!!)
                    .setMediaSourceFactory(DefaultMediaSourceFactory(drmDataSourceFactory))
                    .build()

                // Bind the player to the view.
                if (binding.exoPlayerViewVideo != null) {
                    binding.exoPlayerViewVideo.setPlayer(exoPlayer)
                }
                if (binding.exoPlayerViewVideo.subtitleView != null) binding.exoPlayerViewVideo.subtitleView!!.visibility =
                    View.VISIBLE
                if (!shouldAutoPlay) {
                    shouldAutoPlay = false
                }


                // With shouldAutoPlay at its default of true, playback begins as soon as prepare()
                // has buffered the stream.
                exoPlayer?.playWhenReady = shouldAutoPlay

                binding.exoPlayerViewVideo.findViewById<View>(R.id.exo_fullscreen_icon)
            }
            // This list stays empty, so the media item carries no side-loaded subtitle tracks.
            val modalList: ArrayList<MediaItem.Subtitle> =
                ArrayList<MediaItem.Subtitle>()

            // C.INDEX_UNSET marks that there is no window to return to; with the starting values
            // of 0 and 0, this seeks to the start of window 0.
            if (resumeWindow != C.INDEX_UNSET) {
                exoPlayer?.seekTo(resumeWindow, resumePosition)
            }
            Log.wtf("subtitle flow test", "subtitle flow test : 2 without subtitle")

            val mediaItem = MediaItem.Builder()
                .setUri(videoUri)
                .setSubtitles(modalList)
                .setMimeType(MimeTypes.APPLICATION_M3U8)
                .build()
            exoPlayer?.setMediaItem(mediaItem)
            // Prepare the player with the source.
            exoPlayer?.prepare()
            // These flags start over for each new media item.
            durationSet = false
            isVideoEnd = false
            isVideoEndT = false
            isTimerActive = false

        } catch (e: java.lang.Exception) {
            e.printStackTrace()

        }
    }

    /**
     * INVISIBLE keeps the container's space, so the layout does not shift while playback is
     * paused. playWhenReady is cleared only if it is currently set.
     */
    private fun pauseVideo() {
        Log.d("ima_ads", "pauseVideo")
        if (!shouldAutoPlay) {
            shouldAutoPlay = false
        }
        binding.exoPlayerViewVideo.findViewById<View>(R.id.ll_exoplayer_parent)?.visibility =
            View.INVISIBLE
        if (exoPlayer != null && exoPlayer?.playWhenReady == true) {

            exoPlayer?.playWhenReady = false

        }
    }

    /**
     * Shows the container, but restarts playback only when no cast session is active, a player
     * exists, it is not already set to play and shouldAutoPlay is true.
     */
    private fun playVideo() {
        Log.d("ima_ads", "playVideo")
        if (!shouldAutoPlay) shouldAutoPlay = false


        binding.exoPlayerViewVideo.findViewById<View>(R.id.ll_exoplayer_parent)?.visibility =
            View.VISIBLE
        if (!isCasting) {
            if (exoPlayer != null && !exoPlayer?.playWhenReady!! && shouldAutoPlay) {

                exoPlayer?.playWhenReady = true

            }
        }
    }

    companion object {
        const val TAG = "VideoProvider"

        private const val REQUEST_CODE = 1001
        /**
         * The view is measured for its full wrapped height, then grown from 1 px in a straight
         * line by targetHeight * interpolatedTime. On the last frame its height becomes
         * WRAP_CONTENT, so later changes to its content still resize it.
         */
        fun expand(v: View) {
            v.measure(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT)
            val targetHeight = v.measuredHeight

            v.layoutParams.height = 1
            v.visibility = View.VISIBLE
            val a: Animation = object : Animation() {
                override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                    v.layoutParams.height = if (interpolatedTime == 1f)
                        ActionBar.LayoutParams.WRAP_CONTENT
                    else
                        (targetHeight * interpolatedTime).toInt()
                    v.requestLayout()
                }

                override fun willChangeBounds(): Boolean {
                    return true
                }
            }

            // 2 ms per dp of height
            a.duration = ((targetHeight / v.context.resources.displayMetrics.density).toInt() * 2).toLong()
            v.startAnimation(a)
        }

        /**
         * Starts from the last measured height and shrinks linearly; on the final frame the view
         * becomes GONE instead of having its height set to 0. The reduced height stays in its
         * layout params, so showing it again needs expand, which sets a new height.
         */
        fun collapse(v: View) {
            val initialHeight = v.measuredHeight
            val a: Animation = object : Animation() {
                override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                    if (interpolatedTime == 1f) {
                        v.visibility = View.GONE
                    } else {
                        v.layoutParams.height =
                            initialHeight - (initialHeight * interpolatedTime).toInt()
                        v.requestLayout()
                    }
                }

                override fun willChangeBounds(): Boolean {
                    return true
                }
            }

            // 2 ms per dp of height
            a.duration = ((initialHeight / v.context.resources.displayMetrics.density).toInt() * 2).toLong()
            v.startAnimation(a)
        }
    }

    /**
     * Builds a new three-element array on every call; the order decides which animation each index
     * selects.
     */
    private fun getAnimationItems(): Array<AnimationItem> {
        val animationItem1 = AnimationItem(
            "Fall down",
            com.cytarel.faith.R.anim.layout_animation_fall_down
        )
        val animationItem2 = AnimationItem(
            "Slide from right",
            com.cytarel.faith.R.anim.layout_animation_from_right
        )
        val animationItem3 = AnimationItem(
            "Slide from bottom",
            com.cytarel.faith.R.anim.layout_animation_from_bottom
        )
        return arrayOf(
            animationItem1,
            animationItem2,
            animationItem3
        )
    }

    /**
     * The same animation as the companion's expand; ActionBar.LayoutParams inherits MATCH_PARENT
     * and WRAP_CONTENT from ViewGroup.LayoutParams, so the constants hold identical values.
     */
    fun expand(v: View) {
        v.measure(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val targetHeight = v.measuredHeight

        v.layoutParams.height = 1
        v.visibility = View.VISIBLE

        val a: Animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                v.layoutParams.height = if (interpolatedTime == 1f)
                    ViewGroup.LayoutParams.WRAP_CONTENT
                else
                    (targetHeight * interpolatedTime).toInt()
                v.requestLayout()
            }

            override fun willChangeBounds(): Boolean {
                return true
            }
        }

        // 2 ms per dp of height
        a.duration = ((targetHeight / v.context.resources.displayMetrics.density).toInt() * 2).toLong()
        v.startAnimation(a)
    }

    /**
     * Matches the companion's collapse step for step, including leaving the view GONE with its
     * reduced height.
     */
    fun collapse(v: View) {
        val initialHeight = v.measuredHeight
        val a: Animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                if (interpolatedTime == 1f) {
                    v.visibility = View.GONE
                } else {
                    v.layoutParams.height =
                        initialHeight - (initialHeight * interpolatedTime).toInt()
                    v.requestLayout()
                }
            }

            override fun willChangeBounds(): Boolean {
                return true
            }
        }

        // 2 ms per dp of height
        a.duration = ((initialHeight / v.context.resources.displayMetrics.density).toInt() * 2).toLong()
        v.startAnimation(a)
    }

    /**
     * Switches the screen into fullscreen: the player's secondary views, the toolbar and the
     * status bar (through FLAG_FULLSCREEN) are hidden. isExoPlayerFullscreen is not changed here.
     */
    private fun openFullscreenDialog() {
        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        val height = displayMetrics.heightPixels
        val width = displayMetrics.widthPixels
        // On a 1080 x 2340 portrait display, versions before O get 1080 x 2340 and newer ones get
        // 2340 x 1080. Both sizes are replaced with MATCH_PARENT a few lines later.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            binding.exoPlayerViewVideo.layoutParams = RelativeLayout.LayoutParams(
                width,
                height
            )
        } else {
            binding.exoPlayerViewVideo.layoutParams = RelativeLayout.LayoutParams(
                height,
                width
            )
        }
        val layoutParams = binding.exoPlayerViewVideo.layoutParams
        val lp: RelativeLayout.LayoutParams =
            layoutParams as RelativeLayout.LayoutParams
        lp.width = RelativeLayout.LayoutParams.MATCH_PARENT
        lp.height = RelativeLayout.LayoutParams.MATCH_PARENT
        lp.setMargins(0, 0, 0, 0)
        rl_exoplayer_parent?.setPadding(0, 0, 0, 0)
        // The same LayoutParams object now backs both the player view and rl_exoplayer_parent, so
        // editing that object changes both views until one of them is given new params.
        rl_exoplayer_parent?.layoutParams = lp
        ll_video_actions?.visibility = View.GONE
        rl_video_grid?.visibility = View.GONE
        rl_channel_title?.visibility = View.GONE

        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        makeLogoToolbarGone()
    }

    /**
     * Returns to the inline layout. The player is sized to 16:9 of the stored width,
     * rl_exoplayer_parent gets its own MATCH_PARENT params, the video grid and the toolbar come
     * back, and the fullscreen window flag is cleared.
     */
    fun closeFullscreenDialog() {
        val width =SharedPreferenceUtility.getScreenWidth()!!
        val height = width / 16 * 9
        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            height
        )
        // Throws if exo_fullscreen_icon was not found in the player view during onViewCreated.
        exo_fullscreen_icon!!.setImageDrawable(
            ContextCompat.getDrawable(
                requireActivity(),
                R.drawable.ic_fullscreen_white
            )
        )
        val imageParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            height
        )
        binding.exoPlayerViewVideo.layoutParams = imageParams
        val lp = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        lp.setMargins(0, 0, 0, 0)
        rl_exoplayer_parent?.setPadding(0, 0, 0, 0)
        rl_exoplayer_parent?.layoutParams = lp
        ll_video_actions?.visibility = View.GONE
        rl_video_grid?.visibility = View.VISIBLE
        rl_channel_title?.visibility = View.GONE

        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        makeLogoToolbarVisible()
    }

    /**
     * Playback is paused and portrait requested before super.onPause, so the next screen opens in
     * portrait.
     */
    override fun onPause() {
        releasePlayer()
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onPause()
    }

    /**
     * Clears the keep-screen-on flag set in onViewCreated and the fullscreen flag set in
     * openFullscreenDialog. The player is then released and nulled, so a recreated view builds a
     * new one.
     */
    override fun onDestroyView() {
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        exoPlayer?.release()
        exoPlayer = null
        super.onDestroyView()
    }
}
