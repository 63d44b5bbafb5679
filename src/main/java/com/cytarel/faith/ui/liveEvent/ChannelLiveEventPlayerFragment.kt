package com.cytarel.faith.ui.liveEvent

import android.app.Activity
import android.app.ProgressDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.text.method.LinkMovementMethod
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.VideoView
import android.media.AudioManager
import com.cytarel.faith.ui.videoplayerscreen.adapter.VideoAdPlayerAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.exifinterface.media.ExifInterface
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.util.Util
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.SimpleExoPlayer
import androidx.media3.exoplayer.hls.HlsManifest
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.TrackGroupArray
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import androidx.media3.exoplayer.trackselection.TrackSelectionArray
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import androidx.media3.ui.DefaultTimeBar
import androidx.media3.ui.PlayerView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.cytarel.faith.R
import com.cytarel.faith.common.AdvertisingIdAsyncTask
import com.cytarel.faith.common.LanguageChanges
import com.cytarel.faith.common.PlaybackService
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.common.notification.NotificationTriggerActivity
import com.cytarel.faith.customviews.CustomAlertDialog
import com.cytarel.faith.customviews.LiveSchedulePopUpClass
import com.cytarel.faith.customviews.TypefacedTextViewBold
import com.cytarel.faith.databinding.ActivityChannelLiveEventBinding
import com.cytarel.faith.databinding.PhotouploadDialogBinding
import com.cytarel.faith.models.ChannelSubscriptionModel
import com.cytarel.faith.models.EventDetailsModel
import com.cytarel.faith.models.LiveEventDetailsModel
import com.cytarel.faith.models.LiveEventSubscriptionDetailsModel
import com.cytarel.faith.models.LiveScheduleResponse
import com.cytarel.faith.models.ScheduleUpdatedModel
import com.cytarel.faith.recyclerview.AnimationItem
import com.cytarel.faith.ui.MainActivity
import com.cytarel.faith.ui.live.LiveScheduleAdapter
import com.cytarel.faith.ui.videoplayerscreen.PiPActivity
import com.cytarel.faith.ui.videoplayerscreen.adapter.CommentsAdapter
import com.cytarel.faith.ui.videoplayerscreen.adapter.ReplyAdapter
import com.cytarel.faith.ui.videoplayerscreen.adapter.ReportBottomSheet
import com.cytarel.faith.ui.videoplayerscreen.models.Comment
import com.cytarel.faith.ui.videoplayerscreen.models.Image
import com.cytarel.faith.ui.videoplayerscreen.models.NewComment
import com.cytarel.faith.ui.videoplayerscreen.models.Reply
import com.cytarel.faith.util.AppUtils
import com.cytarel.faith.webservice.AnalyticsApi
import com.cytarel.faith.webservice.ApiClient
import com.giphy.sdk.ui.Giphy
import com.giphy.sdk.ui.views.GiphyDialogFragment
import com.google.ads.interactivemedia.v3.api.AdDisplayContainer
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.android.gms.cast.MediaInfo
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
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.LinkedHashMap
import java.util.TimeZone
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import kotlin.io.readBytes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements LifecycleObserver so that, once onViewCreated registers it with
 * lifecycle.addObserver, the annotated onEnterForeground and onEnterBackground run on this
 * fragment's own ON_START and ON_STOP. Much of its state sits in plain mutable fields shared by UI
 * callbacks, Firebase callbacks, coroutines and a Timer, so the order in which those run decides
 * what a reader of a field sees.
 */
class ChannelLiveEventPlayerFragment : Fragment(), LifecycleObserver {

    /**
     * Assigned in onCreateView; being lateinit, the Firebase listeners, the image picker callback
     * and the areViewsEnabled observer that touch it may only run after the view has been
     * inflated.
     */
    lateinit var binding: ActivityChannelLiveEventBinding
    /**
     * Created by initializePlayer only while it is null, so a later call reuses the same player
     * and only swaps its media. onDestroyView releases it and sets it to null; later uses go
     * through ?. calls, while both analytics methods read its position with !! and need it to be
     * non-null.
     */
    private var exoPlayer: SimpleExoPlayer? = null
    /**
     * HLS source built by initializePlayer from the event URL; the prepare call at the end of that
     * method dereferences it with !!, so it has to be set before that call.
     */
    private var videoSource: MediaSource? = null

    private var iv_icon: ImageView? = null
    private var tv_videoName: TextView? = null
    private var tv_channel_title: TypefacedTextViewBold? = null
    private var tv_channel_title_live: TypefacedTextViewBold? = null
    private var iv_back: ImageView? = null
    /**
     * Filled at the end of initializePlayer from the stored channel id and the event name, and
     * sent as channel_id and video_title in both analytics request bodies.
     */
    private var channelId: String = ""
    private var channelTitle: String = ""
    /**
     * Read from the video_details argument; a value of 0 is replaced with the stored video id.
     */
    private var videoId = 0
    private var userId: Int = 0
    /**
     * Set from the eventId argument in onCreateView and again in onViewCreated. It forms the
     * Firebase paths comments/event-<eventId>, is sent in analytics and is passed to the
     * subscription screen; when the argument is missing or empty it stays empty and the path
     * becomes comments/event-.
     */
    internal var eventId: String = ""
    /**
     * Copied into the default request properties of the HLS source each time initializePlayer
     * runs, read by the player's own data source factory whenever that opens a connection, and
     * passed to PiPActivity as videoToken.
     */
    var token = ""
    private var rl_toolbar: RelativeLayout? = null
    private var rl_exoplayer_parent: RelativeLayout? = null
    private var popular_channel_videos: LinearLayout? = null
    private lateinit var liveScheduleAdapter: LiveScheduleAdapter
    private var scheduleLiveList: List<LiveScheduleResponse.LiveScheduleModel>? = null
    /**
     * The same ArrayList instance is handed to liveScheduleAdapter, so onScheduleClicked2 can
     * index this list with the row position the adapter reports.
     */
    private var liveScheduleList: List<ScheduleUpdatedModel>? = null
    private var exo_fullscreen_icon: ImageView? = null
    private var exo_progress: DefaultTimeBar? = null
    private var exo_pip_button: FrameLayout? = null
    /**
     * Makes liveAnalyticsApiCall fire once per initializePlayer call: the first ready-and-playing
     * state sets it, and initializePlayer clears it again at its end.
     */
    private var durationSet: Boolean = false

    private var mAdsManager: AdsManager? = null
    private var mSdkFactory: ImaSdkFactory? = null

    private var exo_player_view: PlayerView? = null
    internal var isForcibleLogout: Boolean = false

    /**
     * Chooses between openFullscreen and closeFullscreen when the fullscreen button is tapped;
     * each of those two methods sets it.
     */
    private var isExoPlayerFullscreen: Boolean = false

    /**
     * Host activity, assigned in onAttach and cleared in onDetach. Most calls made through it use
     * ?., so they do nothing while the fragment is detached; the LiveScheduleAdapter constructor
     * in onViewCreated uses !! instead.
     */
    var contextFragment: MainActivity? = null

    /**
     * UTC time, formatted dd.MM.yyyy HH:mm:ss, recorded when populateHome runs and sent as
     * channel_start_time in both the watch_channel_start and watch_channel_end analytics events.
     */
    private var gmtStartTime: String = ""
    private lateinit var mFirebaseAnalytics: FirebaseAnalytics
    /**
     * Created in onViewCreated and replaced with a new Timer by initializeTimerScheduler; it is
     * cancelled by the back button, by the player reaching its ended state and in onDestroy.
     */
    private var timerSChedule: Timer? = null
    /**
     * Upload result to attach to the next comment or reply as its image. It is cleared after each
     * post and by the remove button, so a later post without a newly chosen image carries none.
     */
    var mCurrentPhotoUploadedData: Image? = null

    /**
     * Set by openCamera before the camera starts and read in onActivityResult, so that method
     * depends on openCamera having run in this fragment instance.
     */
    private lateinit var mCameraCapturedImageUri: Uri

    /**
     * True while the player is in the ready state with playWhenReady set; the analytics timer
     * samples the position only while it is true.
     */
    private var isLivePlaying: Boolean = false

    /**
     * Set to the first entry of TemplateApplication.sub_id just before the subscription screen is
     * opened.
     */
    private var subId: String = ""

    /**
     * Non-cancelable wait dialog shown at startup by showProgressDialog and dismissed by whichever
     * of populateHome, playVideo, displayErrorLayout, goToPremiumContent, goToLogin,
     * goToLoginScreen, videoSubscriptionChecking or onDestroy runs.
     */
    var progressDialog: ProgressDialog? = null
    private var isAdPlaying: Boolean = false

    /**
     * Request code used by openGallery when it starts the system image picker.
     */
    private val PICK_IMAGE_REQUEST = 1
    private val STORAGE_PERMISSION_CODE = 1001
    private lateinit var photouploadBottomSheetDialog: BottomSheetDialog
    private lateinit var photouploadDialogBinding: PhotouploadDialogBinding

    /**
     * Player volume captured when the player is first built in initializePlayer.
     */
    private var volume: Float = 0f


    /**
     * CAMERA_PERMISSION_CODE matches the permission request in checkAndRequestCameraPermissions
     * and CAMERA_REQUEST_CODE the camera launch in openCamera; onRequestPermissionsResult and
     * onActivityResult dispatch on them.
     */
    private val CAMERA_PERMISSION_CODE = 200
    private val CAMERA_REQUEST_CODE = 201
/**
 * False while an image is being prepared or uploaded. The observer in onViewCreated disables the
 * post button and the preview and shows a progress bar while it is false; main-thread code sets
 * value directly and the upload coroutine uses postValue.
 */
val areViewsEnabled = MutableLiveData<Boolean>()

    /**
     * Set true by the first timer tick that sees isLivePlaying, and cleared at the end of
     * initializePlayer and when playback ends; while true, a ready state does not start another
     * timer.
     */
    private var isTimerActive = false
    private var isFirstAdHandler = true

    /**
     * Position in commentsVideo of the comment whose replies are open, set by replyCountClick and
     * btreplyClick.
     */
    private var selectedcommentPosition = 0
    /**
     * Replaced by a new dialog each time the GIF button is tapped.
     */
    private var gifsDialog = GiphyDialogFragment()
    /**
     * commentsVideo and comment_ids are parallel lists: the entry at index i of comment_ids is the
     * Firebase key of commentsVideo[i]. Both are newest first because inserts go to index 0, and
     * an insert or removal has to touch both at the same index or a lookup by key finds the wrong
     * comment. CommentsAdapter receives this very list instance.
     */
    var commentsVideo: MutableList<Comment> = ArrayList()
    /**
     * replyList and replyIdList follow the same pairing rule for the open comment's replies and
     * are emptied by stopfetchReply; ReplyAdapter receives this list instance.
     */
    var replyList: MutableList<Reply> = ArrayList()
    val comment_ids: MutableList<String> = ArrayList()
    var replyIdList: MutableList<String> = ArrayList()

    /**
     * Firebase key of the comment whose replies are open; the reply branch of the post button and
     * the reply like handler build their database paths from it.
     */
    var selectedCommentID: String = ""
    /**
     * Built in onCreateView for comments/event-<eventId>; fetchComments and stopfetchComments
     * dereference it with !!, so neither may run before onCreateView.
     */
    private var CommentReference: DatabaseReference? = null
    /**
     * Points at the replies of the comment opened last; fetchReplies replaces it and
     * stopfetchReply detaches the reply listener from it.
     */
    private var ReplyReference: DatabaseReference? = null
    private var commentsIntiated = false
    private var user_image: String = ""
    /**
     * Lets the comments tab reload the list only on its first tap; after that the child listener
     * keeps the list current.
     */
    private var mCommentsFetchAgain = true
    var commentsAdapter: CommentsAdapter? = null
    var replyAdapter: ReplyAdapter? = null
    /**
     * Taken from the channel_id argument, where -1 selects the stored channel id instead.
     */
    private var CHANNEL_ID = 0
    /**
     * Set when the player is ready but not playing, cleared when it plays or ends.
     */
    private var isLivePaused = false
    private var mIsAdDisplayed = false
    private var mSelectedMedia: MediaInfo? = null
    private var mSelectedItem: AnimationItem? = null

    private var channelSubscriptionModelList: List<ChannelSubscriptionModel>? = null
    private var videoSubscriptionModelList: List<LiveEventSubscriptionDetailsModel>? = null
    private var subscriptionIds: List<String>? = null
    /**
     * Collects the event's subscription ids; videoSubscriptionChecking appends to it and stores
     * it, and it is emptied only by the new list created in onViewCreated.
     */
    private var subscriptionItemList: ArrayList<String>? = null

    /**
     * Completes when the MediaController connects to PlaybackService; created in onViewCreated and
     * passed to MediaController.releaseFuture in onDestroyView, which also releases a controller
     * that had already connected.
     */
    private lateinit var controllerFuture: ListenableFuture<MediaController>

    /**
     * Evaluated on every read through getMediaController, so it is null until the connection
     * finishes or after the future is cancelled; each use goes through ?. and does nothing in that
     * case.
     */
    private val mediaController: MediaController?
        @JvmName("currentMediaController") get() = getMediaController()

    /**
     * Event shown on screen. onViewCreated sets an empty EventDetailsModel, populateHome replaces
     * it with the loaded event, and onEnterBackground builds the controller's media item from it;
     * only this class can assign it.
     */
    var pHome: EventDetailsModel? = null
        private set


