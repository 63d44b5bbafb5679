package com.cytarel.faith.ui.videoplayerscreen

import android.app.DownloadManager
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.net.Uri
import android.os.CountDownTimer
import android.os.Handler
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.media3.exoplayer.SimpleExoPlayer
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.session.MediaController
import androidx.mediarouter.app.MediaRouteButton
import com.giphy.sdk.ui.views.GiphyDialogFragment
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.android.gms.cast.MediaInfo
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DatabaseReference
import com.cytarel.faith.customviews.TypefacedTextViewRegular
import com.cytarel.faith.customviews.TypefacedTextViewSemiBold
import com.cytarel.faith.databinding.FragmentVideoPlayerBinding
import com.cytarel.faith.databinding.PhotouploadDialogBinding
import com.cytarel.faith.models.AutoplayResponseModel
import com.cytarel.faith.models.SubscriptionListModel
import com.cytarel.faith.models.VideoDetailsModel
import com.cytarel.faith.recyclerview.AnimationItem
import com.cytarel.faith.ui.MainActivity
import com.cytarel.faith.ui.showdetailscreen.adapters.CastCrewAdapter
import com.cytarel.faith.ui.showdetailscreen.adapters.CrewAdapter
import com.cytarel.faith.ui.videoplayerscreen.adapter.CommentsAdapter
import com.cytarel.faith.ui.videoplayerscreen.adapter.FileAdapter
import com.cytarel.faith.ui.videoplayerscreen.adapter.ReplyAdapter
import com.cytarel.faith.ui.videoplayerscreen.adapter.ShowListAdapterForVideoPlayerPage
import com.cytarel.faith.ui.videoplayerscreen.models.Comment
import com.cytarel.faith.ui.videoplayerscreen.models.Image
import com.cytarel.faith.ui.videoplayerscreen.models.Reply
import java.util.ArrayList
import java.util.Timer

/**
 * Implementing LifecycleObserver lets an instance of this fragment be registered as an observer on
 * a Lifecycle.
 */
class VideoPlayerFragment : Fragment(), LifecycleObserver {

    companion object {
        private const val REQUEST_CODE = 1001
        /**
         * Public compile-time constant, so other classes can reuse this log tag without creating
         * the fragment.
         */
        const val TAG = "VideoProvider"
    }

    /**
     * Lateinit: reading it before assignment throws UninitializedPropertyAccessException, so
     * assign it before any view access.
     */
    lateinit var binding: FragmentVideoPlayerBinding
    private lateinit var photouploadDialogBinding: PhotouploadDialogBinding
    private var mIsExoPlayerFullscreen = false
    var isThisPlaylist = false
    private var exoFullscreenIcon: ImageView? = null
    private var exoPlayer: SimpleExoPlayer? = null
    private var trackSelector: DefaultTrackSelector? = null
    /**
     * Lateinit like the binding: it must be set before it is read, or the read throws.
     */
    private lateinit var STATE_PLAYER_FULLSCREEN: String
    private var mExoFullscreenButton: FrameLayout? = null
    private var mExoSubtitle: ImageView? = null
    private var resumeWindow = 0
    private var mainHandler: Handler? = null
    private var playPauseControl: ImageButton? = null
    private var iv_back: ImageView? = null
    private var tv_video_title: TypefacedTextViewSemiBold? = null
    private var tv_count: TypefacedTextViewRegular? = null
    private var iv_heart: CheckBox? = null
    private var playerCurrentPosition: Long = 0
    private var playerDuration: Long = 0
    private var castAdapter: CastCrewAdapter? = null
    private var fileAdapter: FileAdapter? = null
    private var crewAdapter: CrewAdapter? = null
    private var programModelData: VideoDetailsModel? = null
    private var rl_toolbar_main: LinearLayout? = null
    var videoSubscriptionModelList: List<SubscriptionListModel>? = null
    private var selectedVideoModel: VideoDetailsModel? = null
    private var isSeekPerformed = false
    var durationSet = false
    private var resumePosition: Long = 0
    var videoId = 0
    private var videoIdEvent: String? = null
    private var videoTitle: String? = null
    private var category: StringBuilder? = null

    var isOrientationChange = false

    var autoplayResponseModel: AutoplayResponseModel? = null

    private var tv_flag: Boolean? = false

