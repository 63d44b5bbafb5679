/*
 * Shows one news item on a page that pairs a 16:9 video player with its title, schedule time,
 * logo, image strip and synopsis. onViewCreated binds the views and settles the item id from the
 * arguments or from SharedPreferenceUtility. It then prepares the IMA ad loader and starts a
 * session or details request on a background coroutine that is handed the fragment itself.
 * setShowDetails and initializePlayer take a list of ShowNewsDetailsDataModel and apply its first
 * entry to the views and to a lazily built ExoPlayer. The pair mAdsManager and mIsAdDisplayed is
 * shared by the lifecycle callbacks and the ad listener, and decides whether pausing and resuming
 * act on the ad or on the content video.
 */
package com.cytarel.faith.ui.news

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.media.AudioManager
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
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import android.widget.VideoView
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.Player
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.SimpleExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.android.gms.cast.MediaInfo
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.JsonObject
import com.cytarel.faith.R
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.customviews.TypefacedTextViewLight
import com.cytarel.faith.customviews.TypefacedTextViewRegular
import com.cytarel.faith.customviews.TypefacedTextViewSemiBold
import com.cytarel.faith.models.ShowNewsDetailsDataModel
import com.cytarel.faith.models.SubtitleModal
import com.cytarel.faith.recyclerview.GridRecyclerView
import com.cytarel.faith.ui.MainActivity
import com.cytarel.faith.ui.news.adapter.News_adapter
import com.cytarel.faith.ui.videoplayerscreen.adapter.VideoAdPlayerAdapter
import com.cytarel.faith.util.AppUtils
import com.cytarel.faith.webservice.AnalyticsApi
import com.cytarel.faith.webservice.ApiClient
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.Timer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Fragment that also receives IMA ad events and ad errors. contextFrag is set in onAttach, which
 * the fragment lifecycle runs before onViewCreated builds the progress dialog with it.
 */
class ShowNewsDetailsFragment : Fragment(), AdErrorEvent.AdErrorListener, AdEvent.AdEventListener {
    /**
     * Item id used for the details request and for analytics; onViewCreated fills it, with any '+'
     * characters removed.
     */
    private var newsId: String? = ""
    var iv_back: ImageView? = null
    /**
     * Read by the back-press handler, while isExoPlayerFullscreen below is read by the fullscreen
     * button. openFullscreen and closeFullscreen always set both together, so they hold the same
     * value.
     */
    var isPlayerFullscreen = false
    var isExoPlayerFullscreen = false
    var tv_time: TypefacedTextViewLight? = null
    private var tv_description: TypefacedTextViewRegular? = null
    var exo_player_view_video: PlayerView? = null
    private var exo_fullscreen_button: FrameLayout? = null
    var category: StringBuilder? = null
    var ll_time: LinearLayout? = null
    private var ll_image: LinearLayout? = null
    private var ll_description: LinearLayout? = null
    private var rv_partner_video_list: GridRecyclerView? = null
    /**
     * Built once by initializePlayer and reused for later media items; only onDestroy releases it
     * and sets it back to null.
     */
    var exoPlayer: SimpleExoPlayer? = null
    /**
     * Host activity, set in onAttach and cleared in onDetach; the orientation, window and toolbar
     * calls go through ?. and are skipped after detach.
     */
    var contextFrag: MainActivity? = null
    var progressDialog: ProgressDialog? = null
    var subtitleModal: SubtitleModal? = null
    private var tv_error_video_list: TypefacedTextViewRegular? = null
    private var tv_errormsg: TypefacedTextViewRegular? = null
    private var iv_partner_image: ImageView? = null
    private val STATE_PLAYER_FULLSCREEN = "playerFullscreen"
    private var rl_list_parent: RelativeLayout? = null
    private var sv_scrollview_partner: NestedScrollView? = null
    private var isVideoResume = false
    private var ll_error: LinearLayout? = null
    private var trackSelector: DefaultTrackSelector? = null
    private var isOrientationChange = false
    var title_underline: View? = null
    var tv_title: TypefacedTextViewSemiBold? = null
    private var videoTitle: String? = ""

    private var timerSChedule: Timer? = null

    private val showTitletext = ""

    private var playerCurrentPosition:Long = 0

    private val descriptiontext = ""

    @JvmField
    var isForcibleLogout = false
    var exo_subtitle: ImageView? = null
    private var videoId = 0
    private var iv_share: ImageView? = null
    var share_url = ""

    private var mainHandler: Handler? = null
    private var timerOrientation: CountDownTimer? = null
    private var isVideoPaused = false
    private var isVideoEnd = false
    private var isVideoPlaying = false
    /**
     * Sent as the "token" header by the player's data sources; it is read each time a data source
     * is created, so a later change reaches new requests.
     */
    var token = ""
    private var videoIdEvent: String? = null
    private var isVideoEndT = false
    private var mediaDataSourceFactory: DataSource.Factory? = null
    private var isTimerActive = false
    private var durationSet = false
    private var videoSource: MediaSource? = null
    var mSelectedMedia: MediaInfo? = null
    /**
     * Window and position that initializePlayer seeks to unless resumeWindow equals C.INDEX_UNSET;
     * both start at 0, so a first call seeks to the start of window 0.
     */
    private var resumeWindow = 0
    private var resumePosition:Long = 0
    /**
     * Player volume captured when the player is built.
     */
    private var volume = 0f
    private var autoPlayCalledOnce = false
    private var channelId: String? = null