    // Keeps the shown comment list in sync with the comment table while comments are visible
    private val comment_table_valueevent_listener: ChildEventListener =
        object : ChildEventListener {
            // Applies a change only to a comment already in comment_ids. A deleted comment is
            // removed from both lists at the same index; otherwise likes, reports and reply counts
            // are copied field by field into the stored object rather than replacing it, which
            // keeps the name and userImage filled in from the users table.
            override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {
                Log.d("App logger", "snapshot child listener changed")
                // Changes arriving while the comment heading is hidden, for example while replies
                // are open, are dropped; btClose rebuilds the list with fetchCommentFirst when the
                // user returns.
                if (binding.tvComments.visibility == View.VISIBLE) {
                    val comment = snapshot.getValue(Comment::class.java)
                    Log.d("App logger", snapshot.toString())
                    val commentId = snapshot.key
                    if (comment_ids.contains(commentId)) {

                        //find the comment in the list
                        val position = comment_ids.indexOf(snapshot.key)
                        if (comment?.delete_status == true) {
                            //remove the comment from list
                            commentsVideo.removeAt(position)
                            comment_ids.remove(commentId)
                            commentsAdapter?.notifyItemRemoved(position)
                        } else {
                            if (commentsVideo[position] != comment) {
                                if (commentsVideo[position].likes != comment?.likes) {
                                    Log.d("App logger", position.toString())
                                    commentsVideo[position].likes = comment?.likes
                                    commentsVideo[position].liked_users = comment?.liked_users
                                    commentsAdapter?.notifyItemChanged(position)

                                }
                                if ((comment?.reported_count == commentsVideo[position].reported_count).not()) {
                                    commentsVideo[position].reported_count =
                                        comment?.reported_count!!
                                    commentsVideo[position].reported_users = comment.reported_users

                                }
                                if (commentsVideo[position].reply_count != comment?.reply_count) {
                                    commentsVideo[position].reply_count = comment?.reply_count!!
                                    commentsVideo[position].replies = comment?.replies
                                    commentsAdapter?.notifyItemChanged(position)

                                }

                            }
                        }
                    }
                }
            }