    /**
     * java.util.Timer runs its tasks on its own background thread, so view changes made from its
     * tasks must be moved to the main thread, for example through mainHandler.
     */
    private var timerSChedule: Timer? = null

    var isTimerActive = false

    var isVideoEndT = false

    private var autoPlayCalledOnce = false

    /**
     * Keeping the reference lets a pending countdown be cancelled; otherwise its callbacks keep
     * firing after the view is gone.
     */
    private var timerOrientation: CountDownTimer? = null

    /**
     * Lateinit, so it must be assigned before it is registered or unregistered.
     */
    private lateinit var videoEndedReceiver: BroadcastReceiver

    /**
     * Both listener fields are lateinit; removing one from a DatabaseReference before it is
     * assigned throws.
     */
    private lateinit var comment_table_valueevent_listener: ChildEventListener

    private lateinit var reply_table_comment_section: ChildEventListener

    private var CommentReference: DatabaseReference? = null
    private var ReplyReference: DatabaseReference? = null

    private var replyAdapter: ReplyAdapter? = null
    var mVideoType = ""

    private var bottomSheetDialog: BottomSheetDialog? = null
    private var photouploadBottomSheetDialog: BottomSheetDialog? = null
    private var subscriptionItemList: ArrayList<String>? = null

    private var commentsAdapter: CommentsAdapter? = null

    private var mSdkFactory: ImaSdkFactory? = null

    private var mAdsLoader: AdsLoader? = null
    private var mAdsManager: AdsManager? = null

    private var isVideoPaused = false
    private var isVideoResume = false
    private var mIsAdDisplayed = false
    private var isVideoDescVisible = false

    private var userId = 0

    private var mSelectedItem: AnimationItem? = null

    private var mSelectedMedia: MediaInfo? = null

    private var mMediaRouteButton: MediaRouteButton? = null

    var isForcibleLogout = false

    var isVideoEnd = false

    private var downloadManager: DownloadManager? = null

    /**
     * Holds -1 until a real download id is stored here.
     */
    private var downloadId: Long = -1

    private var pdfFilename = ""
    private var token = ""

    private var selectedcommentPosition = 0

    private var commentsIntiated = false

    private var isVideoDescAvailable = false

    /**
     * Context.unregisterReceiver throws IllegalArgumentException for a receiver that is not
     * registered, so this flag tracks whether broadcastReceiver may be unregistered.
     */
    private var isReceiverRegistered = false

    private var channelId: String? = null

    private var broadcastReceiver: BroadcastReceiver? = null

    private var tv_errormsg: TypefacedTextViewRegular? = null

    private var commentsVideo = mutableListOf<Comment>()

    private var replyList = mutableListOf<Reply>()

    private val comment_ids = mutableListOf<String>()

    private var replyIdList = mutableListOf<String>()

    private var selectedCommentID: String = ""

    private var gifsDialog: GiphyDialogFragment? = null

    private var showsAdapter: ShowListAdapterForVideoPlayerPage? = null

    private var video_time: String = ""

    private var shouldAutoPlay = false

    private var isVideoPlaying = false

    private var user_image: String? = null

    private var progressDialog: ProgressDialog? = null

    var showIdForPassingInApi: String? = null

    private var gmtStartTime: String? = null

    private var subId: String? = null

    private var pageContextForContinueWatching: String? = null

    private var mFirebaseAnalytics: FirebaseAnalytics? = null

    // Photoupload for comment related varibales.
    private val PICK_IMAGE_REQUEST = 0

    private val STORAGE_PERMISSION_CODE = 0
    private val CAMERA_PERMISSION_CODE = 0
    private val CAMERA_REQUEST_CODE = 0
    private var mCameraCapturedImageUri: Uri? = null
    /**
     * Created without an initial value, so its value reads null until the first setValue or
     * postValue.
     */
    private val areViewsEnabled = MutableLiveData<Boolean>()
    var mCurrentPhotoUploadedData: Image? = null

    private var launcher: ActivityResultLauncher<PickVisualMediaRequest>? = null

    private var onCastStateListener: MainActivity.OnCastStateListener? = null
    private var contextFragment: MainActivity? = null

    /**
     * The MediaController is only available once this future completes; calling get() before then
     * blocks the calling thread.
     */
    private var controllerFuture: ListenableFuture<MediaController>? = null

    private var mCommentsFetchAgain = true

}
