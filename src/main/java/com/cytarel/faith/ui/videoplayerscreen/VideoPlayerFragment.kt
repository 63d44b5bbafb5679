/*
 * Plays one video chosen by id and runs the comment thread under it. Arguments supply the id.
 * onViewCreated starts a subscription check whose outcome reaches videoSubscriptionChecking, which
 * chooses between a login prompt, ad-free play and ad-supported play, and playVideo and videoPlay
 * then ask getTokenBlock for a token. initializePlayer builds one ExoPlayer per view that sends
 * that token as a header, attaches subtitles and asks IMA for ads, and playback can leave for a
 * MediaController session on ON_STOP, for PiPActivity through broadcasts and shared LiveData, or
 * for a cast device through MainActivity's listener. Comments and replies live in Firebase
 * Realtime Database under comments/<videoId>, loaded by one-shot reads plus child listeners into
 * parallel object and key lists that the adapters share, with author names filled from users/<id>.
 * Changing videoId therefore needs the comment listener stopped and started again, as both
 * autoplay paths do.
 */
package com.cytarel.faith.ui.videoplayerscreen

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.exifinterface.media.ExifInterface
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.MimeTypes
import androidx.media3.common.Player
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.SimpleExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import androidx.mediarouter.app.MediaRouteButton
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.DownloadManager
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.media.AudioManager
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.text.method.LinkMovementMethod
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.animation.Animation
import android.view.inputmethod.InputMethodManager
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.VideoView
import android.widget.Toast
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.cytarel.faith.R
import com.cytarel.faith.cast.ExpandedControlsActivity
import com.cytarel.faith.common.AdvertisingIdAsyncTask
import com.cytarel.faith.common.LanguageChanges
import com.cytarel.faith.common.PlaybackService
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.customviews.ContinueWatchingAlertClass
import com.cytarel.faith.customviews.CustomAlertDialog
import com.cytarel.faith.customviews.LoginRegisterAlert
import com.cytarel.faith.customviews.SessionExpiredDialogClass
import com.cytarel.faith.customviews.TypefacedTextViewRegular
import com.cytarel.faith.customviews.TypefacedTextViewSemiBold
import com.cytarel.faith.customviews.WithoutAdsAlert
import com.cytarel.faith.databinding.FragmentVideoPlayerBinding
import com.cytarel.faith.databinding.PhotouploadDialogBinding
import com.cytarel.faith.models.AutoplayResponseModel
import com.cytarel.faith.models.CastDetailsModel
import com.cytarel.faith.models.CrewDetailsModel
import com.cytarel.faith.models.FileModel
import com.cytarel.faith.models.ShowDetailsModel
import com.cytarel.faith.models.SubscriptionListModel
import com.cytarel.faith.models.SubtitleModal
import com.cytarel.faith.models.VideoDetailsModel
import com.cytarel.faith.recyclerview.AnimationItem
import com.cytarel.faith.ui.MainActivity
import com.cytarel.faith.ui.showdetailscreen.adapters.CastCrewAdapter
import com.cytarel.faith.ui.showdetailscreen.adapters.CrewAdapter
import com.cytarel.faith.ui.videoplayerscreen.adapter.CommentsAdapter
import com.cytarel.faith.ui.videoplayerscreen.adapter.FileAdapter
import com.cytarel.faith.ui.videoplayerscreen.adapter.ReplyAdapter
import com.cytarel.faith.ui.videoplayerscreen.adapter.ReportBottomSheet
import com.cytarel.faith.ui.videoplayerscreen.adapter.ShowListAdapterForVideoPlayerPage
import com.cytarel.faith.ui.videoplayerscreen.adapter.VideoAdPlayerAdapter
import com.cytarel.faith.ui.videoplayerscreen.models.Comment
import com.cytarel.faith.ui.videoplayerscreen.models.Image
import com.cytarel.faith.ui.videoplayerscreen.models.NewComment
import com.cytarel.faith.ui.videoplayerscreen.models.Reply
import com.cytarel.faith.util.AppUtils
import com.cytarel.faith.util.FormatAdUrl
import com.cytarel.faith.util.GlobalAccessUtils
import com.cytarel.faith.webservice.AnalyticsApi
import com.cytarel.faith.webservice.ApiClient
import com.giphy.sdk.ui.Giphy
import com.giphy.sdk.ui.views.GiphyDialogFragment
import com.google.ads.interactivemedia.v3.api.AdDisplayContainer
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdErrorEvent.AdErrorListener
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventListener
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings
import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.CastState
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.firebase.database.ktx.database
import com.google.firebase.ktx.Firebase
import com.google.gson.JsonObject
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Objects
import java.util.TimeZone
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Video player screen. Handles playback through a MediaController session, casting, PiP,
 * fullscreen, video details and tags, and Firebase comments with replies.
 *
 * Implementing LifecycleObserver lets an instance of this fragment be registered as an observer on
 * a Lifecycle.
 */
class VideoPlayerFragment : Fragment(), LifecycleObserver {
    /**
     * Holds shared constants and a static helper that builds the IMA AdsLoader on behalf of a
     * given fragment instance.
     */
    companion object {
        private const val REQUEST_CODE = 1001
        const val TAG = "VideoProvider"

        /**
         * Creates the AdsLoader 500 ms later on the main looper rather than at once. By the time
         * the block runs the fragment may have lost its context, so the context and container are
         * checked again inside it. Failures are logged, not thrown. The result is written straight
         * into the fragment's mAdsLoader, which initVastAd and requestAds dereference with !!.
         */
        private fun initAdsLoader(fragment: VideoPlayerFragment, container: AdDisplayContainer?, settings: ImaSdkSettings) {
            // Only create the AdsLoader while the fragment still has a context
            Handler(Looper.getMainLooper()).postDelayed({
                try {
                    if (fragment.context != null && container != null) {
                        fragment.mAdsLoader = fragment.mSdkFactory?.createAdsLoader(fragment.requireContext(), settings, container)
                        Log.d("mAdsLoader", "Initialized successfully: ${fragment.mAdsLoader}")
                    } else {
                        Log.e("mAdsLoader", "Context or adDisplayContainer is null!")
                    }
                } catch (e: Exception) {
                    Log.e("mAdsLoader", "Error initializing AdsLoader", e)
                }
            }, 500) // 500ms delay
        }
    }

    /**
     * Inflated in onCreateView. The Firebase listeners, the broadcast receiver and every click
     * handler reach views through it, and they use the visibility of tvComments and tvReply as the
     * switch that says which list is live.
     */
    lateinit var binding: FragmentVideoPlayerBinding
    private lateinit var photouploadDialogBinding: PhotouploadDialogBinding
    /**
     * Set true by openFullscreenDialog and false by closeFullscreenDialog. The fullscreen button,
     * playerCloseHandling and the end-of-video handler branch on it. onViewCreated also restores
     * it from the STATE_PLAYER_FULLSCREEN key.
     */
    private var mIsExoPlayerFullscreen = false
    var isThisPlaylist = false
    private var exoFullscreenIcon: ImageView? = null
    /**
     * Built lazily in initializePlayer, only while it is null, so later videos on the same view
     * reuse it with new media items. onDestroyView releases it and sets it back to null, so the
     * next view builds a fresh player and a fresh listener.
     */
    private var exoPlayer: SimpleExoPlayer? = null
    private var trackSelector: DefaultTrackSelector? = null
    /**
     * Bundle key under which the fullscreen flag is read back in onViewCreated.
     */
    private val STATE_PLAYER_FULLSCREEN = "playerFullscreen"
    private var mExoFullscreenButton: FrameLayout? = null
    private var mExoSubtitle: ImageView? = null
    /**
     * Starts at 0, and within this class it is only read in initializePlayer. There it is compared
     * with C.INDEX_UNSET; at 0 the player is asked to seek to window 0 at resumePosition.
     */
    private var resumeWindow = 0
    private var mainHandler: Handler? = null
    private var playPauseControl: ImageButton? = null
    private var iv_back: ImageView? = null
    private var tv_video_title: TypefacedTextViewSemiBold? = null
    private var tv_count: TypefacedTextViewRegular? = null
    private var iv_heart: CheckBox? = null
    /**
     * Snapshot of player position in ms, refreshed by onPlayerSeekPosition each time IMA polls the
     * content progress provider.
     */
    private var playerCurrentPosition: Long = 0
    /**
     * Player duration in ms from the same snapshot. While it is not positive, the progress
     * provider reports VIDEO_TIME_NOT_READY.
     */
    private var playerDuration: Long = 0
    private var castAdapter: CastCrewAdapter? = null
    private var fileAdapter: FileAdapter? = null
    private var crewAdapter: CrewAdapter? = null
    /**
     * Last model handed to playVideo. onEnterBackground passes it to the media controller so
     * background play continues the same video.
     */
    private var programModelData: VideoDetailsModel? = null
    private var rl_toolbar_main: LinearLayout? = null
    var videoSubscriptionModelList: List<SubscriptionListModel>? = null
    /**
     * Model of the video on screen. It is read by setVideoDetails, the tag click handler, the
     * subscription checks, the player tab and updateWatchlist, which needs its video_id to be
     * non-null.
     */
    var selectedVideoModel: VideoDetailsModel? = null
    /**
     * Makes the seek to the saved watch position happen at most once per fragment instance. Only
     * the seek itself sets it to true, and nothing here sets it back.
     */
    private var isSeekPerformed = false
    /**
     * Limits the POP02 start event and the autoPlayCall for the next video to the first playing
     * READY state of each video. Every switch to a new video resets it to false.
     */
    var durationSet = false
    /**
     * Content position in ms, updated by the minute timer and when playback resumes after a pause.
     * initializePlayer passes it to seekTo together with resumeWindow.
     */
    private var resumePosition: Long = 0
    /**
     * Id of the current video. It comes from the arguments, falls back to shared preferences when
     * 0, and is replaced when autoplay moves on. It is also the Firebase path segment for
     * comments, so whoever changes it must restart the comment listener.
     */
    var videoId = 0
    private var videoIdEvent: String? = null
    private var videoTitle: String? = null
    private var category: StringBuilder? = null

    /**
     * Read only by the orientation timer, which hands orientation back to the sensor and clears
     * this flag when it finds it set.
     */
    var isOrientationChange = false

    /**
     * Next-up video data. Its data.videoId is compared with videoId to decide whether the end of
     * playback should load another video.
     */
    var autoplayResponseModel: AutoplayResponseModel? = null

    /**
     * Nullable Boolean that is only compared with true. The cast button's click and
     * setVisibilityOfCastIcon show or use casting only while it is true.
     */
    var tv_flag: Boolean? = false

    /**
     * java.util.Timer built by initializeTimerScheduler that ticks each second. It is cancelled
     * when the video ends and in playerCloseHandling.
     */
    private var timerSChedule: Timer? = null

    /**
     * Set from the timer thread once the video is seen playing, and cleared on end and on video
     * switch. The READY branch starts a new scheduler only while it is false.
     */
    var isTimerActive = false

    /**
     * Stays true from the end of a video until the next playing READY state, and keeps the pause
     * branch from sending POP04 for the stop that follows the end.
     */
    var isVideoEndT = false

    /**
     * Lets POP05 go out once per finished video. The first playing READY state of the next video
     * sets it back to false.
     */
    private var autoPlayCalledOnce = false

    /**
     * The one 5 s orientation timer that startTimer keeps; onDestroyView cancels it.
     */
    private var timerOrientation: CountDownTimer? = null

    /**
     * Reference where comment_table_valueevent_listener is attached. onCreateView sets it, and
     * each fetchComments call replaces it, so stopfetchComments always detaches from the most
     * recently used path.
     */
    private var CommentReference: DatabaseReference? = null
    /**
     * Reference of the open comment's replies path. It stays null until fetchReplies runs, which
     * is why stopfetchReply uses ?.
     */
    private var ReplyReference: DatabaseReference? = null

    /**
     * Built over replyList itself, so every change to that list must be followed by a notify call
     * on this adapter.
     */
    var replyAdapter: ReplyAdapter? = null
    /**
     * When it equals "playlist", the up-next card is not shown at the end of a video.
     */
    var mVideoType: String? = ""

    private var bottomSheetDialog: BottomSheetDialog? = null
    private lateinit var photouploadBottomSheetDialog: BottomSheetDialog
    /**
     * Subscription ids of the current video, appended to in videoSubscriptionChecking and saved to
     * shared preferences. Nothing in this class clears it.
     */
    private var subscriptionItemList: ArrayList<String>? = null

    /**
     * Built over commentsVideo itself, so inserts, removals and clears of that list must be
     * matched by notify calls on this adapter.
     */
    var commentsAdapter: CommentsAdapter? = null

    /**
     * Singleton IMA factory taken in onViewCreated. It creates the loader, the SDK settings and
     * the ad requests.
     */
    private var mSdkFactory: ImaSdkFactory? = null

    /*
  The AdsLoader is used to request IMA ads and to be notified as ads are loaded. This is how the
  app gets a reference to the AdsManager object used to control playback.
   */
    private var mAdsLoader: AdsLoader? = null
    /* AdsManager provides methods for controlling ad playback and listening for ad events. */
    private var mAdsManager: AdsManager? = null

    /**
     * Short-lived pause marker. The paused-while-ready branch sets it and clears it at once,
     * turning it into isVideoResume.
     */
    private var isVideoPaused = false
    /**
     * Set when playback pauses while ready. The next playing READY state then clears it, records
     * resumePosition and sends POP09.
     */
    private var isVideoResume = false
    /**
     * True while an IMA ad owns the screen: from STARTED, the quartile events and
     * CONTENT_PAUSE_REQUESTED until CONTENT_RESUME_REQUESTED, an ad error or ALL_ADS_COMPLETED.
     * releasePlayer and resumePlayer act on the ad manager instead of the player while it is set.
     */
    private var mIsAdDisplayed = false
    private var isVideoDescVisible = false

    /**
     * Current user id from shared preferences, sent in the watch_video_start analytics bundle.
     */
    private var userId = 0

    private var mSelectedItem: AnimationItem? = null

    private var mSelectedMedia: MediaInfo? = null

    /**
     * Cast route button found in onViewCreated. onDestroy dereferences it with !!, so it relies on
     * onViewCreated having run.
     */
    private var mMediaRouteButton: MediaRouteButton? = null

    var isForcibleLogout = false

    var isVideoEnd = false

    lateinit var downloadManager: DownloadManager

    /**
     * Download id, -1 while no download is tracked.
     */
    var downloadId: Long = -1

    var pdfFilename = ""
    /**
     * Auth token for the stream. The data source factory reads it each time it creates a data
     * source, so a value assigned after the player is built still goes on later requests. The PiP
     * screen also receives it.
     */
    var token = ""

    private var selectedcommentPosition = 0

    private var commentsIntiated = false

    private var isVideoDescAvailable = false

    private var isReceiverRegistered = false

    /**
     * Channel id from shared preferences captured in initializePlayer, sent with every analytics
     * event.
     */
    private var channelId: String? = null

    /**
     * Registered on the activity in onViewCreated and unregistered in both onPause and onDestroy.
     * Each unregister sits in a try, because unregistering a receiver that is not registered
     * throws.
     */
    private lateinit var broadcastReceiver: BroadcastReceiver

    private var tv_errormsg: TypefacedTextViewRegular? = null

    /**
     * Comment objects, newest first. Index i here and index i in comment_ids always describe the
     * same comment, so every insert or removal must touch both lists at the same position.
     */
    var commentsVideo: MutableList<Comment> = ArrayList()

    var replyList: MutableList<Reply> = ArrayList()

    /**
     * Firebase keys that run parallel to commentsVideo. The adapter callbacks map a list position
     * to a database path through it, and the listeners use it to skip keys already loaded.
     */
    val comment_ids: MutableList<String> = ArrayList()

    /**
     * Firebase keys that run parallel to replyList, kept in step the same way as comment_ids.
     */
    var replyIdList: MutableList<String> = ArrayList()

    /**
     * Key of the comment whose replies are open. Posting a reply and liking a reply both write
     * beneath it.
     */
    var selectedCommentID: String = ""

    private lateinit var gifsDialog: GiphyDialogFragment

    private var showsAdapter: ShowListAdapterForVideoPlayerPage? = null

    var video_time: String = ""

    /**
     * Set true in onResume. initializePlayer uses it as playWhenReady for local playback, and
     * playVideo() resumes content after an ad only while it is true.
     */
    private var shouldAutoPlay = false

    /**
     * Read from the Timer thread to decide whether to post a position check; written on the main
     * thread by the player listener.
     */
    private var isVideoPlaying = false

    private var user_image: String? = null

    private var progressDialog: ProgressDialog? = null

    var showIdForPassingInApi: String? = null

    /**
     * UTC start time of the current play, sent in the watch_video_start analytics event.
     */
    private var gmtStartTime: String? = null

    /**
     * First id from TemplateApplication.sub_id, stored when the user's plans do not include this
     * video.
     */
    private var subId: String? = null

    /**
     * Page that opened the player. "HomeContinueWatching" makes playVideo skip the
     * continue-watching prompt.
     */
    private var pageContextForContinueWatching: String? = null

    private var mFirebaseAnalytics: FirebaseAnalytics? = null

    // Photoupload for comment related varibales.
    private val PICK_IMAGE_REQUEST = 1

    private val STORAGE_PERMISSION_CODE = 100
    private val CAMERA_PERMISSION_CODE = 101
    private val CAMERA_REQUEST_CODE = 102
    /**
     * Set by openCamera just before the capture intent starts. onActivityResult loads, measures
     * and uploads the photo from it.
     */
    private lateinit var mCameraCapturedImageUri: Uri
    /**
     * False while a picked, captured or GIF image is being prepared for upload. The observer in
     * onViewCreated dims the preview and the Post button and shows a spinner until it turns true
     * again.
     */
    val areViewsEnabled = MutableLiveData<Boolean>()
    /**
     * Image data that is attached to the next comment or reply posted. Posting, or removing the
     * selected image, sets it back to null.
     */
    var mCurrentPhotoUploadedData: Image? = null

    /**
     * Host activity, cast to MainActivity in onAttach. It is used to register receivers and to
     * show the GIF dialog.
     */
    private var contextFragment: MainActivity? = null

    /**
     * Connection to PlaybackService that onViewCreated starts. getMediaController yields null
     * until it completes.
     */
    private lateinit var controllerFuture: ListenableFuture<MediaController>

    /**
     * Makes the comments tab do a full refetch only the first time it opens after each videoPlay;
     * videoPlay sets it back to true.
     */
    private var mCommentsFetchAgain = true

    /**
     * Applies live changes under comments/<videoId>, but only while the comment list is showing.
     * When the listener attaches, Firebase also replays the existing children, which may arrive
     * before or after fetchCommentFirst's one-shot read. The comment_ids check keeps each key once
     * either way, and because push keys sort by creation time, inserting at index 0 leaves the
     * newest comment first.
     */
    private val comment_table_valueevent_listener: ChildEventListener = object : ChildEventListener {
        override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {
            Log.d("App logger", "snapshot child listener added")
            Log.d("App logger", "snapshot $snapshot")
            if (binding.tvComments.visibility == View.VISIBLE) {
                val comment: Comment? = snapshot.getValue(Comment::class.java)
                Log.d("App logger", "snapshot comment $snapshot")
                val commentId = snapshot.key
                // A key already in comment_ids is ignored, and so is any comment marked as
                // deleted.
                if (!comment_ids.contains(commentId) && comment?.delete_status == false) {
                    commentsVideo.addAt(0, comment)
                    comment_ids.addAt(0, commentId.toString())
                    // Always 0: the comment was just inserted at index 0, and indexOf stops at the
                    // first equal element.
                    val indexToUpdate = commentsVideo.indexOf(comment)
                    // Fetches the author's name and image for the new first row and redraws the
                    // list.
                    userdetailsfetch(indexToUpdate, false, null)
                    binding.rvComments.scrollToPosition(0)
                }
            }
        }

        // Finds the cached comment by key. A comment now marked deleted is removed from both
        // parallel lists. Otherwise only the likes, report and reply fields are copied onto the
        // cached object, which keeps the name and userImage that userdetailsfetch set on it.
        override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {
            Log.d("App logger", "snapshot child listener changed")
            if (binding.tvComments.visibility == View.VISIBLE) {
                val comment: Comment? = snapshot.getValue(Comment::class.java)
                Log.d("App logger", snapshot.toString())
                val commentId = snapshot.key
                if (comment_ids.contains(commentId)) {
                    val updatedIndex = comment_ids.indexOf(snapshot.key)

                    if (comment?.delete_status == true) {
                        commentsVideo.removeAt(updatedIndex)
                        comment_ids.remove(commentId)
                        commentsAdapter?.notifyItemRemoved(updatedIndex)
                    } else {
                        // Uses Comment's equals, so a snapshot with no field changes leaves the
                        // row untouched.
                        if (commentsVideo[updatedIndex] != comment) {
                            if (commentsVideo[updatedIndex].likes != comment?.likes) {
                                Log.d("App logger", updatedIndex.toString())
                                commentsVideo[updatedIndex].likes = comment?.likes
                                commentsVideo[updatedIndex].liked_users = comment?.liked_users
                                commentsAdapter?.notifyItemChanged(updatedIndex)
                            }
                            // Report counts update the data but do not redraw the row.
                            if (commentsVideo[updatedIndex].reported_count != comment?.reported_count) {
                                commentsVideo[updatedIndex].reported_count = comment?.reported_count!!
                                commentsVideo[updatedIndex].reported_users = comment.reported_users
                            }
                            // A new reply count redraws the row, so the count shown under the
                            // comment stays current.
                            if (commentsVideo[updatedIndex].reply_count != comment!!.reply_count) {
                                commentsVideo[updatedIndex].reply_count = comment.reply_count!!
                                commentsVideo[updatedIndex].replies = comment.replies
                                commentsAdapter?.notifyItemChanged(updatedIndex)
                            }
                        }
                    }
                }
            }
        }

        override fun onChildRemoved(snapshot: DataSnapshot) {
        }

        override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) {
        }