            // Firebase calls this once for each existing child when the listener is attached and
            // then for each new child. The comment_ids check keeps comments already loaded by
            // fetchCommentFirst from appearing twice, and a comment is added only when
            // delete_status is exactly false, so a null status is skipped too.
            override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {
                Log.d("App logger", "snapshot child listener added")
                Log.d("App logger", "snapshot " + snapshot)
                if (binding.tvComments.visibility == View.VISIBLE) {
                    val comment = snapshot.getValue(Comment::class.java)
                    Log.d("App logger", "snapshot comment " + snapshot)
                    val commentId = snapshot.key
                    if (!comment_ids.contains(commentId) && comment?.delete_status == false) {
                        // Inserting at 0 in both lists keeps them parallel and newest first;
                        // userdetailsfetch then loads the author's name and picture, and the list
                        // scrolls to the new top.
                        commentsVideo.addAt(0, comment)
                        comment_ids.addAt(0, commentId.toString())

                        val position = commentsVideo.indexOf(comment)
                        userdetailsfetch(position, false, null)
                        binding.rvComments.scrollToPosition(0)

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

    // Keeps the shown reply list in sync with the reply table while replies are visible
    private val reply_table_comment_section: ChildEventListener =
        object : ChildEventListener {
            // Mirrors the comment listener for the open comment's replies: known keys only, a
            // deleted reply removed from both lists at one index, and likes and reports copied
            // into the stored reply.
            override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {
                Log.d("App logger", "snapshot child listener changed")
                // Dropped while the reply heading is hidden; fetchReplies attaches this listener
                // again when replies are reopened, which replays the existing replies through
                // onChildAdded.
                if (binding.tvReply.visibility == View.VISIBLE) {
                    val replyNew = snapshot.getValue(Reply::class.java)
                    Log.d("App logger", snapshot.toString())
                    val replyID = snapshot.key
                    if (replyIdList.contains(replyID)) {

                        //find the reply in the list
                        val position = replyIdList.indexOf(snapshot.key)
                        if (replyNew?.delete_status == true) {
                            //remove the reply from list
                            replyList.removeAt(position)
                            replyIdList.remove(replyID)
                            replyAdapter?.notifyItemRemoved(position)

                        } else {

                            if (replyList[position] != replyNew) {
                                if (replyList[position].likes != replyNew?.likes) {
                                    Log.d("App logger", position.toString())
                                    replyList[position].likes = replyNew?.likes
                                    replyList[position].liked_users = replyNew?.liked_users
                                    replyAdapter?.notifyItemChanged(position)

                                }
                                if (replyList[position].reported_count != replyNew?.reported_count) {
                                    replyList[position].reported_count =
                                        replyNew?.reported_count!!
                                    replyList[position].reported_users = replyNew.reported_users
                                }
                            }
                        }
                    }
                }
            }

            // Because Firebase replays existing children when fetchReplies attaches this listener,
            // this method is what fills replyList; the replyIdList check prevents duplicates and a
            // null or true delete_status is skipped.
            override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {
                Log.d("App logger", "snapshot child listener added")
                Log.d("App logger", "snapshot " + snapshot)
                if (binding.tvReply.visibility == View.VISIBLE) {
                    val replyNew = snapshot.getValue(Reply::class.java)
                    val replyid = snapshot.key
                    if (!replyIdList.contains(replyid) && replyNew?.delete_status == false) {
                        replyList.addAt(0, replyNew)
                        replyIdList.addAt(0, replyid.toString())

                        // userdetailsfetch receives the reply's own user id, because its reply
                        // branch looks the user up by id rather than by index.
                        val position = replyList.indexOf(replyNew)
                        userdetailsfetch(position, false, replyList[position].user_id)

                        binding.rvReply.scrollToPosition(0)
                    }

                }
            }

            override fun onChildRemoved(snapshot: DataSnapshot) {
            }

            override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) {
            }

            override fun onCancelled(p0: DatabaseError) {
            }
        }


    /**
     * Photo picker launcher, registered in the init block and launched from the gallery choice of
     * the upload sheet.
     */
    private lateinit var launcher: ActivityResultLauncher<PickVisualMediaRequest>

    /**
     * JSON keys used by liveEventAnalyticsApiCall; liveAnalyticsApiCall writes the same keys as
     * literals but sends no video_time.
     */
    private val EVENT_DEVICE_ID = "device_id"
    private val EVENT_USER_ID = "user_id"
    private val EVENT_TYPE = "event_type"
    private val EVENT_VIDEO_ID = "video_id"
    private val EVENT_ID = "event_id"
    private val EVENT_IS_LIVE = "is_live"
    private val EVENT_CHANNEL_ID= "channel_id"
    private val EVENT_VIDEO_TITLE = "video_title"
    private val EVENT_VIDEO_TIME = "video_time"
    private val EVENT_VIDEO_TIMESTAMP = "timestamp"
    private val EVENT_APP_ID = "app_id"
    private val EVENT_SESSION_ID = "session_id"
    private val EVENT_PUBLISH_ID= "publisherid"



    /**
     * Runs during construction, which meets the AndroidX rule that registerForActivityResult is
     * called before the fragment reaches the created state. The callback itself runs later, with
     * the view present, when the photo picker returns.
     */
    init {

        launcher =
            registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri: Uri? ->
                if (uri == null) {
                    Toast.makeText(requireContext(), "No image Selected", Toast.LENGTH_SHORT)
                        .show()
                } else {
                    // The picked content URI is turned into a file path through the MediaStore
                    // data column; when no path is found nothing is shown and nothing is uploaded.
                    val path = getRealPathFromURI(requireContext(), uri)
                    if (path != null) {
                        Log.d("ImagePath", path)  // Print the image path

                        // Create a File object using the image path
                        val file = File(path)

                        // The preview appears before the upload starts, so the user sees the image
                        // while areViewsEnabled keeps posting disabled.
                        Glide.with(requireContext()).load(file).into(binding.ivUploadSelected)
                        binding.fvUploadSelected.visibility = View.VISIBLE

                        try {
                            // Open an input stream to read the image
                            requireContext().contentResolver.openInputStream(uri)?.use { inputStream ->
                                val options = BitmapFactory.Options()
                                options.inJustDecodeBounds =
                                    true  // Only decode bounds, not the actual bitmap

                                // With inJustDecodeBounds set, decoding returns no bitmap but
                                // fills outWidth and outHeight, so the picture's size is read
                                // without loading its pixels. These original dimensions, not those
                                // of the resized copy, are what getPhotoUploadUrl receives.
                                BitmapFactory.decodeStream(inputStream, null, options)

                                val imageWidth = options.outWidth
                                val imageHeight = options.outHeight

                                Log.d(
                                    "ImageResolution",
                                    "Width: $imageWidth, Height: $imageHeight"
                                )

                                getPhotoUploadUrl(path, imageWidth, imageHeight)
                            }
                        } catch (e: Exception) {
                            // Failures are printed and the views are enabled again; no upload URL
                            // is requested and the user is not told.
                            e.printStackTrace()
                            areViewsEnabled.value = true
                        }
                    }
                }
            }

    }

    /**
     * Giphy is configured here, before the GIF button wired in onViewCreated can open its dialog.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Giphy.configure(requireContext(), SharedPreferenceUtility.androidSdkKey)
    }


    /**
     * Settles eventId before building CommentReference, because the reference path is built from
     * it once here and not rebuilt later.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val database = Firebase.database
        if (arguments?.getString("eventId") != null) {
            if (arguments?.getString("eventId")!= null && arguments?.getString("eventId")!!.isNotEmpty()) {
                Log.d("VideoProvider", "onCreateView: hdjshkjdhsdsdsd")

                eventId = arguments?.getString("eventId")!!
            }}


        CommentReference = database.getReference("comments/event-$eventId")
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.activity_channel_live_event,
            container,
            false
        )


        return binding.root

    }

    /**
     * Calling get only when the future is done and not cancelled keeps the caller from blocking
     * while the connection is still pending.
     */
    private fun getMediaController(): MediaController? =
        if (controllerFuture.isDone && !controllerFuture.isCancelled) controllerFuture.get() else null


    /**
     * Sets up the whole screen. Order matters in places: CHANNEL_ID, userId and videoId are read
     * before checkIfRegistrationMandatory starts loading, exo_player_view is looked up before
     * showProgressDialog hides it, and both adapters exist before fetchCommentFirst fills their
     * lists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Keeps the display on while this screen is shown; onDestroyView clears the flag.
        contextFragment?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        if (SharedPreferenceUtility.isNightMode != true) {
            contextFragment?.getWindow()?.getDecorView()
                ?.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        }
        val mainActivity = requireActivity() as MainActivity
        mainActivity.makeHometoolbarBarGone()

        // Records this fragment's context in TemplateApplication; initializePlayer builds its
        // track selector, renderers and player from that context, and onResume refreshes it.
        TemplateApplication.setCurrentContext(context)
        // Fetches an advertising id only when the stored one is empty; it is sent as device_id in
        // the analytics bodies. The IP address is fetched under the same empty-value rule.
        if (SharedPreferenceUtility.getAdvertisingId()?.length == 0) {
            val asyncTask = AdvertisingIdAsyncTask()
            asyncTask.execute()
        }
        if (SharedPreferenceUtility.getIpAddress()?.length == 0) {
            AppUtils.ipAddressApiCall()
        }
        // Marks live playback as visible; onDestroy sets it back to false.
        SharedPreferenceUtility.setLiveVisible(true)
        timerSChedule = Timer()
        // From here on onEnterForeground and onEnterBackground follow this fragment's start and
        // stop.
        lifecycle.addObserver(this)
        if (arguments != null && arguments?.getString("eventId") != null
            && arguments?.getString("eventId")!!.length > 0
        ) {
            eventId = arguments?.getString("eventId")!!
        }
        // The session token points at PlaybackService, and buildAsync starts the connection
        // without waiting. The listener runs on whichever thread completes the future, because of
        // directExecutor, and hands the controller to the player view only if exo_player_view has
        // been looked up by then.
        val sessionToken =
            context?.let {
                SessionToken(
                    it,
                    android.content.ComponentName(it, PlaybackService::class.java)
                )
            }
        controllerFuture = context?.let {
            MediaController.Builder(it, sessionToken!!).buildAsync()
        }!!
        controllerFuture.addListener({
            mediaController?.let {
                exo_player_view?.setPlayer(it)
            }
        }, MoreExecutors.directExecutor())
        // These act only if the controller is already connected at this moment; otherwise
        // mediaController is null and they do nothing.
        mediaController?.stop()
        mediaController?.clearMediaItems()
        pHome = EventDetailsModel()
        videoSubscriptionModelList = ArrayList()
        subscriptionItemList = ArrayList()
        channelSubscriptionModelList = ArrayList()
        scheduleLiveList = ArrayList()
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
        // A value of -1 selects the stored channel id, which must parse as an Int.
        CHANNEL_ID = arguments?.getInt("channel_id")!!
        if (CHANNEL_ID == -1) {
            CHANNEL_ID = SharedPreferenceUtility.getChannelId()?.toInt()!!
        }
        userId = SharedPreferenceUtility.getUserId()!!
        // Uses the first entry, the fall-down layout animation.
        mSelectedItem = getAnimationItems()[0]
        exo_player_view = view.findViewById(R.id.exo_player_view)
        rl_exoplayer_parent = view.findViewById(R.id.rl_exoplayer_parent)
        rl_toolbar = view.findViewById(R.id.rl_toolbar)
        tv_channel_title = view.findViewById(R.id.tv_channel_title)
        iv_back = view.findViewById(R.id.iv_back)
        popular_channel_videos = view.findViewById(R.id.ll_popular_videos)
        iv_icon = view.findViewById(R.id.iv_icon)
        tv_videoName = exo_player_view?.findViewById(R.id.tv_videoName)
        binding.rlComments.visibility = View.GONE
        binding.rlReply.visibility= View.GONE
        val videoPlayerFrameLayout = view.findViewById<ViewGroup?>(R.id.exo_player_view)
        // Player height keeps a 16:9 ratio to the screen width
        val deg: Int = SharedPreferenceUtility.getScreenWidth()!! / 16
        // Integer division comes first: a 1080 px width gives 1080 / 16 = 67, then 67 * 9 = 603
        // px, slightly under the exact 607.5.
        val calc: Int = deg * 9
        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            calc
        )
        exo_player_view?.layoutParams = params
        liveScheduleList = ArrayList()
        // The adapter gets the liveScheduleList instance itself, and a tap passes the row position
        // on to onScheduleClicked2.
        liveScheduleAdapter = LiveScheduleAdapter(
            contextFragment!!,
            liveScheduleList as ArrayList<ScheduleUpdatedModel>,
            cellClickListener = { selectedDate ->
                onScheduleClicked2(selectedDate)
            })

        videoId = arguments?.getInt("video_details")!!
        if (videoId == 0) videoId = SharedPreferenceUtility.getVideoId()!!.toInt()
        subscriptionIds = TemplateApplication.sub_id_2
        isForcibleLogout = false
        // The user cannot cancel the dialog; it stays until one of the loading paths dismisses it.
        progressDialog = ProgressDialog(context, R.style.MyTheme)
        progressDialog!!.setCancelable(false)
        // showProgressDialog hides the player view, then checkIfRegistrationMandatory starts the
        // loading chain whose end dismisses the dialog.
        showProgressDialog()
        checkIfRegistrationMandatory()
        // The analytics timer is cancelled before going back, so it stops sampling the player.
        iv_back!!.setOnClickListener {
            timerSChedule?.cancel()
            contextFragment?.onBackPressed()
        }
        exo_fullscreen_icon = exo_player_view?.findViewById(R.id.exo_fullscreen_icon)
        val llFullscreen: FrameLayout? = exo_player_view?.findViewById(R.id.exo_fullscreen_button)
        tv_channel_title_live = exo_player_view?.findViewById(R.id.tv_channel_title_live)
        tv_channel_title_live?.visibility = View.VISIBLE
        tv_channel_title_live?.isSelected = true
        llFullscreen?.setOnClickListener {
            if (!isExoPlayerFullscreen) openFullscreen() else closeFullscreen()
        }

        // Creates an IMA ad display container over the player's view group, backed by a
        // VideoAdPlayerAdapter around a new VideoView and the system AudioManager, and asks the
        // factory for SDK settings.
        mSdkFactory = ImaSdkFactory.getInstance()
        val adDisplayContainer: AdDisplayContainer? = ImaSdkFactory.createAdDisplayContainer(videoPlayerFrameLayout!!,
            VideoAdPlayerAdapter(VideoView(requireContext()), requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager))
        mSdkFactory?.createImaSdkSettings()

        // The tab given back_tabs is the active one: the comments tab starts with back_select and
        // the player tab with back_tabs, and each tab's click handler swaps them.
        binding.commentsSwitchTab.commentsTab.background = requireActivity().getDrawable(R.drawable.back_select)
        binding.commentsSwitchTab.playerTab.background = requireActivity().getDrawable(R.drawable.back_tabs)
        // If replies are open, clicking btClose first returns to the comment list, which reloads
        // comments; the comment panels are then hidden and the event description shown.
        binding.commentsSwitchTab.playerTab.setOnClickListener {
            if (binding.tvReply.visibility == View.VISIBLE) {
                binding.btClose.performClick()
            }
            binding.commentsSwitchTab.commentsTab.background = requireActivity().getDrawable(R.drawable.back_select)
            binding.commentsSwitchTab.playerTab.background = requireActivity().getDrawable(R.drawable.back_tabs)

            binding.tvComments.visibility = View.GONE
            binding.rlComments.visibility = View.GONE
            binding.rlReply.visibility = View.GONE
            binding.commentEdit.visibility = View.GONE
            binding.bottomCommentSectionSeperatorLine.visibility = View.GONE
            binding.bottomCommentSection.visibility = View.VISIBLE
            binding.rlVideoDesc.visibility = View.VISIBLE
        }

        // Shows the comment panel with the signed-in user's picture, hides the reply views and
        // swaps the tab backgrounds.
        binding.commentsSwitchTab.commentsTab.setOnClickListener {
            binding.commentsSwitchTab.playerTab.background = requireActivity().getDrawable(R.drawable.back_select)
            binding.commentsSwitchTab.commentsTab.background = requireActivity().getDrawable(R.drawable.back_tabs)

            binding.rlComments.visibility = View.VISIBLE
            binding.tvComments.visibility = View.VISIBLE
            binding.rlReply.visibility = View.GONE
            binding.commentEdit.visibility = View.VISIBLE
            binding.bottomCommentSectionSeperatorLine.visibility = View.VISIBLE
            binding.bottomCommentSection.visibility = View.VISIBLE
            binding.rlVideoDesc.visibility = View.GONE

            Glide
                .with(requireActivity())
                .load(SharedPreferenceUtility.getUser_image())
                .placeholder(R.drawable.ic_profile)
                .error(R.drawable.ic_account)
                .circleCrop()
                .into(binding.profileImageUser)

            binding.tvReply.visibility = View.GONE
            binding.rvReply.visibility = View.GONE
            binding.rvComments.visibility = View.VISIBLE

            // Comments are fetched on the first tap only; stopfetchReply runs first so a reply
            // listener left from before stops adding to replyList.
            if (mCommentsFetchAgain){
                stopfetchReply()
                fetchCommentFirst()
                mCommentsFetchAgain = false
            }
        }

        // Posts to the comments when the comment heading is visible and to the open comment's
        // replies otherwise. A post needs non-blank text or a selected image; with neither, only
        // the preview is hidden.
        binding.postButton.setOnClickListener {
            hideKeyboard()
            if (binding.tvComments.visibility == View.VISIBLE) {
                Log.d("firstCalledCheck", "commentsFunction: post clicked: $eventId")
                if (binding.commentEditText.text.toString().isNotBlank() || binding.ivUploadSelected.drawable != null) {
                    val database = FirebaseDatabase.getInstance()
                    val commentsRefInduvisual =
                        database.getReference("comments/event-$eventId")
                    // created_at is stored in epoch seconds, the unit convert_date_to_count
                    // expects.
                    val comment = NewComment(
                        binding.commentEditText.text.toString(),
                        (System.currentTimeMillis() / 1000),
                        SharedPreferenceUtility.getUserId()!!,
                        mCurrentPhotoUploadedData
                    )
                    // push creates a new unique key under the event's comments. The write
                    // completes asynchronously while the input is cleared at once, and the new
                    // comment reaches the list through the child listener; for an anonymous user
                    // TemplateApplication.setVpnBoolean(true) is called once the write succeeds.
                    commentsRefInduvisual.push().setValue(comment)
                        .addOnSuccessListener {
                            Log.d("keysAdder", "keycreated key: ")
                            if (SharedPreferenceUtility.getUserType().equals("anonymous")) {
                                TemplateApplication.setVpnBoolean(true)
                            }
                        }.addOnFailureListener {
                            Log.d("VideoProvider", "commentsFunction: error")
                        }
                    binding.rvComments.scrollToPosition(0)
                    binding.commentEditText.text.clear()
                    binding.ivUploadSelected.setImageDrawable(null)
                    mCurrentPhotoUploadedData = null
                }
            } else {
                if (binding.commentEditText.text.toString()
                        .isNotBlank() || binding.ivUploadSelected.drawable != null
                ) {
                    val database = FirebaseDatabase.getInstance()
                    val reference =
                        database.getReference("comments/event-$eventId/$selectedCommentID")
                    val replyComment = NewComment(
                        binding.commentEditText.text.toString(),
                        (System.currentTimeMillis() / 1000),
                        SharedPreferenceUtility.getUserId()!!,
                        mCurrentPhotoUploadedData
                    )
                    val commentsRef = reference.child("replies").push()
                    // The stored reply_count is the number of replies loaded here plus this one:
                    // with 4 replies in replyList it becomes 5. It is written before the reply
                    // itself.
                    val replyCount = replyList.size + 1
                    reference.child("reply_count").setValue(replyCount)
                    commentsRef.setValue(replyComment)
                        .addOnSuccessListener {
                            if (SharedPreferenceUtility.getUserType().equals("anonymous")) {
                                TemplateApplication.setVpnBoolean(true)
                            }
                        }
                        .addOnFailureListener {}
                    binding.commentEditText.text.clear()
                    mCurrentPhotoUploadedData = null
                    binding.ivUploadSelected.setImageDrawable(null)
                    binding.rvReply.scrollToPosition(0)
                }
            }
            // Hides the preview on both branches, including when nothing was posted.
            binding.fvUploadSelected.visibility = View.GONE
        }

        // Returns from replies to comments: stopfetchReply empties the reply lists and detaches
        // their listener, then fetchCommentFirst reloads the comments that opening replies had
        // cleared and attaches the comment listener again.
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

        // A new Giphy dialog is created on each tap and shown through the host activity's fragment
        // manager; nothing is shown while the fragment is detached.
        binding.ivGif.setOnClickListener {
            gifsDialog = GiphyDialogFragment.newInstance()
            gifsDialog?.gifSelectionListener = GifSelectionCallback(this)
            val fm = contextFragment?.supportFragmentManager
            fm?.let {
                gifsDialog?.show(it, "giphy_dialog")
            }
        }

        // Clears the selected image and its upload result, so the next post carries no image.
        binding.selectedImageRemovalButton.setOnClickListener {
            binding.ivUploadSelected.setImageDrawable(null)
            binding.fvUploadSelected.visibility = View.GONE
            mCurrentPhotoUploadedData = null
        }

        // Both adapters are built before fetchCommentFirst, so its notify calls reach them.
        commentsAdaptersetting()
        replyAdapterSetting()

        fetchCommentFirst()

        // Starts enabled; the observer follows the view lifecycle, so it stops with the view.
        with(areViewsEnabled) {
            value = true
            observe(viewLifecycleOwner) { areEnabled ->
                if (areEnabled) {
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
        }

        // Shows or hides the tab switch and comment section according to the comments_required
        // setting.
        commentSectionVisibilityHandling()

// Hides the tab switch while the soft keyboard is shown.
observeKeyboardVisibility { isKeyboardVisible ->
            if (isKeyboardVisible) {
                binding.llSwitch.visibility = View.GONE
            } else {
                // Keyboard is hidden
                binding.llSwitch.visibility = View.VISIBLE
            }
        }

        (requireActivity() as MainActivity).makeHomeNavigationBarGone()
        mainActivity.makeHometoolbarBarGone()


        exo_pip_button = view.findViewById(R.id.exo_pip_button)
        // Pauses the local player and starts PiPActivity with the current media URI, the position
        // in milliseconds as a string, and token. Recording this fragment as the starter of
        // picture-in-picture lets the check at the end of this method tell its own session from
        // another screen's, and pipLayout covers the hidden player meanwhile.
        exo_pip_button?.setOnClickListener {
            exoPlayer?.playWhenReady = false
            val videoPlayerURLIntent = Intent(
                requireActivity() as Context,
                PiPActivity::class.java
            )
            val dd = exoPlayer?.currentMediaItem?.localConfiguration?.uri
            videoPlayerURLIntent.putExtra(
                "videoURL",
                dd.toString()
            )
            videoPlayerURLIntent.putExtra(
                "videoStart",
                exoPlayer?.currentPosition.toString()
            )
            SharedPreferenceUtility.getPipStartedBy().setValue("ChannelLiveEventPlayerFragment")
            videoPlayerURLIntent.putExtra(
                "videoToken",
                token
            )
            startActivity(videoPlayerURLIntent)
            TemplateApplication.setMPipactivityVisible(true)
            binding.pipLayout.visibility = View.VISIBLE
            binding.rlExoplayerParent.visibility = View.INVISIBLE
        }
        // Resumes local playback when the shared video time changes. In the condition && binds
        // tighter than ||, so in the STARTED state it runs even for a null time; the inner null
        // check then skips the seek and only resumes play.
        val videoTimeObserver: Observer<Long?> = object :
            Observer<Long?> {
            override fun onChanged(videoTime: Long?) {
                if (videoTime != null && lifecycle.currentState == Lifecycle.State.RESUMED || lifecycle.currentState == Lifecycle.State.STARTED) {
                    if (isVisible) {
                        if (videoTime != null) {
                            exoPlayer?.seekTo(videoTime)
                        }
                        exoPlayer?.playWhenReady = true
                        Log.d("dhkajshdk", "initializePlayer: observe ")
                        binding.pipLayout.visibility = View.GONE
                        binding.rlExoplayerParent.visibility = View.VISIBLE
                    }
                }
            }
        }
        SharedPreferenceUtility.getVideoTime().observe(viewLifecycleOwner, videoTimeObserver)
        // If picture-in-picture was started by another screen, a close request is sent through the
        // shared flag.
        if (SharedPreferenceUtility.getPipStartedBy()
                .getValue() != null && !SharedPreferenceUtility.getPipStartedBy().getValue()
                .equals("ChannelLiveEventPlayerFragment")
        ) {
            SharedPreferenceUtility.getPipCloseRequest().setValue(true)
        }
    }

    /**
     * Builds the item the MediaController plays in the background: event URL, event name as
     * artist, app name as title and thumbnail as artwork, marked live. It starts at exoPlayer's
     * current position, so exoPlayer must not be null; onEnterBackground calls this only when
     * exoPlayer has a current item.
     */
    private  fun setControllerMediaItems(pHome:EventDetailsModel?){
        val videoUri =
            Uri.parse(pHome?.live_url)
        val mediaItem: MediaItem =
            MediaItem.Builder().setUri(videoUri)
                .setMediaMetadata(
                    MediaMetadata.Builder().setArtist(pHome?.event_name)
                        .setTitle(context?.getString(R.string.app_name))
                        .setArtworkUri(Uri.parse(pHome?.thumbnail))
                        .build()
                )
                .setLiveConfiguration(MediaItem.LiveConfiguration.Builder().build())
                .build()
        mediaController?.setMediaItem(mediaItem, exoPlayer!!.currentPosition)
        mediaController?.prepare()
    }

    /**
     * Loads the event into exoPlayer, moves it to the controller's position when connected and
     * pauses the controller so only one plays. A maximum live playback speed of 1.02 limits how
     * fast Media3 may speed up to reach its target live offset.
     */
    private fun setPlayerMediaItems(pHome: EventDetailsModel?) {
        val videoUri = Uri.parse(pHome?.live_url)
        val mediaItem: MediaItem =
            MediaItem.Builder().setUri(videoUri)
                .setMediaMetadata(
                    MediaMetadata.Builder().setArtist(pHome?.event_name)
                        .setTitle("test change video 2")
                        .setArtworkUri(Uri.parse(pHome?.thumbnail))
                        .build()
                )
                .setLiveConfiguration(
                    MediaItem.LiveConfiguration.Builder()
                        .setMaxPlaybackSpeed(1.02f)
                        .build()
                )
                .build()
        exoPlayer?.setMediaItem(mediaItem)
        mediaController?.currentPosition?.let { exoPlayer?.seekTo(it) }
        mediaController?.pause()
        exoPlayer?.prepare()
    }


    /**
     * While a cast session is connected the local player stays paused. Otherwise it takes the
     * controller's position, prepares, and stops and empties the controller, ending background
     * playback; local play resumes unless PiPActivity is visible, in which case the placeholder
     * stays.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onEnterForeground() {
        Log.e("TAGLIFECYCLE","onEnterForeground")
        if ((requireActivity() as MainActivity).mCastSession != null &&
            !(requireActivity() as MainActivity).mCastSession!!.isDisconnected
        ) {
            exoPlayer?.pause()
            exoPlayer?.playWhenReady = false
        } else {
            mediaController?.currentPosition?.let { exoPlayer?.seekTo(it) }
            exoPlayer?.prepare()
            mediaController?.pause()
            mediaController?.stop()
            mediaController?.clearMediaItems()
            TemplateApplication.mIsBackgroundPlayActive=false
            if (!TemplateApplication.mPipactivityVisible) {
                binding.pipLayout.visibility=View.GONE
                binding.rlExoplayerParent.visibility=View.VISIBLE
                exoPlayer?.playWhenReady=true
                exoPlayer?.play()

            }
        }
    }

    /**
     * Runs on this fragment's ON_STOP.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onEnterBackground() {
        Log.e("TAGLIFECYCLE","onEnterBackground")
        if ((requireActivity() as MainActivity).mCastSession != null &&
            (requireActivity() as MainActivity).mCastSession!!.isConnected
        ) {
            // Nothing to do while a cast session is connected
        } else {
            // Hand playback to the media controller so it continues in the background, unless
            // picture-in-picture is already playing it or the event never started playing here.
            if (!TemplateApplication.mPipactivityVisible && exoPlayer?.currentMediaItem != null) {
                pHome?.let { setControllerMediaItems(it) }
                mediaController?.playWhenReady=true
                TemplateApplication.mIsBackgroundPlayActive=true

                // The local player is paused after the controller was told to play, so the stream
                // continues in one player only.
                exoPlayer?.pause()

            }
        }
    }

    /**
     * Releases the local player and the controller connection and clears the keep-screen-on flag.
     * onDestroy also calls release on exoPlayer, but the field is null by then, so that ?. call
     * does nothing.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        exoPlayer?.release()
        exoPlayer = null
        mediaController?.stop()
        mediaController?.clearMediaItems()
        MediaController.releaseFuture(controllerFuture)
        contextFragment?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        Log.d("dhkajshdk", "ondestroyview")
        SharedPreferenceUtility.videoTime.removeObservers(viewLifecycleOwner)
    }
    /**
     * Inserts with an explicit bounds check: any index from 0 up to size inclusive is accepted, so
     * addAt(0, x) on an empty list works, and anything else throws IndexOutOfBoundsException
     * naming the index and size.
     */
    fun <T> MutableList<T>.addAt(index: Int, element: T) {
        if (index < 0 || index > size)
            throw IndexOutOfBoundsException("Index: $index, Size: $size")
        add(index, element)
    }
    /**
     * Rebuilds the comment list from one read of comments/event-<eventId>. Snapshot children come
     * in key order and push keys sort by creation time, so inserting each at index 0 leaves the
     * newest first. The child listener is attached at once, before the read returns, and both
     * paths skip keys already in comment_ids; author names are loaded afterwards by
     * fetchUserDetails.
     */
    fun fetchCommentFirst() {
        Log.d("App logger", "fetch comment first")
        val commentTableReference = Firebase.database
        commentsVideo.clear()
        comment_ids.clear()
        commentTableReference.getReference("comments").child("event-" + eventId).get()
            .addOnSuccessListener {

                Log.i("App logger firebase user", "Got value ${it.child("name")}")
                Log.i("App logger firebase user", "Got value ${it.child("image")}")
                // An empty node clears the adapter and redraws it; with comments present the loop
                // fills the lists instead.
                if (it.childrenCount > 0){
                    for (data in it.children) {
                        var comment = data.getValue(Comment::class.java)
                        if (comment != null) {
                            if(comment.delete_status == false && !comment_ids.contains(data.key)){
                                Log.e("commentVideo1", commentsVideo.toString())
                                commentsVideo.addAt(0, comment)
                                comment_ids.addAt(0, data.key.toString())
                                Log.e("commentVideo2", commentsVideo.toString())
                            }
                        }
                    }
                }else{
                    commentsAdapter?.clearAll()
                    commentsAdapter?.notifyDataSetChanged()
                }
                fetchUserDetails()
                Log.d("App logger", "comments ${commentsVideo}")
            }
        fetchComments()
    }
//attach the child listener to the comments reference
    fun fetchComments() {
        CommentReference!!.addChildEventListener(comment_table_valueevent_listener)
    }

        /**
         * Detaches the comment listener while replies are shown; the reply handlers clear the
         * comment lists themselves.
         */
        fun stopfetchComments() {
            CommentReference!!.removeEventListener(comment_table_valueevent_listener)
        }

    /**
     * Points ReplyReference at the chosen comment's replies and attaches the reply listener, whose
     * initial onChildAdded calls fill replyList.
     */
    fun fetchReplies(commentId: String) {
        ReplyReference = Firebase.database.getReference("comments/event-$eventId/$commentId/replies")
        ReplyReference!!.addChildEventListener(reply_table_comment_section)
    }

    /**
     * Empties both reply lists, then detaches the listener from the current reference; when no
     * replies were opened yet ReplyReference is null and only the clearing happens.
     */
    fun stopfetchReply() {
        replyList.clear()
        replyIdList.clear()
        ReplyReference?.removeEventListener(reply_table_comment_section)
    }

    //load the user's name and image for a comment or reply and refresh the lists
    private fun userdetailsfetch(index: Int, changed: Boolean, userId: Int?) {
        val userReference = Firebase.database
        Log.d("Firebase database", "${userReference}")
        val userRef = userReference.getReference("users")
        Log.d("App logger user_reference", "${userRef}")
        // In the comment branch the index is fixed when the request is sent; the callback writes
        // name and image into the comment at that index, and the try/catch leaves the row as it is
        // if writing fails.
        if (binding.tvComments.isVisible) {
            userRef.child("${commentsVideo[index].user_id}")
                .get()
                .addOnSuccessListener {
                    try {
                        commentsVideo[index].name =
                            it.child("name").getValue(String::class.java)
                        commentsVideo[index].userImage =
                            it.child("image").getValue(String::class.java)
                        commentsAdapter?.notifyItemChanged(index)
                    } catch (e: Exception) {
                    }
                }
            if (changed) commentsAdapter?.notifyItemChanged(index) else {
                commentsAdapter?.notifyDataSetChanged()
            }
        }
        // In the reply branch the user is looked up by the userId argument, and the callback fills
        // the first reply whose user_id matches the snapshot key and whose name is the empty
        // string; a reply whose name is null does not match.
        if (binding.tvReply.isVisible) {
            replyList[index].user_id
            userRef.child("$userId")
                .get()
                .addOnSuccessListener {
                    try {
                        if (replyList.size > 0) {
                            val reply = replyList.find { item ->
                                item.user_id == it.key?.toInt() && item.name == ""
                            }
                            if (reply != null) {
                                reply.name =
                                    it.child("name").getValue(String::class.java)
                                reply.userImage =
                                    it.child("image").getValue(String::class.java)
                                val indexx = replyList.indexOf(reply)
                                if (indexx>=0) {
                                    replyAdapter?.notifyItemChanged(indexx)
                                }
                                Log.d(
                                    "dsfdsfsdfdsfdsffd",
                                    "userdetailsfetch: reply $indexx ${reply.name}"
                                )
                            }
                        }
                    }catch (e:Exception){

                    }
                }
            if (changed)
                replyAdapter?.notifyItemChanged(index)
            else
                replyAdapter?.notifyItemInserted(index)
        }
        // Both adapters are redrawn in full before any user lookup returns; each lookup redraws
        // again when it completes.
        commentsAdapter?.notifyDataSetChanged()
        replyAdapter?.notifyDataSetChanged()
    }

    /**
     * Starts one users/<user_id> read per comment, or per reply when only the reply heading is
     * visible, so a user with several comments is read several times, and each success refreshes
     * the whole adapter. When neither heading nor the description is visible nothing is requested.
     */
    private fun fetchUserDetails() {
        val userReference = Firebase.database
        Log.d("App logger Firebase database", "${userReference}")
        val userRef = userReference.getReference("users")
        Log.d("App logger user_reference", "${userRef}")
        if(binding.tvComments.isVisible || binding.tvVideoDesc.isVisible) {
            commentsVideo.forEach {
                userReference.getReference("users").child("${it.user_id}")
                    .get()
                    .addOnSuccessListener { snapshot ->
                        it.name = snapshot.child("name").getValue(String::class.java)
                        it.userImage = snapshot.child("image").getValue(String::class.java)
                        commentsAdapter?.notifyDataSetChanged()
                    }
            }
            Log.i("Comment list", "Got value ${commentsVideo}")

            commentsAdapter?.notifyDataSetChanged()
        }
        else if(binding.tvReply.isVisible){
            replyList.forEach {
                userReference.getReference("users").child("${it.user_id}")
                    .get()
                    .addOnSuccessListener { snapshot ->
                        it.name = snapshot.child("name").getValue(String::class.java)
                        it.userImage = snapshot.child("image").getValue(String::class.java)
                        replyAdapter?.notifyDataSetChanged()
                    }
                    .addOnFailureListener {
                        Log.e("firebase", "Error getting data", it)
                    }
            }
            Log.i("Reply list", "Got value ${replyList}")
            replyAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Copies plain text under the label Text and confirms with a short toast.
     */
    fun copyToClipboard(context: Context, textToCopy: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Text", textToCopy)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(context, "Text copied to clipboard", Toast.LENGTH_SHORT).show()
    }

    // Builds the comment list adapter, wiring its click callbacks for reporting, liking,
    // replying and showing comment details, then sets up the comments RecyclerView.
    fun commentsAdaptersetting() {
        Log.d("App logger", "comment adaptersetting")
        binding.commentEditText.hint = LanguageChanges.add_your_comment
        binding.tvComments.text = LanguageChanges.comments
        binding.tvComments.apply {
            isNestedScrollingEnabled = false
        }


        commentsAdapter = CommentsAdapter(
            requireContext(),
            object : CommentsAdapter.itemClickListener {
                // Opens the report sheet for the long-pressed comment, passing its author id as
                // the userId argument.
                override fun longClickItem(bindingAdapterPosition: Int) {
                    val sample1BottomSheet = ReportBottomSheet(ReportItemClickListener(this@ChannelLiveEventPlayerFragment, bindingAdapterPosition))
                    val bundle = Bundle()
                    bundle.putString(
                        "userId",
                        commentsVideo[bindingAdapterPosition].user_id.toString()
                    )
                    sample1BottomSheet.arguments = bundle

                    sample1BottomSheet.show(
                        parentFragmentManager,
                        sample1BottomSheet.tag
                    )
                }

                // Switches to the reply view for the tapped comment: the comment listener is
                // detached, the reply listener attached and the header filled from commentsVideo.
                // The header has to be read before both comment lists are cleared at the end of
                // this handler.
                override fun replyCountClick(bindingAdapterPosition: Int) {

                    selectedCommentID = comment_ids[bindingAdapterPosition]
                    selectedcommentPosition = bindingAdapterPosition
                    binding.apply {
                        rlComments.visibility = View.GONE
                        tvComments.visibility = View.GONE
                        rvComments.visibility = View.GONE
                        rlReply.visibility = View.VISIBLE
                        tvReply.visibility = View.VISIBLE
                        rvReply.visibility = View.VISIBLE

                    }

                    stopfetchComments()

                    fetchReplies(selectedCommentID)

                    binding.tvReply.apply {
                        isNestedScrollingEnabled = false

                    }
                    Log.d("reply comments", commentsVideo[bindingAdapterPosition].toString())
                    if (commentsVideo[bindingAdapterPosition].name != null) {
                        binding.tvName.text = commentsVideo[bindingAdapterPosition].name
                    }

                    if (commentsVideo[bindingAdapterPosition].userImage != null) {
                        Glide.with(requireContext())
                            .load(commentsVideo[bindingAdapterPosition].userImage)
                            .placeholder(R.drawable.ic_profile)
                            .error(R.drawable.ic_account)
                            .circleCrop()
                            .into(binding.profileImage)
                    }
                    // A blank or missing text hides the text row; otherwise the text is shown with
                    // LinkMovementMethod.
                    if (commentsVideo[bindingAdapterPosition].comment_text.isNullOrBlank()) {
                        binding.commentText.visibility = View.GONE
                    } else {
                        binding.commentText.text = commentsVideo[bindingAdapterPosition].comment_text
                        binding.commentText.visibility = View.VISIBLE
                        binding.commentText.movementMethod = LinkMovementMethod.getInstance();
                    }



                    if (commentsVideo[bindingAdapterPosition].image?.url != null) {
                        Glide.with(requireContext())
                            .load(commentsVideo[bindingAdapterPosition].image?.url)
                            .into(binding.commentImage)
                        binding.commentImage.visibility = View.VISIBLE
                    } else {
                        binding.commentImage.visibility = View.GONE
                    }
                    if (commentsVideo[bindingAdapterPosition].created_at != null) {
                        binding.commentTime.text =
                            convert_date_to_count(commentsVideo[bindingAdapterPosition].created_at!!)
                    }
                    // Here the reply count row is shown whenever the count is non-null, including
                    // 0; btreplyClick hides it for 0.
                    if (commentsVideo[bindingAdapterPosition].reply_count != null) {
                        binding.tvReplycount.visibility = View.VISIBLE
                        binding.tvReplycount.text =
                            "${commentsVideo[bindingAdapterPosition].reply_count} ${LanguageChanges.replies}"


                    } else {
                        binding.tvReplycount.visibility = View.GONE


                    }
                    // Clearing both lists together keeps them parallel; btClose refills them
                    // through fetchCommentFirst.
                    commentsVideo.clear()
                    comment_ids.clear()


                }

                // Toggles this user's like on a copy of liked_users, which maps user ids to 1 for
                // liked and 0 for unliked. For example, with likes 5 and {"42": 1}, user 42
                // tapping writes {"42": 0} and likes 4; tapping again writes 1 and likes 5; a user
                // not yet in the map is added with 1 and likes rises by one.
                override fun btLikeClick(bindingAdapterPosition: Int) {
                    val userId = SharedPreferenceUtility.userId.toString()
                    val mDatabase =
                        FirebaseDatabase.getInstance()

                    var list = mutableMapOf<String, Int>()
                    if (commentsVideo[bindingAdapterPosition].liked_users != null) {
                        list = commentsVideo[bindingAdapterPosition].liked_users?.toMutableMap()!!

                    }

                    var tab = 0
                    var bol = false
                    if (list != null) {
                        for (map in list) {
                            if (map.key == userId) {
                                tab = map.value;
                                bol = true;
                                break;
                            }
                        }
                    }
                    if (list != null && bol && tab == 1) {
                        list.put(userId, 0)
                    } else if (list != null && bol && tab == 0) {
                        list.put(userId, 1)
                    } else if (list != null && !bol) {
                        list.put(userId, 1)
                    }
                    Log.d("liked user list", list.toString())
                    val referenceDatabase: DatabaseReference =
                        mDatabase.getReference("comments").child("event-${eventId}")
                            .child(comment_ids[bindingAdapterPosition])
                    val commentLikeCount = commentsVideo[bindingAdapterPosition].likes

                    // An unlike is skipped when the stored count is 0, so the count does not drop
                    // below zero; a null count stays null and is written as null.
                    if (list != null && bol && tab == 1) {
                        if ((commentLikeCount == null || commentLikeCount != 0)) {
                            val newCount = commentLikeCount?.minus(1)
                            referenceDatabase.child("likes").setValue(newCount)
                            referenceDatabase.child("liked_users")
                                .setValue(list)
                            commentsVideo[bindingAdapterPosition].likes = newCount
                            commentsVideo[bindingAdapterPosition].liked_users = list

                            commentsAdapter?.notifyItemChanged(bindingAdapterPosition)
                        }


                    } else if (list != null && bol && tab == 0) {

                        val newCount = commentLikeCount?.plus(1)
                        referenceDatabase.child("likes").setValue(newCount)

                        referenceDatabase.child("liked_users")
                            .setValue(list)
                        commentsVideo[bindingAdapterPosition].likes = newCount
                        commentsVideo[bindingAdapterPosition].liked_users = list

                        commentsAdapter?.notifyItemChanged(bindingAdapterPosition)
                    } else if (list != null && !bol) {

                        val newCount = commentLikeCount?.plus(1)
                        referenceDatabase.child("likes").setValue(newCount)
                        referenceDatabase.child("liked_users")
                            .setValue(list)
                        commentsVideo[bindingAdapterPosition].likes = newCount
                        commentsVideo[bindingAdapterPosition].liked_users = list

                        commentsAdapter?.notifyItemChanged(bindingAdapterPosition)
                    }

                    referenceDatabase.addListenerForSingleValueEvent(

                        object : ValueEventListener {
                            override fun onDataChange(snapshot: DataSnapshot) {
                            }

                            override fun onCancelled(error: DatabaseError) {
                            }
                        });

                }

                // Opens the replies of the tapped comment as replyCountClick does, differing in
                // that the reply count row is hidden when the count is null or 0.
                override fun btreplyClick(bindingAdapterPosition: Int) {
                    selectedCommentID = comment_ids[bindingAdapterPosition]
                    selectedcommentPosition = bindingAdapterPosition
                    binding.apply {
                        rlComments.visibility = View.GONE
                        rlReply.visibility = View.VISIBLE
                        tvReply.visibility = View.VISIBLE
                        rvComments.visibility = View.GONE
                        tvReply.apply {
                            isNestedScrollingEnabled = false

                        }
                        tvComments.visibility = View.GONE
                        rvReply.visibility = View.VISIBLE


                    }
                    stopfetchComments()

                    fetchReplies(selectedCommentID)

                    Log.d("reply events", commentsVideo[bindingAdapterPosition].toString())
                    if (commentsVideo[bindingAdapterPosition].name != null) {
                        binding.tvName.text = commentsVideo[bindingAdapterPosition].name
                    }

                    if (commentsVideo[bindingAdapterPosition].userImage != null) {
                        Glide.with(requireContext())
                            .load(commentsVideo[bindingAdapterPosition].userImage)
                            .placeholder(R.drawable.ic_profile)
                            .error(R.drawable.ic_account)
                            .circleCrop()
                            .into(binding.profileImage)
                    }
                    if (commentsVideo[bindingAdapterPosition].comment_text.isNullOrBlank()) {
                        binding.commentText.visibility = View.GONE
                    } else {
                        binding.commentText.text = commentsVideo[bindingAdapterPosition].comment_text
                        binding.commentText.movementMethod = LinkMovementMethod.getInstance();
                        binding.commentText.visibility = View.VISIBLE
                    }



                    if (commentsVideo[bindingAdapterPosition].image?.url != null) {
                        Glide.with(requireContext())
                            .load(commentsVideo[bindingAdapterPosition].image?.url)
                            .into(binding.commentImage)
                        binding.commentImage.visibility = View.VISIBLE
                    } else {
                        binding.commentImage.visibility = View.GONE
                    }
                    if (commentsVideo[bindingAdapterPosition].created_at != null) {
                        binding.commentTime.text =
                            convert_date_to_count(commentsVideo[bindingAdapterPosition].created_at!!)
                    }
                    if (commentsVideo[bindingAdapterPosition].reply_count == null || commentsVideo[bindingAdapterPosition].reply_count == 0) {
                        binding.tvReplycount.visibility = View.GONE


                    } else {
                        binding.tvReplycount.visibility = View.VISIBLE
                        binding.tvReplycount.text =
                            "${commentsVideo[bindingAdapterPosition].reply_count} ${LanguageChanges.replies}"


                    }
                    commentsVideo.clear()
                    comment_ids.clear()


                }

            }, commentsVideo
        )
        binding.rvComments.apply {
            isNestedScrollingEnabled = true
        }


        binding.rvComments.layoutManager = LinearLayoutManager(
            requireContext(),
            RecyclerView.VERTICAL, false
        )


        Log.d("Comments_Adapter", commentsAdapter.toString())
        Log.d("Comments_valuesss", commentsVideo.toString())
        binding.rvComments.itemAnimator?.changeDuration = 0
        binding.rvComments.adapter = commentsAdapter
        // With the item animator removed, notifyItemChanged from likes and listener updates
        // redraws rows without a change animation.
        binding.rvComments.itemAnimator = null
        Log.d("Comments valuesss", commentsVideo.toString())


    }


    /**
     * contextFragment is set only for an Activity host, and the cast throws for any host other
     * than MainActivity.
     */
    override fun onAttach(context: Context)
    {
        super.onAttach(context)
        if (context is Activity)
        {
            contextFragment = context as MainActivity
        }
    }


    override fun onDetach()
    {
        super.onDetach()
        this.contextFragment = null
    }


    /**
     * Built on TemplateApplication.currentContext; when that is null no dialog appears. OK
     * dismisses, opens the home screen as a new task and finishes the host activity.
     */
    private fun showAlertDialogAndExitApp(message: String) {
        val alertDialog = TemplateApplication.currentContext?.let { it1 ->
            AlertDialog.Builder(
                it1
            )
        }?.create()

        alertDialog?.setTitle("Alert")
        alertDialog?.setMessage(message)
        alertDialog?.setIcon(R.drawable.ic_alert)

        alertDialog?.setButton(
            AlertDialog.BUTTON_NEUTRAL, LanguageChanges.ok_caps
        ) { dialog, which ->
            dialog.dismiss()
            val startMain = Intent(Intent.ACTION_MAIN)
            startMain.addCategory(Intent.CATEGORY_HOME)
            startMain.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(startMain)
            activity?.finish()
        }
        alertDialog?.show()

    }


    /**
     * Refreshes the shared context, blocks rooted devices with the exit dialog, and resumes the
     * player that onPause paused.
     */
    override fun onResume()
    {
        TemplateApplication.currentContext = context
        if(AppUtils.isDeviceRooted())
        {
            showAlertDialogAndExitApp("This device is rooted. You can't use this app.")
        }

        if (exoPlayer != null)
        {
            exoPlayer?.play()
        }
        super.onResume()
    }


    /**
     * Hides the player view while loading; populateHome and playVideo make it visible again.
     */
    private fun showProgressDialog()
    {
        if (exo_player_view != null)
        {
            exo_player_view!!.visibility = View.INVISIBLE
        }

        if (progressDialog != null)
        {
            progressDialog!!.show()
        }
    }



    /**
     * Runs loadChannelDetailsData with a new API service and this fragment on the IO dispatcher;
     * lifecycleScope cancels the coroutine when the fragment is destroyed.
     */
    private fun loadChannelDetails()
    {
        val apiService: ApiClient.UsersService =
            ApiClient.create()

        lifecycleScope.launch(Dispatchers.IO) {
            loadChannelDetailsData(apiService, this@ChannelLiveEventPlayerFragment)
        }
    }

    /**
     * Same pattern for loadChannelEventDetailsData; internal so other code in the module can start
     * the event load.
     */
    internal fun loadChannelEventDetails()
    {
        val apiService: ApiClient.UsersService =
            ApiClient.create()

        lifecycleScope.launch(Dispatchers.IO) {
            loadChannelEventDetailsData(apiService, this@ChannelLiveEventPlayerFragment)
        }
    }

    private fun getAnimationItems(): Array<AnimationItem?>
    {
        return arrayOf(
            AnimationItem("Fall down", R.anim.layout_animation_fall_down),
            AnimationItem("Slide from right", R.anim.layout_animation_from_right),
            AnimationItem("Slide from bottom", R.anim.layout_animation_from_bottom)
        )
    }

    /**
     * Builds the reply adapter on replyList with long-press reporting and like toggling, then
     * attaches it to the reply list without item animations.
     */
    private fun replyAdapterSetting()
    {
        replyAdapter = ReplyAdapter(requireContext(),
            object :   ReplyAdapter.ItemClickListener
            {
                // Opens the report sheet for the long-pressed reply, passing its author id.
                override fun itemLongClick(adapterPosition: Int)
                {
                    val reportBottomSheet = ReportBottomSheet(ItemLongClickBottomSheetListener(this@ChannelLiveEventPlayerFragment, adapterPosition))
                    //for send value to bottom sheet
                    val bundle = Bundle()
                    bundle.putString(
                        "userId",
                        replyList[adapterPosition].user_id.toString()
                    )

                    reportBottomSheet.arguments = bundle
                    reportBottomSheet.show(parentFragmentManager, reportBottomSheet.tag)


                }
                // Same like toggle as for comments, applied at
                // comments/event-<eventId>/<selectedCommentID>/replies/<reply key>. The loop
                // checks every entry, and since map keys are unique at most one matches.
                override fun btLikeClick(adapterPosition: Int)
                {
                    val UserId = SharedPreferenceUtility.getUserId().toString()

                    val database: FirebaseDatabase = FirebaseDatabase.getInstance()

                    var likesBoolean = false
                    var isLikeCount = 0
                    var userId_dbRef = ""

                    var value: Int? = null

                    // Work on a copy so the reply's own map only changes once the update is stored
                    var likesMaps: MutableMap<String, Int> = mutableMapOf()

                    if (replyList[adapterPosition].liked_users != null)
                    {
                        likesMaps = replyList[adapterPosition].liked_users!!.toMutableMap()
                    }

                    for ((key1, value1) in likesMaps)
                    {
                        if (key1 == UserId)
                        {
                            likesBoolean = true
                            isLikeCount = value1
                            userId_dbRef = key1

                        }
                    }

                    val databaseReply = database.getReference("comments")
                        .child("event-$eventId")
                        .child(selectedCommentID)
                        .child("replies")
                        .child(replyIdList[adapterPosition])


                    Log.d("App logger", "db data fetch")

                    val likes = replyList[adapterPosition]?.likes

                    // Unliking is skipped while likes is 0; a null like count stays null after
                    // minus or plus.
                    if (likesBoolean && isLikeCount == 1)
                    {
                        if (likes == null || likes != 0)
                        {
                            value = likes?.minus(1)
                            databaseReply.child("likes").setValue(value)
                            likesMaps[userId_dbRef] = 0
                            databaseReply.child("liked_users").setValue(likesMaps)
                            replyList[adapterPosition]?.likes = value
                            replyList[adapterPosition]?.liked_users = likesMaps
                            replyAdapter?.notifyItemChanged(adapterPosition)
                           

                            Log.d("App logger", "db data update 1")
                        }

                    }
                    else if (likesBoolean && isLikeCount == 0)
                    {
                        value = likes?.plus(1)
                        databaseReply.child("likes").setValue(value)

                        likesMaps[userId_dbRef] = 1
                        databaseReply.child("liked_users").setValue(likesMaps)

                        replyList[adapterPosition]?.likes = value
                        replyList[adapterPosition]?.liked_users = likesMaps

                        replyAdapter?.notifyItemChanged(adapterPosition)
                      
                        Log.d("App logger", "db data update 2")
                    }
                    else if (!likesBoolean)
                    {
                        value = likes?.plus(1)
                        databaseReply.child("likes").setValue(value)

                        likesMaps[UserId] = 1
                        databaseReply.child("liked_users").setValue(likesMaps)

                        replyList[adapterPosition].likes = value
                        replyList[adapterPosition].liked_users = likesMaps
                        replyAdapter?.notifyItemChanged(adapterPosition)
                    }
                    databaseReply.addListenerForSingleValueEvent(BtLikeClickListener())
                }


            },replyList)

        binding.rvReply.isNestedScrollingEnabled = true
        binding.rvReply.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        Log.d("App logger", "reply adapter")
        binding.rvReply.adapter = replyAdapter
        binding.rvReply.itemAnimator = null
    }

    /**
     * Turns a creation time in epoch seconds into a relative label, with boundaries at 1 minute, 1
     * hour, 1 day, 7, 28 and 336 days. Examples: 90 s gives 1 minute; 20 days (1,728,000 s) gives
     * 20 / 7 = 2 weeks; 100 days gives 100 / 30 = 3 months; 400 days gives 1 year. A future time
     * gives a negative difference and so the just-now label; the seconds text is English, the
     * others come from LanguageChanges.
     */
    fun convert_date_to_count(timestampInSeconds: Long): String {
        val now = System.currentTimeMillis() / 1000
        val difference = now - timestampInSeconds

        return when {
            difference < 1 -> LanguageChanges.just_now + " "
            difference < 60 -> "$difference seconds ago. "
            difference < 3600 -> "${TimeUnit.SECONDS.toMinutes(difference)} ${LanguageChanges.minutes_ago} "
            difference < 86400 -> "${TimeUnit.SECONDS.toHours(difference)} ${LanguageChanges.hours_ago} "
            difference < 604800 -> "${TimeUnit.SECONDS.toDays(difference)} ${LanguageChanges.days_ago} "
            difference < 2419200 -> "${TimeUnit.SECONDS.toDays(difference) / 7} ${LanguageChanges.weeks_ago} "
            difference < 29030400 -> "${TimeUnit.SECONDS.toDays(difference) / 30} ${LanguageChanges.month_ago} "
            else -> "${TimeUnit.SECONDS.toDays(difference) / 365} ${LanguageChanges.years_ago} "
        }
    }

    /**
     * Opens the schedule popup for the tapped row, with callbacks that set or clear its reminder,
     * and makes the host window background transparent.
     */
    private fun onScheduleClicked2(adapterPosition: Int)
    {
        val liveScheduleDailog = LiveSchedulePopUpClass(TemplateApplication.currentContext!!,liveScheduleList!![adapterPosition],
            notificationOn = { isSelect -> notificationOn2(isSelect)},
            notificationOff = { isSelect -> notificationOff2(isSelect) }
            )


        contextFragment?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        liveScheduleDailog.show() // show liveScheduleDailog

    }



    /**
     * Schedules a reminder at the entry's epoch with its title, channel and unique id, then
     * appends the unique id to the stored notification list. A missing epoch, channel id or unique
     * id throws at the !! operators; when no list is stored nothing is added and null is saved
     * back.
     */
    fun notificationOn2(scheduleUpdatedModel: ScheduleUpdatedModel?)
    {
        val eventEpoch = scheduleUpdatedModel?.epoch!!.toLong()

        val notificationMsg = scheduleUpdatedModel.video_title.toString()
        val channelId = scheduleUpdatedModel.channel_id!!
        val uniqeid = scheduleUpdatedModel.uniqueid!!

        NotificationTriggerActivity.sendNotifications(eventEpoch,notificationMsg,channelId,uniqeid,contextFragment)

        val notificationIds = SharedPreferenceUtility.getNotificationIds()
        notificationIds?.add(uniqeid)
        SharedPreferenceUtility.setNotificationIds(notificationIds)
    }

    /**
     * Cancels the reminder and removes its id from the stored list. Example: with stored [a, b]
     * and id b, index 1 is removed and [a] saved; with id c the index is -1 and nothing is saved;
     * with no stored list the index is null and null is saved again.
     */
    fun notificationOff2(scheduleUpdatedModel: ScheduleUpdatedModel?)
    {
        val uniqeid = scheduleUpdatedModel?.uniqueid!!
        NotificationTriggerActivity.clearNotification(uniqeid,contextFragment)

        val notificationIds = SharedPreferenceUtility.getNotificationIds()

        val index = notificationIds?.indexOf(uniqeid)
        if(index == null || index != -1)
        {
            if (index != null)
            {
                notificationIds?.removeAt(index)
            }

            SharedPreferenceUtility.setNotificationIds(notificationIds)
        }

    }

    /**
     * Stores the loaded event, logs watch_channel_start with the UTC start time, shows the
     * thumbnail with a placeholder on error and the description, or the event name when the
     * description is null, and then requests a playback token through getToken.
     */
    internal fun populateHome(data: EventDetailsModel?) {
        pHome = data
        val formatter = SimpleDateFormat("dd.MM.yyyy HH:mm:ss")
        formatter.timeZone = TimeZone.getTimeZone("UTC")
        val formatted = formatter.format(Date()) // HH for 0-23
        gmtStartTime = formatted

        val bundle = Bundle()
        bundle.putString("user_id", userId.toString())
        bundle.putString("channel_id", SharedPreferenceUtility.getChannelId())
        bundle.putString("channel_name", pHome?.event_name)
        bundle.putString("channel_start_time", gmtStartTime)
        mFirebaseAnalytics?.logEvent("watch_channel_start", bundle)
        val bundle_content = Bundle()
        bundle_content.putString(FirebaseAnalytics.Param.ITEM_ID, SharedPreferenceUtility.getChannelId())
        bundle_content.putString(FirebaseAnalytics.Param.ITEM_NAME, pHome?.event_name)
        bundle_content.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "channel")
        // The live title is cleared here; the HLS tag parsing in initializePlayer fills it later.
        tv_channel_title_live?.text = ""

        contextFragment?.let {
            Glide.with(it)
                .load(pHome?.thumbnail)
                .error(
                    Glide.with(it)
                        .load(
                            ContextCompat.getDrawable(
                                requireActivity(),
                                R.drawable.ic_placeholder
                            )
                        )
                )
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                .apply(RequestOptions.centerCropTransform()).into(iv_icon!!)
        }
        binding.tvVideoDesc.text = data?.description ?: data?.event_name
        binding.rlVideoDesc.visibility = View.VISIBLE
        exo_player_view?.visibility = View.VISIBLE
        // The event is loaded: the "please wait" dialog closes on every path that gets here.
        if (progressDialog != null)
            if (progressDialog!!.isShowing)
                progressDialog!!.dismiss()
        pHome?.live_url.toString()
        getToken(data)

    }

    /**
     * Dismisses the wait dialog and hides the popular videos section.
     */
    fun displayErrorLayout(message: String) {
        if (progressDialog != null)
            if (progressDialog!!.isShowing)
                progressDialog!!.dismiss()
        popular_channel_videos?.visibility = View.GONE
    }


    /**
     * Logs watch_channel_end with the start time from populateHome and the current UTC time. pHome
     * holds an empty model from onViewCreated on, so the check passes whenever the view was
     * created, even if no event loaded.
     */
    override fun onDestroy() {
        timerSChedule?.cancel()
        if (progressDialog != null)
            if (progressDialog!!.isShowing)
                progressDialog!!.dismiss()
        val formatter = SimpleDateFormat("dd.MM.yyyy HH:mm:ss")
        formatter.timeZone = TimeZone.getTimeZone("UTC")
        val formatted = formatter.format(Date()) // HH for 0-23

        if (pHome != null) {
            val bundle = Bundle()
            bundle.putString("channel_id", SharedPreferenceUtility.getChannelId())
            bundle.putString("user_id", userId.toString())
            bundle.putString("channel_start_time", gmtStartTime)
            bundle.putString("channel_end_time", formatted)
            bundle.putString("channel_name", pHome?.event_name)
            mFirebaseAnalytics?.logEvent("watch_channel_end", bundle)
        }

        exoPlayer?.release()
        SharedPreferenceUtility.setLiveVisible(false)

        super.onDestroy()
    }
    /**
     * Pauses by clearing playWhenReady; the player itself is kept, and resumePlayer or onResume
     * continue it.
     */
    fun releasePlayer() {
        exoPlayer?.playWhenReady = false
    }

    fun resumePlayer() {
        exoPlayer?.playWhenReady = true
    }

    /**
     * Pauses playback whenever the fragment leaves the foreground, including when PiPActivity
     * starts.
     */
    override fun onPause() {
        releasePlayer()
        super.onPause()
    }

    /**
     * Runs tokenRequest with this fragment and the event on the main dispatcher inside
     * lifecycleScope.
     */
    private fun getToken(pHome: EventDetailsModel?) {
        val apiInterface = ApiClient.create()
        lifecycleScope.launch(Dispatchers.Main) {
            tokenRequest(apiInterface, this@ChannelLiveEventPlayerFragment, pHome)
        }
    }

    /**
     * Shows a non-cancelable single-button dialog on a transparent window background and pauses
     * playback; onOkClick adds no action of its own.
     */
    fun alert(message: String?) {
        val cdd = CustomAlertDialog(
            requireActivity(),
            "ok",
            message,
            LanguageChanges.ok.toString(),
            "",
            null,
            null,
            object : CustomAlertDialog.OnOkClick {
                override fun onOkClick() {
                }
            },
            null
        )
        cdd.window!!.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
        cdd.setCancelable(false)
        cdd.show()
        releasePlayer()
    }

    /**
     * Runs logout on the IO dispatcher with a new API service, the constant string shown and this
     * fragment.
     */
    fun logoutApiCall() {
        val apiInterface = ApiClient.create()
        lifecycleScope.launch(Dispatchers.IO) {
            logout(
                apiInterface,
                "8.322.1",
                this@ChannelLiveEventPlayerFragment
            )
        }
    }

    /**
     * Only dismisses the wait dialog; it does not navigate.
     */
    fun goToLogin() {
        if (progressDialog != null)
            if (progressDialog!!.isShowing)
                progressDialog!!.dismiss()
    }

    /**
     * Decides playback for a paid event. A non-empty list has its subscription ids saved, and if
     * any equals an entry of TemplateApplication.sub_id the event plays. Without a match, or when
     * sub_id is empty, the mandatory-subscription flag sends the user to the subscription screen
     * and otherwise the event plays. An empty list dismisses the dialog and shows an error toast;
     * a null list throws at the first !!.
     */
    private fun videoSubscriptionChecking(videosubscriptionResponseModel: List<LiveEventSubscriptionDetailsModel>?) {
        if (videosubscriptionResponseModel!!.isNotEmpty()) {
            videoSubscriptionModelList = videosubscriptionResponseModel
            if (videosubscriptionResponseModel.isNotEmpty()) {
                for (model in videoSubscriptionModelList!!) {
                    if (model.subscription_id != null) {
                        subscriptionItemList!!.add(model.subscription_id.toString())
                    }
                }
                SharedPreferenceUtility.setSubscriptionItemIdList(subscriptionItemList)
            }
            val sub_id = TemplateApplication.sub_id
            if (sub_id.isNotEmpty()) {
                var flag = false
                for (model in videoSubscriptionModelList!!) {
                    // The labelled break leaves only the inner loop, but flag stays true once set,
                    // so one match anywhere is enough.
                    loop@ for (itemSub in sub_id) {
                        if (model.subscription_id == itemSub) {
                            flag = true
                            break@loop
                        }
                    }
                }

                if (flag) playVideo()
                else {
                    if (SharedPreferenceUtility.isSubscription_mandatory_flag == true) {
                        subId = sub_id[0]
                        SharedPreferenceUtility.setSubscriptionItemIdList(subscriptionItemList)
                        goToPremiumContent()
                    } else {
                        playVideo()
                    }
                }
            } else {
                if (SharedPreferenceUtility.isSubscription_mandatory_flag == true) {
                    goToPremiumContent()
                } else {
                    playVideo()
                }
            }
        } else {
            if (progressDialog != null)
                if (progressDialog!!.isShowing)
                    progressDialog!!.dismiss()
            Toast.makeText(requireActivity(), LanguageChanges.something_went_wrong, Toast.LENGTH_SHORT).show()
        }

    }

    /**
     * Runs userSubscriptions on the IO dispatcher with the same constant string, this fragment and
     * the event.
     */
    fun getUserSubscriptions(tHome: LiveEventDetailsModel?) {
        val apiInterface = ApiClient.create()
        lifecycleScope.launch(Dispatchers.IO) {
            userSubscriptions(
                apiInterface,
                "8.322.1",
                this@ChannelLiveEventPlayerFragment,
                tHome
            )
        }
    }

    /**
     * Shows the player, dismisses the dialog and loads the event details.
     */
    fun playVideo() {
        exo_player_view?.visibility = View.VISIBLE
        if (progressDialog != null)
            if (progressDialog!!.isShowing)
                progressDialog!!.dismiss()
        loadChannelEventDetails()
    }

    /**
     * Navigates to the subscription screen with the event id and Live as its context.
     */
    fun goToPremiumContent() {
        if (progressDialog != null)
            if (progressDialog!!.isShowing)
                progressDialog!!.dismiss()
        val bundle = Bundle()
        bundle.putString("EventID", eventId)
        bundle.putString("Context", "Live")
        Navigation.findNavController(
            requireActivity(), R.id.fragmentContainerView
        ).navigate(
            R.id.action_channelLiveEventPlayerFragment_to_subscriptionLiveEventFragment,
            bundle
        )
    }

    /**
     * Switches to landscape and stretches the player over the display; on API 26 and above the
     * measured width and height are passed in swapped order. The toolbar, description, comment
     * section and PiP button are hidden and the window goes fullscreen.
     */
    fun openFullscreen() {
        isExoPlayerFullscreen = true
        exo_fullscreen_icon!!.setImageDrawable(
            contextFragment?.let {
                ContextCompat.getDrawable(
                    it, R.drawable.ic_fullscreen_skrink
                )
            }
        )
        contextFragment?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

        val displayMetrics = DisplayMetrics()
        contextFragment?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        val height = displayMetrics.heightPixels
        val width = displayMetrics.widthPixels
        if (Build.VERSION.SDK_INT < 26) {
            exo_player_view?.layoutParams = RelativeLayout.LayoutParams(width, height)
        } else {
            exo_player_view?.layoutParams = RelativeLayout.LayoutParams(height, width)
        }
        val params =
            RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        params.setMargins(0, 0, 0, 0)
        rl_exoplayer_parent?.setPadding(0, 0, 0, 0)
        rl_exoplayer_parent?.layoutParams = params
        rl_toolbar?.visibility = View.GONE
        binding.rlVideoDesc.visibility = View.GONE
        binding.bottomCommentSection.visibility = View.GONE
        exo_pip_button?.visibility = View.GONE

        contextFragment?.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        (requireActivity() as MainActivity).makeHometoolbarBarGone()
    }

    /**
     * Returns to portrait at the same 16:9 height as onViewCreated: a 720 px width gives 720 / 16
     * = 45 and 45 * 9 = 405 px. The comment section comes back through
     * commentSectionVisibilityHandling, so it stays hidden when comments are off.
     */
    fun closeFullscreen() {
        isExoPlayerFullscreen = false
        exo_fullscreen_icon!!.setImageDrawable(
            contextFragment?.let {
                ContextCompat.getDrawable(
                    it, R.drawable.ic_fullscreen_white
                )
            }
        )
        contextFragment?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        val screenWidth = SharedPreferenceUtility.screenWidth!!
        val screenHeight = (screenWidth / 16) * 9
        var params =
            RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight)
        exo_player_view?.layoutParams = params

        params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight)

        val toolbarHeight = rl_toolbar?.height!!
        params.setMargins(0, 0, 0, 0)
        rl_exoplayer_parent?.setPadding(0, 0, 0, 0)
        rl_exoplayer_parent?.layoutParams = params
        rl_toolbar!!.visibility = View.VISIBLE

        contextFragment?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        binding.rlVideoDesc.visibility = View.VISIBLE
        commentSectionVisibilityHandling()
        exo_pip_button?.visibility = View.VISIBLE
        (requireActivity() as MainActivity).makeHomeNavigationBarGone()
        (requireActivity() as MainActivity).makeHometoolbarBarGone()
    }