    private var mSdkFactory: ImaSdkFactory? = null
    private var mAdsLoader: AdsLoader? = null
    /**
     * ALL_ADS_COMPLETED and onAdError destroy it and reset it to null together with
     * mIsAdDisplayed. resumePlayer and releasePlayer treat an ad as active only when this is
     * non-null and mIsAdDisplayed is true.
     */
    private var mAdsManager: AdsManager? = null
    /**
     * Set true by the STARTED, quartile and CONTENT_PAUSE_REQUESTED events, and cleared by
     * CONTENT_RESUME_REQUESTED and whenever the ads manager is destroyed.
     */
    private var mIsAdDisplayed = false
    /**
     * Current UTC time in dd.MM.yyyy HH:mm:ss form, refreshed on each initializePlayer call.
     */
    var gmtStartTime = ""
    var rl_toolbar: RelativeLayout? = null

    private var mFirebaseAnalytics: FirebaseAnalytics? = null
    internal var video_time: String? = null
    private var playerDuration:Long = 0
    private var exo_fullscreen_icon: ImageView? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (this.requireActivity() as MainActivity).makeHometoolbarVisible()
        // Analytics stays null when the fragment has no activity.
        mFirebaseAnalytics = if (getActivity() != null) {
            FirebaseAnalytics.getInstance(getActivity()!!)
        } else {
            null
        }
        category = StringBuilder()
        // Built from contextFrag, set earlier in onAttach. Because it cannot be cancelled, it
        // stays until hideProgressDialog runs from setShowDetails, setMultipleImages or
        // displayErrorLayout.
        progressDialog = ProgressDialog(contextFrag, R.style.MyTheme)
        progressDialog!!.setCancelable(false)
        showProgressDialog()
        // getView() returns the view just inflated by onCreateView. Each lookup yields null if the
        // id is missing from the layout, so later code uses ?. on these fields.
        iv_partner_image = getView()?.findViewById<ImageView>(R.id.iv_partner_image)
        tv_title = getView()?.findViewById<TypefacedTextViewSemiBold>(R.id.tvTitle)
        tv_description = getView()?.findViewById<TypefacedTextViewRegular>(R.id.tv_description)
        ll_error = getView()?.findViewById<LinearLayout>(R.id.ll_error)
        rv_partner_video_list =
            getView()?.findViewById<GridRecyclerView>(R.id.rv_partner_video_list)
        rl_list_parent = getView()?.findViewById<RelativeLayout>(R.id.rl_list_parent)
        tv_time = getView()?.findViewById<TypefacedTextViewLight>(R.id.tv_time)
        exo_player_view_video = getView()?.findViewById<PlayerView>(R.id.exo_player_view_video)
        iv_share = getView()?.findViewById<ImageView>(R.id.iv_share)
        title_underline = getView()?.findViewById<View>(R.id.title_underline)
        ll_time = getView()?.findViewById<LinearLayout>(R.id.ll_time)
        ll_image = getView()?.findViewById<LinearLayout>(R.id.ll_image)
        rl_toolbar = getView()?.findViewById<RelativeLayout>(R.id.rl_toolbar)
        ll_description = getView()?.findViewById<LinearLayout>(R.id.ll_description)
        // Unlike the lookups around it, this cast requires the layout to contain iv_back3 and
        // throws otherwise.
        iv_back = getView()?.findViewById<View>(R.id.iv_back3) as ImageView
        iv_back!!.setOnClickListener({
            val activity = activity as MainActivity?
            activity?.onBackPressed()
        })