        override fun onCancelled(databaseError: DatabaseError) {
        }
    }

    /**
     * Applies live changes under comments/<videoId>/<commentId>/replies, but only while the reply
     * panel is visible, using replyIdList to skip keys already shown.
     */
    private val reply_table_comment_section: ChildEventListener = object : ChildEventListener {
        override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {
            Log.d("App logger", "snapshot child listener added")
            Log.d("App logger", "snapshot $snapshot")
            if (binding.tvReply.visibility == View.VISIBLE) {
                val reply: Reply? = snapshot.getValue(Reply::class.java)
                val replyId = snapshot.key
                if (!replyIdList.contains(replyId) && reply?.delete_status == false) {
                    replyList.addAt(0, reply)
                    replyIdList.addAt(0, replyId.toString())
                    val indexToUpdate = replyList.indexOf(reply)
                    // Passes the reply's user_id, because the reply branch of userdetailsfetch
                    // looks up the author by id rather than by position.
                    userdetailsfetch(indexToUpdate, false, replyList[indexToUpdate].user_id)
                    binding.rvReply.scrollToPosition(0)
                }
            }
        }

        // Deleted replies are removed from both lists; otherwise changed likes redraw the row,
        // while report data changes quietly.
        override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {
            Log.d("App logger", "snapshot child listener changed")
            if (binding.tvReply.visibility == View.VISIBLE) {
                val reply: Reply? = snapshot.getValue(Reply::class.java)
                Log.d("App logger", snapshot.toString())
                val replyId = snapshot.key
                if (replyIdList.contains(replyId)) {
                    val updatedIndex = replyIdList.indexOf(snapshot.key)

                    if (reply?.delete_status == true) {
                        replyList.removeAt(updatedIndex)
                        replyIdList.remove(replyId)
                        replyAdapter?.notifyItemRemoved(updatedIndex)
                    } else {
                        if (replyList[updatedIndex] != reply) {
                            if (replyList[updatedIndex].likes != reply?.likes) {
                                Log.d("App logger", updatedIndex.toString())
                                replyList[updatedIndex].likes = reply?.likes
                                replyList[updatedIndex].liked_users = reply?.liked_users
                                replyAdapter?.notifyItemChanged(updatedIndex)
                            }
                            if (reply?.reported_count != replyList[updatedIndex].reported_count) {
                                replyList[updatedIndex].reported_count = reply?.reported_count!!
                                replyList[updatedIndex].reported_users = reply.reported_users
                            }
                        }
                    }
                }
            }
        }

        override fun onChildRemoved(snapshot: DataSnapshot) {
        }

        override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) {
        }

        override fun onCancelled(error: DatabaseError) {
        }
    }

    /**
     * Handed to MainActivity by setVisibilityOfCastIcon and the lifecycle observers. A cast
     * connection pauses local content, or the ad if one is showing, and a disconnection resumes
     * it.
     */
    var onCastStateListener: MainActivity.OnCastStateListener = object : MainActivity.OnCastStateListener {
        override fun onCastConnected() {
            releasePlayer()
        }

        override fun onCastDisconnected() {
            resumePlayer()
        }
    }
    /**
     * Registered with LocalBroadcastManager for "VIDEO_STATE_CHANGE_ACTION" in onCreate and
     * unregistered in onDestroy, so it stays live across view recreation.
     */
    private val videoEndedReceiver = VideoEndedReceiver()

    /**
     * Hears the picture-in-picture player's state on the local broadcast bus.
     */
    inner class VideoEndedReceiver : BroadcastReceiver() {
        // The message comes from the extra "pip_activity_video_message". For VIDEO_ENDED while the
        // PiP screen is showing, the fragment moves to the autoplay video: it resets the per-video
        // flags, stores the new id, loads its details and swaps the comment listener.
        // stopfetchComments still detaches from the old path because CommentReference is only
        // rebuilt by fetchCommentFirst.
        override fun onReceive(context: Context?, intent: Intent?) {
            val receivedData = intent?.getStringExtra("pip_activity_video_message")
            if (receivedData == "VIDEO_ENDED") {
                if (TemplateApplication.mPipactivityVisible) {
                    // Switch to the autoplay video unless it is already the current one
                    if (autoplayResponseModel?.data?.videoId != videoId) {
                        videoId = autoplayResponseModel?.data?.videoId ?: 0
                        durationSet = false
                        isVideoEnd = false
                        isVideoEndT = false
                        isTimerActive = false
                        SharedPreferenceUtility.setVideoId(videoId)
                        getSelectedVideo(videoId)
                        stopfetchComments()
                        fetchCommentFirst()
                    }

                    // Clears the shared end flag so the PiP screen does not act on the same end
                    // twice.
                    SharedPreferenceUtility.mVideoEndedLiveData_PipActivity.value = false
                }
            } else if (receivedData == "VIDEO_STATE_READY") {
                Log.d(
                    "jdajsjdhgastryterw456",
                    "onPlayerStateChanged: videoendreciebver: $videoId autoplay videoId: ${autoplayResponseModel?.data?.videoId}"
                )

                // When the autoplay video has become the current one, asks for the next autoplay
                // entry.
                if (autoplayResponseModel?.data != null && videoId == autoplayResponseModel?.data?.videoId) {
                    autoPlayCall()
                }
            }
        }
    }

    /**
     * Assigned in the constructor's init block because registerForActivityResult must be called
     * before the fragment is created.
     */
    lateinit var launcher: ActivityResultLauncher<PickVisualMediaRequest>

    init {
        // A null uri means the picker was dismissed. Otherwise the file path is resolved through
        // MediaStore, the image is previewed, its size is read without decoding pixels, and the
        // path goes to getPhotoUploadUrl.
        launcher = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->

            if (uri == null) {
                Toast.makeText(requireContext(), "No image Selected", Toast.LENGTH_SHORT).show()
            } else {
                // A null path skips the preview and the upload without any message.
                val imagePath = getRealPathFromURI(requireContext(), uri)
                if (imagePath != null) {
                    Log.d("ImagePath", imagePath)
                    val imageFile = File(imagePath)
                    Glide.with(requireContext())
                        .load(imageFile)
                        .into(binding.ivUploadSelected)
                    binding.fvUploadSelected.visibility = View.VISIBLE

                    try {
                        requireContext().contentResolver.openInputStream(uri)?.use { inputStream ->

                            // Only read the image bounds, not the pixels
                            val options = BitmapFactory.Options().apply {
                                inJustDecodeBounds = true
                            }
                            // With inJustDecodeBounds this returns null and only fills outWidth
                            // and outHeight, so no bitmap memory is used.
                            BitmapFactory.decodeStream(inputStream, null, options)

                            val imageWidth = options.outWidth
                            val imageHeight = options.outHeight

                            Log.d(
                                "ImageResolution", "Width: $imageWidth, Height: $imageHeight"
                            )

                            getPhotoUploadUrl(imagePath, imageWidth, imageHeight)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

        }
    }

    /**
     * Casts the host to MainActivity, so hosting this fragment in any other activity throws
     * ClassCastException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Activity) {
            contextFragment = context as MainActivity
        }
    }

    /**
     * Calls get() only after isDone, so it never blocks the main thread; while connecting or after
     * cancellation it returns null.
     */
    private fun getMediaController(): MediaController? {
        return if (!controllerFuture.isDone || controllerFuture.isCancelled) null else controllerFuture.get()
    }

    private val mediaController: MediaController?
        @JvmName("currentMediaController") get() = getMediaController()

    /**
     * Accessor used by the listener classes and observers to reach the current player, which may
     * be null between views.
     */
    fun getExoPlayer(): SimpleExoPlayer? = exoPlayer

    fun getMIsExoPlayerFullscreen(): Boolean = mIsExoPlayerFullscreen

    /**
     * Configures Giphy with the key from shared preferences before the GIF dialog can open. The
     * PiP receiver is registered here rather than in onViewCreated so that it follows onCreate to
     * onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Giphy.configure(requireContext(), SharedPreferenceUtility.getAndroidSdkKey())
        destroyWebView()
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(videoEndedReceiver, IntentFilter("VIDEO_STATE_CHANGE_ACTION"))
    }

    /**
     * Reads videoId, showId and isThisPlaylist with !!, so a missing argument bundle or a missing
     * showId throws. CommentReference is set here so stopfetchComments has a target before
     * fetchComments first runs.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        Log.e("VideoPlayerFragment", "onCreateView called")
        val database = Firebase.database
        this.videoId = arguments?.getInt("videoId")!!
        this.showIdForPassingInApi = arguments?.getString("showId")!!
        this.isThisPlaylist = arguments?.getBoolean("isThisPlaylist")!!
        CommentReference =  database.getReference("comments/$videoId")
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_video_player, container, false
        )
        return binding.root
    }

    /**
     * Registered for "com.example.ACTION_SOMETHING"; its body takes no action when that broadcast
     * arrives.
     */
    class MyBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            if (intent.action == "com.example.ACTION_SOMETHING") {
            }
        }
    }
    /**
     * Needs API 26 because of the three-argument registerReceiver call below. Setup order matters:
     * the adapters exist before fetchCommentFirst, and the IMA loader exists before any
     * initializePlayer call reaches initVastAd.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Log.e("VideoPlayerFragment", "onViewCreated called")
        super.onViewCreated(view, savedInstanceState)
        lifecycle.addObserver(this)
        downloadManager = requireActivity().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        TemplateApplication.setCurrentContext(requireActivity())
        (requireActivity() as MainActivity).makeHometoolbarVisible()
        (requireActivity() as MainActivity).makeHomeNavigationBarGone()
        (requireActivity() as MainActivity).showBackButtonOnToolbar()
        (requireActivity() as MainActivity).setBackpressPressed(false)
        progressDialog = ProgressDialog(requireContext(), R.style.MyTheme)
        progressDialog?.setCancelable(false)

        val sessionToken = context?.let { SessionToken(it, ComponentName(it, PlaybackService::class.java)) }
        // Connects asynchronously to PlaybackService. Once connected, the controller is attached
        // to the player view and gets a PlayerListener.
        controllerFuture = MediaController.Builder(context!!, sessionToken!!).buildAsync()
        controllerFuture.addListener(
            {
                val player = mediaController ?: return@addListener
                binding.exoPlayerViewVideo.player = player
                player.addListener(PlayerListener(this))
            }, MoreExecutors.directExecutor()
        )
        // These calls act only if the controller is already connected; otherwise mediaController
        // is null and they do nothing.
        mediaController?.stop()
        mediaController?.clearMediaItems()
        mMediaRouteButton = requireView().findViewById(R.id.media_route_button) as MediaRouteButton
        context?.let {
            CastButtonFactory.setUpMediaRouteButton(it, mMediaRouteButton!!)
        }
        (requireActivity() as MainActivity).callCastOnResume()
        videoSubscriptionModelList  = ArrayList()
        subscriptionItemList = ArrayList()

        mIsExoPlayerFullscreen = false
        // Opens the expanded cast controls only when this page owns a connected cast session and
        // tv_flag is true.
        mMediaRouteButton?.setOnClickListener {
            if ((requireActivity() as MainActivity).getMCastSession() != null
                &&
                (requireActivity() as MainActivity).getPageContextCasting() == "VideoPlayerFragment" &&
                (requireActivity() as MainActivity).getMCastSession()!!.isConnected == true && tv_flag == true){
                startActivity(Intent(context, ExpandedControlsActivity::class.java))
            }
        }
        // The progress dialog stays up until videoPlay, an error path or a prompt hides it.
        showProgressDialog()

        makeLogoToolbarVisible()
       iv_back?.setOnClickListener {
            SharedPreferenceUtility.ai_type = ""
        }
        autoplayResponseModel = AutoplayResponseModel()

        // Keeps the screen on for the whole activity window; this class does not clear the flag.
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        try {
            if (SharedPreferenceUtility.getAdvertisingId()?.isEmpty() == true) {
                AdvertisingIdAsyncTask().execute()
            }
            AppUtils.ipAddressApiCall()
        } catch (e: Exception) {
            Log.e("exception video ip", "")
        }

        // Reads the arguments again. An id of 0 falls back to the id saved in shared preferences.
        videoId = arguments!!.getInt("videoId")
        videoTitle = arguments!!.getString("videoTitle")!!
        pageContextForContinueWatching = arguments!!.getString("pageContext")!!
        if (videoId == 0) {
            videoId = SharedPreferenceUtility.getVideoId()!!
        }

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(requireActivity())
        mSelectedItem = getAnimationItems()[0]

        userId = SharedPreferenceUtility.getUserId()!!
        iv_heart?.visibility = View.INVISIBLE

        tv_video_title?.visibility = View.INVISIBLE

        tv_count?.visibility = View.INVISIBLE

        binding.tvUpNext.text = LanguageChanges.up_next.toString()
        binding.tvTags.text = LanguageChanges.tags
        binding.tvCastCrew.text = LanguageChanges.cast
        binding.tvCrew.text = LanguageChanges.crew
        binding.tvComments.text = LanguageChanges.comments
        binding.commentEditText.hint = LanguageChanges.add_your_comment
        binding.tvReply.text = LanguageChanges.replies
        binding.rlChannelTitle.visibility = View.GONE
        binding.tvMoreVideos.visibility = View.GONE
        binding.rlComments.visibility = View.GONE
        binding.rlReply.visibility = View.GONE
        category = StringBuilder()
        //Dynamic Layout
        val videoPlayerHeight = (SharedPreferenceUtility.getScreenWidth()!! / 16) * 9
        val videoParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            videoPlayerHeight
        )
        binding.exoPlayerViewVideo.layoutParams = videoParams
        binding.rlUpNextVideoPlay.layoutParams = videoParams
        exoFullscreenIcon = binding.exoPlayerViewVideo.findViewById(R.id.exo_fullscreen_icon)
        mExoFullscreenButton = binding.exoPlayerViewVideo.findViewById(R.id.exo_fullscreen_button)
        playPauseControl =
            requireView().findViewById<View>(R.id.exo_play_pause) as ImageButton
        mExoSubtitle = binding.exoPlayerViewVideo.findViewById(R.id.exo_subtitle)
        mExoSubtitle?.visibility = View.GONE
        // Entering fullscreen forces landscape. Leaving forces portrait on phones and locks
        // tablets to NOSENSOR.
        mExoFullscreenButton?.setOnClickListener {
            if (!mIsExoPlayerFullscreen) {
                openFullscreenDialog()
                requireActivity().requestedOrientation =ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                (requireActivity() as MainActivity).makeHomeNavigationBarGone()
                (requireActivity() as MainActivity).makeHometoolbarBarGone()

            } else {
                closeFullscreenDialog()
                if(context?.let { AppUtils.isTablet(it) } == true){
                    requireActivity().requestedOrientation =ActivityInfo.SCREEN_ORIENTATION_NOSENSOR
                }else{
                    requireActivity().requestedOrientation =ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
                (requireActivity() as MainActivity).makeHomeNavigationBarGone()

                (requireActivity() as MainActivity).makeHometoolbarVisible()
            }
        }
        val myOrientationListener = OrientationListener(
            this, requireActivity()
        )
        myOrientationListener.enable()

        // Only the flag is restored; the fullscreen layout is applied later through
        // onConfigurationChanged or the button.
        if (savedInstanceState != null) {
            mIsExoPlayerFullscreen = savedInstanceState.getBoolean(STATE_PLAYER_FULLSCREEN)
        }

        iv_heart?.setOnCheckedChangeListener { _, _ ->
            iv_heart?.isPressed!!
        }

        // Acts only at exactly 0 or 180 degrees, so taps made while the arrow is still rotating
        // are ignored.
        binding.ivArrowDropdown.setOnClickListener {
            if (binding.ivArrowDropdown.rotation == 0f) {
                // Rotate the dropdown icon to 180 degrees
                binding.ivArrowDropdown.animate().rotation(180f).start()
                expand(binding.rlVideoDetails)
            } else if (binding.ivArrowDropdown.rotation == 180f) {
                // Rotate the dropdown icon to 0 degrees
                binding.ivArrowDropdown.animate().rotation(0f).start()
                collapse(binding.rlVideoDetails)
            }
        }
        // Video metadata stays hidden until setVideoDetails finds a title.
        binding.rlVideoMetadata.visibility = View.GONE
        isVideoDescVisible = true
        isVideoDescAvailable = false
        binding.ivDropdown.visibility = View.GONE
        mSdkFactory = ImaSdkFactory.getInstance()
        // When ads are required, a VideoView is placed in the player's overlay for IMA through
        // VideoAdPlayerAdapter. runOnUiThread runs the block at once on the main thread, so
        // mAdsLoader exists before initializePlayer can call initVastAd, which only happens under
        // the same ad_required check.
        if (SharedPreferenceUtility.ad_required == true) {
            val adVideoView = VideoView(requireContext())
            binding.exoPlayerViewVideo.overlayFrameLayout!!.addView(adVideoView)
            val adDisplayContainer: AdDisplayContainer =
                ImaSdkFactory.createAdDisplayContainer(binding.exoPlayerViewVideo.overlayFrameLayout!!,
                    VideoAdPlayerAdapter(adVideoView, requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager))
            val sdkSettings = mSdkFactory?.createImaSdkSettings()!!
            requireActivity().runOnUiThread {
                mAdsLoader = mSdkFactory?.createAdsLoader(requireContext(), sdkSettings, adDisplayContainer)
            }
        }
        // Only guests and users holding an app token start the subscription check; otherwise
        // nothing here leads to playback.
        if (SharedPreferenceUtility.getGuest() == true){
            checkUserSubscription()
        } else if (TemplateApplication.getAppToken().isNotEmpty()){
            checkUserSubscription()
        }
        val isCommentsVisibility =
            RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT,
            )

        binding.tvComments.layoutParams = isCommentsVisibility
        binding.tvComments.isNestedScrollingEnabled = false

        // back_tabs marks the active tab and back_select the inactive one; both tab handlers swap
        // them this way.
        binding.commentsSwitchTab.commentsTab.background = requireActivity().getDrawable(R.drawable.back_select)
        binding.commentsSwitchTab.playerTab.background = requireActivity().getDrawable(R.drawable.back_tabs)

        // Switches to details. If replies are open, btClose is clicked first, which detaches
        // replies and reloads comments. Files show only when the video has some.
        binding.commentsSwitchTab.playerTab.setOnClickListener {
            if (binding.tvReply.isVisible){
                binding.btClose.performClick()
            }
            if (isAdded) {
                binding.commentsSwitchTab.commentsTab.background =
                    requireActivity().getDrawable(R.drawable.back_select)
                binding.commentsSwitchTab.playerTab.background =
                    requireActivity().getDrawable(R.drawable.back_tabs)
            }
            if (selectedVideoModel?.files != null && selectedVideoModel?.files!!.isNotEmpty()) {
                binding.tvFiles.visibility = View.VISIBLE
                binding.rvFilesPdf.visibility = View.VISIBLE
                binding.rlFileList.visibility = View.VISIBLE
                binding.llFilesPdf.visibility = View.VISIBLE
            } else {
                binding.llPopularVideos.visibility = View.GONE
                binding.rlVideoGrid.visibility = View.GONE
                binding.rvFilesPdf.visibility = View.GONE
                binding.llFilesPdf.visibility = View.GONE
                binding.rlFileList.visibility = View.GONE
                binding.tvFiles.visibility = View.GONE
            }
            binding.rlCastCrew.visibility = View.VISIBLE
               binding.rlVideoMetadata.visibility = View.VISIBLE
               binding.rlVideoDesc.visibility = View.VISIBLE
                binding.tvComments.visibility = View.GONE
                binding.rlComments.visibility = View.GONE
                binding.rlReply.visibility = View.GONE
               binding.commentEdit.visibility = View.GONE
               binding.bottomCommentSectionSeperatorLine.visibility = View.GONE
               binding.bottomCommentSection.visibility = View.VISIBLE
        }

        // Switches to comments. It hides details and files, loads the user's avatar, and does a
        // full comment reload only the first time after videoPlay.
        binding.commentsSwitchTab.commentsTab.setOnClickListener {
            binding.tvFiles.visibility = View.GONE
            binding.rvFilesPdf.visibility = View.GONE
            binding.rlFileList.visibility = View.GONE
            binding.llFilesPdf.visibility = View.GONE
            binding.commentsSwitchTab.playerTab.background =
                requireActivity().getDrawable(R.drawable.back_select)
            binding.commentsSwitchTab.commentsTab.background =
                requireActivity().getDrawable(R.drawable.back_tabs)
            binding.rlCastCrew.visibility = View.GONE
            binding.llPopularVideos.visibility = View.GONE
            binding.rlVideoGrid.visibility = View.GONE
            binding.rlVideoMetadata.visibility = View.GONE
            binding.rlVideoDesc.visibility = View.GONE
            binding.rlComments.visibility = View.VISIBLE
            binding.tvComments.visibility = View.VISIBLE
            binding.rlReply.visibility = View.GONE
            binding.commentEdit.visibility = View.VISIBLE
            binding.bottomCommentSectionSeperatorLine.visibility = View.VISIBLE
            binding.bottomCommentSection.visibility = View.VISIBLE

            Glide.with(requireActivity()).load(SharedPreferenceUtility.getUser_image())
                .placeholder(R.drawable.ic_profile)
                .error(R.drawable.ic_account)
                .circleCrop()
                .into(binding.profileImageUser)

            binding.tvReply.visibility = View.GONE
            binding.rvReply.visibility = View.GONE
            binding.rvComments.visibility = View.VISIBLE
            if (mCommentsFetchAgain) {
                stopfetchReply()
                fetchCommentFirst()
                mCommentsFetchAgain = false
            }
        }

        // Tags are displayed with a trailing comma on all but the last, so a clicked label must
        // match either the last tag as it is or another tag plus ",". For example, tags ["a","b"]
        // appear as "a," and "b", and tapping "a," navigates with "a". Any tag equal to the last
        // one is treated as the last.
        binding.tagClick.setOnTagClickListener { tag ->
            for (n in 0..<(selectedVideoModel?.video_tags!!.size)) {
                Log.d("click tag", tag.toString())
                if (selectedVideoModel?.video_tags!![selectedVideoModel?.video_tags!!.size - 1] == selectedVideoModel?.video_tags!![n]) {
                    if (tag == selectedVideoModel?.video_tags!![n]) {
                        Log.d("click tag2", tag.toString())
                        val b = Bundle()
                        Log.d("edited tag", tag.toString())
                        b.putString("videotag", tag)
                        b.putString("type", "tag")

                        Navigation.findNavController(
                            requireActivity(),
                            R.id.fragmentContainerView
                        )
                            .navigate(R.id.action_videoPlayerFragment_to_exploreFragment, b)
                        break
                    }
                } else {
                    if (tag == selectedVideoModel?.video_tags!![n] + ",") {
                        Log.d("click tag1", tag.toString())
                        val b = Bundle()
                        val editedtag = tag!!.substring(0, tag.length - 1)
                        Log.d("edited tag", tag.toString())
                        b.putString("videotag", editedtag)
                        b.putString("type", "tag")
                        Navigation.findNavController(
                            requireActivity(),
                            R.id.fragmentContainerView
                        )
                            .navigate(R.id.action_videoPlayerFragment_to_exploreFragment, b)
                        break
                    }
                }
            }
        }

        // In the comment view, pushes a NewComment under comments/<videoId>. Otherwise it pushes a
        // reply under the selected comment's replies and writes reply_count. Time is in epoch
        // seconds. The live listeners add the new row, so nothing is inserted locally.
        binding.postButton.setOnClickListener {
            hideKeyboard()
            if (binding.tvComments.visibility == View.VISIBLE){
                Log.d("firstCalledCheck", "commentsFunction: post clicked: $videoId")
                if (binding.commentEditText.text.toString()
                        .isNotBlank() || binding.ivUploadSelected.drawable != null
                ) {
                    val firebaseDatabase = FirebaseDatabase.getInstance()
                    val dbReference = firebaseDatabase.getReference("comments/$videoId")
                    val newComment = NewComment(
                        binding.commentEditText.text.toString(),
                        System.currentTimeMillis() / 1000,
                        SharedPreferenceUtility.getUserId()!!,
                        mCurrentPhotoUploadedData
                    )
                    // push creates a key that sorts by time, which keeps the newest-first order
                    // that the listeners rely on.
                    val newChildRef = dbReference.push()
                    newChildRef.setValue(newComment)
                        .addOnSuccessListener {
                        }
                        .addOnFailureListener {
                            Log.d("VideoProvider", "commentsFunction: error")
                        }
                    // Input is cleared as soon as the write is requested, not when it succeeds.
                    binding.rvComments.scrollToPosition(0)
                    binding.commentEditText.text.clear()
                    binding.ivUploadSelected.setImageDrawable(null)
                    mCurrentPhotoUploadedData = null
                }
            }else{
                if (binding.commentEditText.text.toString()
                        .isNotBlank() || binding.ivUploadSelected.drawable != null
                ) {
                    val firebaseDatabase = FirebaseDatabase.getInstance()
                    val dbReference =
                        firebaseDatabase.getReference("comments/$videoId/$selectedCommentID")
                    val newReply = NewComment(
                        binding.commentEditText.text.toString(),
                        System.currentTimeMillis() / 1000,
                        SharedPreferenceUtility.getUserId()!!,
                        mCurrentPhotoUploadedData
                    )
                    // Counts from the local list: with 3 replies loaded, reply_count is set to 4,
                    // whatever the stored counter held.
                    val newComments = replyList.size + 1
                    val newChildRef = dbReference.child("replies").push()
                    dbReference.child("reply_count").setValue(newComments)
                    newChildRef.setValue(newReply)
                        .addOnSuccessListener {
                            Log.d("VideoProvider", "postReplyFunction: Replies Saved")
                        }
                        .addOnFailureListener {
                        }
                    mCurrentPhotoUploadedData = null
                    binding.commentEditText.text.clear()
                    binding.ivUploadSelected.setImageDrawable(null)
                    binding.rvReply.scrollToPosition(0)
                }
            }
           binding.fvUploadSelected.visibility = View.GONE
        }

        // Returns from replies to comments. The reply listener and lists are dropped, and comments
        // are cleared and loaded again.
        binding.btClose.setOnClickListener {
            binding.rlReply.visibility = View.GONE
            binding.tvReply.visibility = View.GONE
            binding.rvReply.visibility = View.GONE
            binding.rlComments.visibility = View.VISIBLE
            binding.tvComments.visibility = View.VISIBLE
            binding.rvComments.visibility = View.VISIBLE
            stopfetchReply()
            fetchCommentFirst()
        }
        binding.uploadCamera.setOnClickListener {
            showUploadBottomSheet()
        }

        binding.ivGif.setOnClickListener {
            gifsDialog = GiphyDialogFragment.newInstance()
            val handler = GifSelectionHandler(this)
            gifsDialog.setGifSelectionListener(handler)
            contextFragment?.let {
                it.supportFragmentManager?.let { it1 ->
                    gifsDialog.show(it1, "giphy_dialog")
                }
            }
        }
        binding.selectedImageRemovalButton.setOnClickListener {
            binding.ivUploadSelected.setImageDrawable(null)
            binding.fvUploadSelected.visibility = View.GONE
            mCurrentPhotoUploadedData = null
        }
        // The adapters are built over commentsVideo and replyList before the first fetch, because
        // the Firebase callbacks notify them.
        commentsAdaptersetting()
        replyAdapterSetting()
        fetchCommentFirst()
        broadcastReceiver = MyBroadcastReceiver()
        val intentFilter = IntentFilter().apply {
            addAction("com.example.ACTION_SOMETHING")
        }
        try {
            // The three-argument registerReceiver exists from API 26, which is why this method
            // carries @RequiresApi(O).
            contextFragment?.registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_EXPORTED)
        } catch (exception: Exception) {
            Log.e("VideoProvider", "onViewCreated: $exception")
            exception.printStackTrace()
        }
        // Starts enabled; the upload methods switch it off while an image is processed.
        areViewsEnabled.value = true
        areViewsEnabled.observe(viewLifecycleOwner) { isEnabled ->
            if (isEnabled) {
                Log.d("enabledCheck", "onViewCreated: enabled")
                binding.ivUploadSelected.isEnabled = true
                binding.ivUploadSelected.alpha = 1.0f
                binding.postButton.isEnabled = true
                binding.postButton.alpha = 1.0f
                binding.selectedImageRemovalButton.visibility = View.VISIBLE
                binding.imageLoadingProgressBar.visibility = View.GONE
            } else {
                Log.d("enabledCheck", "onViewCreated: disabled")
                binding.ivUploadSelected.isEnabled = false
                binding.ivUploadSelected.alpha = 0.3f
                binding.postButton.isEnabled = false
                binding.postButton.alpha = 0.3f
                binding.selectedImageRemovalButton.visibility = View.GONE
                binding.imageLoadingProgressBar.visibility = View.VISIBLE
            }
        }
        // Hides the tab switch while the keyboard is up and shows it again when the keyboard
        // closes, if comments are on.
        observeKeyboardVisibility { isVisible ->
            if (isVisible){
                binding.llSwitch.visibility = View.GONE
            } else if (SharedPreferenceUtility.comments_required.equals("true")) {
                binding.llSwitch.visibility = View.VISIBLE
            }
        }
        AppUtils.updateLayoutDirectionForTextView(binding.tvVideoName, SharedPreferenceUtility.getLanguage_short_code())
        AppUtils.updateLayoutDirectionForTextView(binding.tvVideoDesc, SharedPreferenceUtility.getLanguage_short_code())
        AppUtils.updateLayoutDirectionForTextView(binding.tvComments, SharedPreferenceUtility.getLanguage_short_code())

       // Hands playback to PiPActivity. Local play pauses, and the URL, the position in ms as a
       // string and the token are passed on. This page is recorded as the PiP owner, and the
       // player is hidden behind pipLayout.
       val exoPipButton: FrameLayout = binding.exoPlayerViewVideo.findViewById(R.id.exo_pip_button)
        exoPipButton.setOnClickListener {
        exoPlayer?.playWhenReady = false
        val intent = Intent(requireActivity(), PiPActivity::class.java)
        intent.putExtra("videoURL",exoPlayer?.currentMediaItem?.localConfiguration?.uri.toString())
        intent.putExtra("videoStart",exoPlayer?.currentPosition.toString())
        intent.putExtra("videoToken",token.toString())
        SharedPreferenceUtility.getPipStartedBy().value = "VideoPlayerFragment"
        startActivity(intent)
        TemplateApplication.mPipactivityVisible = true
        binding.pipLayout.visibility = View.VISIBLE
        binding.exoPlayerViewVideo.visibility = View.INVISIBLE
        }
        // When another screen started the PiP window, it is asked to close.
        if (SharedPreferenceUtility.getPipStartedBy().value != null && SharedPreferenceUtility.getPipStartedBy().value != "VideoPlayerFragment"){
            SharedPreferenceUtility.getPipCloseRequest().value = true
        }
        SharedPreferenceUtility.getVideoTime().observe(viewLifecycleOwner) { time ->
          if ( ((time!= null) && lifecycle.currentState == Lifecycle.State.RESUMED || lifecycle.currentState==Lifecycle.State.STARTED ) && isVisible){
              time?.let { getExoPlayer()?.seekTo(it) }
              getExoPlayer()?.playWhenReady = true
              Log.d("dhkajshdk", "initializePlayer: observe ")
              binding.pipLayout.visibility = View.GONE
              binding.exoPlayerViewVideo.visibility = View.VISIBLE
          }
        }

    }

    // Dummy JavaScript interface
    private class DummyJsInterface {
        @JavascriptInterface
        fun log(message: String) {
            Log.d("WebView", message) // Print to logcat
        }
    }

    /**
     * Builds a WebView with JavaScript and the dummy interface, then destroys it at once. No
     * reference is kept, and a missing WebView provider is only logged.
     */
    private fun destroyWebView() {
        try {
            // Create WebView instance
            val webView = WebView(requireContext())

            // Enable JavaScript
            webView.settings.javaScriptEnabled = true

            // Add JavaScript Interface
            webView.addJavascriptInterface(DummyJsInterface(), "dummy")

            webView.destroy()

            Log.d("WebViewInit", "WebView initialized successfully")
        } catch (e: Exception) {
            Log.e("WebViewInit", "Error initializing WebView", e)
        }
    }

    /**
     * Closes the PiP screen with a toast, or toasts during background play. Guests get the login
     * prompt. Other users go to the subscription page, or to the upgrade page when they already
     * hold a plan.
     */
    internal fun goToPremiumContent() {
        if (TemplateApplication.mPipactivityVisible) {
            SharedPreferenceUtility.displayPipActivityToastMessage.value = "Please subscribe to watch this video"
            SharedPreferenceUtility.pipCloseRequest.value = true
        }
        if (TemplateApplication.mIsBackgroundPlayActive) {
            TemplateApplication.showToast("Please subscribe to watch this video")
        }
        if (SharedPreferenceUtility.guest == true) {
            showLoginOrRegisterAlert()
        } else if (isAdded) {
            hideProgressDialog()
            SharedPreferenceUtility.setVideoDetails(videoTitle,videoId)
            val bundle = Bundle()
            bundle.putString("from", "videoPlayer")
            // A member who holds another plan upgrades; its page gets the video's id in "&vd=", as the checkout's.
            val upgrade = TemplateApplication.sub_id.isNotEmpty()
            if (upgrade) bundle.putString("sbid", videoId.toString())
            Navigation.findNavController(requireActivity(), R.id.fragmentContainerView).navigate(
                if (upgrade) R.id.action_videoPlayerFragment_to_subscriptionUpgradeFragment
                else R.id.action_videoPlayerFragment_to_subscriptionFragment, bundle)
        }
    }

    /**
     * Hides the PiP button and fills the screen. Whatever size the branch sets, the params are
     * then changed to MATCH_PARENT with zero margins, and the same params object is also given to
     * rlExoplayerParent. Ends by starting the 5 s orientation timer.
     */
    private fun openFullscreenDialog() {
        mIsExoPlayerFullscreen = true
        exoFullscreenIcon!!.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_fullscreen_skrink))
        val exoPipButton: FrameLayout = binding.exoPlayerViewVideo.findViewById(R.id.exo_pip_button)
        exoPipButton.visibility = View.GONE
        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)

        val displayHeight = displayMetrics.heightPixels
        val displayWidth = displayMetrics.widthPixels
        if (Build.VERSION.SDK_INT < 26) {
            binding.exoPlayerViewVideo.layoutParams = RelativeLayout.LayoutParams(displayWidth, displayHeight)
        } else {
            binding.exoPlayerViewVideo.layoutParams = RelativeLayout.LayoutParams(displayHeight, displayWidth)
        }
        var layoutParams: RelativeLayout.LayoutParams = binding.exoPlayerViewVideo.layoutParams as RelativeLayout.LayoutParams
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.setMargins(0,0,0,0)
        binding.rlExoplayerParent.setPadding(0,0,0,0)
        binding.rlExoplayerParent.layoutParams = layoutParams
        binding.llVideoActions.visibility = View.GONE
        binding.rlVideoGrid.visibility = View.GONE
        binding.rlChannelTitle.visibility = View.GONE
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        startTimer()
    }

    private fun startTimer() {
        if (timerOrientation != null) {
            timerOrientation!!.cancel()
        }
        // One-shot 5 s timer; any earlier timer is cancelled first so only one runs. On finish,
        // orientation returns to sensor control only if isOrientationChange was set. The page's
        // view going away cancels it.
        timerOrientation = object : CountDownTimer(5000, 1000) {
            override fun onTick(l: Long) {}
            override fun onFinish() {
                if (isOrientationChange) {
                    requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
                    isOrientationChange = false
                }
                if (timerOrientation != null) {
                    timerOrientation!!.cancel()
                }
            }
        }.start()
    }

    /**
     * Restores the inline player, whose height is 9/16 of the saved screen width (1080 gives 67 *
     * 9 = 603 px). The PiP button returns, the up-next panel takes the same height, and the
     * fullscreen window flag is cleared.
     */
    fun closeFullscreenDialog() {
        val exoPipButton: FrameLayout = binding.exoPlayerViewVideo.findViewById(R.id.exo_pip_button)
        exoPipButton.visibility = View.VISIBLE

        val width = SharedPreferenceUtility.screenWidth
        val height = width?.div(16)?.times(9)
        val layoutParamsLive =
            RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height!!)
        binding.rlUpNextVideoPlay.layoutParams = layoutParamsLive

        mIsExoPlayerFullscreen = false
        exoFullscreenIcon!!.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_fullscreen_white))
        var layoutParams: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT , height)
        binding.exoPlayerViewVideo.layoutParams = layoutParams
        layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // The 140 top margin is in raw pixels, not dp.
        layoutParams.setMargins(0,140,0,0)
        binding.rlExoplayerParent.setPadding(0,0,0,0)
        binding.rlExoplayerParent.layoutParams = layoutParams
        binding.llVideoActions.visibility = View.GONE
        binding.rlVideoGrid.visibility = View.VISIBLE
        binding.rlChannelTitle.visibility = View.GONE
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        makeLogoToolbarVisible()
        startTimer()
    }

    /**
     * Also makes the dialog cancelable, overriding the setCancelable(false) applied when
     * onViewCreated built it.
     */
    fun showProgressDialog() {
        if (progressDialog != null) {
            progressDialog?.show()
            progressDialog?.setCancelable(true)
        }
    }

    fun hideProgressDialog() {
        if (progressDialog != null && progressDialog!!.isShowing) {
            if (progressDialog != null) {
                progressDialog!!.dismiss()
            }
        }
    }

    /**
     * Fragment, Activity and Context overloads chain together. The Activity one falls back to a
     * fresh View when nothing has focus.
     */
    fun Fragment.hideKeyboard() {
        view?.let { activity?.hideKeyboard(it) }
    }

    fun Activity.hideKeyboard() {
        hideKeyboard(currentFocus ?: View(this))
    }

    fun Context.hideKeyboard(view: View) {
        val inputMethodManager = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun makeLogoToolbarVisible() {
        if (rl_toolbar_main != null) {
            rl_toolbar_main!!.visibility = View.VISIBLE
        }
    }

    fun makeLogoToolbarGone() {
        if (rl_toolbar_main != null) {
            rl_toolbar_main!!.visibility = View.GONE
        }
    }

    /**
     * The negative button opens login, and the neutral button opens show details for
     * SharedPreferenceUtility.showId.
     */
    private fun showLoginOrRegisterAlert() {
        hideProgressDialog()

        val loginRegisterAlert: LoginRegisterAlert
        val msgs = LanguageChanges.login_register_message.toString()
        val ok = LanguageChanges.ok.toString()
        val cancel = LanguageChanges.cancel.toString()
        loginRegisterAlert = LoginRegisterAlert(requireActivity(), msgs, ok, cancel, object : LoginRegisterAlert.OnLoginRegisterUserNegative {
            override fun onLoginRegisterNegativeClick() {
                goToLoginScreen()
            }
        }, object : LoginRegisterAlert.OnLoginRegisterUserNeutral {
            override fun onLoginRegisterNeutralClick() {
                goToShowDetailsFragment(SharedPreferenceUtility.showId)
            }
        }, true)
        Objects.requireNonNull(loginRegisterAlert.window)?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        loginRegisterAlert.setCancelable(true)
        loginRegisterAlert.show()
    }

    /**
     * With an ad showing, resumes the ad and hides the player controls layer. Otherwise it shows
     * the controls and resumes content unless the app is casting.
     */
    private fun resumePlayer() {
        if (mAdsManager != null && mIsAdDisplayed) {
            binding.exoPlayerViewVideo.findViewById<View?>(R.id.ll_exoplayer_parent)?.visibility = View.GONE
            mAdsManager!!.resume()
            Log.d("ima_ads", "onresume")
        } else {
            binding.exoPlayerViewVideo.findViewById<View?>(R.id.ll_exoplayer_parent)?.visibility = View.VISIBLE
            if ((requireActivity() as MainActivity).isCasting() == false) {
                if (exoPlayer != null) {
                    exoPlayer?.playWhenReady = true
                }
            }
        }
        (requireActivity() as MainActivity).callCastOnResume()
    }

    /**
     * shouldAutoPlay is set before anything else so later initializePlayer and ad callbacks see
     * it. With an active cast session local play is paused; otherwise it resumes unless the PiP
     * screen owns playback.
     */
    override fun onResume() {
        shouldAutoPlay = true
        if ((requireActivity() as MainActivity).mCastSession != null && !(requireActivity() as MainActivity).mCastSession!!.isDisconnected) {
            if (playPauseControl != null) {
                playPauseControl!!.visibility = View.GONE
            }
            if (exoPlayer != null) {
                exoPlayer?.pause()
            }
            if (exoPlayer != null) {
                exoPlayer!!.playWhenReady = false
            }
        } else {
            if (!TemplateApplication.mPipactivityVisible) {
                playPauseControl?.visibility = View.VISIBLE
                exoPlayer?.play()
                exoPlayer?.playWhenReady = true
            }
        }
        (requireActivity() as MainActivity).callCastOnResume()
        super.onResume()
    }

    /**
     * Does nothing where the activity has no cast context (no Play services) or no session
     * listener.
     */
    fun callCastOnPause() {
        (requireActivity() as MainActivity).mCastContext?.removeCastStateListener((requireActivity() as MainActivity).mCastStateListener)
        (requireActivity() as MainActivity).mSessionManagerListener?.let {
            (requireActivity() as MainActivity).mCastContext?.sessionManager?.removeSessionManagerListener(
                it
                , CastSession::class.java
            )
        }
    }

    /**
     * Only pauses, either the ad or the content; the ExoPlayer instance is kept.
     */
    private fun releasePlayer() {
        if (mAdsManager != null && mIsAdDisplayed) {
            mAdsManager!!.pause()
            Log.d("ima_ads", "onpause")
        } else {
            if (exoPlayer != null) {
                exoPlayer!!.playWhenReady = false
            }
        }
    }

    private fun goToLoginScreen() {
        releasePlayer()
        goToSubscriptionLoginScreen("videoplayer")
    }

    /**
     * Navigates to the login destination whatever value from holds.
     */
    fun goToSubscriptionLoginScreen(from: String) {
        val navController = Navigation.findNavController(requireActivity() as Activity, R.id.fragmentContainerView)
        navController.navigate(R.id.action_videoPlayerFragment_to_loginFragment)
    }

    /**
     * Shows a fixed English unavailable message. Its button pops back to showDetailsFragment,
     * keeping that entry.
     */
    fun showCustomAlertDialog() {
        hideProgressDialog()
        binding.rlExoplayerParent.setBackgroundColor(resources.getColor(R.color.black))
        val builder = AlertDialog.Builder(requireContext())
        val inflater = this.layoutInflater
        val dialogView = inflater.inflate(R.layout.custom_alert_dialog_layout, null)
        val head = dialogView.findViewById<TypefacedTextViewSemiBold>(R.id.dialog_title)
        val message = dialogView.findViewById<TypefacedTextViewRegular>(R.id.textview_dialog)
        val btn = dialogView.findViewById<Button>(R.id.dialog_button)
        head.text = "Currently Unavailable"
        message.text =
            "This video is currently only available to donors. Contact support for help"
        builder.setView(dialogView)
        builder.setCancelable(false)
        val dialog = builder.create()
        dialog.show()
        btn.setOnClickListener {
            val navController = Navigation.findNavController(requireActivity() as Activity, R.id.fragmentContainerView)
            navController.popBackStack(R.id.showDetailsFragment, false)
            dialog.dismiss()
        }
    }

    /**
     * Called from onStop and from the continue prompt's close. In fullscreen it only leaves
     * fullscreen, and not while cast is connected; CastContext can throw without Play services, so
     * that is caught. Otherwise it cancels the minute timer, pauses and stops the player.
     */
    fun playerCloseHandling() {
        if (mIsExoPlayerFullscreen) {
            try {
                if (CastContext.getSharedInstance(requireContext()).castState != CastState.CONNECTED) {
                    closeFullscreenDialog()
                }
            } catch (e: Exception) {
                Log.e("VIDEO", "exception:home:back:video: " + e.message)
            }

        } else {
            if (timerSChedule != null) {
                timerSChedule!!.cancel()
            }
            releasePlayer()
            if (exoPlayer != null)
                exoPlayer!!.stop()
        }
        hideProgressDialog()
    }

    /**
     * The IO coroutine runs checkUserSubscriptionWork, and the fixed string is the same one every
     * API call here passes.
     */
    internal fun checkUserSubscription() {
        val youTubeAPI = ApiClient.create()
        val context = "21.0.0"
        lifecycleScope.launch (Dispatchers.IO) {
            checkUserSubscriptionWork(youTubeAPI, context, fragment = this@VideoPlayerFragment)
        }
    }

    internal fun getSelectedVideo(videoId: Int) {
        Log.e("VideoPlayerFragment", "getSelectedVideo called")
        val mainService = ApiClient.createBase()
        lifecycleScope.launch(Dispatchers.IO) {
            getSelectedVideoWork(mainService, videoId, fragment = this@VideoPlayerFragment)
        }
    }

    /**
     * Acts only while the fragment is added and neither PiP nor background play is active. If this
     * page owns a connected cast session and tv_flag is true, local play pauses and only the cast
     * button shows. Otherwise the page claims the cast context and resumes local play, showing the
     * cast button only when tv_flag is true.
     */
    fun setVisibilityOfCastIcon(onCastStateListener: MainActivity.OnCastStateListener) {
        if(isAdded && !TemplateApplication.mPipactivityVisible && !TemplateApplication.mIsBackgroundPlayActive) {
            (requireActivity() as MainActivity).setOnCastStateListenerHome(onCastStateListener)
            if ((requireActivity() as MainActivity).mCastSession != null && (requireActivity() as MainActivity).pageContextCasting == "VideoPlayerFragment") {
                if ((requireActivity() as MainActivity).mCastSession!!.isConnected && tv_flag== true) {
                    (requireActivity() as MainActivity).pageContextCasting = "VideoPlayerFragment"
                    exoPlayer?.playWhenReady = false
                    mMediaRouteButton!!.visibility = View.VISIBLE
                    // Returns when the play/pause control has not been found.
                    playPauseControl?:return
                    playPauseControl!!.visibility = View.GONE
                    return
                }
            }
            if (tv_flag == true) {
                (requireActivity() as MainActivity).pageContextCasting = "VideoPlayerFragment"
                exoPlayer?.playWhenReady = true
                playPauseControl?.visibility = View.VISIBLE
                mMediaRouteButton!!.visibility = View.VISIBLE
            } else {
                (requireActivity() as MainActivity).pageContextCasting = "VideoPlayerFragment"
                exoPlayer?.playWhenReady = true
                playPauseControl?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Registers the cast listener before handing the premium check to checkPremiumWork on IO.
     */
    internal fun checkPremium(selectedVideoModel: VideoDetailsModel) {
        Log.e("VideoPlayerFragment", "checkPremium called")
        if(onCastStateListener != null){
            setVisibilityOfCastIcon(onCastStateListener!!)
        }
        val youTubeAPI = ApiClient.create()
        lifecycleScope.launch(Dispatchers.IO) {
            checkPremiumWork(selectedVideoModel, fragment =  this@VideoPlayerFragment, youTubeAPI)
        }
    }

    internal fun displayErrorLayout() {
        hideProgressDialog()
        try {
            binding.tvMoreVideos?.visibility = View.GONE
            binding.rvMoreVideos.visibility = View.GONE
            tv_errormsg?.visibility = View.VISIBLE
        } catch (e: Exception) {
            Log.e("VIDEO", "exception: " + e.message)
        }
    }

    internal fun logoutPrompt() {
        val sedc = SessionExpiredDialogClass(
            requireActivity() as Activity,
            object : SessionExpiredDialogClass.onLogoutClickListener {
                override fun onLogoutClicked() {
                    logoutApiCall()
                }
            })
        sedc.window!!.setBackgroundDrawable(
            ColorDrawable(
                Color.TRANSPARENT
            )
        )
        sedc.setCancelable(false)
        sedc.show()
    }

    /**
     * The OK button logs the user out, and the player is paused as the alert opens.
     */
    fun alert(message: String) {
        val sedc = CustomAlertDialog(
            requireActivity(), "ok", message, LanguageChanges.ok.toString(),
            "", null, null, object : CustomAlertDialog.OnOkClick {
                override fun onOkClickNeutral() {
                    logoutApiCall()
                }
            }, null
        )
        sedc.window!!.setBackgroundDrawable(
            ColorDrawable(
                Color.TRANSPARENT
            )
        )
        sedc.setCancelable(false)
        sedc.show()
        releasePlayer()
    }

    /**
     * An empty plan list means the video is open to everyone. Users holding any plan then play
     * ad-free, and others play with or without ads according to ad_required; guests are stopped
     * when registration is mandatory. A non-empty list is saved, and playback is ad-free only when
     * one of the user's plan ids matches; otherwise it plays with ads, whatever value free_video
     * holds.
     */
    internal fun videoSubscriptionChecking(videosubscriptionResponseModel: List<SubscriptionListModel>?) {
        Log.d("VideoPlayerFragment", "videoSubscriptionChecking called")
        SharedPreferenceUtility.setAds("")

        val free_video = selectedVideoModel?.free_video
        val sub_id = TemplateApplication.sub_id
        // For example, with sub_id ["7"] and an empty list, the video plays ad-free whenever the
        // user is not a guest or registration is optional.
        if (videosubscriptionResponseModel != null && videosubscriptionResponseModel.size == 0) {
            if (sub_id.isNotEmpty()) {
                if (SharedPreferenceUtility.isRegistration_mandatory_flag == true) {
                    if (SharedPreferenceUtility.guest == true) {
                        showLoginOrRegisterAlert()
                    } else {
                        playVideo(selectedVideoModel, true)
                    }
                } else {
                    playVideo(selectedVideoModel, true)
                }
            } else {
                if (SharedPreferenceUtility.isRegistration_mandatory_flag == true) {
                    if (SharedPreferenceUtility.guest == true) {
                        showLoginOrRegisterAlert()
                    } else {
                        if (SharedPreferenceUtility.ad_required == true) {
                            playVideo(selectedVideoModel, false)
                        } else {
                            playVideo(selectedVideoModel, true)
                        }
                    }
                } else {
                    if (SharedPreferenceUtility.ad_required == true) {
                        playVideo(selectedVideoModel, false)
                    } else {
                        playVideo(selectedVideoModel, true)
                    }
                }
            }
        } else if (videosubscriptionResponseModel?.size!! > 0) {
            this.videoSubscriptionModelList = videosubscriptionResponseModel
            if ((videoSubscriptionModelList != null) && (videoSubscriptionModelList!!.size != 0)) {
                for (i in videoSubscriptionModelList!!) {
                    val id = i.subscription_id.toString()
                    subscriptionItemList!!.add(id)
                }
                SharedPreferenceUtility.setSubscriptionItemIdList(subscriptionItemList)
            }
            if (sub_id.isNotEmpty()) {
                var isSubExists = false
                for (k in videoSubscriptionModelList!!) {
                    // break leaves only the inner loop, but the flag stays true. With list ids [3,
                    // 7] and sub_id ["7"], isSubExists becomes true.
                    for (m in sub_id) {
                        if (k.subscription_id.toString() == m) {
                            isSubExists = true
                            break
                        }
                    }
                }
                if (isSubExists) {
                    playVideo(selectedVideoModel, true)
                } else if (free_video == "true") {
                    subId = sub_id[0]
                    SharedPreferenceUtility.setSubscriptionItemIdList(subscriptionItemList)
                    playVideo(selectedVideoModel, false)
                } else {
                    subId = sub_id[0]
                    SharedPreferenceUtility.setSubscriptionItemIdList(subscriptionItemList)
                    playVideo(selectedVideoModel, false)
                }
            } else {
                if (free_video == "true") {
                    SharedPreferenceUtility.setSubscriptionItemIdList(subscriptionItemList)
                    playVideo(selectedVideoModel, false)
                } else {
                    SharedPreferenceUtility.setSubscriptionItemIdList(subscriptionItemList)
                    playVideo(selectedVideoModel, false)
                }
            }
        }
    }

    /**
     * The home continue-watching entry plays at once. Any other nonzero watched_duration shows the
     * continue prompt; a null model also compares unequal to 0.0 and takes the prompt path.
     */
    private fun playVideo(
        chosenVideoModel: VideoDetailsModel?,
        adsFree: Boolean
    ) {
        Log.d("VideoPlayerFragment", "playVideo called")
        programModelData = chosenVideoModel

        if(pageContextForContinueWatching.equals("HomeContinueWatching")){
            videoPlay(chosenVideoModel, adsFree)
        } else if(chosenVideoModel?.watched_duration != 0.0) {
            continueWatching(chosenVideoModel, adsFree)
        } else {
            videoPlay(chosenVideoModel, adsFree)
        }
    }

    /**
     * Sets up the page for a new video: comment UI by comments_required, details, a token request,
     * and a simulated player-tab click that shows details and cast/crew again. The reply listener
     * is dropped and comments are reloaded for the current videoId.
     */
    fun videoPlay(chosenVideoModel: VideoDetailsModel?, adsFree: Boolean) {
        hideProgressDialog()
        binding.exoPlayerViewVideo.visibility = View.VISIBLE
        binding.tvMoreVideos?.visibility = View.VISIBLE
        if (SharedPreferenceUtility.comments_required.equals("true")) {
            binding.llSwitch?.visibility = View.VISIBLE
            binding.bottomCommentSection.visibility = View.VISIBLE
        } else {
            binding.llSwitch?.visibility = View.GONE
            binding.bottomCommentSection.visibility = View.GONE
        }
        TemplateApplication.isIsNewSubscriber()
        setVideoDetails()
        Log.d("All comment details", commentsVideo.toString());

        getToken(chosenVideoModel, adsFree)

        binding.commentsSwitchTab.playerTab.performClick()

        stopfetchReply()
        fetchCommentFirst()
        commentsAdapter?.notifyDataSetChanged()
        mCommentsFetchAgain = true
    }

    /**
     * Fetches the next autoplay entry on IO through autoPlayBlock.
     */
    fun autoPlayCall() {
        val mrestService = ApiClient.getMrestService()
        lifecycleScope.launch(Dispatchers.IO) {
            autoPlayBlock(mrestService);
        }
    }

    /**
     * Fills title, description, cast, crew, files and tags from selectedVideoModel. With cast but
     * no crew, the crew branch hides rlCastCrew after setCast showed it; the player-tab click in
     * videoPlay then shows it again.
     */
    private fun setVideoDetails() {
        if (this.selectedVideoModel?.video_title != null && this.selectedVideoModel?.video_title!!.isNotEmpty()) {
            binding.rlVideoMetadata.visibility = View.VISIBLE
            binding.tvVideoName.text = this.selectedVideoModel!!.video_title
        } else {
            binding.rlVideoMetadata.visibility = View.GONE
        }

        if (this.selectedVideoModel?.video_description != null && this.selectedVideoModel!!.video_description!!.isNotEmpty()) {
            isVideoDescAvailable = true
            binding.llDropArrow.visibility = View.VISIBLE
            var newString = this.selectedVideoModel?.video_description
            // Only Windows line breaks are replaced: "a\r\nb" becomes "a b", while a lone "\n"
            // stays.
            if (newString!!.contains("\r\n"))
                newString = newString!!.replace("\r\n", " ")
            binding.tvVideoDesc.text = newString
        } else {
            isVideoDescAvailable = false
            binding.llDropArrow.visibility = View.INVISIBLE
            binding.tvVideoDesc.text = ""
        }

        if (this.selectedVideoModel?.cast != null && this.selectedVideoModel?.cast!!.isNotEmpty()) {
            setCast(this.selectedVideoModel!!.cast)
        }
        if (this.selectedVideoModel?.crew != null && this.selectedVideoModel?.crew!!.isNotEmpty()) {
            setCrew(this.selectedVideoModel!!.crew)
        } else {
            binding!!.rlCastCrew.visibility = View.GONE
            binding!!.tvCrew.visibility = View.GONE
        }
        if (this.selectedVideoModel?.files != null && this.selectedVideoModel?.files!!.isNotEmpty()) {
            setFiles(this.selectedVideoModel!!.files)
        } else {
            binding!!.rvFilesPdf.visibility = View.GONE
            binding!!.llFilesPdf.visibility = View.GONE
            binding!!.rlFileList.visibility = View.GONE
            binding!!.tvFiles.visibility = View.GONE
        }
        val arr: ArrayList<String> = ArrayList()
        if (this.selectedVideoModel?.video_tags != null) {
            val size = this.selectedVideoModel?.video_tags!!.size
            if (size != 0) {
                // every tag that differs from the last one gets a trailing comma
                for (i in this.selectedVideoModel?.video_tags!!) {
                    if (this.selectedVideoModel?.video_tags!![size - 1] != i)
                        arr.add("$i,")
                    else
                        arr.add(i)
                }
                binding.tagClick.setTags(arr)
                binding.tagClick.visibility = View.VISIBLE
                binding.tvTags.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Puts the file list in place of the popular-video area. A new FileAdapter with a
     * FileItemClickListener over the same list is built on each call.
     */
    private fun setFiles(selectedVideoModel: List<FileModel>?) {
        binding.llPopularVideos.visibility = View.INVISIBLE
        binding.rlVideoGrid.visibility = View.GONE
        binding!!.rvFilesPdf.visibility = View.VISIBLE
        binding!!.llFilesPdf.visibility = View.VISIBLE
        binding!!.rlFileList.visibility = View.VISIBLE
        binding!!.tvFiles.visibility = View.VISIBLE
        fileAdapter = FileAdapter(
            requireContext(),
            FileItemClickListener(selectedVideoModel, this),
            true,
            true,
            SharedPreferenceUtility.getScreenWidth()!!
        )

        binding!!.rvFilesPdf.isNestedScrollingEnabled = false
        binding!!.rvFilesPdf.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        binding!!.rvFilesPdf.adapter = fileAdapter

        fileAdapter?.clearAll()
        fileAdapter?.addAll(selectedVideoModel!!)
        fileAdapter?.notifyDataSetChanged()

        hideProgressDialog()
    }

    /**
     * Shows the crew section with a fresh CrewAdapter loaded from crewList, which must be non-null
     * at the addAll.
     */
    private fun setCrew(crewList: List<CrewDetailsModel>?) {
        binding!!.rlCastCrew.visibility = View.VISIBLE
        binding!!.tvCrew.visibility = View.VISIBLE

        crewAdapter = CrewAdapter(
            requireContext(),
            CrewItemClickListener(crewList, this),
            true,
            true,
            SharedPreferenceUtility.getScreenWidth()!!
        )

        binding.rvCrew.isNestedScrollingEnabled = false
        binding.rvCrew.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        binding.rvCrew.adapter = crewAdapter

        crewAdapter?.clearAll()
        crewAdapter?.addAll(crewList!!)
        crewAdapter?.notifyDataSetChanged()

        hideProgressDialog()
    }

    /**
     * Shows the cast section with a fresh CastCrewAdapter loaded from castList, which must be
     * non-null at the addAll.
     */
    private fun setCast(castList: List<CastDetailsModel>?) {
        binding.rlCastCrew.visibility = View.VISIBLE
        binding.tvCastCrew.visibility = View.VISIBLE
        castAdapter = CastCrewAdapter(
            requireActivity(),
            CastItemClickListener(castList, this),
            true,
            true,
            SharedPreferenceUtility.getScreenWidth()!!
        )
        binding.rvCastCrew.isNestedScrollingEnabled = false
        binding.rvCastCrew.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        binding.rvCastCrew.adapter = castAdapter

        castAdapter?.clearAll()
        castAdapter?.addAll(castList!!)
        castAdapter?.notifyDataSetChanged()

        hideProgressDialog()
    }

    /**
     * The type parameter named Comment shadows the model class. An index equal to size appends,
     * and anything outside 0..size throws.
     */
    fun <Comment> MutableList<Comment>.addAt(index: Int, element: Comment) {
        if (index < 0 || index > this.size) {
            throw IndexOutOfBoundsException("Index: $index, Size: ${this.size}")
        }

        this.add(index, element);
    }

    /**
     * Fills in the first reply by the same author whose name is still "" and redraws that row.
     * When one author has two unnamed replies, each answer names one of them.
     */
    private inner class replyUserListener(var reply: Reply,
                                          private val videoPlayerFragment: VideoPlayerFragment
    ) : Function1<DataSnapshot, Unit> {
        override fun invoke(it: DataSnapshot) {
            if (videoPlayerFragment.replyList.isNotEmpty()) {
                val rep = videoPlayerFragment.replyList.firstOrNull {
                    it.user_id!! == reply.user_id && it.name == ""
                }
                rep?.name = it.child("name").getValue(String::class.java)
                rep?.userImage = it.child("image").getValue(String::class.java)
                videoPlayerFragment.replyAdapter?.notifyItemChanged(videoPlayerFragment.replyList.indexOf(rep))
                Log.d("reply_user_name", rep?.name.toString())
                Log.d(
                    "dsfdsfsdfdsfdsffd",
                    "userdetailsfetch: reply " + videoPlayerFragment.replyList.indexOf(rep) + " " + rep?.name
                )
            }

            Log.d(
                "App logger _userDetailName",
                "_userDetailName " + it.child("name").getValue(String::class.java) + reply.user_id.toString()
            )
        }
    }

    /**
     * Fills in the first comment by the same author whose name is still "". A comment whose name
     * is null rather than "" never matches.
     */
    private inner class commentUserListener(
        var commetId: Comment,
        private val videoPlayerFragment: VideoPlayerFragment
    ) : Function1<DataSnapshot, Unit> {
        override fun invoke(snapshot: DataSnapshot) {
            videoPlayerFragment.commentsVideo.firstOrNull {
                it.user_id == commetId.user_id && it.name == ""
            }?.let {
                val indexOf = videoPlayerFragment.commentsVideo.indexOf(it)
                it.name = snapshot.child("name").getValue(String::class.java)
                it.userImage = snapshot.child("image").getValue(String::class.java)
                Log.d("App logger _userDetailName", "_userDetailName " + it.name)
                if (indexOf >= 0) {
                    videoPlayerFragment.commentsAdapter?.notifyItemChanged(indexOf)
                }
                videoPlayerFragment.commentsAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Clears both comment lists, then reads comments/<videoId> once. Each child is inserted at 0,
     * so the newest comes first, skipping deleted ones and keys the live listener already added.
     * Author details follow. fetchComments attaches the live listener immediately, before the read
     * completes.
     */
    fun fetchCommentFirst() {
        Log.d("App logger", "fetch comment first")
        val database = Firebase.database
        commentsVideo.clear()

        comment_ids.clear()
        database.getReference("comments").child(videoId.toString())
            .get()
            .addOnSuccessListener {
                Log.i(
                    "App logger firebase user",
                    "Got value " + it.child("name")
                )
                Log.i(
                    "App logger firebase user",
                    "Got value " + it.child("image")
                )

                if (it.childrenCount > 0) {
                    for (comment in it.children) {
                        var _comment: Comment? = null
                        comment?.getValue(Comment::class.java)?.run {
                            _comment = this
                        }
                        _comment?.run {
                            if (delete_status == false && !comment_ids.contains(comment?.key)) {
                                Log.e("commentVideo1", commentsVideo.toString())
                                commentsVideo.addAt(0, _comment!!)
                                comment_ids.addAt(0, comment?.key.toString())
                                Log.e("commentVideo2", commentsVideo.toString())
                            }
                        }
                    }
                } else {
                    commentsAdapter?.clearAll()
                    commentsAdapter?.notifyDataSetChanged()
                }

                fetchUserDetails()
                Log.d("App logger", "comments $commentsVideo")
            }
        fetchComments()
    }

    /**
     * Builds the reference anew from the current videoId, so a changed id starts listening on the
     * new path.
     */
    fun fetchComments() {
        CommentReference = Firebase.database.getReference("comments/$videoId")
        CommentReference!!.addChildEventListener(comment_table_valueevent_listener)
    }

    /**
     * CommentReference is set in onCreateView, so it is non-null once the view exists.
     */
    fun stopfetchComments() {
        CommentReference!!.removeEventListener(comment_table_valueevent_listener)
    }

    fun fetchReplies(commentId: String) {
        ReplyReference = Firebase.database.getReference("comments/$videoId/$commentId/replies")

        ReplyReference!!.addChildEventListener(reply_table_comment_section)
    }

    /**
     * Clears the reply lists before detaching. It is a no-op on the listener when replies were
     * never opened.
     */
    fun stopfetchReply() {
        replyList.clear()
        replyIdList.clear()
        ReplyReference?.removeEventListener(reply_table_comment_section)
    }

    /**
     * it indexes commentsVideo or replyList, whichever panel is visible. For comments the target
     * object is captured, so when the answer arrives after inserts have shifted positions, an
     * identity search finds its current row. For replies, user_id picks the first unnamed reply of
     * that author.
     */
    private fun userdetailsfetch(it: Int, hasChanges: Boolean, user_id: Int?) {
        val database = Firebase.database
        Log.d("Firebase database", database.toString())
        val user_reference = database.getReference("users")
        Log.d("App logger user_reference", user_reference.toString())
        if (binding.tvComments.isVisible) {
            val target = commentsVideo[it]
            user_reference.child(commentsVideo[it].user_id.toString())
                .get()
                .addOnSuccessListener { _it ->
                    try {
                        target.name = _it.child("name").getValue(String::class.java)
                        target.userImage = _it.child("image").getValue(String::class.java)
                        // Compares by identity, not equals, so an equal comment elsewhere in the
                        // list cannot take the update.
                        val idx = commentsVideo.indexOfFirst { c -> c === target }
                        if (idx >= 0) commentsAdapter?.notifyItemChanged(idx)
                    } catch (e: Exception) {
                    }
                }

            if (hasChanges) {
                commentsAdapter?.notifyItemChanged(it)
            } else {
                commentsAdapter?.notifyDataSetChanged()
            }
        }

        if (binding.tvReply.isVisible) {
            replyList[it].user_id
            user_reference.child(user_id.toString())
                .get()
                .addOnSuccessListener { _it ->

                    try {
                        if (replyList.isNotEmpty()) {
                            replyList.firstOrNull {
                                // A non-numeric key throws here, and the empty catch drops it.
                                it.user_id == _it.key?.toInt() && it.name == ""
                            }?.let {
                                it.name = _it.child("name").getValue(String::class.java)
                                it.userImage = _it.child("image").getValue(String::class.java)
                                val indexof = replyList.indexOf(it)
                                if (indexof >= 0) {
                                    replyAdapter?.notifyItemChanged(indexof)
                                }
                                Log.d(
                                    "dsfdsfsdfdsfdsffd",
                                    "userdetailsfetch: reply $indexof ${it.name}"
                                )
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
            if (hasChanges) {
                replyAdapter?.notifyItemChanged(it)
            } else {
                replyAdapter?.notifyItemInserted(it)
            }

        }
        // Both lists are redrawn at the end whichever branch ran.
        commentsAdapter?.notifyDataSetChanged()
        replyAdapter?.notifyDataSetChanged()
    }

    /**
     * Runs the comment branch while comments or the description are visible, so names load even
     * before the comments tab opens. One users/<id> read is made per item, and each answer names
     * one unnamed item by that author, so n comments by the same author need n answers.
     */
    private fun fetchUserDetails() {
        Log.d("fetchUserDetails", "fetchUserDetails: 1")
        val database = Firebase.database
        Log.d("App logger Firebase database", database.toString())
        val user_reference = database.getReference("users")
        Log.d("App logger user_reference", user_reference.toString())

        if (binding.tvComments.isVisible || binding.tvVideoDesc.isVisible) {
            for (itemt in commentsVideo) {
                user_reference.child(itemt.user_id.toString())
                    .get()
                    .addOnSuccessListener(commentUserListener(itemt, this)::invoke)
            }
            Log.i("Comment list", "Got value " + commentsVideo.size)
            commentsAdapter?.notifyDataSetChanged()
        } else if (binding.tvReply.isVisible) {
            for (item in replyList) {
                user_reference.child(item.user_id.toString())
                    .get()
                    .addOnSuccessListener(replyUserListener(item, this)::invoke)
                    .addOnFailureListener { e -> Log.e("firebase", "Error getting data", e) }
            }
            Log.i("Reply list", "Got value " + replyList)
            replyAdapter?.notifyDataSetChanged()
        }

    }

    /**
     * Puts plain text on the system clipboard under the label "Text" and confirms with a toast.
     */
    fun copyToClipboard(context: Context, textToCopy: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Text", textToCopy)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(context, "Text copied to clipboard", Toast.LENGTH_SHORT).show()
    }

     /**
      * Every callback receives an adapter position that indexes commentsVideo and comment_ids at
      * the same time.
      */
     fun commentsAdaptersetting() {
        Log.d("App logger","comment adaptersetting")

        binding.tvComments.isNestedScrollingEnabled = false

        commentsAdapter =
            CommentsAdapter(requireContext(), object : CommentsAdapter.itemClickListener {
                // Opens the reply panel for one comment. The comment listener is swapped for that
                // comment's reply listener, and the header is filled from the cached comment. Both
                // comment lists are cleared afterwards, so those reads must come first.
                override fun replyCountClick(adapterPosition: Int) {
                    selectedCommentID = comment_ids[adapterPosition]
                    selectedcommentPosition = adapterPosition
                    binding.rlComments.visibility = View.GONE
                    binding.tvComments.visibility=View.GONE
                    binding.rvComments.visibility= View.GONE
                    binding.rlReply.visibility = View.VISIBLE
                    binding.tvReply.visibility = View.VISIBLE
                    binding.rvReply.visibility= View.VISIBLE

                    stopfetchComments()
                    fetchReplies(selectedCommentID)
                    binding.tvReply.isNestedScrollingEnabled = false
                    Log.d("reply comments", commentsVideo[adapterPosition].toString())
                    commentsVideo[adapterPosition]?.name?.let {
                        binding.tvName.text = commentsVideo[adapterPosition]?.name
                    }
                    commentsVideo[adapterPosition]?.userImage?.let {
                        Glide.with(requireContext())
                            .load(commentsVideo[adapterPosition]?.userImage).placeholder(R.drawable.ic_profile)
                            .error(R.drawable.ic_account).circleCrop()
                            .into(binding.profileImage)
                    }
                    val commentText = commentsVideo[adapterPosition]?.comment_text
                    if (commentText.isNullOrBlank()) {
                        binding.commentText.visibility = View.GONE
                    } else {
                        binding.commentText.text = commentsVideo[adapterPosition]?.comment_text
                        binding.commentText.visibility = View.VISIBLE
                        binding.commentText.movementMethod = LinkMovementMethod.getInstance()
                    }
                    if (commentsVideo[adapterPosition]?.image?.url != null) {
                        Glide.with(requireContext()).load(commentsVideo[adapterPosition]?.image?.url)
                            .into(binding.commentImage)
                        binding.commentImage.visibility = View.VISIBLE
                    } else {
                        binding.commentImage.visibility = View.GONE
                    }
                    commentsVideo[adapterPosition]?.created_at?.let {
                        val timeStamp = convert_date_to_count(commentsVideo[adapterPosition]?.created_at!!)
                        binding.commentTime.text = timeStamp
                    }
                    if (commentsVideo[adapterPosition]?.reply_count != null) {
                        binding.tvReplycount.visibility = View.VISIBLE
                        binding.tvReplycount.text = commentsVideo[adapterPosition].reply_count.toString() + " " + LanguageChanges.replies
                    }
                    else {
                        binding.tvReplycount.visibility = View.GONE
                    }
                    commentsVideo.clear()
                    comment_ids.clear()
                }

                // liked_users maps a user id to 1 (liked) or 0 (unliked). The tap flips the
                // current user's entry, or adds it as 1, and moves likes by one. For example,
                // likes 4 with {"12":1} and user 12 tapping gives {"12":0} and likes 3. Both
                // fields are written and the row redraws.
                override fun btLikeClick(bindingAdapterPosition: Int) {
                    val currentUserId = SharedPreferenceUtility.getUserId().toString()
                    val database = FirebaseDatabase.getInstance()

                    // Copy the current liked users map, or start with an empty one if there is none
                    var likedUsersCount: MutableMap<String, Int> = LinkedHashMap()
                    if (commentsVideo[bindingAdapterPosition].liked_users != null) {
                        likedUsersCount = commentsVideo[bindingAdapterPosition].liked_users!!.toMutableMap()
                    }

                    var userFound = false
                    var updatedUserId = ""
                    var updatedValue = 0

                    likedUsersCount?.let { likedUsers ->
                        for ((userId, value) in likedUsers) {
                            if (userId == currentUserId) {
                                userFound = true
                                updatedValue = value
                                updatedUserId = userId
                            }
                        }
                    }

                    if (userFound && updatedValue == 1) {
                        likedUsersCount?.set(updatedUserId, 0)
                    } else if (userFound && updatedValue == 0) {
                        likedUsersCount?.set(updatedUserId, 1)
                    } else if (!userFound) {
                        likedUsersCount?.set(currentUserId, 1)
                    }
                    Log.d("liked user list", likedUsersCount.toString())

                    val dbResponnse = database.getReference("comments").child(videoId.toString())
                        .child(comment_ids[bindingAdapterPosition])
                    dbResponnse?.let {
                        val likesCount = commentsVideo[bindingAdapterPosition]?.likes

                        if (userFound && updatedValue == 1) {
                            // An unlike on a comment already at zero likes changes nothing
                            if (likesCount != 0) {
                                commentsVideo[bindingAdapterPosition].likes = likesCount?.minus(1)
                                commentsVideo[bindingAdapterPosition].liked_users = likedUsersCount

                                dbResponnse.child("likes").setValue(commentsVideo[bindingAdapterPosition].likes)
                                dbResponnse.child("liked_users").setValue(likedUsersCount)

                                commentsAdapter?.notifyItemChanged(bindingAdapterPosition)
                            }

                        } else if (userFound && updatedValue == 0) {
                            commentsVideo[bindingAdapterPosition].likes = likesCount?.plus(1)
                            commentsVideo[bindingAdapterPosition].liked_users = likedUsersCount

                            dbResponnse.child("likes").setValue(commentsVideo[bindingAdapterPosition].likes)
                            dbResponnse.child("liked_users").setValue(likedUsersCount)

                            commentsAdapter?.notifyItemChanged(bindingAdapterPosition)

                        } else if (!userFound) {
                            commentsVideo[bindingAdapterPosition].likes = likesCount?.plus(1)
                            commentsVideo[bindingAdapterPosition].liked_users = likedUsersCount

                            dbResponnse.child("likes").setValue(commentsVideo[bindingAdapterPosition].likes)
                            dbResponnse.child("liked_users").setValue(likedUsersCount)

                            commentsAdapter?.notifyItemChanged(bindingAdapterPosition)
                        }
                    }
                    dbResponnse.addListenerForSingleValueEvent(object : ValueEventListener {
                        override fun onDataChange(snapshot: DataSnapshot) {
                        }

                        override fun onCancelled(error: DatabaseError) {
                        }
                    })
                }

                // Same as replyCountClick, except that a reply count of 0 hides the count line in
                // the header.
                override fun btreplyClick(adapterPosition: Int) {
                    selectedCommentID = comment_ids[adapterPosition]
                    selectedcommentPosition = adapterPosition
                    binding.rlComments.visibility = View.GONE
                    binding.rlReply.visibility = View.VISIBLE
                    binding.tvReply.visibility = View.VISIBLE
                    binding.rvComments.visibility= View.GONE
                    binding.tvReply.isNestedScrollingEnabled = false
                    binding.tvComments.visibility=View.GONE
                    binding.rvReply.visibility= View.VISIBLE

                    stopfetchComments()
                    fetchReplies(selectedCommentID)
                    Log.d("reply comments", commentsVideo[adapterPosition].toString())

                    //DATA SETTING IN THE REPLY PAGE
                    commentsVideo[adapterPosition]?.name?.let {
                        binding.tvName.text = commentsVideo[adapterPosition]?.name
                    }
                    commentsVideo[adapterPosition]?.userImage?.let {
                        Glide.with(requireContext()).load(commentsVideo[adapterPosition]?.userImage)
                            .placeholder(R.drawable.ic_profile)
                            .error(R.drawable.ic_account).circleCrop()
                            .into(binding.profileImage)
                    }
                    val commentText = commentsVideo[adapterPosition]?.comment_text
                    if (commentText.isNullOrBlank()) {
                        binding.commentText.visibility = View.GONE
                    } else {
                        binding.commentText.text = commentsVideo[adapterPosition]?.comment_text
                        binding.commentText.visibility = View.VISIBLE
                        binding.commentText.movementMethod = LinkMovementMethod.getInstance()
                    }
                    if (commentsVideo[adapterPosition]?.image?.url != null) {
                        Glide.with(requireContext()).load(commentsVideo[adapterPosition]?.image?.url)
                            .into(binding.commentImage)
                        binding.commentImage.visibility = View.VISIBLE
                    } else {
                        binding.commentImage.visibility = View.GONE
                    }
                    commentsVideo[adapterPosition]?.created_at?.let {
                        val timeStamp = convert_date_to_count(commentsVideo[adapterPosition]?.created_at!!)
                        binding.commentTime.text = timeStamp
                    }
                    if (commentsVideo[adapterPosition]?.reply_count != null) {
                        val replycount = commentsVideo[adapterPosition]?.reply_count
                        // A count of 0 hides the line, while a count of 3 shows "3" followed by
                        // the localized replies label.
                        if(commentsVideo[adapterPosition]!= null && replycount != null && replycount==0){
                            binding.tvReplycount.visibility = View.GONE
                        }
                        else {
                            binding.tvReplycount.visibility = View.VISIBLE
                            binding.tvReplycount.text =
                                commentsVideo[adapterPosition].reply_count.toString() + " " + LanguageChanges.replies
                        }
                    } else {
                        binding.tvReplycount.visibility = View.GONE
                    }
                    commentsVideo.clear()
                    comment_ids.clear()
                }

                // Opens the report sheet with the comment author's id in its arguments;
                // ReportItemClickListener gets the position.
                override fun longClickItem(adapterPosition: Int) {
                    val popup = ReportBottomSheet(ReportItemClickListener(this@VideoPlayerFragment, adapterPosition))
                    val bundle = Bundle()
                    bundle.putString("userId",commentsVideo[adapterPosition].user_id.toString())
                    popup.arguments=bundle
                    popup.show(parentFragmentManager, popup.tag)
                }
            }, commentsVideo)

        binding.rvComments.isNestedScrollingEnabled = true
        binding.rvComments.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        Log.d("Comments_Adapter", commentsAdapter.toString())
        Log.d("Comments_valuesss", commentsVideo.toString())
        binding.rvComments.itemAnimator?.changeDuration = 0
        binding.rvComments.adapter = commentsAdapter
        binding.rvComments.itemAnimator = null
        Log.d("Comments valuesss", commentsVideo.toString())
    }

    /**
     * Long press on a reply opens the same report sheet with the reply author's id.
     */
    private fun replyAdapterSetting() {
        replyAdapter =
            ReplyAdapter(requireContext(), object : ReplyAdapter.ItemClickListener {
                override fun itemLongClick(position: Int) {
                    ReportBottomSheet(ReplyReportItemClickListener(this@VideoPlayerFragment, position)).apply {
                        arguments = Bundle().apply {
                            putString("userId", replyList[position].user_id.toString())
                        }
                        show(this@VideoPlayerFragment.parentFragmentManager, tag)
                    }
                }

                // Toggles the current user's like on the reply, locally and in the database
                override fun btLikeClick(position: Int) {
                    val currentUser = SharedPreferenceUtility.userId.toString()
                    val databaseRef = FirebaseDatabase.getInstance()

                    var result = false
                    var likedValueConverted = 0
                    var likedIdStored = ""
                    var likeSelectedReply = mutableMapOf<String, Int>()
                    if (replyList[position].liked_users != null) {
                        replyList[position].liked_users?.let {
                            likeSelectedReply = it.toMutableMap()
                        }
                    }
                    likeSelectedReply.let {
                        for ((key, value) in it) {
                            if (key == currentUser) {
                                result = true
                                likedValueConverted = value
                                likedIdStored = key
                            }
                        }
                    }

                    // The reply path is built from the open comment and the reply key at the same
                    // list position.
                    val myRef =
                        databaseRef.getReference("comments").child(videoId.toString())
                            .child(selectedCommentID)
                            .child("replies").child(replyIdList[position])
                    Log.d("App logger", "db data fetch")
                    // For example, likes 2 with {"9":1} and user 9 tapping gives {"9":0} and likes
                    // 1; if the user is missing, {"9":1} is added and likes become 3.
                    if (result && likedValueConverted == 1) {
                        likeSelectedReply[likedIdStored] = 0

                        // A like count already at zero is left as it is
                        if (replyList[position].likes != 0) {
                            val database =
                                replyList[position].likes?.let { replyList[position].likes?.minus(1) }
                            myRef.child("likes").setValue(database)
                            myRef.child("liked_users").setValue(likeSelectedReply)
                            replyList[position].likes =
                                replyList[position].likes?.let { replyList[position].likes?.minus(1) }
                            replyList[position].liked_users = likeSelectedReply
                            Log.d("App logger", "db data update 1")

                            replyAdapter?.notifyItemChanged(position)
                        }
                    } else if (result && likedValueConverted == 0) {
                        likeSelectedReply[currentUser] = 1
                        val databas =
                            replyList[position].likes?.let { replyList[position].likes?.plus(1) }
                        myRef.child("likes").setValue(databas)
                        myRef.child("liked_users").setValue(likeSelectedReply)
                        replyList[position].likes =
                            replyList[position].likes?.let { replyList[position].likes?.plus(1) }
                        replyList[position].liked_users = likeSelectedReply
                        Log.d("App logger", "db data update 2")

                        replyAdapter?.notifyItemChanged(position)
                    } else if (!result) {
                        val databaseSS =
                            replyList[position].likes?.let { replyList[position].likes?.plus(1) }
                        likeSelectedReply[currentUser] = 1
                        myRef.child("likes").setValue(databaseSS)
                        myRef.child("liked_users").setValue(likeSelectedReply)
                        replyList[position].likes =
                            replyList[position].likes?.let { replyList[position].likes?.plus(1) }
                        replyList[position].liked_users = likeSelectedReply

                        replyAdapter?.notifyItemChanged(position)
                    }
                    myRef.addListenerForSingleValueEvent(ReplyLikeValueListener())
                }
            }, replyList)

        binding.rvReply.isNestedScrollingEnabled = true
        binding.rvReply.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        Log.d("App logger", "reply adapter")
        binding.rvReply.adapter = replyAdapter
        binding.rvReply.itemAnimator = null
    }

    /**
     * timeStamp is in epoch seconds. For example, a difference of 7200 s gives "2" hours and
     * 700000 s gives 8 days, so "1" week. Months are counted as 30 days (2592000 s gives "1") and
     * years as 365. A future timestamp also shows just now.
     */
    fun convert_date_to_count(timeStamp: Long): String {
        val currentTime = System.currentTimeMillis() / 1000
        val difference = currentTime - timeStamp
        return if (difference < 1) {
            "${LanguageChanges.just_now} "
        } else if (difference in 1..59) {
            "$difference seconds ago. "
        } else if (difference in 60..3599) {
            TimeUnit.SECONDS.toMinutes(difference).toString() + " ${LanguageChanges.minutes_ago} "
        } else if (difference in 3600..86399) {
            "${TimeUnit.SECONDS.toHours(difference)} ${LanguageChanges.hours_ago} "
        } else if (difference in 86400..604799) {
            "${TimeUnit.SECONDS.toDays(difference)} ${LanguageChanges.days_ago} "
        } else if (difference in 604800..2591999) {
            "${TimeUnit.SECONDS.toDays(difference).div(7)} ${LanguageChanges.weeks_ago} "
        } else if (difference in 2592000..31535999) {
            "${TimeUnit.SECONDS.toDays(difference).div(30)} ${LanguageChanges.month_ago} "
        } else {
            "${TimeUnit.SECONDS.toDays(difference).div(365)} ${LanguageChanges.years_ago} "
        }
    }

    private fun onItemClicked(data: ShowDetailsModel?) {
        Log.d("VideoProvider", "onItemClicked: VideoPlayerFragment")
        goToShowDetailsFragment(data?.showId)
    }

    /**
     * showId is parsed with toInt and !!, so null or non-numeric ids throw. After navigating, the
     * stack is popped up to and including videoPlayerFragment.
     */
    fun goToShowDetailsFragment(showId: String?) {
        val navDirection =
            VideoPlayerFragmentDirections.actionVideoPlayerFragmentToShowDetailsFragment()
        navDirection.showId = showId?.toInt()!!
        Navigation.findNavController(binding.root).navigate(navDirection)
        Navigation.findNavController(binding.root).popBackStack(R.id.videoPlayerFragment, true)
    }

    /**
     * Starting from the beginning clears the saved position. Continuing stores watched_duration as
     * a string, which the playing READY branch later seeks to once. Close runs
     * playerCloseHandling.
     */
    private fun continueWatching(chosenVideoModel: VideoDetailsModel?, adsFree: Boolean) {
        val cwac = ContinueWatchingAlertClass(
            requireActivity(),
            object : ContinueWatchingAlertClass.OnContinue {
                override fun onBeginingClicked() {
                    SharedPreferenceUtility.watchedDuration = ""
                    videoPlay(chosenVideoModel, adsFree)
                }

                override fun onContinueClicked() {
                    SharedPreferenceUtility.watchedDuration =
                        chosenVideoModel?.watched_duration.toString()
                    videoPlay(chosenVideoModel, adsFree)
                }

                override fun onCloseClicked() {
                    playerCloseHandling()
                }
            })
        Objects.requireNonNull(cwac.window)?.setBackgroundDrawable(ColorDrawable(Color.BLACK))
        cwac.setCancelable(false)
        cwac.show()
    }

    /**
     * Offers ad-supported play or a subscription. onNoClick records "WithAds" and plays, and
     * onYesClick records "WithoutAds" and opens the premium flow.
     */
    internal fun freeVideoSubscription() {
        if (!isAdded) return
        val withoutAdsAlert = WithoutAdsAlert(
            requireActivity(),
            LanguageChanges.watch_with_ads + " ?",
            LanguageChanges.l_continue.toString(),
            LanguageChanges.subscribe.toString(),
            fun() { onNoClick() },
            fun() { onYesClick() }, false
        )
        withoutAdsAlert.setCancelable(false)
        withoutAdsAlert.show()
    }

    private fun onYesClick() {
        SharedPreferenceUtility.ads = "WithoutAds"
        goToPremiumContent()
    }

    /**
     * Applies the same guest, ad_required and registration rules as the empty-plan branch of
     * videoSubscriptionChecking.
     */
    private fun onNoClick() {
        SharedPreferenceUtility.ads = "WithAds"
        if (SharedPreferenceUtility.isRegistration_mandatory_flag == true) {
            when {
                SharedPreferenceUtility.guest == true -> {
                    showLoginOrRegisterAlert()
                }

                SharedPreferenceUtility.ad_required == true -> {
                    playVideo(selectedVideoModel, false)
                }

                else -> {
                    playVideo(selectedVideoModel, true)
                }
            }
        } else {
            when {
                SharedPreferenceUtility.ad_required == true -> {
                    playVideo(selectedVideoModel, false)
                }

                else -> {
                    playVideo(selectedVideoModel, true)
                }
            }
        }
    }

    fun clearAllSavedData() {
        Log.d("TAG_PREMIUM_VIDEO", "sample home: clear")
        logoutApiCall()
    }

    /**
     * Shows the progress dialog and runs logoutApiCallBlock on IO.
     */
    private fun logoutApiCall(): Unit {
        showProgressDialog()
        val getData = ApiClient.create()
        lifecycleScope.launch(Dispatchers.IO) {
            logoutApiCallBlock(
                getData, "21.0.0", this@VideoPlayerFragment
            )
        }
    }

    /**
     * fcmToken must be non-null. Only whether it is empty is logged, never its value.
     */
    internal fun getSessionToken(): Unit {
        val refreshToken = SharedPreferenceUtility.fcmToken!!
        Log.e("RefreshToken", "refresh token present: ${refreshToken.isNotEmpty()}")
        val api = ApiClient.token()
        lifecycleScope.launch(Dispatchers.IO) {
            getSessionTokenBlock(
                api, SharedPreferenceUtility.appKey,
                SharedPreferenceUtility.bundleID, "21.0.0", this@VideoPlayerFragment
            )
        }
    }

    internal fun guestRegister(): Unit {
        val getData = SharedPreferenceUtility.advertisingId
        val api = ApiClient.getRestService()
        lifecycleScope.launch(Dispatchers.IO) {
            guestRegisterBlock(
                api, getData, "21.0.0", this@VideoPlayerFragment
            )
        }
    }

    /**
     * Only guests are sent home; the back stack is then emptied and the bottom menu rebuilt.
     */
    internal fun goToHomeFragment(): Unit {
        if (SharedPreferenceUtility.guest == true && isAdded) {
            Navigation.findNavController(requireActivity(), R.id.fragmentContainerView)
                .navigate(R.id.action_videoPlayerFragment_to_homeFragment)
            (requireActivity() as MainActivity).removeAllFragmentsFromBackStack()
            (requireActivity() as MainActivity).refreshBottomNavigationMenu()
        }
    }

    fun onOkClickNeutral() {
        clearAllSavedData()
    }

    /**
     * appKey and bundleID are required non-null, and sessionTokenBlock gets them on IO.
     */
    private fun sessionToken() {
        val appKey = SharedPreferenceUtility.appKey
        val bundleID = SharedPreferenceUtility.bundleID
        val api = ApiClient.token()
        lifecycleScope.launch(Dispatchers.IO) {
            sessionTokenBlock(
                api, appKey!!, bundleID!!,
                "21.0.0", this@VideoPlayerFragment
            )
        }
    }

    /**
     * Runs on the Main dispatcher, unlike the other API calls here, and passes the chosen model
     * and the ad-free flag to getTokenBlock.
     */
    private fun getToken(chosenVideoModel: VideoDetailsModel?, adsFree: Boolean) {
        Log.d("VideoPlayerFragment", "getToken called")
        val apiInterface = ApiClient.create()
        lifecycleScope.launch(Dispatchers.Main) {
            getTokenBlock(apiInterface, this@VideoPlayerFragment, chosenVideoModel, adsFree)
        }
    }

    /**
     * Builds the player if needed, attaches the video and its subtitles, and starts playback
     * here, in PiP or in background play.
     */
    fun initializePlayer(videoModel: VideoDetailsModel?, adsFree: Boolean) {
        // Order: log the start event, update the watchlist, request ads, build the player once,
        // attach subtitles, load the media item, then route play to PiP, background or here.
        // Per-video flags are reset afterwards so the next READY counts as a new start. Everything
        // inside needs a non-empty video_name.
        Log.e("VideoPlayerFragment", "initializePlayer called")

        binding.rlUpNextVideoPlay.visibility = View.INVISIBLE
        binding.exoPlayerViewVideo.visibility = View.VISIBLE

        val simpleDateFormat = SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault())
        simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
        gmtStartTime = simpleDateFormat.format(Date())
        val bundle = Bundle()
        bundle.putString("user_id", userId.toString())
        bundle.putString("video_id", videoModel?.video_id.toString())
        bundle.putString("video_title", videoModel?.video_title)
        bundle.putString("video_channel_id", videoModel?.video_title.toString())
        bundle.putString("video_channel_name", videoModel?.channel_name)
        bundle.putString("video_start_time", gmtStartTime)
        mFirebaseAnalytics?.logEvent("watch_video_start", bundle)
        updateWatchlist()
        mainHandler = Handler()
        try {
            if (videoModel?.video_name != null && videoModel.video_name!!.isNotEmpty()) {
                // The URL is cut at its last slash and the final remaining segment is taken:
                // ".../abc/index.m3u8" gives ".../abc", then "abc"; the result is only logged.
                val video_url =
                    videoModel.video_name?.substring(0, videoModel.video_name!!.lastIndexOf("/"))
                val mainVideoName =
                    video_url?.substring(video_url.lastIndexOf("/") + 1)
                val tkn = "https://media.example/playlist/playlist.m3u8?id=[video_playlist_id]&token=[video_token]&type=video"

                // The token is masked so it never reaches the log
                Log.d( "mainVideoName","${tkn.replace("[video_playlist_id]", mainVideoName.toString()).replace("[video_token]", "***")}")
                Log.e("VideoName", videoModel.video_name.toString())
                val videoURI = Uri.parse(videoModel.video_name)

                try {
                    Log.d("ima_ads", "getAd_link>>" + videoModel?.ad_link)
                    var adRulesURL = ""
                    // Ad-free play leaves the URL empty, so initVastAd adds its listeners but
                    // requestAds sends nothing.
                    if ((!adsFree)) {
                        adRulesURL = FormatAdUrl.formatAdUrl(requireContext(),videoModel)
                    }

                    Log.e("ADTAG", "ADTAG$adRulesURL")

                    if (SharedPreferenceUtility.ad_required== true) {
                        initVastAd(adRulesURL)
                    }
                }catch (e: NullPointerException)
                {
                    Log.e("ADTAGCatch", "catch")
                    e.printStackTrace()
                }

                // On first use the player gets adaptive track selection and a data source factory
                // that adds the token header; later videos reuse it.
                if (exoPlayer == null) {
                    val trackSelectionFactory: ExoTrackSelection.Factory =
                        AdaptiveTrackSelection.Factory()
                    trackSelector =
                        DefaultTrackSelector(requireContext().applicationContext, trackSelectionFactory)

                    val renderersFactory: DefaultRenderersFactory =
                        DefaultRenderersFactory(requireContext().applicationContext)

                    val httpdataSourceFactory =
                        DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true)

                    val dataSourceFactory =
                        DataSource.Factory {
                            val dataSource = httpdataSourceFactory.createDataSource()
                            dataSource.setRequestProperty("token", token) // Add your custom header
                            dataSource
                        }

                    binding.exoPlayerViewVideo.subtitleView?.visibility = View.VISIBLE

                    // Built on the application context so the player does not hold the activity.
                    exoPlayer = SimpleExoPlayer.Builder(requireContext().applicationContext, renderersFactory)
                        .setTrackSelector(trackSelector!!)
                        .setMediaSourceFactory(
                            DefaultMediaSourceFactory(dataSourceFactory)
                        )
                        .build()

                    binding.exoPlayerViewVideo.player = exoPlayer
                    // Manually set caption to be displayed
                    binding.exoPlayerViewVideo.subtitleView?.visibility = View.VISIBLE
                    if(!shouldAutoPlay) {
                        shouldAutoPlay = false
                    }

                    // This item is replaced below by clearMediaItems and addMediaItem, so the item
                    // carrying subtitles is the one that plays.
                    setPlayerMediaItems(videoModel)

                    val mFullScreenButton = binding.exoPlayerViewVideo.findViewById<View>(
                        R.id.exo_fullscreen_icon
                    )

                    if (exoPlayer != null) {
                        // Added only when the player is created, so there is one listener for the
                        // player's life. It closes over the videoModel of that first call, and the
                        // watched_duration seek check reads that model.
                        exoPlayer?.addListener(object : Player.Listener {
                            override fun onPlayerStateChanged(
                                playWhenReady: Boolean,
                                playbackState: Int
                            ) {
                                // At the end with a next-up entry, the up-next card shows (except
                                // for playlists). A different next video is loaded here unless PiP
                                // or background play handles it. Without next-up, fullscreen
                                // returns to portrait and play stops. The minute timer is then
                                // cancelled and POP05 sent once.
                                if (playbackState == Player.STATE_ENDED && playWhenReady) {
                                    if (autoplayResponseModel?.getData() != null) {
                                        if (autoplayResponseModel?.getData()?.getVideoTitle() != null) {
                                            if (mVideoType != "playlist") {
                                                val picUrl =
                                                    autoplayResponseModel?.getData()?.getThumbnail()
                                                binding.rlUpNextVideoPlay.visibility = View.VISIBLE
                                                binding.tvUpNextVideoTitle?.text =
                                                    autoplayResponseModel?.getData()?.getVideoTitle()
                                                Glide.with(requireActivity()).load(picUrl)
                                                    .error(
                                                        Glide.with(requireActivity())
                                                            .load(
                                                                ContextCompat.getDrawable(
                                                                    requireActivity(),
                                                                    R.drawable.ic_placeholder
                                                                )
                                                            )
                                                    )
                                                    .apply(RequestOptions.placeholderOf(R.drawable.ic_placeholder))
                                                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                                                    .apply(RequestOptions.fitCenterTransform())
                                                    .apply(RequestOptions.overrideOf(1920, 1357))
                                                    .into(binding.ivUpNextVideoImage!!)
                                            }

                                            if ((autoplayResponseModel?.getData() != null && autoplayResponseModel?.getData()!!.getVideoId() == videoId) ?: false) {
                                                // do nothing
                                            } else {
                                                if (TemplateApplication.mPipactivityVisible || TemplateApplication.mIsBackgroundPlayActive) {
                                                    // do nothing
                                                } else {
                                                    // Move on to the autoplay video
                                                    getExoPlayer()?.stop()
                                                    videoId = autoplayResponseModel?.getData()?.getVideoId()!!
                                                    durationSet = false
                                                    isVideoEnd = false
                                                    isVideoEndT = false
                                                    isTimerActive = false
                                                    SharedPreferenceUtility.videoId = videoId
                                                    getSelectedVideo(videoId)
                                                    stopfetchComments()
                                                    fetchCommentFirst()
                                                }
                                            }
                                        }
                                    } else {
                                        if (getMIsExoPlayerFullscreen()) {
                                            this@VideoPlayerFragment.requireActivity().requestedOrientation =
                                                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                                        }
                                        getExoPlayer()?.playWhenReady = false
                                    }
                                    try {
                                        isVideoPlaying = false
                                        isVideoPaused = false
                                        isVideoResume = false
                                        isVideoEnd = true
                                        isVideoEndT = true
                                        if (timerSChedule != null) {
                                            isTimerActive = false
                                            timerSChedule?.cancel()
                                        }
                                        if (isVideoEnd) {
                                            isVideoEnd = false
                                            if (!autoPlayCalledOnce) {
                                                autoPlayCalledOnce = true
                                                videoEventAnalyticsApiCall("POP05")
                                            }
                                        }
                                    } catch (e: java.lang.Exception) {
                                        Log.e("QWERT3", "EXCEPTION : END : " + e.message)
                                    }
                                } else if (playWhenReady && playbackState == Player.STATE_READY) {
                                    try {
                                        isVideoPlaying = true
                                        isVideoPaused = false
                                        isVideoEndT = false
                                        if (!durationSet) {
                                            durationSet = true
                                            /** api for Analytics */
                                            autoPlayCalledOnce = false
                                            videoAnalyticsApiCall("POP02")
                                            Log.d(
                                                "jdajsjdhgastryterw456",
                                                "onPlayerStateChanged: intializeplayer: " + videoId + " autoplay videoId: " + autoplayResponseModel?.getData()?.getVideoId()
                                            )
                                            autoPlayCall()
                                        }
                                        if (isVideoPlaying) {
                                            if (!isTimerActive) {
                                                initializeTimerScheduler("POP03")
                                            }
                                        }
                                        if (isVideoResume) {
                                            isVideoResume = false
                                            resumePosition = Math.max(0, getExoPlayer()?.contentPosition!!)
                                            Log.e(
                                                "currentPlayingTime",
                                                TimeUnit.MILLISECONDS.toSeconds(resumePosition)
                                                    .toString()
                                            )

                                            videoEventAnalyticsApiCall("POP09")
                                        }

                                        println("videoModel.watched_duration!! ${videoModel?.watched_duration!!}")
                                        // Seek once to the saved watch position, then clear it
                                        if ((videoModel?.watched_duration!!) > -1.0 && !isSeekPerformed) {
                                            if (SharedPreferenceUtility.watchedDuration != null) {
                                                // For example, "125.7" gives 125 s, then 125000 ms.
                                                // "-1" is then stored so the position is not reused.
                                                val toSecondsDVR = SharedPreferenceUtility.watchedDuration!!.toDouble().toLong()
                                                val toMillis = TimeUnit.SECONDS.toMillis(toSecondsDVR)
                                                getExoPlayer()?.seekTo(Math.max(0, toMillis))

                                                // SHARED PREFS
                                                SharedPreferenceUtility.watchedDuration = "-1"
                                                Log.d("SEEK", "seekto: ${SharedPreferenceUtility.watchedDuration!!}")
                                                isSeekPerformed = true
                                            }
                                        }

                                    } catch (e: java.lang.Exception) {
                                        Log.e("QWERT3", "EXCEPTION : END : " + e.message)
                                    }
                                } else if (!playWhenReady && !playWhenReady && playbackState == Player.STATE_READY && playbackState != Player.STATE_ENDED) {
                                    try {
                                        isVideoPlaying = false
                                        isVideoResume = false
                                        isVideoPaused = true
                                        if (isVideoPaused) {
                                            isVideoPaused = false
                                            isVideoResume = true
                                            if (!isVideoEndT) {
                                                if (!(requireActivity() as MainActivity).backpressPressed) videoEventAnalyticsApiCall(
                                                    "POP04"
                                                )
                                            }
                                        }
                                    } catch (e: java.lang.Exception) {
                                        Log.e("QWERT3", "EXCEPTION : END : " + e.message)
                                    }
                                }
                            }
                        })
                    }
                }

                var list = ArrayList<MediaItem.Subtitle>()
                val subtitleList = ArrayList<SubtitleModal>()
                val subTitleListSPref = ArrayList<SubtitleModal>()
                // .srt maps to SubRip and .vtt to WebVTT, tagged with getCode as language. Other
                // extensions are skipped, and an entry with a null URL hides the subtitle button
                // even when others are valid.
                if (videoModel?.subtitles != null && videoModel.subtitles!!.size != 0) {
                    mExoSubtitle?.visibility = View.VISIBLE
                    list.clear()
                    subtitleList.clear()

                    subtitleList.addAll(videoModel?.subtitles!!)

                    for (i in videoModel.subtitles!!.indices) {
                        if (videoModel?.subtitles!![i].getSubtitleUrl() != null && videoModel.subtitles!![i].getSubtitleUrl()!!.endsWith(
                                ".srt"
                            )
                        ) {
                            val uri: Uri =
                                Uri.parse(videoModel.subtitles!![i].getSubtitleUrl())
                            val subtitle: MediaItem.Subtitle = MediaItem.Subtitle(
                                uri,
                                MimeTypes.APPLICATION_SUBRIP,
                                videoModel.subtitles!![i].getCode()
                            ) // For .srt
                            list.add(subtitle)
                        } else if (videoModel?.subtitles!![i].getSubtitleUrl() != null && videoModel.subtitles!![i].getSubtitleUrl()!!.endsWith(
                                ".vtt"
                            )
                        ) {
                            val uri: Uri =
                                Uri.parse(videoModel.subtitles!![i].getSubtitleUrl())
                            val subtitle: MediaItem.Subtitle = MediaItem.Subtitle(
                                uri, MimeTypes.TEXT_VTT,
                                videoModel.subtitles!![i].getCode()
                            ) // For .vtt
                            list.add(subtitle)
                            Log.d("App logger", "Sub title " + subtitle.uri)
                        } else if (videoModel?.subtitles!![i].getSubtitleUrl() == null) {
                            mExoSubtitle?.visibility = View.GONE
                        }
                    }

                    binding.exoPlayerViewVideo.subtitleView?.visibility = View.VISIBLE
                    Log.wtf("subtitle flow test", "subtitle flow test : 2 with subtitle")
                }

                binding.exoPlayerViewVideo.subtitleView?.visibility = View.VISIBLE
                 if (resumeWindow != C.INDEX_UNSET) {
                     exoPlayer?.seekTo(resumeWindow, resumePosition)
                 }
                Log.wtf("subtitle flow test", "subtitle flow test : 2 without subtitle")
                // The MIME type forces HLS handling whatever the URL ends with.
                exoPlayer?.clearMediaItems()
                val item = MediaItem.Builder().setUri(videoURI).setSubtitles(list).setMimeType("application/x-mpegURL")
                .build()
                Log.e("VideoURI", videoURI.toString())
                exoPlayer?.addMediaItem(item)
                exoPlayer?.prepare()

                // In PiP mode the new video is handed to the PiP screen instead of playing here
                if (TemplateApplication.mPipactivityVisible) {
                    Log.d("dhkajshdk", "initializePlayer: else case")
                    TemplateApplication.mPipactivityVisible = true
                    binding.pipLayout.visibility = View.VISIBLE
                    binding.exoPlayerViewVideo.visibility = View.INVISIBLE
                    exoPlayer?.playWhenReady = false
                    // The broadcast is limited to this app's package and carries the URL, a start
                    // of 0 and the token.
                    val broadCastVideoUpdate = Intent("PIP_UPDATE_VIDEO")
                    broadCastVideoUpdate.setPackage(requireActivity().packageName)
                    broadCastVideoUpdate.putExtra(
                        "videoURL",
                        videoModel?.video_name
                    )
                    broadCastVideoUpdate.putExtra(
                        "videoStart",
                        0
                    )
                    broadCastVideoUpdate.putExtra("videoToken" , token)

                    requireActivity().sendBroadcast(broadCastVideoUpdate)
                } else if(TemplateApplication.mIsBackgroundPlayActive) {
                    if (videoModel != null) {
                        setControllerMediaItems(videoModel)
                    }
                    getMediaController()?.setPlayWhenReady(true)
                    TemplateApplication.mIsBackgroundPlayActive = true
                    exoPlayer?.pause()

                } else {
                    Log.d("dhkajshdk", "initializePlayer: ifcase")
                    exoPlayer?.playWhenReady = shouldAutoPlay
                }

                durationSet = false
                isVideoEnd = false
                isVideoEndT = false
                isTimerActive = false
                try {
                    /** api for Analytics */
                    val categoryName: List<String>? = videoModel?.category_name
                    if (categoryName != null && !categoryName.isEmpty()) {
                        if (categoryName.size != 0) {
                            category = StringBuilder(categoryName[0])
                        }
                        if (categoryName.size > 1) {
                            for (i in 1 until categoryName.size) {
                                category!!.append(", ").append(categoryName[i])
                            }
                        }
                        Log.v("okhttp", "videoplayer check categ: $category")
                    } else {
                        category = java.lang.StringBuilder("")
                        Log.v("okhttp", "videoplayer check categ: $category")
                    }
                } catch (ex: Exception) {
                    Log.v("okhttp", "videoplayer check categ: exception")
                }
                videoTitle = videoModel?.video_title
                videoIdEvent = videoModel?.video_id.toString()
                channelId = SharedPreferenceUtility.channelId.toString()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        (requireActivity() as MainActivity).setupMedia(videoModel,token)
    }

    /**
     * Sends one playback event with the position in whole seconds (65400 ms gives "65") and the
     * UTC time in epoch seconds. The call is asynchronous, and only its outcome is logged.
     * exoPlayer must be non-null.
     */
    private fun videoEventAnalyticsApiCall(event: String) {
        val playbackPositionMs = exoPlayer?.currentPosition!!
        val playbackPositionInSeconds = (playbackPositionMs / 1000).toInt()
        val timeStamp = Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis / 1000
        val device_id = SharedPreferenceUtility.getAdvertisingId()

        val data = JsonObject()
        data.addProperty("device_id", device_id)
        data.addProperty("user_id", SharedPreferenceUtility.getUserId().toString()) // userId
        data.addProperty("event_type", event) // eventType
        data.addProperty("ai_type", SharedPreferenceUtility.getAi_type()) // aiType
        data.addProperty("video_id", videoIdEvent)
        data.addProperty("video_title", videoTitle)
        data.addProperty("channel_id", channelId)
        data.addProperty("category", category.toString())
        data.addProperty("video_time", playbackPositionInSeconds.toString())
        data.addProperty("timestamp", timeStamp.toString())
        data.addProperty("app_id", SharedPreferenceUtility.getApp_Id())
        data.addProperty("session_id", SharedPreferenceUtility.getSession_Id())
        data.addProperty("publisherid", SharedPreferenceUtility.getPublisher_id())

        try {
            Log.e("000##", ": api call is about to be made:  $event - ")

            val call = AnalyticsApi.createScalar().eventCall2(data)
            call?.enqueue(object : Callback<String> {
                override fun onResponse(call: Call<String>, response: Response<String>) {
                    Log.e("000##", ": api call completed:  $event - ${response.code()}")
                }

                override fun onFailure(call: Call<String>, t: Throwable) {
                    Log.e("000##", ": api call failed:  $event - $t")
                }
            })
        } catch (e: Exception) {
            Log.e("000##", "exception: $event - $e")
        }
    }

    /**
     * A Timer thread ticks every second with the first run immediate. Each tick that sees play
     * posts to the main looper to read the position there, since the player must be read on its
     * own thread.
     */
    private fun initializeTimerScheduler(event: String) {
        timerSChedule = Timer()
        timerSChedule?.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                if (isVideoPlaying) {
                    Log.e("########","TRUE  ")

                    isTimerActive = true
                    Handler(Looper.getMainLooper()).post {
                        resumePosition = (getExoPlayer()?.contentPosition ?: 0L).coerceAtLeast(0)

                        val timeShiftInSeconds: Long = TimeUnit.MILLISECONDS.toSeconds(resumePosition)

                        // Send the event once per full minute of playback
                        if (timeShiftInSeconds != 0L) {
                            // For example, 120400 ms gives 120 s, and 120 % 60 == 0, so the event
                            // is sent.
                            if (timeShiftInSeconds % 60 == 0L) {
                                videoEventAnalyticsApiCall(event)
                            }
                        }
                    }
                }
            }
        }, 0, 1000)
    }

    /**
     * Same payload as videoEventAnalyticsApiCall without video_time; it is used for the POP02
     * start event.
     */
    private fun videoAnalyticsApiCall(event: String) {
        val timeStamp = Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis / 1000
        val device_id = SharedPreferenceUtility.getAdvertisingId()

        val data = JsonObject()
        data.addProperty("device_id", device_id)
        data.addProperty("user_id", SharedPreferenceUtility.getUserId().toString()) // userId
        data.addProperty("event_type", event) // eventType
        data.addProperty("ai_type", SharedPreferenceUtility.getAi_type()) // aiType
        data.addProperty("video_id", videoIdEvent)
        data.addProperty("video_title", videoTitle)
        data.addProperty("channel_id", channelId)
        data.addProperty("category", category.toString())
        data.addProperty("timestamp", timeStamp.toString())
        data.addProperty("app_id", SharedPreferenceUtility.getApp_Id())
        data.addProperty("session_id", SharedPreferenceUtility.getSession_Id())
        data.addProperty("publisherid", SharedPreferenceUtility.getPublisher_id())

        try {
            Log.e("000##", ": api call is about to be made:  $event - ")

            val call = AnalyticsApi.createScalar().eventCall2(data)
            call?.enqueue(object : Callback<String> {
                override fun onResponse(call: Call<String>, response: Response<String>) {
                    Log.e("000##", ": api call completed:  $event - ${response.code()}")
                }

                override fun onFailure(call: Call<String>, t: Throwable) {
                    Log.e("000##", ": api call failed:  $event - $t")
                }
            })
        } catch (e: Exception) {
            Log.e("000##", "exception: $event - $e")
        }
    }

    /**
     * Each call adds another error listener and another loaded listener to the same loader. When a
     * manager loads, the overlay is shown, its listeners are wired and init is called, which leads
     * to the LOADED event that starts the ad.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initVastAd(adRulesURL: String) {
        mAdsLoader!!.addAdErrorListener(AdErrorListener {
            onAdError(it)
        })

        mAdsLoader!!.addAdsLoadedListener { adsManagerLoadedEvent ->
            // Get the ads manager.
            binding.exoPlayerViewVideo.overlayFrameLayout?.visibility =
                View.VISIBLE
            mAdsManager = adsManagerLoadedEvent.adsManager
            // Add listeners for ad errors and ad events.

            mAdsManager?.addAdErrorListener(AdErrorListener {
                onAdError(it)
            })
            mAdsManager?.addAdEventListener(AdEventListener {
                onAdEvent(it)
            })

            // Initialize the ads manager.
            mAdsManager?.init()
        }

        // Request video ads.
        requestAds(adRulesURL)
    }

    /**
     * An empty tag URL requests nothing. IMA polls the progress provider to time mid-roll ads;
     * C.TIME_UNSET is negative, so an unknown duration reports not ready.
     */
    private fun requestAds(adTagUrl: String) {
        if (adTagUrl.isNotEmpty()) {
            Log.d("ima_ads", "adTagUrl>>${adTagUrl}")
            val request = mSdkFactory?.createAdsRequest()!!
            request.setAdTagUrl(adTagUrl)
            request.setContentProgressProvider(ContentProgressProvider {
                onPlayerSeekPosition()
                if (mIsAdDisplayed || playerDuration <= 0) {
                    VideoProgressUpdate.VIDEO_TIME_NOT_READY!!
                } else VideoProgressUpdate(
                    playerCurrentPosition,
                    playerDuration
                )
            })
            mAdsLoader!!.requestAds(request)
        }
    }

    /**
     * Refreshes the position snapshot that the IMA progress provider reads.
     */
    fun onPlayerSeekPosition() {
        if (exoPlayer?.currentPosition != null) {
            playerCurrentPosition = exoPlayer?.currentPosition!!
            playerDuration = exoPlayer?.duration!!
        }
    }

    /**
     * Logs the ad error, sends POP08 with its code and message, clears the ad flag and lets
     * content resume through playVideo().
     */
    fun onAdError(adErrorEvent: AdErrorEvent) {
        try {
            val errorCodeNumber = adErrorEvent.error.errorCodeNumber
            val errorNumber = adErrorEvent.error.errorCode.errorNumber
            val errorType = adErrorEvent.error.errorType.toString()
            val errorMessage = adErrorEvent.error.message
            Log.d(
                "ima_ads",
                "onAdError: $errorCodeNumber>$errorNumber>$errorType>${errorMessage}"
            )
            callAddErrorAnalyticsApi(
                adErrorEvent.error.errorCode.errorNumber.toString(),
                adErrorEvent.error.message.toString()
            )
            Log.d(
                "ima_ads",
                "adEvent errorCodeNumber: $errorCodeNumber errorNumber: $errorNumber errorType: $errorType errorMessage: $errorMessage"
            )
        } catch (e: Exception) {
            Log.d("ima_ads", "onAdError: catch")
        }
        if (mAdsManager != null) {
            mIsAdDisplayed = false
        }
        playVideo()
    }

    /**
     * LOADED starts the ad. STARTED, the quartiles and CONTENT_PAUSE_REQUESTED mark an ad on
     * screen, and the pause request also hides the controls and pauses content.
     * CONTENT_RESUME_REQUESTED hides the overlay and resumes content. ALL_ADS_COMPLETED destroys
     * the manager. Progress and buffering events pause the ad while shouldAutoPlay is false.
     */
    fun onAdEvent(adEvent: AdEvent) {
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

                binding.exoPlayerViewVideo.overlayFrameLayout?.visibility =
                    View.VISIBLE
                pauseVideo()
            }
            AdEvent.AdEventType.CONTENT_RESUME_REQUESTED -> {
                Log.d("ima_ads", "adEvent CONTENT_RESUME_REQUESTED")
                if (mAdsManager != null) {
                    mIsAdDisplayed = false
                }

                binding.exoPlayerViewVideo.overlayFrameLayout?.visibility =
                    View.GONE
                playVideo()
            }
            AdEvent.AdEventType.COMPLETED -> {
                Log.d("ima_ads", "adEvent COMPLETED")
            }

            AdEvent.AdEventType.ALL_ADS_COMPLETED -> {
                Log.d("ima_ads", "adEvent ALL_ADS_COMPLETED")

                    if (mAdsManager != null) {
                        mAdsManager?.destroy()
                        mAdsManager = null
                        mIsAdDisplayed = false
                    }
            }
            AdEvent.AdEventType.AD_PROGRESS -> {
                Log.d("ima_ads", "adEvent AD_PROGRESS")
                if (!shouldAutoPlay) {
                    shouldAutoPlay = false
                }
                if (!shouldAutoPlay) {
                    if (mAdsManager != null) {
                        mAdsManager?.pause()
                        Log.d("ima_ads", "adEvent AD_PROGRESS:pause")
                    }
                }
            }
            AdEvent.AdEventType.AD_BUFFERING -> {
                Log.d("ima_ads", "adEvent AD_BUFFERING")
                if (!shouldAutoPlay) {
                    shouldAutoPlay = false
                }
                if (!shouldAutoPlay) {
                    if (mAdsManager != null) {
                        mAdsManager?.pause()
                        Log.d("ima_ads", "adEvent AD_BUFFERING:pause")
                    }
                }
            }

            else -> {
            }
        }
    }

    /**
     * Hides the content controls layer and pauses content if it was set to play.
     */
    private fun pauseVideo() {
        Log.d("ima_ads", "pauseVideo")
        if(!shouldAutoPlay) { shouldAutoPlay = false }
        val ll_exo = binding.exoPlayerViewVideo.findViewById(R.id.ll_exoplayer_parent) as View?
        ll_exo?.visibility = View.INVISIBLE

        if (exoPlayer != null && exoPlayer?.playWhenReady!!) { exoPlayer?.playWhenReady = false }
    }

    /**
     * Shows the controls again and resumes content only when added, not casting, paused,
     * shouldAutoPlay true and neither PiP nor background play active.
     */
    private fun playVideo() {
        Log.d("ima_ads", "playVideo")
        if(!shouldAutoPlay) { shouldAutoPlay = false }
        val ll_exo = binding.exoPlayerViewVideo.findViewById(R.id.ll_exoplayer_parent) as View?
        ll_exo?.visibility = View.VISIBLE
        if (isAdded)
        {
            if(!(requireActivity() as MainActivity).isCasting() && exoPlayer != null && !exoPlayer?.playWhenReady!! && shouldAutoPlay &&
                !TemplateApplication.mPipactivityVisible && !TemplateApplication.mIsBackgroundPlayActive) {
                exoPlayer?.playWhenReady = true }
        }
    }

    /**
     * Sends POP08 with the IMA error code and message plus the current video identity.
     */
    private fun callAddErrorAnalyticsApi(errorCode: String, errorMessage: String) {
        val timeStamp = Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis / 1000
        val device_id = SharedPreferenceUtility.getAdvertisingId()

        val data = JsonObject()
        data.addProperty("device_id", device_id)
        data.addProperty("user_id", SharedPreferenceUtility.getUserId().toString())
        data.addProperty("event_type", "POP08") // eventType
        data.addProperty("ai_type", SharedPreferenceUtility.getAi_type())
        data.addProperty("error_code", errorCode)
        data.addProperty("error_message", errorMessage)
        data.addProperty("timestamp", timeStamp.toString())
        data.addProperty("app_id", SharedPreferenceUtility.getApp_Id())
        data.addProperty("session_id", SharedPreferenceUtility.getSession_Id())
        data.addProperty("video_id", videoIdEvent)
        data.addProperty("video_title", videoTitle)
        data.addProperty("channel_id ", channelId)
        data.addProperty("publisherid", SharedPreferenceUtility.getPublisher_id())
        try {
            Log.e("000##", ": api call is about to be made:  POP08 - ")
            val call = AnalyticsApi.createScalar().eventCall2(data)
            call?.enqueue(object : Callback<String> {
                override fun onResponse(call: Call<String>, response: Response<String>) {
                    Log.e("000##", ": api call completed:  POP08 - ${response.code()}")
                }

                override fun onFailure(call: Call<String>, t: Throwable) {
                    Log.e("000##", ": api call failed:  POP08 - $t")
                }
            })
        } catch (e: java.lang.Exception) {
            Log.e("000##", ": exception :  POP08 - $e")
        }
    }

    /**
     * A null video_id or a failed request throws inside the try and is logged as a failure; the
     * response is not read.
     */
    private fun updateWatchlist() {
        lifecycleScope.launch(Dispatchers.IO) {
            val apiService = ApiClient.create()
            try {
                val response = apiService.updateWatchlist(
                    GlobalAccessUtils.accessToken,
                    SharedPreferenceUtility.getUserId(),
                    SharedPreferenceUtility.countryCode,
                    SharedPreferenceUtility.publisher_id,
                    "android-phone",
                    SharedPreferenceUtility.advertisingId,
                    SharedPreferenceUtility.ipAddress,
                    SharedPreferenceUtility.channelId,
                    selectedVideoModel?.video_id!!,
                    "21.0.0",
                    SharedPreferenceUtility.userAgent
                )
                Log.d("VIDEO","Update watchlist succeeded")
            } catch (e: Exception) {
        Log.e("VIDEO", "Update watchlist failed: ${e.message}")
            }
        }
    }

    /**
     * The caller uses only the first entry, the fall-down animation.
     */
    private fun getAnimationItems(): Array<AnimationItem?> {
        return arrayOf(
            AnimationItem("Fall down", R.anim.layout_animation_fall_down),
            AnimationItem("Slide from right", R.anim.layout_animation_from_right),
            AnimationItem("Slide from bottom", R.anim.layout_animation_from_bottom)
        )
    }

    /**
     * Measures the natural height, starts from 1 px and animates up. For example, 300 px at
     * density 2 is 150 dp, so 300 ms.
     */
    fun expand(v: View) {
        v.measure(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val targetHeight = v.measuredHeight

        v.layoutParams.height = 1
        v.visibility = View.VISIBLE
        val a: Animation = object : ExpandAnimation(v, targetHeight) {}
        // Two milliseconds per dp of height.
        a.duration = (targetHeight / v.context.resources.displayMetrics.density).toInt().toLong() * 2
        v.startAnimation(a)
    }

    /**
     * Animates down from the last measured height, with the same 2 ms per dp rule.
     */
    fun collapse(v: View) {
        val initialHeight = v.measuredHeight
        val a: Animation = object : CollapseAnimation(v, initialHeight) {}
        // Two milliseconds per dp of height.
        a.duration = (initialHeight / v.context.resources.displayMetrics.density).toInt().toLong() * 2
        v.startAnimation(a)
    }

    /**
     * Unregisters the local receiver and destroys any ad manager. The route button is dereferenced
     * with !!. The activity receiver may already be gone after onPause, which the try absorbs.
     */
    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(videoEndedReceiver)

        mMediaRouteButton!!.visibility = View.INVISIBLE
        if (mAdsManager != null) {
            mAdsManager!!.destroy()
            mAdsManager = null
            mIsAdDisplayed = false
            Log.d("ima_ads", "ondestroy")
        }
        if (progressDialog != null) {
            if (progressDialog!!.isShowing) progressDialog!!.dismiss()
        }

        try {
            contextFragment?.unregisterReceiver(broadcastReceiver)

        } catch (e: Exception) {
            Log.e("VideoProvider", "onDestroy: $e")
            e.printStackTrace()
        }
    }

    /**
     * Builds a session item with the video title as artist, the app name as title and the artwork
     * when present. It is set on the controller at the local player's position, so background play
     * picks up where the screen left off. With no URL it returns early.
     */
    private fun setControllerMediaItems(programModel: VideoDetailsModel?) {
        val videoUrl = programModel?.video_name ?: ""
        val urlPoster = programModel?.thumbnail ?: ""

        // URL Validation
        if (videoUrl.isNullOrEmpty()) {
            Log.e("VideoPlayer", "Video URL is null or empty, cannot play video")
            return
        }

        val videoUri = Uri.parse(videoUrl)
        val mediaMetadataBuilder = MediaMetadata.Builder()
            .setArtist(programModel?.video_title)
            .setTitle(context?.getString(R.string.app_name))
        if (!urlPoster.isNullOrEmpty()) {
            mediaMetadataBuilder.setArtworkUri(Uri.parse(urlPoster))
        }

        val mediaItem = MediaItem.Builder()
            .setUri(videoUri)
            .setMediaMetadata(mediaMetadataBuilder.build())
            .setLiveConfiguration(MediaItem.LiveConfiguration.Builder().build())
            .build()

        val playerCurrentPosition = exoPlayer?.currentPosition
        playerCurrentPosition?.let { mediaController?.setMediaItem(mediaItem, it) }
        mediaController?.prepare()
    }

    /**
     * Mirror of setControllerMediaItems for the local player: it seeks to the controller's
     * position so a return from background resumes in place, then pauses the controller. The live
     * speed cap only affects live streams.
     */
    private fun setPlayerMediaItems(programModel: VideoDetailsModel?) {
        val videoUrl = programModel?.video_name

        if (videoUrl.isNullOrBlank()) {
            Log.e("VideoPlayer", "Video URL is null or blank")
            return
        }

        val videoUri = Uri.parse(videoUrl)

        val mediaMetadata = MediaMetadata.Builder()
            .setArtist(programModel?.video_title)
            .setTitle("test change video 2")
            .setArtworkUri(programModel?.thumbnail?.takeIf { it.isNotBlank() }?.let { Uri.parse(it) })
            .build()

        val mediaItem = MediaItem.Builder()
            .setUri(videoUri)
            .setMediaMetadata(mediaMetadata)
            .setLiveConfiguration(
                MediaItem.LiveConfiguration.Builder()
                    .setMaxPlaybackSpeed(1.02f)
                    .build()
            )
            .build()

        exoPlayer?.setMediaItem(mediaItem)

        val playerCurrentPosition = mediaController?.currentPosition
        playerCurrentPosition?.let { exoPlayer?.seekTo(it) }

        mediaController?.pause()
        exoPlayer?.prepare()
    }

    /**
     * Runs on ON_START through the observer added in onViewCreated. Without cast, the resume point
     * comes from the PiP LiveData, the controller, or 0 on a first start. The session is then
     * stopped and cleared, and local play resumes unless PiP owns it. With cast, local play stays
     * paused.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onEnterForeground() {
        Log.e("TAGLIFECYCLE", "onEnterForeground")
        val mainActivity = requireActivity() as MainActivity
        mainActivity.setOnCastStateListenerHome(onCastStateListener)
        if (mainActivity.mCastSession == null || mainActivity.mCastSession!!.isDisconnected()) {
            playPauseControl?.visibility = View.VISIBLE
            var playerCurrentPosition: Long = 0
            playerCurrentPosition = if (TemplateApplication.mPipactivityVisible) {
                SharedPreferenceUtility.videoTime.value ?: 0
            } else if (TemplateApplication.mIsBackgroundPlayActive) {
                mediaController?.currentPosition ?: 0
            } else {
                0
            }
            exoPlayer?.prepare()
            mediaController?.pause()
            mediaController?.stop()
            mediaController?.clearMediaItems()
            TemplateApplication.mIsBackgroundPlayActive = false

            if (!TemplateApplication.mPipactivityVisible) {
                binding.pipLayout.visibility = View.GONE
                binding.exoPlayerViewVideo.visibility = View.VISIBLE
                exoPlayer?.seekTo(playerCurrentPosition)
                exoPlayer?.playWhenReady = true
                exoPlayer?.play()
            }
        } else {
            playPauseControl?.visibility = View.GONE
            exoPlayer?.pause()
            exoPlayer?.playWhenReady = false
        }
    }

    /**
     * Runs on ON_STOP. Unless casting or in PiP, playback moves into the media session, is marked
     * as background play, and the local player pauses.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onEnterBackground() {
        Log.e("TAGLIFECYCLE", "onEnterBackground")
        val mainActivity = requireActivity() as MainActivity
        mainActivity.setOnCastStateListenerHome(onCastStateListener)
        if (mainActivity.mCastSession != null && mainActivity.mCastSession!!.isConnected()) {
            return
        }
        if (!TemplateApplication.mPipactivityVisible) {
            programModelData?.let { setControllerMediaItems(it) }
            mediaController?.pause()
            mediaController?.play()
            TemplateApplication.mIsBackgroundPlayActive = true
            exoPlayer?.pause()
        }
    }

    /**
     * Releases the player and nulls it so the next view builds a new one. It also cancels the
     * orientation timer, stops the session and drops the PiP position observers.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        exoPlayer?.release()  // Release ExoPlayer
        exoPlayer = null      // Clear reference
        timerOrientation?.cancel()
        mediaController?.stop()
        mediaController?.clearMediaItems()
        Log.d("dhkajshdk", "ondestroyview")
        SharedPreferenceUtility.videoTime.removeObservers(viewLifecycleOwner)
    }
    /**
     * The activity receiver is registered only in onViewCreated, so after a pause it stays
     * unregistered until the view is built again.
     */
    override fun onPause() {
        super.onPause()
        callCastOnPause()
        Log.d("VideoProvider", "onPause: VideoPLayerFragment")

        try {
            contextFragment?.unregisterReceiver(broadcastReceiver)
        } catch (e: Exception) {
            Log.e("VideoProvider", "onPause: ")
            e.printStackTrace()
        }
    }

    /**
     * Pauses or leaves fullscreen through playerCloseHandling whenever the fragment stops.
     */
    override fun onStop() {
        super.onStop()
        playerCloseHandling()
        Log.d("VideoProvider", "onStop: VideoPLayerFragment")
    }

    /**
     * Called only when the activity handles the change itself instead of being recreated. In
     * portrait on tablets the saved screen size is refreshed first, so closeFullscreenDialog
     * computes 16:9 from the new width.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            openFullscreenDialog()
            (requireActivity() as MainActivity).makeHomeNavigationBarGone()
            (requireActivity() as MainActivity).makeHometoolbarBarGone()
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            try {
                context?.let { viewContext ->
                    if (AppUtils.isTablet(viewContext)) {
                        val metrics = DisplayMetrics()
                        val display =
                            (requireActivity().windowManager)?.defaultDisplay
                        if (display != null) {
                            display.getMetrics(metrics)
                        }
                        val screenHeight = metrics.heightPixels
                        val screenWidth = metrics.widthPixels

                        SharedPreferenceUtility.setScreenDimensions(
                            screenWidth,
                            screenHeight
                        )
                        SharedPreferenceUtility.setScreenWidth(screenWidth)
                        SharedPreferenceUtility.setScreenHeight(screenHeight)
                    }
                }
            } catch (e: Exception) {
            }
            closeFullscreenDialog()
            (requireActivity() as MainActivity).makeHomeNavigationBarGone()
            (requireActivity() as MainActivity).makeHometoolbarVisible()
        } else {
            contextFragment!!.requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_SENSOR
        }
    }

    /**
     * Builds a new sheet and binding on each call. Camera goes through the permission check,
     * gallery launches the image-only photo picker, and cancel just closes.
     */
    private fun showUploadBottomSheet() {
        photouploadDialogBinding = PhotouploadDialogBinding.inflate(LayoutInflater.from(requireContext()))
        photouploadBottomSheetDialog = BottomSheetDialog(requireContext())

        // Set the background for the root view and content view
        photouploadDialogBinding.root.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.starColor
            )
        )
        photouploadBottomSheetDialog.setContentView(photouploadDialogBinding.root)

        // Set text fields
        photouploadDialogBinding.tvCamera.text = LanguageChanges.camera
        photouploadDialogBinding.tvGallery.text = LanguageChanges.gallery
        photouploadDialogBinding.tvCancel.text = LanguageChanges.cancel

        // Click handlers for the sheet options
        photouploadDialogBinding.tvCamera.setOnClickListener { view ->
            Log.d("VideoProvider", "showUploadBottomSheet: camera clicked")
            checkAndRequestCameraPermissions()
            photouploadBottomSheetDialog.dismiss()
        }
        photouploadDialogBinding.tvGallery.setOnClickListener { view ->
            Log.d("VideoProvider", "showUploadBottomSheet: tvgallery clicked")
            launcher.launch(
                PickVisualMediaRequest.Builder()
                    .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly)
                    .build()
            )
            photouploadBottomSheetDialog.dismiss()
        }
        photouploadDialogBinding.tvCancel.setOnClickListener { view ->
            Log.d("VideoProvider", "showUploadBottomSheet: tvcancel clicked")
            photouploadBottomSheetDialog.dismiss()
        }

        // Show the dialog
        photouploadBottomSheetDialog.show()
    }

    /**
     * The camera needs CAMERA plus READ_MEDIA_IMAGES on API 33 and above, or READ_EXTERNAL_STORAGE
     * below. Only when both are held does it open the camera; otherwise it asks for both.
     */
    private fun checkAndRequestCameraPermissions() {
        val hasCameraPermission = ContextCompat.checkSelfPermission(
            requireContext(), Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED

        val hasStoragePermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.READ_MEDIA_IMAGES
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        }

        if (hasCameraPermission && hasStoragePermission) {
            // Both permissions are granted, open the camera
            openCamera()
        } else {
            // Request permissions based on Android version
            val permissionsToRequest = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
            } else {
                arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
            }

            ActivityCompat.requestPermissions(
                requireActivity(),
                permissionsToRequest,
                CAMERA_PERMISSION_CODE
            )
        }
    }

    /**
     * An empty result, as from a cancelled request, is ignored. For the camera code, each
     * permission's result is found by its name's index in permissions, so the order of the request
     * does not matter.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        Log.d("Permissions", "Request Code: $requestCode")
        Log.d("Permissions", "Permissions Requested: ${permissions.joinToString()}")
        Log.d("Permissions", "Grant Results: ${grantResults.joinToString()}")

        if (grantResults.isEmpty()) {
            return
        }

        if (requestCode == STORAGE_PERMISSION_CODE) {
            // Check if all permissions are granted
            val allGranted = grantResults.all { it == PackageManager.PERMISSION_GRANTED }
            if (allGranted) {
                // Permission granted to access storage. Open the gallery.
                openGallery()
            } else {
                Toast.makeText(
                    requireContext(),
                    "Permission denied for accessing storage",
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else if (requestCode == CAMERA_PERMISSION_CODE) {
            val cameraGranted = permissions.contains(Manifest.permission.CAMERA) &&
                    grantResults[permissions.indexOf(Manifest.permission.CAMERA)] == PackageManager.PERMISSION_GRANTED

            val storageGranted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permissions.contains(Manifest.permission.READ_MEDIA_IMAGES) &&
                        grantResults[permissions.indexOf(Manifest.permission.READ_MEDIA_IMAGES)] == PackageManager.PERMISSION_GRANTED

            } else {
                permissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE) &&
                        grantResults[permissions.indexOf(Manifest.permission.READ_EXTERNAL_STORAGE)] == PackageManager.PERMISSION_GRANTED
            }

            if (cameraGranted && storageGranted) {
                // Both camera and storage permissions granted, open the camera
                openCamera()
            } else {
                // Permission denied
                Toast.makeText(
                    requireContext(),
                    "Camera and storage permissions are needed to take a photo.",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    private fun openGallery() {
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "image/*"
        startActivityForResult(intent, PICK_IMAGE_REQUEST)
    }

    /**
     * The output URI is stored before launching, because the camera writes the full-size photo
     * there instead of returning it.
     */
    private fun openCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        mCameraCapturedImageUri = createImageUri()
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraCapturedImageUri)
        startActivityForResult(intent, CAMERA_REQUEST_CODE)
    }

    // Helper function to create a URI for the captured photo
    private fun createImageUri(): Uri {
        val imageFile = File(
            requireContext().externalCacheDir,
            "camera_photo_${System.currentTimeMillis()}.jpg"
        )
        return FileProvider.getUriForFile(
            requireContext(),
            "${requireContext().packageName}.provider",
            imageFile
        )
    }

    /**
     * After a successful capture, previews the photo, reads only its bounds and uploads it.
     */
    override fun onActivityResult(
        requestCode: Int, resultCode: Int, data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == CAMERA_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Load the image with Glide immediately
            Glide.with(requireContext())
                .load(mCameraCapturedImageUri)
                .into(binding.ivUploadSelected)
            binding.fvUploadSelected.visibility = View.VISIBLE

            try {
                requireContext().contentResolver.openInputStream(mCameraCapturedImageUri)?.use { inputStream ->
                    val options = BitmapFactory.Options().apply {
                        inJustDecodeBounds = true
                    }
                    BitmapFactory.decodeStream(inputStream, null, options)
                    val width = options.outWidth // Get the width of the image
                    val height = options.outHeight // Get the height of the image
                    Log.d("ImageResolution", "Width: $width, Height: $height")
                    getPhotoUploadUrlForCapturedPhoto(mCameraCapturedImageUri, width, height)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Reads the MediaStore DATA column of the first row; the result is null when the query finds
     * no row.
     */
    private fun getRealPathFromURI(context: Context, uri: Uri): String? {
        var result: String? = null
        val cursor = context.contentResolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)
        cursor?.use {
            if (it.moveToFirst()) {
                val columnIndex = it.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                result = it.getString(columnIndex)
            }
        }
        return result
    }

    internal fun goToSecondarySplashScreen() {
    }

    /**
     * The global layout listener fires on every layout pass, not only on changes, so the callback
     * may get the same value many times.
     */
    fun Fragment.observeKeyboardVisibility(onKeyboardVisibilityChanged: (Boolean) -> Unit) {
        val rootView = requireActivity().window.decorView.rootView

        rootView.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Report whether the IME is currently shown on the root view
                    val isKeyboardVisible = ViewCompat.getRootWindowInsets(rootView)
                        ?.isVisible(WindowInsetsCompat.Type.ime()) == true
                    onKeyboardVisibilityChanged(isKeyboardVisible)
                }
            }
        )
    }

    /**
     * Disables posting, then shrinks the image and sends it as multipart field "upload" named
     * MyPhoto.jpg with an "image-type" part. The width and height passed on are those of the
     * original image, not the resized one.
     */
    private fun getPhotoUploadUrl(
        imageUri: String,
        width: Int,
        height: Int) {
        areViewsEnabled.value = false
        println("loadShortsApi called $imageUri")

        val apiService = ApiClient.create()

        // Resize and compress the image
        val resizedUri = resizeAndCompressImage(requireContext(), imageUri, "GALLERY_PICK")
        if (resizedUri == null) {
            areViewsEnabled.value = true
            return
        }

        val inputStream: InputStream? =
            requireContext().contentResolver.openInputStream(resizedUri!! as Uri)
        inputStream?.let { stream ->
            val requestFile = stream.readBytes()
                .toRequestBody("image/*".toMediaTypeOrNull())

            val mediaFile =
                MultipartBody.Part.createFormData("upload", "MyPhoto.jpg", requestFile)
            val type =
                "image-type".toRequestBody("text/plain".toMediaTypeOrNull())

            lifecycleScope.launch(Dispatchers.IO) {
                requestPhotoUploadUrl(apiService, type, mediaFile, this@VideoPlayerFragment, height, width)
            }
            return
        }

        Log.e("ImageUpload", "Unable to open input stream for URI: $imageUri")
    }

    /**
     * Same flow as getPhotoUploadUrl for a camera URI, which is decoded through the content
     * resolver and rotated by EXIF first.
     */
    private fun getPhotoUploadUrlForCapturedPhoto(
        imageUri: Uri,
        width: Int,
        height: Int
    ) {
        areViewsEnabled.value = false
        println("loadShortsApi called $imageUri")
        val apiService = ApiClient.create()

        // Resize and compress the image
        val resizedUri = resizeAndCompressImage(requireContext(), imageUri.toString(), "CAPTURED")
        if (resizedUri == null) {
            areViewsEnabled.value = true
            return
        }

        val inputStream: InputStream? = requireContext().contentResolver.openInputStream(resizedUri as Uri)
        inputStream?.let { stream ->
            val requestFile = stream.readBytes()
                .toRequestBody("image/*".toMediaTypeOrNull())
            val mediaFile =
                MultipartBody.Part.createFormData("upload", "MyPhoto.jpg", requestFile)
            val type =
                "image-type".toRequestBody("text/plain".toMediaTypeOrNull())
            lifecycleScope.launch(Dispatchers.IO) {
                requestCapturedPhotoUploadUrl(apiService, type, mediaFile, this@VideoPlayerFragment, height, width)
            }
            return
        }

        Log.e("ImageUpload", "Unable to open input stream for URI: $imageUri")
    }

    /**
     * Sends only the GIF's URL as the JSON field "url" with its size; no image bytes are uploaded.
     */
    internal fun getPhotoUploadUrlForGif(
        imageUri: String,
        width: Int,
        height: Int

    ) {
        areViewsEnabled.value = false
        println("loadShortsApi called $imageUri")

        val apiService = ApiClient.create()

        // Resize and compress the image
        resizeAndCompressImage(requireContext(), imageUri, "GALLERY_PICK")
        val jsonObject = JsonObject()
        jsonObject.addProperty("url", imageUri);

        lifecycleScope.launch(Dispatchers.IO) {
            requestGifUploadUrl(apiService, jsonObject, this@VideoPlayerFragment, height, width)
        }
    }

    /**
     * Decodes the image and rotates captured photos upright. The longer side is scaled down to 700
     * px, so 2800x2100 becomes 700x525 while 500x400 stays. JPEG quality then drops from 100 in
     * steps of 10 until the image fits 700 KB or quality reaches 0. It returns a file Uri, null on
     * a decode or write failure, or Unit for other types.
     */
    fun resizeAndCompressImage(context: Context, imagePath: String, type:String): Any? {
        val bitmap:Bitmap
        if (type == "GALLERY_PICK") {
             bitmap = BitmapFactory.decodeFile(imagePath) ?: return null
        } else if (type == "CAPTURED") {
            bitmap = BitmapFactory.decodeStream(
                context.contentResolver.openInputStream(Uri.parse(imagePath))
            ) ?: return null
        } else {
            bitmap = BitmapFactory.decodeFile(imagePath)
        }

        // Apply orientation correction for captured images
        val correctedBitmap = if (type == "CAPTURED") correctImageOrientation(context, imagePath, bitmap) else bitmap

        val width = correctedBitmap.width
        val height = correctedBitmap.height

        // Calculate the scale factor to reduce the resolution if needed
        val maxDimension = 700 // Set maximum dimension for resizing

        val scaleFactor: Float = if (width > height && width > maxDimension) {
            maxDimension.toFloat() / width.toFloat()
        } else if (height > width && height > maxDimension) {
            maxDimension.toFloat() / height.toFloat()
        } else if (height == width && height > maxDimension) {
            maxDimension.toFloat() / height.toFloat()
        } else {
            1.0f // No scaling needed
        }

        // Apply scaling if necessary
        val resizedBitmap = if (scaleFactor < 1.0f) {
            Bitmap.createScaledBitmap(
                correctedBitmap,
                (width * scaleFactor).toInt(),
                (height * scaleFactor).toInt(),
                true
            )
        } else {
            correctedBitmap
        }

        // Compress the bitmap to reduce file size
        val baos = ByteArrayOutputStream()
        var quality = 100
        resizedBitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos)

        // Decrease quality iteratively until file size is under the target size
        val maxFileSizeKB = 700
        var imageBytes = baos.toByteArray()

        // For example, 900 KB at quality 100 is recompressed at 90, then 80, and so on until it is
        // at most 716800 bytes.
        while (imageBytes.size > maxFileSizeKB * 1024 && quality > 0) {
            baos.reset()
            quality -= 10
            resizedBitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos)
            imageBytes = baos.toByteArray()
        }

        // Save the image as a temporary file
        val resizedFile = File(context.cacheDir, "compressed_image.jpg")
        try {
            FileOutputStream(resizedFile).use { it.write(imageBytes) }
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }

        // Return the compressed image URI
        return if (type == "GALLERY_PICK") {
            Uri.fromFile(resizedFile)
        } else if (type == "CAPTURED") {
            Uri.fromFile(resizedFile)
        } else {
            Unit
        }
    }

    /**
     * Reads EXIF orientation from the content URI. Only the 90, 180 and 270 rotations are applied;
     * flipped or unknown orientations leave the bitmap as it is.
     */
    fun correctImageOrientation(context: Context, imagePath: String, bitmap: Bitmap): Bitmap {
        val contentUri = Uri.parse(imagePath)
        val inputStream = context.contentResolver.openInputStream(contentUri)
        val exif = inputStream?.let { ExifInterface(it) }
        var rotationAngle = 0

        exif?.let {
            val orientation = it.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_UNDEFINED
            )
            rotationAngle = when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                else -> 0
            }
        }

        return if (rotationAngle != 0) {
            rotateImage(bitmap, rotationAngle.toFloat())
        } else {
            bitmap
        }
    }

    /**
     * Returns a new bitmap rotated by degrees with filtering; the input bitmap is left untouched.
     */
    fun rotateImage(bitmap: Bitmap, degrees: Float): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(degrees)
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }
}