    /**
     * Compares the stored setting with the string true; any other value, null included, hides the
     * tab switch and comment section.
     */
    fun commentSectionVisibilityHandling() {
        if (SharedPreferenceUtility.comments_required == "true") {
            binding.llSwitch.visibility = View.VISIBLE
            binding.bottomCommentSection.visibility = View.VISIBLE
        } else {
            binding.llSwitch.visibility = View.GONE
            binding.bottomCommentSection.visibility = View.GONE
        }
    }

    /**
     * Builds the player on first use and loads the event on every call. The player limits video to
     * SD through its track selector and sends token as a header on each connection its data source
     * factory opens; a separate HLS source is built with token as a default header. Exceptions
     * inside the try blocks are logged rather than thrown.
     */
    fun initializePlayer(eventDetailsModel: EventDetailsModel?) {
        mSelectedMedia = null
        val mainHandler = Handler()
        try {
            // The trim drops leading and trailing characters up to and including the space
            // character, which covers ordinary whitespace and control characters.
            val uri = Uri.parse(eventDetailsModel?.live_url?.trim { it <= ' ' })
            val needNewPlayer = exoPlayer == null
            Log.e("needNewPlayer", "" + needNewPlayer)
            Log.e("ADTAG", "")
            if (needNewPlayer) {
                val videoTrackSelectionFactory: ExoTrackSelection.Factory = AdaptiveTrackSelection.Factory()
                val trackSelector =
                    TemplateApplication.getCurrentContext()?.let { DefaultTrackSelector(it, videoTrackSelectionFactory) }
                trackSelector?.let { it.setParameters(it.buildUponParameters().setMaxVideoSizeSd()) }

                val httpDataSourceFactory: HttpDataSource.Factory = DefaultHttpDataSource.Factory()
                    .setAllowCrossProtocolRedirects(true)

                val renderer = TemplateApplication.getCurrentContext()?.let { DefaultRenderersFactory(it) }
                // Every data source sends the session token as a request header
                val defaultDataSourceFactory = DataSource.Factory {
                    val dataSource: HttpDataSource = httpDataSourceFactory.createDataSource()
                    dataSource.setRequestProperty("token", token)
                    dataSource
                }

                // The player is built only when both the renderers factory and the track selector
                // could be made from the shared context; otherwise exoPlayer stays null.
                exoPlayer = TemplateApplication.getCurrentContext()?.let {
                    if (renderer != null && trackSelector != null) {
                        SimpleExoPlayer.Builder(it, renderer)
                            .setTrackSelector(trackSelector)
                            .setMediaSourceFactory(DefaultMediaSourceFactory(defaultDataSourceFactory))
                            .build()
                    } else {
                        null
                    }
                }

                exo_player_view?.setPlayer(exoPlayer)
                if (exoPlayer != null) {
                    exoPlayer!!.playWhenReady = true
                }
                exo_player_view!!.findViewById<ImageView>(R.id.exo_fullscreen_icon)

                volume = exoPlayer!!.volume
            }
            val userAgent: String? = contextFragment?.let { Util.getUserAgent(it, "ExoPlayerDemo") }
            userAgent.toString()
            val httpDataSourceFactory = DefaultHttpDataSource.Factory()
            httpDataSourceFactory.setAllowCrossProtocolRedirects(true)

            val requestProperties = LinkedHashMap<String, String>()
            requestProperties["token"] = token
            httpDataSourceFactory.setDefaultRequestProperties(requestProperties)
            setPlayerMediaItems(eventDetailsModel)
            val mediaItem = MediaItem.fromUri(uri)
            videoSource = HlsMediaSource.Factory(httpDataSourceFactory).createMediaSource(mediaItem)

            try {
                exoPlayer?.addListener(object : Player.Listener {
                    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}
                    override fun onPositionDiscontinuity(reason: Int) {}

                    // The second comma-separated value of an #EXTINF tag is shown as the channel title
                    fun onTimelineChanged(timeline: Timeline, manifest: Any, reason: Int) {
                        try {
                            if (manifest is HlsManifest) {
                                val mediaPlaylist: HlsMediaPlaylist = manifest.mediaPlaylist
                                val tagList: List<String> = mediaPlaylist.tags
                                for (tag in tagList) {
                                    if (tag.contains("#EXTINF:")) {
                                        val t = tag.replace("#EXTINF:", "")
                                        if (t.isEmpty()) {
                                            continue
                                        }
                                        // For example, #EXTINF:10.0,Evening Talk leaves
                                        // 10.0,Evening Talk, which splits into 10.0 and Evening
                                        // Talk, and the second part becomes the title.
                                        // #EXTINF:10.0, splits into 10.0 and an empty value that
                                        // dropLastWhile removes, so one value remains and the
                                        // title is cleared. A tag without a comma is skipped, and
                                        // with several tags the last one decides.
                                        if (t.contains(",")) {
                                            val values = t.split(",".toRegex())
                                                .dropLastWhile { it.isEmpty() }
                                                .toTypedArray()
                                            if (values.isEmpty() || values.size <= 1) {
                                                tv_channel_title_live?.text = ""
                                            } else {
                                                if (tv_channel_title_live?.text != values[1]) {
                                                    tv_channel_title_live?.text = values[1]
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            Log.e("LIVE##", "exception in LIVE : $e")
                        }
                    }

                    // Media3 calls this two-argument form; it passes the player's current manifest
                    // to the helper above, so nothing happens while there is no manifest.
                    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
                        exoPlayer?.currentManifest?.let { onTimelineChanged(timeline, it, reason) }
                    }

                    override fun onLoadingChanged(isLoading: Boolean) {}

                    // Ended with playWhenReady: playing flags cleared and the timer stopped. Ready
                    // and playing: event name shown, POP02 sent through liveAnalyticsApiCall once
                    // per initializePlayer call, and the periodic timer started with POP03 unless
                    // one is active. Ready but not playing: marked paused.
                    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                        if (playbackState == Player.STATE_ENDED && playWhenReady) {
                            try {
                                isLivePlaying = false
                                isLivePaused = false
                                if (timerSChedule != null) {
                                    isTimerActive = false
                                    timerSChedule!!.cancel()
                                }
                            } catch (e: Exception) {
                                Log.e("QWERTY5", "EXCEPTION : END : $e")
                            }
                        } else if (playWhenReady && playbackState == Player.STATE_READY) {
                            try {
                                tv_videoName!!.visibility = View.VISIBLE
                                tv_videoName!!.text = eventDetailsModel?.event_name
                                isLivePlaying = true
                                isLivePaused = false
                                if (!durationSet) {
                                    durationSet = true
                                    liveAnalyticsApiCall("POP02")
                                }
                                if (isLivePlaying && !isTimerActive) {
                                    initializeTimerScheduler("POP03")
                                }
                            } catch (e: Exception) {
                                Log.e("QWERTY5", "EXCEPTION : PLAYING : $e")
                            }
                        } else if (!playWhenReady && !playWhenReady) {
                            if (playbackState == Player.STATE_READY) {
                                try {
                                    isLivePlaying = false
                                    isLivePaused = true
                                    if (isLivePaused) {
                                    }
                                } catch (e: Exception) {
                                    Log.e("QWERTY5", "EXCEPTION : PAUSE : $e")
                                }
                            }
                        }
                    }

                    fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {}
                    override fun onRepeatModeChanged(repeatMode: Int) {}
                    fun onPlayerError(error: ExoPlaybackException) {}
                })
            } catch (e: Exception) {
                Log.d("MANIFEST##", "error: " + e.message)
            }
        } catch (e: Exception) {
            Log.e("MainAcvtivity error", " exoplayer error $e")
        }

        // prepare(MediaSource) makes the HLS source the player's media, replacing the item set by
        // setPlayerMediaItems, and prepares it.
        exoPlayer?.prepare(videoSource!!)

        // Reset after preparing, so the next ready state sends the one-time event again and may
        // start a timer.
        durationSet = false
        isTimerActive = false
        channelId = SharedPreferenceUtility.getChannelId().toString()
        if (eventDetailsModel != null) {
            channelTitle = eventDetailsModel.event_name.toString()
        }
    }

    /**
     * Guests go to login when registration is mandatory and otherwise straight to the event
     * details; signed-in users load the channel details. The == true comparisons treat a null flag
     * as false.
     */
    private fun checkIfRegistrationMandatory() {
        if (SharedPreferenceUtility.getGuest() == true) {
            if (SharedPreferenceUtility.isRegistration_mandatory_flag() == true) {
                goToLoginScreen()
            } else {
                loadChannelEventDetails()
            }
        } else {
            loadChannelDetails()
        }
    }

    /**
     * Dismisses the dialog if it is showing and navigates to the login screen.
     */
    fun goToLoginScreen() {
        if (progressDialog?.isShowing == true) {
            progressDialog?.dismiss()
        }
        Navigation.findNavController(
            requireActivity(), R.id.fragmentContainerView
        ).navigate(
            R.id.action_channelLiveEventPlayerFragment_to_loginFragment
        )
    }

    /**
     * Samples the player once a second, starting at once, on the Timer's own thread. The player is
     * read in a block posted to the main looper, because ExoPlayer has to be used from the thread
     * it was built on.
     */
    fun initializeTimerScheduler(event: String) {
        timerSChedule = Timer()
        timerSChedule!!.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                if (isLivePlaying) {
                    Log.e("########", "TRUE  ")
                    isTimerActive = true
                    Handler(Looper.getMainLooper()).post {
                        val currentPlayTime =
                            exoPlayer?.contentPosition?.coerceAtLeast(0)
                        val currentDuration =
                            currentPlayTime?.let { TimeUnit.MILLISECONDS.toSeconds(it) }

                        // The event fires when the content position is a whole, nonzero minute.
                        // For example, 120400 ms becomes 120 s, and 120 % 60 == 0, so it sends.
                        // Ticks are one second apart but not aligned to the position, so a given
                        // minute can be sampled zero, one or two times. A tick that runs after the
                        // player was released has no position and sends nothing.
                        if (currentDuration != null && currentDuration != 0L && currentDuration % 60 == 0L) {
                            liveEventAnalyticsApiCall(event)
                        }

                    }
                }
            }
        },/* Set Timer */
            0, /* Delay before timer get started */
            1000
        )
    }