        // Integer 16:9 height from the stored screen width: for a width of 1080, 1080 / 16 = 67
        // and 67 * 9 = 603 pixels. screenWidth must be set, or the !! throws.
        val reqHeight = SharedPreferenceUtility.screenWidth!! / 16 * 9
        val paramsVideo = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            reqHeight
        )
        exo_player_view_video?.layoutParams = paramsVideo

        // The poster uses the same height, so the image and the video share one frame size.
        val lpPoster = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            reqHeight
        )
        iv_partner_image?.layoutParams = lpPoster

        // Id priority is a non-empty "show_id" argument first, then
        // SharedPreferenceUtility.newsId. Any '+' is removed and the ends are trimmed of
        // characters up to a space, so " +5821" becomes "5821". Ids without '+' are taken
        // untrimmed.
        val bundle = this.arguments
        if (bundle != null) {
            // With arguments present, getString("show_id")!! requires the key and throws without
            // it.
            if(bundle.getString("show_id")!!.length>0){
                newsId = if (bundle.getString("show_id")!!.contains("+")) {
                    bundle.getString("show_id")!!.replace("+", "").trim { it <= ' ' }
                } else {
                    bundle.getString("show_id")
                }
            }else{
                newsId = if (SharedPreferenceUtility.newsId?.contains("+") == true) {
                    SharedPreferenceUtility.newsId?.replace("+", "")?.trim { it <= ' ' }
                } else {
                    SharedPreferenceUtility.newsId
                }
            }

        }else{
            newsId = if (SharedPreferenceUtility.newsId?.contains("+") == true) {
                SharedPreferenceUtility.newsId?.replace("+", "")?.trim { it <= ' ' }
            } else {
                SharedPreferenceUtility.newsId
            }
        }

        title_underline?.visibility = View.GONE
        exo_subtitle = getView()?.findViewById<ImageView>(R.id.exo_subtitle)
        exo_subtitle?.visibility = View.INVISIBLE
        // The fullscreen icon and button live inside the player view's controller layout, so they
        // are looked up on the player view, not on the fragment view.
        exo_fullscreen_icon = exo_player_view_video?.findViewById<ImageView>(R.id.exo_fullscreen_icon)
        exo_fullscreen_button = exo_player_view_video?.findViewById<FrameLayout>(R.id.exo_fullscreen_button)
        // Toggles on isExoPlayerFullscreen.
        exo_fullscreen_button?.setOnClickListener({
            if (!isExoPlayerFullscreen) {
                openFullscreen()
            } else {
                closeFullscreen()
            }
        })

        // The ad display container draws on the player's overlay frame layout and plays ads
        // through a VideoAdPlayerAdapter wrapping a new VideoView and the system AudioManager. The
        // loader is only created while the fragment has an activity.
        val sdkFactory = ImaSdkFactory.getInstance()
        mSdkFactory = sdkFactory
        val androidObject = ImaSdkFactory.createAdDisplayContainer(exo_player_view_video?.overlayFrameLayout!!,
            VideoAdPlayerAdapter(VideoView(requireContext()), requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager))
        val imaSdkSettings = mSdkFactory?.createImaSdkSettings()
        mAdsLoader = getActivity()?.let {
            mSdkFactory?.createAdsLoader(it, imaSdkSettings!!, androidObject!!)
        }

        // Without an app token a session request runs first; otherwise the details are requested
        // directly.
        if (TemplateApplication.appToken.isEmpty()) {
            getSession(newsId)
        } else {
            getShowDetails(newsId)
        }
        iv_share?.setOnClickListener({v ->shareShow() })

        // The callback is tied to the view lifecycle, so it is removed with the view. In fullscreen
        // a back press closes fullscreen; otherwise it leaves the page.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            onpressBack(this)
        }

    }

    /**
     * In fullscreen, back only leaves fullscreen. Otherwise the callback disables itself before
     * re-dispatching, so the dispatcher passes the press to the next handler instead of calling
     * this one again. The callback stays disabled until the view is destroyed.
     */
    private fun onpressBack(callback: OnBackPressedCallback) {
        if (isPlayerFullscreen) {
            closeFullscreen()
        } else {
            callback.isEnabled = false
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * Fire-and-forget event report. The body holds the device, user, app, session and publisher
     * ids from SharedPreferenceUtility plus the item id, title and channelId. Responses and
     * failures are ignored, and an exception while building or enqueuing the call is only logged.
     */
    private fun videoAnalyticsApiCall(newsId: String, video_title: String) {
        // Epoch seconds: a timeInMillis of 1_000_999 becomes 1000. The UTC zone does not change
        // the epoch value.
        val unixTime = (Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            .timeInMillis / 1000)
        val jsonObject = JsonObject()
        val advertisingId = SharedPreferenceUtility.advertisingId
        jsonObject.addProperty("device_id", advertisingId)
        jsonObject.addProperty("user_id", SharedPreferenceUtility.userId.toString())
        jsonObject.addProperty("event_type", "POP10")
        jsonObject.addProperty("news_id", newsId)
        jsonObject.addProperty("video_title", video_title)
        // channelId is filled by initializePlayer, so it is still null here if that has not run
        // yet.
        jsonObject.addProperty("channel_id", channelId)
        jsonObject.addProperty("timestamp", unixTime.toString() + "")
        jsonObject.addProperty("app_id", SharedPreferenceUtility.app_Id)
        jsonObject.addProperty("session_id", SharedPreferenceUtility.session_Id)
        jsonObject.addProperty("publisherid", SharedPreferenceUtility.publisher_id)
        try {
            Log.e("000##", ": api call is about to be made:  POP10 - ")
            val call = AnalyticsApi.createScalar().eventCall2(jsonObject)
            call?.enqueue(object : Callback<String> {
                override fun onResponse(call: Call<String>, response: Response<String>) {
                }

                override fun onFailure(call: Call<String>, t: Throwable) {
                }
            })
        } catch (e: Exception) {
            Log.e("000##", "exception: POP10 - $e")
        }

    }

    /**
     * Enters fullscreen. It requests landscape and sizes the player 100 pixels short of the
     * display. It also hides the home navigation, the toolbars and every section around the
     * player, and sets FLAG_FULLSCREEN on the window.
     */
    private fun openFullscreen() {
        isPlayerFullscreen = true
        isExoPlayerFullscreen = true
        exo_fullscreen_icon!!.setImageDrawable(
            TemplateApplication.currentContext?.let {
                ContextCompat.getDrawable(
                    it,
                    R.drawable.ic_fullscreen_skrink
                )
            })
        contextFrag?.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
        // The metrics are read right after the orientation request, so they can still describe
        // portrait.
        val metrics = DisplayMetrics()
        contextFrag?.getWindowManager()?.getDefaultDisplay()?.getMetrics(metrics)
        // For metrics of 1080 x 2340, reqWidth is 980 and reqheight is 2240. Below Android O the
        // params are 980 wide and 2240 tall; from O on they are 2240 wide and 980 tall.
        val reqheight = metrics.heightPixels - 100
        val reqWidth = metrics.widthPixels - 100

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            exo_player_view_video?.layoutParams = LinearLayout.LayoutParams(
                reqWidth, reqheight
            )
        } else {
            exo_player_view_video?.layoutParams = LinearLayout.LayoutParams(
                reqheight, reqWidth
            )
        }
        val activity = activity as MainActivity?
        activity?.makeHomeNavigationBarGone()
        contextFrag?.makeHometoolbarBarGone()
        rl_toolbar?.setVisibility(View.GONE)
        tv_title?.visibility = View.GONE
        // title_underline and iv_share use !!, so both must be present in the layout.
        title_underline!!.visibility = View.GONE
        ll_time?.visibility = View.GONE
        ll_image?.visibility = View.GONE
        ll_description?.visibility = View.GONE
        iv_share!!.visibility = View.GONE
        rl_list_parent?.visibility = View.GONE
        contextFrag?.getWindow()?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    /**
     * requireActivity throws if the fragment is detached. It restores portrait, the 16:9 height
     * and all sections, the share icon included.
     */
    fun closeFullscreen() {
        isPlayerFullscreen = false
        val abc = this.requireActivity() as MainActivity
        abc.makeHometoolbarVisible()

        isExoPlayerFullscreen = false
        exo_fullscreen_icon!!.setImageDrawable(
            TemplateApplication.currentContext?.let {
                ContextCompat.getDrawable(
                    it,
                    R.drawable.ic_fullscreen_white
                )
            })
        contextFrag?.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)

        // The portrait height is derived from the width minus 20, so it differs from
        // onViewCreated: for 1080, 1060 / 16 = 66 and 66 * 9 = 594 instead of 603.
        val reqHeight = (SharedPreferenceUtility.screenWidth!! - 20) / 16 * 9
        val paramsVideo = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            reqHeight
        )
        exo_player_view_video?.layoutParams = paramsVideo
        tv_title?.setVisibility(View.VISIBLE)
        rl_toolbar?.setVisibility(View.VISIBLE)
        title_underline!!.visibility = View.VISIBLE
        ll_time?.visibility = View.VISIBLE
        ll_image?.visibility = View.VISIBLE
        ll_description?.visibility = View.VISIBLE
        iv_share!!.visibility = View.VISIBLE

        // The image list parent is shown again even when setMultipleImages never filled it.
        rl_list_parent?.visibility = View.VISIBLE
        contextFrag?.getWindow()?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    /**
     * Formats a timestamp of the form yyyy-MM-ddTHH:mm:ss as "yyyy MMM dd" in the default locale
     * and time zone. The input is read as UTC, so the shown day can differ from the UTC day. It
     * returns an empty string when the text does not split into exactly two parts at "T" or cannot
     * be parsed.
     */
    private fun extractTimeFormat(starttime: String): String {
        // dropLastWhile removes trailing empty parts, so a value ending in "T" yields one part and
        // therefore the empty result.
        val starttime = starttime.split("T".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        var date_n_time = ""
        var newformat = ""
        if (starttime.size == 2) {
            val starttimevalue = starttime[0] + " " + starttime[1]
            val currentDateTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
            currentDateTime.setTimeZone(TimeZone.getTimeZone("UTC"))
            val mOutputFormat_date = SimpleDateFormat("yyyy MMM dd", Locale.getDefault())
            val mOutputFormat_date_n_time = SimpleDateFormat(
                "yyyy-MM-dd hh:mm:ss", Locale.getDefault()
            )
            try {
                // parse(String) reads from the start and ignores trailing text, so fractional
                // seconds or a zone suffix after the seconds do not cause a failure.
                val date = currentDateTime.parse(starttimevalue)

                // The date-and-time form is only logged.
                date_n_time = mOutputFormat_date_n_time.format(date)
                Log.e("Time_converted", date_n_time)
                newformat = mOutputFormat_date.format(date)
                try {
                    Log.d("SimpleDateFormat Time", newformat)
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }
        return newformat
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(R.layout.fragment_partner_details, container, false)
    }

    /**
     * Shares plain text through ACTION_SEND: the share URL, then the title and the description
     * when they are non-empty, each after a blank line. trimIndent strips the literal's
     * indentation, and the intent is started directly without a chooser.
     */
    private fun shareShow() {
        // share_url is filled by setShowDetails; before that it holds its initial value.
        val shareBody = share_url
        var newtext = shareBody
        if (showTitletext.length != 0) {
            newtext = """
                $shareBody
                
                $showTitletext
                """.trimIndent()
        }
        if (descriptiontext.length != 0) {
            newtext = """
                $newtext
                
                $descriptiontext
                """.trimIndent()
        }
        val sharingIntent = Intent(Intent.ACTION_SEND)
        sharingIntent.type = "text/plain"
        sharingIntent.putExtra(Intent.EXTRA_TEXT, newtext)
        startActivity(sharingIntent)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any activity host is cast to MainActivity, so a host of another class throws here.
        if (context is Activity) {
            contextFrag = context as MainActivity
        }
    }

    override fun onDetach() {
        super.onDetach()
        contextFrag = null
    }

    /**
     * Has no effect while progressDialog is null, which is the case before onViewCreated builds
     * it.
     */
    fun showProgressDialog() {
        progressDialog?.show()
    }

    /**
     * Dismisses only when the dialog is showing, so repeated calls are harmless.
     */
    fun hideProgressDialog() {
        if (progressDialog != null && progressDialog!!.isShowing()) {
            progressDialog?.dismiss()
        }
    }

    /**
     * Requests a session on the IO dispatcher, passing fixed app name, package and version strings
     * along with the fragment and the id. The FCM token must be stored, or the !! throws; only its
     * length is logged.
     */
    private fun getSession(showId: String?) {
        val refreshToken = SharedPreferenceUtility.fcmToken!!
        Log.e("RefreshToken", "FCM token loaded, length " + refreshToken.length)
        val tokenService = ApiClient.token()
        // lifecycleScope cancels this coroutine when the fragment's lifecycle is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            getSessionRequest(
                tokenService,
                "sampleappandroid",
                "com.sampleapp",
                "8.322.1",
                this@ShowNewsDetailsFragment,
                showId
            )
        }
    }

    /**
     * Follows the same pattern as getSession, but the details request gets the REST service, the
     * id and the fragment.
     */
    internal fun getShowDetails(newsId: String?) {

        val refreshToken = SharedPreferenceUtility.fcmToken!!
        Log.e("RefreshToken", "FCM token loaded, length " + refreshToken.length)
        val apiService = ApiClient.getRestService()
        lifecycleScope.launch(Dispatchers.IO) {
            getShowDetailsRequest(apiService, newsId, this@ShowNewsDetailsFragment)
        }
    }

    /**
     * Applies the first entry of the list to the page and ignores entries after index 0. A null
     * list shows a toast and the error layout, while an empty non-null list makes modal[0] throw.
     */
    internal fun setShowDetails(modal: List<ShowNewsDetailsDataModel>?) {
        hideProgressDialog()
        if (modal != null) {
            // The analytics event is sent before any view is filled.
            videoAnalyticsApiCall(newsId.toString(), modal[0].showName.toString())
            share_url = modal[0].share_url.toString()
            tv_title?.visibility = View.VISIBLE
            title_underline!!.visibility = View.VISIBLE
            ll_time?.visibility = View.VISIBLE
            Log.d("App logger", " share_url " + modal[0].share_url)
            val showName: String? = modal[0].showName
            // The share icon shows only when share_url is non-null and the name is null or
            // non-empty; a name of length zero hides it.
            if (modal[0].share_url != null && (showName == null || showName.length != 0)) {
                iv_share?.visibility = View.VISIBLE
            } else {
                iv_share?.visibility = View.GONE
            }
            val title = modal[0].showName
            if (title != null && title.length > 0) {
                tv_title?.text = title
            }
            val videos = modal[0].videos
            if (videos != null && videos.size > 0) {
                // "1" marks a single video, taken from videos[0]; otherwise the first video of the
                // nested videos[0].videos list is used. A null videoId makes the !! throw, and the
                // watched duration is stored in SharedPreferenceUtility.
                if (modal[0].single_video == "1") {
                    videoTitle = videos[0]?.videoTitle.toString()
                    videoId = videos[0]?.videoId!!
                    SharedPreferenceUtility.watchedDuration = videos[0]?.watched_duration
                } else {
                    videoTitle = videos[0]?.videos?.get(0)?.videoTitle.toString()
                    videoId = videos[0]?.videos?.get(0)?.videoId!!
                    SharedPreferenceUtility.watchedDuration =
                        videos[0]?.videos?.get(0)?.watched_duration
                }
            }

            val schedule_time = modal[0].schedule_time
            if (schedule_time != null && schedule_time.length > 0) {
                tv_time?.text = extractTimeFormat(schedule_time)
            }
            // The logo is loaded by Glide with the same drawable as placeholder and error image;
            // without a logo, a transparent outline drawable is set instead.
            iv_partner_image!!.visibility = View.VISIBLE
            val logo = modal[0].logo
            if (logo != null && logo.length > 0) {
                Glide.with(
                    this
                )
                    .load(logo)
                    .apply(
                        RequestOptions().error(
                            R.drawable.ic_placeholder_category
                        )
                    )
                    .apply(
                        RequestOptions().placeholder(
                            R.drawable.ic_placeholder_category
                        )
                    )
                    .into(iv_partner_image!!)
            } else {
                val myDrawable = ResourcesCompat.getDrawable(
                    getResources(),
                    R.drawable.bg_outline_transparent,
                    null
                )
                iv_partner_image!!.setImageDrawable(myDrawable)
            }
            // The image strip is only built for a non-empty list; otherwise rl_list_parent is left
            // as it was.
            val image_array = modal[0].images
            if (image_array != null && image_array.size > 0) {
                setMultipleImages(image_array)
            }
            var synopsis = modal[0].synopsis
            if (synopsis != null && synopsis.length > 0) {
                var modifySynopsis = modal[0].synopsis
                // Only CRLF pairs become spaces; lone "\n" line breaks are kept.
                if (modifySynopsis?.contains("\r\n") == true) modifySynopsis =
                    modifySynopsis.replace("\r\n", " ")
                tv_description?.visibility = View.VISIBLE
                tv_description?.text = modifySynopsis
            }
        } else {
            hideProgressDialog()
            Toast.makeText(getActivity(), "Error occured. Please try again", Toast.LENGTH_SHORT)
                .show()
            displayErrorLayout()
        }
    }

    /**
     * Fills the horizontal image strip. A new News_adapter is built only when screenWidth is
     * known; otherwise the list gets a null adapter and shows nothing. Item clicks do nothing.
     */
    private fun setMultipleImages(image_array: List<String>) {
        rl_list_parent?.visibility = View.VISIBLE
        val screenwidth = SharedPreferenceUtility.screenWidth
        var recyclerHorizontalAdapter: News_adapter?
        recyclerHorizontalAdapter = if (screenwidth != null) {
            News_adapter(
                getActivity(),
                object : News_adapter.itemClickListener {
                    override fun onItemClicked(itemPosition: Int) {
                    }
                },
                false,
                true,
                screenwidth
            )
        } else {
            null
        }
        // Disabling nested scrolling keeps the list from passing scroll events to the enclosing
        // NestedScrollView.
        rv_partner_video_list?.setNestedScrollingEnabled(false)
        rv_partner_video_list?.setLayoutManager(
            LinearLayoutManager(
                getActivity(),
                LinearLayoutManager.HORIZONTAL,
                false
            )
        )
        rv_partner_video_list?.adapter = recyclerHorizontalAdapter
        // clearAll, addAll and notifyDataSetChanged run on the fresh adapter, so the list holds
        // exactly this call's images.
        recyclerHorizontalAdapter?.clearAll()
        recyclerHorizontalAdapter?.addAll(image_array)
        recyclerHorizontalAdapter?.notifyDataSetChanged()
        hideProgressDialog()
    }

    /**
     * Unlike the other requests, this one is launched on the Main dispatcher, so the request
     * function starts on the main thread.
     */
    internal fun getToken(showMetaDataModel: List<ShowNewsDetailsDataModel>) {
        val tokenRequestApi = ApiClient.create()
        lifecycleScope.launch(Dispatchers.Main) {
            getTokenRequest(tokenRequestApi, this@ShowNewsDetailsFragment, showMetaDataModel)
        }
    }

    override fun onResume() {

        AppUtils.isDeviceRooted()

        // Runs before super.onResume; see resumePlayer.
        resumePlayer()
        super.onResume()
    }

    /**
     * An ad counts as active only when mAdsManager is non-null and mIsAdDisplayed is true.
     * Resuming content just sets playWhenReady, which does nothing while exoPlayer is null.
     */
    private fun resumePlayer() {

        if (mAdsManager != null && mIsAdDisplayed) {
            // An ad was showing: keep the player hidden and resume the ad.
            val llExoPlayerParent = exo_player_view_video?.findViewById<View>(
                R.id.ll_exoplayer_parent
            )
            llExoPlayerParent?.visibility = View.GONE
            mAdsManager?.resume()
            Log.d("ima_ads", "onresume")
        } else {
            // Resume the content video.
            val llExoPlayerParent = exo_player_view_video?.findViewById<View>(
                R.id.ll_exoplayer_parent
            )
            llExoPlayerParent?.visibility = View.VISIBLE
            exoPlayer?.playWhenReady = true
        }
    }

    /**
     * onPause and onStop both call releasePlayer. Because it only pauses, the second call has no
     * further effect; the player itself is released in onDestroy.
     */
    override fun onPause() {
        releasePlayer()
        super.onPause()
    }

    override fun onStop() {
        releasePlayer()
        super.onStop()
    }

    private fun releasePlayer() {
        if (mAdsManager != null && mIsAdDisplayed) {
            mAdsManager?.pause()
            Log.d("ima_ads", "onpause")
        } else {
            exoPlayer?.playWhenReady = false
        }
    }

    /**
     * Builds the player on the first call and reuses it afterwards. Each call loads video_name
     * from the first entry as an HLS item and prepares it. Nothing happens when video_name is null
     * or empty, and any exception, including one from an empty list, is caught and only printed.
     */
    internal fun initializePlayer(showMetaDataModel: List<ShowNewsDetailsDataModel>?) {
        var uri: Uri
        mSelectedMedia = null
        // gmtStartTime records the start time of this load in UTC.
        var dateFormat =
            SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault())
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"))
        gmtStartTime = dateFormat.format(Date())
        val mainHandler = Handler()
        try {
            if (showMetaDataModel!![0].video_name != null) {
                val manifestURL = showMetaDataModel[0].video_name
                if (manifestURL != null && manifestURL.length > 0) {
                    uri = Uri.parse(manifestURL.trim())
                    try {
                        Log.e("ADTAG", "")
                        if (SharedPreferenceUtility.ad_required == true) {
                        }
                    } catch (e: NullPointerException) {
                        e.printStackTrace()
                    }
                    if (exoPlayer == null) {
                        // 1. Create a default TrackSelector
                        val adaptiveTrackSelectionFactory = AdaptiveTrackSelection.Factory()
                        // Built from TemplateApplication.currentActivity. When that is null there
                        // is no track selector or renderers factory, and exoPlayer stays null.
                        val trackSelector =
                            TemplateApplication.currentActivity?.let { it ->
                                DefaultTrackSelector(
                                    it, adaptiveTrackSelectionFactory
                                )
                            }
                        val trackSelectionParameters =
                            trackSelector?.buildUponParameters()
                        trackSelectionParameters?.let {
                            trackSelector?.setParameters(it.setMaxVideoSizeSd())
                        }
                        val currentActivity = TemplateApplication.currentActivity
                        val renderersFactory =
                            currentActivity?.let { DefaultRenderersFactory(it) }
                        // Cross-protocol redirects are allowed, so an HTTP to HTTPS redirect, or
                        // the reverse, is followed.
                        val dataSourceFactory =
                            DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true)
                        // Each data source gets the "token" header before it is returned, so the
                        // manifest and segment requests all carry it.
                        val exoMediaSourceFactory: DataSource.Factory =
                            DataSource.Factory {
                                val dataSource: HttpDataSource =
                                    dataSourceFactory.createDataSource()
                                dataSource.setRequestProperty(
                                    "token",
                                    token
                                )
                                dataSource
                            }
                        exoPlayer = TemplateApplication.currentActivity?.let {
                            if (renderersFactory != null && trackSelector != null) {
                                SimpleExoPlayer.Builder(
                                    it,
                                    renderersFactory
                                ).setTrackSelector(trackSelector)
                                    .setMediaSourceFactory(
                                        DefaultMediaSourceFactory(exoMediaSourceFactory)
                                    )
                                    .build()
                            } else {
                                null
                            }
                        }
                        exo_player_view_video?.player = exoPlayer
                        var exo_fullscreen_icon =
                            exo_player_view_video?.findViewById<ImageView>(R.id.exo_fullscreen_icon)

                        volume = exoPlayer?.volume!!
                        // Playback starts as soon as the item is ready.
                        exoPlayer?.setPlayWhenReady(true)
                        exoPlayer?.addListener(object : Player.Listener {
                            override fun onPlayerStateChanged(
                                playWhenReady: Boolean,
                                playbackState: Int
                            ) {
                                // At the end of playback playWhenReady is cleared, so the ended
                                // player is left paused.
                                if (playbackState == Player.STATE_ENDED) {
                                    if (playWhenReady) {
                                        exoPlayer?.setPlayWhenReady(false)
                                    }
                                }
                            }
                        })
                    }
                    val subtitles: MutableList<MediaItem.Subtitle> = ArrayList<MediaItem.Subtitle>()
                    // Restores the saved window and position before the new item is set.
                    if (resumeWindow != C.INDEX_UNSET) {
                        exoPlayer?.seekTo(resumeWindow, resumePosition)
                    }
                    Log.wtf(
                        "subtitle flow test",
                        "subtitle flow test : 2 without subtitle"
                    )

                    // The MIME type is fixed to M3U8, so the URL is treated as HLS whatever its
                    // extension; the subtitle list is empty.
                    val mediaItem = MediaItem.Builder().setUri(uri).setSubtitles(subtitles)
                        .setMimeType(MimeTypes.APPLICATION_M3U8).build()
                    exoPlayer?.setMediaItem(mediaItem)
                    exoPlayer?.prepare()
                    // Reset for each new item.
                    durationSet = false
                    isTimerActive = false

                    // Replaces the title taken from setShowDetails with the video_name value.
                    videoTitle = showMetaDataModel[0].video_name.toString()
                    channelId = SharedPreferenceUtility.channelId.toString()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    // Advertisement code starts
    override fun onAdEvent(adEvent: AdEvent) {
        // LOADED starts the ads manager. STARTED, the quartiles and CONTENT_PAUSE_REQUESTED mark
        // an ad as shown, and the pause request also hides and pauses the content.
        // CONTENT_RESUME_REQUESTED clears the flag and brings the content back.
        when (adEvent.type) {
            AdEvent.AdEventType.LOADED -> {
                Log.d("ima_ads", "adEvent LOADED")

                mAdsManager?.start()
            }

            AdEvent.AdEventType.STARTED -> {
                Log.d("ima_ads", "adEvent STARTED")
                mIsAdDisplayed = true
            }

            AdEvent.AdEventType.FIRST_QUARTILE -> {
                Log.d("ima_ads", "adEvent FIRST_QUARTILE")
                mIsAdDisplayed = true
            }

            AdEvent.AdEventType.THIRD_QUARTILE -> {
                Log.d("ima_ads", "adEvent THIRD_QUARTILE")
                mIsAdDisplayed = true
            }

            AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED -> {
                Log.d("ima_ads", "adEvent CONTENT_PAUSE_REQUESTED")
                mIsAdDisplayed = true
                pauseVideo()
            }
            AdEvent.AdEventType.CONTENT_RESUME_REQUESTED -> {
                Log.d("ima_ads", "adEvent CONTENT_RESUME_REQUESTED")
                mIsAdDisplayed = false
                playVideo()
            }

            AdEvent.AdEventType.COMPLETED -> {
                Log.d("ima_ads", "adEvent COMPLETED")
            }
            // Once every ad is done the manager is destroyed and cleared, so the lifecycle
            // callbacks go back to controlling the content player.
            AdEvent.AdEventType.ALL_ADS_COMPLETED -> {
                Log.d("ima_ads", "adEvent ALL_ADS_COMPLETED")
                if (mAdsManager != null) {
                    mAdsManager!!.destroy()
                    mAdsManager = null
                    mIsAdDisplayed = false
                }
            }
            AdEvent.AdEventType.AD_PROGRESS -> {
                Log.d("ima_ads", "adEvent AD_PROGRESS")
                if (mAdsManager != null) {
                    mAdsManager!!.pause()
                    Log.d("ima_ads", "adEvent AD_PROGRESS:pause")
                }
            }
            AdEvent.AdEventType.AD_BUFFERING -> {
                Log.d("ima_ads", "adEvent AD_BUFFERING")
                if (mAdsManager != null) {
                    mAdsManager!!.pause()
                    Log.d("ima_ads", "adEvent AD_BUFFERING:pause")
                }
            }

            else -> {}
        }
    }

    /**
     * INVISIBLE keeps the player's space in the layout while the ad plays, unlike the GONE used by
     * resumePlayer.
     */
    private fun pauseVideo() {
        Log.d("ima_ads", "pauseVideo")
        val llExoPlayerParent = exo_player_view_video?.findViewById<View>(
            R.id.ll_exoplayer_parent
        )
        llExoPlayerParent?.visibility = View.INVISIBLE

        // Pause playback.
        if (exoPlayer != null && exoPlayer!!.playWhenReady) {
            exoPlayer?.playWhenReady = false
        }
    }

    /**
     * Shows the player again and sets playWhenReady if it was cleared; with no player, only the
     * visibility changes.
     */
    private fun playVideo() {
        Log.d("ima_ads", "playVideo")
        val llExoPlayerParent = exo_player_view_video?.findViewById<View>(
            R.id.ll_exoplayer_parent
        )
        llExoPlayerParent?.visibility = View.VISIBLE

        // Resume playback.
        if (exoPlayer != null) {
            if (!exoPlayer!!.playWhenReady) {
                exoPlayer!!.playWhenReady = true
            }
        }
    }

    override fun onAdError(adErrorEvent: AdErrorEvent) {
        // The error details are read inside a try, so a failure there does not stop the fallback
        // below.
        try {
            val errorCodeNumber: Int = adErrorEvent.getError().getErrorCodeNumber()
            val errorNumber: Int = adErrorEvent.getError().getErrorCode().getErrorNumber()
            val errorType: String = adErrorEvent.getError().getErrorType().toString()
            val errorMessage: String? = adErrorEvent.getError().message
            Log.d(
                "ima_ads",
                "onAdError: $errorCodeNumber>$errorNumber>$errorType>$errorMessage"
            )
            Log.d(
                "ima_ads",
                "adEvent errorCodeNumber: $errorCodeNumber errorNumber: $errorNumber errorType: $errorType errorMessage: $errorMessage"
            )
        } catch (e: Exception) {
            Log.d("ima_ads", "onAdError: catch")
        }

        // Play the content video if there is a problem with ads.
        if (mAdsManager != null) {
            mAdsManager?.destroy()
            mAdsManager = null
            mIsAdDisplayed = false
        }
        playVideo()
    }

    /**
     * Hides the dialog and shows the error section; the other sections are left as they are.
     */
    internal fun displayErrorLayout() {
        hideProgressDialog()
        ll_error?.visibility = View.VISIBLE
    }

    /**
     * Releasing the player frees its decoders and network resources. Setting it to null makes a
     * later initializePlayer build a new one.
     */
    override fun onDestroy() {
        exoPlayer?.release()
        exoPlayer = null
        super.onDestroy()
    }
}