    /**
     * Sends one analytics record with the given event type, the event and channel ids, the title
     * and the current UTC time in epoch seconds; video_id is sent as 0 and is_live as 1. exoPlayer
     * must be non-null because its position is read with !!, which holds when the player listener
     * calls this. Responses and failures are only logged.
     */
    fun liveAnalyticsApiCall(eventType: String) {
        val timestamp = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        val timeStampCal = timestamp.timeInMillis / 1000

        val currentAnalyticDurationSecond = exoPlayer?.currentPosition!! / 1000

        var obj = JsonObject()
        val advertisingId = SharedPreferenceUtility.getAdvertisingId()
        obj.addProperty("device_id", advertisingId)
        obj.addProperty("user_id", SharedPreferenceUtility.getUserId().toString())
        obj.addProperty("event_type", eventType)
        obj.addProperty("video_id", "0")
        obj.addProperty("event_id", eventId)
        obj.addProperty("is_live", "1")
        obj.addProperty("channel_id", channelId)
        obj.addProperty("video_title", channelTitle)
        obj.addProperty("timestamp", timeStampCal.toString())
        obj.addProperty("app_id", SharedPreferenceUtility.getApp_Id())
        obj.addProperty("session_id", SharedPreferenceUtility.getSession_Id())
        obj.addProperty("publisherid", SharedPreferenceUtility.getPublisher_id())

        try {
            Log.e("000##", ": api call is about to be made:  $eventType - ")

            var call2 =
                AnalyticsApi.createScalar().eventCall2(obj)
            if (call2 != null) {
                call2.enqueue(object : Callback<String> {
                    override fun onResponse(call: Call<String>, response: Response<String>) {
                        Log.e("000##", "api call success: $eventType")
                    }

                    override fun onFailure(call: Call<String>, t: Throwable) {
                        Log.e("000##", "api call failure: $eventType - $t")
                    }
                })
            }
        } catch (e: Exception) {
            Log.e("000##", "exception: $eventType - $e")
        }
    }


    /**
     * Same record as liveAnalyticsApiCall plus video_time, the playback position in whole seconds:
     * 120400 ms is sent as 120. If eventCall2 returns null nothing is sent; exceptions are logged.
     */
    fun liveEventAnalyticsApiCall(eventType: String) {
        val tsUTC = Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis / 1000
        val videoTime = (exoPlayer?.currentPosition!! / 1000).toInt()
        val device_id = SharedPreferenceUtility.getAdvertisingId()
        val app_Id = SharedPreferenceUtility.getApp_Id()
        val session_Id = SharedPreferenceUtility.getSession_Id()
        val jsonObject = JsonObject()
        jsonObject.addProperty(EVENT_DEVICE_ID, device_id)
        jsonObject.addProperty(EVENT_USER_ID, SharedPreferenceUtility.getUserId().toString())
        jsonObject.addProperty(EVENT_TYPE, eventType)
        jsonObject.addProperty(EVENT_VIDEO_ID, "0")
        jsonObject.addProperty(EVENT_ID, eventId)
        jsonObject.addProperty(EVENT_IS_LIVE, "1")
        jsonObject.addProperty(EVENT_CHANNEL_ID, channelId)
        jsonObject.addProperty(EVENT_VIDEO_TITLE, channelTitle)
        jsonObject.addProperty(EVENT_VIDEO_TIME, videoTime.toString())
        jsonObject.addProperty(EVENT_VIDEO_TIMESTAMP, tsUTC.toString())
        jsonObject.addProperty(EVENT_APP_ID, app_Id)
        jsonObject.addProperty(EVENT_SESSION_ID, session_Id)
        jsonObject.addProperty(EVENT_PUBLISH_ID, SharedPreferenceUtility.getPublisher_id())

        try {
            Log.e("000##", ": api call is about to be made:  $eventType - ")
            val call = AnalyticsApi.createScalar().eventCall2(jsonObject)
            call?.enqueue(object : Callback<String> {
                override fun onResponse(call: Call<String>, response: Response<String>) {
                    Log.e("000##", "response: $eventType - ${response.code()}")
                }

                override fun onFailure(call: Call<String>, t: Throwable) {
                    Log.e("000##", "failure: $eventType - $t")
                }
            })
        } catch (e: Exception) {
            Log.e("000##", "exception: $eventType - $e")
        }
    }

    /**
     * Builds a new sheet each time it opens, so its handlers refer to this instance. Camera goes
     * through the permission check, gallery opens the photo picker registered in init, and each
     * choice dismisses the sheet.
     */
    private fun showUploadBottomSheet() {
        photouploadDialogBinding =
            PhotouploadDialogBinding.inflate(LayoutInflater.from(requireContext()))
        photouploadBottomSheetDialog =  BottomSheetDialog(requireContext())
        photouploadDialogBinding.root.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.starColor
            )
        )
        photouploadBottomSheetDialog.setContentView(photouploadDialogBinding.root)

        photouploadDialogBinding.tvCamera.setText(LanguageChanges.camera)
        photouploadDialogBinding.tvGallery.setText(LanguageChanges.gallery)
        photouploadDialogBinding.tvCancel.setText(LanguageChanges.cancel)

        photouploadDialogBinding.tvCamera.setOnClickListener {
            Log.d("VideoProvider", "showUploadBottomSheet: camera clicked")
            checkAndRequestCameraPermissions()
            photouploadBottomSheetDialog.dismiss()
        }
        photouploadDialogBinding.tvGallery.setOnClickListener {
            Log.d("VideoProvider", "showUploadBottomSheet: tvgallery clicked")

            launcher.launch(
                PickVisualMediaRequest.Builder()
                    .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly)
                    .build()
            )
            photouploadBottomSheetDialog.dismiss()
        }
        photouploadDialogBinding.tvCancel.setOnClickListener {
            Log.d("VideoProvider", "showUploadBottomSheet: tvcancel clicked")

            photouploadBottomSheetDialog.dismiss()
        }

        photouploadBottomSheetDialog.show()
    }
    /**
     * Needs the camera permission plus the image-read permission for the running Android version,
     * READ_MEDIA_IMAGES from Android 13 (TIRAMISU) and READ_EXTERNAL_STORAGE before it; with both
     * granted the camera opens, otherwise both are requested together.
     */
    private fun checkAndRequestCameraPermissions() {
        val isCameraPermissionGranted = ContextCompat.checkSelfPermission(
            requireContext(),
            android.Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED

        val isStoragePermissionGranted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(
                requireContext(),
                android.Manifest.permission.READ_MEDIA_IMAGES
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            ContextCompat.checkSelfPermission(
                requireContext(),
                android.Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        }

        if (isCameraPermissionGranted && isStoragePermissionGranted) {
            openCamera()
        } else {
            val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arrayOf(
                    android.Manifest.permission.CAMERA,
                    android.Manifest.permission.READ_MEDIA_IMAGES
                )
            } else {
                arrayOf(
                    android.Manifest.permission.CAMERA,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE
                )
            }
            requestPermissions(permissions, CAMERA_PERMISSION_CODE)
        }
    }
    /**
     * An empty result array, as when the request is interrupted, is ignored. For the camera
     * request each permission's result is found by its position in the permissions array, so a
     * permission missing from the array counts as denied.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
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
            if (grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                openGallery()
            } else {
                Toast.makeText(
                    requireContext(),
                    "Permission denied for accessing storage",
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else if (requestCode == CAMERA_PERMISSION_CODE) {
            val isCameraPermissionGranted =
                permissions.contains(android.Manifest.permission.CAMERA) &&
                        grantResults[permissions.indexOf(android.Manifest.permission.CAMERA)] == PackageManager.PERMISSION_GRANTED

            val isStoragePermissionGranted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permissions.contains(android.Manifest.permission.READ_MEDIA_IMAGES) &&
                        grantResults[permissions.indexOf(android.Manifest.permission.READ_MEDIA_IMAGES)] == PackageManager.PERMISSION_GRANTED
            } else {
                permissions.contains(android.Manifest.permission.READ_EXTERNAL_STORAGE) &&
                        grantResults[permissions.indexOf(android.Manifest.permission.READ_EXTERNAL_STORAGE)] == PackageManager.PERMISSION_GRANTED
            }

            if (isCameraPermissionGranted && isStoragePermissionGranted) {
                openCamera()
            } else {
                Toast.makeText(requireContext(), "Camera and storage permissions are needed to take a photo.", Toast.LENGTH_SHORT).show()
            }
        }
    }
    /**
     * Opens the system picker for any image type under PICK_IMAGE_REQUEST.
     */
    private fun openGallery() {
        val intent = Intent(Intent.ACTION_PICK).apply {
            type = "image/*"
        }
        startActivityForResult(intent, PICK_IMAGE_REQUEST)
    }
    /**
     * The camera writes the photo to the given URI, so the URI is kept in mCameraCapturedImageUri
     * for onActivityResult to read.
     */
    private fun openCamera() {
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val photoUri = createImageUri()
        mCameraCapturedImageUri = photoUri
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
        startActivityForResult(cameraIntent, CAMERA_REQUEST_CODE)
    }

    /**
     * Names the file after the current time in the external cache directory. The authority
     * <package>.provider has to match a FileProvider declared by the app, and the file is not
     * created here; the camera writes it.
     */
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
     * Handles only the camera result: on RESULT_OK the photo is previewed, its size read from the
     * bounds alone and the upload started; on cancel nothing changes. Exceptions are printed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CAMERA_REQUEST_CODE ) {
            if (resultCode == Activity.RESULT_OK) {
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
                        val width = options.outWidth
                        val height = options.outHeight
                        Log.d("ImageResolution", "Width: $width, Height: $height")
                        getPhotoUploadUrlForCapturedPhoto(mCameraCapturedImageUri,width, height)
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
        }
    }


    /**
     * Reads the MediaStore data column for the URI and returns null when the query gives no cursor
     * or no row; the finally block closes the cursor on every path, including the early return.
     */
    private fun getRealPathFromURI(context: Context, contentUri: Uri): String? {
        var cursor: Cursor? = null
        try {
            val proj = arrayOf(MediaStore.Images.Media.DATA)
            cursor = context.contentResolver.query(contentUri, proj, null, null, null)
            if (cursor != null) {
                return if (cursor.moveToFirst()) {
                    cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
                } else {
                    null
                }
            }
        } finally {
            cursor?.close()
        }
        return null
    }


    /**
     * Resizes the picked file, reads the compressed copy fully and starts the upload as a
     * multipart part named upload with file name MyPhoto.jpg and a text part image-type, passing
     * the original width and height. Posting is disabled first and re-enabled with postValue when
     * the coroutine finishes; a null result from resizing throws at the !! cast.
     */
    @Throws(FileNotFoundException::class)
    private fun getPhotoUploadUrl(imageUri : String, width : Int, height : Int){
        areViewsEnabled.value = false
        println("loadShortsApi called $imageUri")
        val shortsApiService = ApiClient.create()
        val path = resizeAndCompressImage(requireContext(), imageUri, "GALLERY_PICK")
        val contentResolver = requireContext().contentResolver

        val inputStream = contentResolver.openInputStream(path!! as Uri)
        if (inputStream != null) {
            val imageBytes = inputStream.readBytes()
            val requestBody =
                imageBytes.toRequestBody("image/*".toMediaTypeOrNull())
            val imagePart = MultipartBody.Part.createFormData("upload", "MyPhoto.jpg", requestBody)
            val imageTypePart = "image-type".toRequestBody("text/plain".toMediaTypeOrNull())
            lifecycleScope.launch(Dispatchers.IO) {
                val response = requestPhotoUploadUrl(shortsApiService, imageTypePart, imagePart, this@ChannelLiveEventPlayerFragment, height, width)
                Log.d("ImageUpload", "Upload response for ${width}x$height: $response")
                areViewsEnabled.postValue(true)
            }
        } else {
            Log.e("ImageUpload", "Unable to open input stream for URI: $imageUri")
        }

    }

    /**
     * Same flow for a camera photo: the content URI goes to the resizer as a string, and the
     * compressed file's bytes are sent as upload, MyPhoto.jpg, with image-type, on the IO
     * dispatcher.
     */
    private fun getPhotoUploadUrlForCapturedPhoto(imageUri: Uri, width: Int, height: Int) {
        areViewsEnabled.value = false
        println("loadShortsApi called $imageUri")
        val channelsAPI = ApiClient.create()
        val note = "image-type".toRequestBody("text/plain".toMediaTypeOrNull())

        // Ensure the image URI is correctly processed
        val imgUri = resizeAndCompressImage(requireContext(), imageUri.toString(), "CAPTURED")

        requireContext().contentResolver.openInputStream(imgUri as Uri)?.let { inputStream ->
            val requestBody =
                inputStream.readBytes().toRequestBody("image/*".toMediaTypeOrNull())
            val fileToUpload = MultipartBody.Part.createFormData(
                "upload",
                "MyPhoto.jpg",
                requestBody
            )
            lifecycleScope.launch(Dispatchers.IO) {
                uploadCapturedPhotoPart(
                    channelsAPI,
                    note,
                    fileToUpload,
                    this@ChannelLiveEventPlayerFragment,
                    height,
                    width
                )
            }
        } ?: run {
            Log.e("ImageUpload", "Unable to open input stream for URI: $imageUri")
        }
    }

    /**
     * For a GIF only its URL is sent, in a JSON body under the key url, together with the given
     * size; posting is disabled first.
     */
    fun getPhotoUploadUrlForGif(imageUri: String?, width: Int, height: Int) {
        areViewsEnabled.value = false
        println("loadShortsApi called $imageUri")
        val channelsAPI = ApiClient.create()

        resizeAndCompressImage(requireContext(), imageUri.toString(), "GALLERY_PICK")

        val jsonObject = JsonObject()
        jsonObject.addProperty("url", imageUri)
        lifecycleScope.launch(Dispatchers.IO) {
            uploadGifPart(
                channelsAPI,
                jsonObject,
                this@ChannelLiveEventPlayerFragment,
                height,
                width
            )
        }
    }

    /**
     * Decodes by file path for GALLERY_PICK and from a content URI for CAPTURED, returning null
     * when decoding fails. The longer side is scaled to at most 700 px: 1400 x 1050 becomes 700 x
     * 525, while 500 x 300 stays. JPEG quality then drops from 100 in steps of 10 until the data
     * is at most 700 KB (716,800 bytes) or quality reaches 0, and the result overwrites
     * cacheDir/compressed_image.jpg on each call.
     */
    fun resizeAndCompressImage(context: Context, imagePath: String, type: String): Any? {
        val originalBitmap = if (type == "GALLERY_PICK") {
            BitmapFactory.decodeFile(imagePath) ?: return null
        } else if (type == "CAPTURED") {
            val uri = Uri.parse(imagePath)
            val inputStream = context.contentResolver.openInputStream(uri)
            BitmapFactory.decodeStream(inputStream) ?: return null
        } else {
            BitmapFactory.decodeFile(imagePath)
        }

        // Orientation is corrected only for camera photos, from their EXIF data.
        val correctedBitmap =
            if (type == "CAPTURED") correctImageOrientation(context, imagePath, originalBitmap) else originalBitmap
        val width = correctedBitmap.width
        val height = correctedBitmap.height
        val maxDimension = 700f

        // Scale down so that the longer side is at most maxDimension
        val scaleFactor = when {
            width > height && width > maxDimension -> maxDimension / width
            height > width && height > maxDimension -> maxDimension / height
            height == width && height > maxDimension -> maxDimension / height
            else -> 1f
        }

        val finalBitmap = if (scaleFactor < 1f) {
            Bitmap.createScaledBitmap(
                correctedBitmap, (width * scaleFactor).toInt(),
                (height * scaleFactor).toInt(), true
            )
        } else {
            correctedBitmap
        }

        val maxByteSize = 700 * 1024
        val outputStream = ByteArrayOutputStream()
        var quality = 100

        finalBitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
        var byteArray = outputStream.toByteArray()

        // Lower the JPEG quality step by step until the data fits in maxByteSize
        while (byteArray.size > maxByteSize && quality > 0) {
            outputStream.reset()
            quality -= 10
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
            byteArray = outputStream.toByteArray()
        }

        val compressedFile = File(context.cacheDir, "compressed_image.jpg")
        try {
            FileOutputStream(compressedFile).use { fos ->
                fos.write(byteArray)
            }
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }

        // Both known types return the file URI, which callers cast to Uri; for any other type the
        // when yields Unit.
        return when (type) {
            "GALLERY_PICK" -> Uri.fromFile(compressedFile)
            "CAPTURED" -> Uri.fromFile(compressedFile)
            else -> {}
        }
    }

    /**
     * Reads the EXIF orientation from the content URI and rotates by 90, 180 or 270 degrees;
     * mirrored orientations, a missing tag or a stream that opens as null leave the bitmap as it
     * is.
     */
    fun correctImageOrientation(
        context: Context,
        imagePath: String,
        bitmap: Bitmap
    ): Bitmap {
        val uri = Uri.parse(imagePath)
        val inputStream = context.contentResolver.openInputStream(uri)
        val exif = inputStream?.let { ExifInterface(it) }
        val orientation = exif?.getAttributeInt(
            ExifInterface.TAG_ORIENTATION,
            ExifInterface.ORIENTATION_UNDEFINED
        )

        return when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> rotateImage(bitmap, 90f)
            ExifInterface.ORIENTATION_ROTATE_180 -> rotateImage(bitmap, 180f)
            ExifInterface.ORIENTATION_ROTATE_270 -> rotateImage(bitmap, 270f)
            else -> bitmap
        }
    }

    /**
     * Returns a new bitmap rotated with filtering; the input bitmap is not changed.
     */
    fun rotateImage(bitmap: Bitmap, degrees: Float): Bitmap {
        val matrix = Matrix().apply { postRotate(degrees) }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /**
     * Does nothing when the fragment has no view or no activity.
     */
    fun Fragment.hideKeyboard() {
        view?.let { activity?.hideKeyboard(it) }
    }

    fun Context.hideKeyboard(view: View) {
        val inputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Adds a global layout listener on the activity's root view, wrapping the callback in
     * KeyboardVisibilityListener.
     */
    fun Fragment.observeKeyboardVisibility(onKeyboardVisibilityChanged: (Boolean) -> Unit) {
        val activity = requireActivity()
        val rootView = activity.window.decorView.rootView
        rootView.viewTreeObserver.addOnGlobalLayoutListener(
            KeyboardVisibilityListener(
                rootView,
                onKeyboardVisibilityChanged
            )
        )
    }

    /**
     * Flags are compared with the string 1, so premium 0, payper 1 and rental null still go to the
     * subscription check, while null or 0 in all three plays at once.
     */
    fun checkPremium(tHome: LiveEventDetailsModel) {
        // A premium, pay-per-view or rental event goes through the subscription check; others play.
        if (tHome.premium_flag == "1" || tHome.payper_flag == "1" || tHome.rental_flag == "1") {
            videoSubscriptionChecking(tHome.selectedVideoModelList)
        } else {
            playVideo()
        }
    }
}
