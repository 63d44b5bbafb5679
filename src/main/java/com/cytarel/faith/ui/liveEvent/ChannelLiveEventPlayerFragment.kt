package com.cytarel.faith.ui.liveEvent

import android.app.ProgressDialog
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.media3.exoplayer.SimpleExoPlayer
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.session.MediaController
import androidx.media3.ui.DefaultTimeBar
import androidx.media3.ui.PlayerView
import com.bumptech.glide.Glide
import com.giphy.sdk.ui.views.GiphyDialogFragment
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.android.gms.cast.MediaInfo
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.cytarel.faith.customviews.TypefacedTextViewBold
import com.cytarel.faith.databinding.ActivityChannelLiveEventBinding
import com.cytarel.faith.databinding.PhotouploadDialogBinding
import com.cytarel.faith.models.ChannelSubscriptionModel
import com.cytarel.faith.models.EventDetailsModel
import com.cytarel.faith.models.LiveEventSubscriptionDetailsModel
import com.cytarel.faith.models.LiveScheduleResponse
import com.cytarel.faith.models.ScheduleUpdatedModel
import com.cytarel.faith.recyclerview.AnimationItem
import com.cytarel.faith.ui.MainActivity
import com.cytarel.faith.ui.live.LiveScheduleAdapter
import com.cytarel.faith.ui.videoplayerscreen.adapter.CommentsAdapter
import com.cytarel.faith.ui.videoplayerscreen.adapter.ReplyAdapter
import com.cytarel.faith.ui.videoplayerscreen.models.Comment
import com.cytarel.faith.ui.videoplayerscreen.models.Image
import com.cytarel.faith.ui.videoplayerscreen.models.Reply
import java.io.File
import java.util.ArrayList
import java.util.Timer

class ChannelLiveEventPlayerFragment : Fragment() {

    lateinit var binding: ActivityChannelLiveEventBinding
    private var exoPlayer: SimpleExoPlayer? = null
    private var videoSource: MediaSource? = null

    private lateinit var iv_icon: ImageView
    private lateinit var tv_videoName: TextView
    private lateinit var tv_channel_title: TypefacedTextViewBold
    private lateinit var tv_channel_title_live: TypefacedTextViewBold
    private lateinit var iv_back: ImageView
    private var channelId: String = ""
    private var channelTitle: String = ""
    private var videoId = 0
    private var userId: Int = 0
    internal var eventId: String = ""
    private var token: String = ""
    private lateinit var rl_toolbar: RelativeLayout
    private lateinit var rl_exoplayer_parent: RelativeLayout
    private lateinit var popular_channel_videos: LinearLayout
    private lateinit var liveScheduleAdapter: LiveScheduleAdapter
    private var scheduleLiveList: List<LiveScheduleResponse.LiveScheduleModel>? = null
    private var liveScheduleList: List<ScheduleUpdatedModel>? = null
    private lateinit var exo_fullscreen_icon: ImageView
    private lateinit var exo_progress: DefaultTimeBar
    private lateinit var exo_pip_button: FrameLayout
    private var durationSet: Boolean = false

    private var mAdsManager: AdsManager? = null
    private var mSdkFactory: ImaSdkFactory? = null

    private lateinit var exo_player_view: PlayerView
    internal var isForcibleLogout: Boolean = false

    private var isExoPlayerFullscreen: Boolean = false

    var contextFragment: MainActivity? = null

    private var gmtStartTime: String = ""
    private lateinit var mFirebaseAnalytics: FirebaseAnalytics
    private var timerSChedule: Timer? = null
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var mCurrentPhotoUploadedData: Image

    private var mCameraCapturedImageUri: Uri? = null

    private var isLivePlaying: Boolean = false

    private var subId: String = ""

    private lateinit var progressDialog: ProgressDialog
    private var isAdPlaying: Boolean = false

    private val PICK_IMAGE_REQUEST = 1
    private val STORAGE_PERMISSION_CODE = 1001
    private var photouploadBottomSheetDialog: BottomSheetDialog? = null
    private var photouploadDialogBinding: PhotouploadDialogBinding? = null

    private var volume: Float = 0f


    private val CAMERA_PERMISSION_CODE = 200
    private val CAMERA_REQUEST_CODE = 201
/**
 * No initial value is given, so observers see null until a value is set.
 */
private val areViewsEnabled = MutableLiveData<Boolean>()

    private var isTimerActive = false
    private var isFirstAdHandler = true

    private var selectedcommentPosition = 0
    private var gifsDialog = GiphyDialogFragment()
    var commentsVideo: MutableList<Comment> = ArrayList()
    var replyList: MutableList<Reply> = ArrayList()
    val comment_ids: MutableList<String> = ArrayList()
    var replyIdList: MutableList<String> = ArrayList()

    private var selectedCommentID: String = ""
    private var CommentReference: DatabaseReference? = null
    private var ReplyReference: DatabaseReference? = null
    private var commentsIntiated = false
    private var user_image: String = ""
    private var mCommentsFetchAgain = true
    var commentsAdapter: CommentsAdapter? = null
    var replyAdapter: ReplyAdapter? = null
    private var CHANNEL_ID = 0
    private var isLivePaused = false
    private var mIsAdDisplayed = false
    private var mSelectedMedia: MediaInfo? = null
    private var mSelectedItem: AnimationItem? = null

    private var channelSubscriptionModelList: List<ChannelSubscriptionModel>? = null
    private var videoSubscriptionModelList: List<LiveEventSubscriptionDetailsModel>? = null
    private var subscriptionIds: List<String>? = null
    private var subscriptionItemList: ArrayList<String>? = null

    private var controllerFuture: ListenableFuture<MediaController>? = null

    /**
     * Other classes can read pHome but only this class can assign it.
     */
    var pHome: EventDetailsModel? = null
        private set


    // Keeps the shown comment list in sync with the comment table while comments are visible
    private val comment_table_valueevent_listener: ChildEventListener =
        object : ChildEventListener {
            override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {
                Log.d("App logger", "snapshot child listener changed")
                // Events that arrive while the comments view is hidden are dropped, not queued, so
                // the list can miss changes made while it was not visible.
                if (binding.tvComments.visibility == View.VISIBLE) {
                    val comment = snapshot.getValue(Comment::class.java)
                    Log.d("App logger", snapshot.toString())
                    val commentId = snapshot.key
                    // comment_ids and commentsVideo are parallel lists, so an id's index in
                    // comment_ids is also the index of its comment in commentsVideo. Every insert
                    // and removal below must touch both lists at the same index to keep this true.
                    if (comment_ids.contains(commentId)) {

                        //find the comment in the list
                        val position = comment_ids.indexOf(snapshot.key)
                        // Deletion arrives as a delete_status flag through this change event
                        // rather than through onChildRemoved. The entry is dropped from both lists
                        // and the adapter is told about that one row.
                        if (comment?.delete_status == true) {
                            //remove the comment from list
                            commentsVideo.removeAt(position)
                            // remove by value takes the first match, which is the same index as
                            // position because onChildAdded never adds an id that is already
                            // listed.
                            comment_ids.remove(commentId)
                            commentsAdapter?.notifyItemRemoved(position)
                        } else {
                            // Only likes, reported counts and reply counts are copied from the new
                            // snapshot. Changes to any other field leave the shown comment as it
                            // was.
                            if (commentsVideo[position] != comment) {
                                if (commentsVideo[position].likes != comment?.likes) {
                                    Log.d("App logger", position.toString())
                                    commentsVideo[position].likes = comment?.likes
                                    commentsVideo[position].liked_users = comment?.liked_users
                                    commentsAdapter?.notifyItemChanged(position)

                                }
                                // The reported fields are updated without notifying the adapter,
                                // so the row is only redrawn when likes or replies also change.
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

            override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {
                Log.d("App logger", "snapshot child listener added")
                Log.d("App logger", "snapshot " + snapshot)
                if (binding.tvComments.visibility == View.VISIBLE) {
                    val comment = snapshot.getValue(Comment::class.java)
                    Log.d("App logger", "snapshot comment " + snapshot)
                    val commentId = snapshot.key
                    // A comment is added only when its id is new and delete_status is exactly
                    // false. A null comment or a null flag is skipped.
                    if (!comment_ids.contains(commentId) && comment?.delete_status == false) {
                        // New comments go to the front of both lists with the same index, so the
                        // newest comment shows first and the parallel lists stay aligned.
                        commentsVideo.addAt(0, comment)
                        comment_ids.addAt(0, commentId.toString())

                        // The position is found by equality rather than assumed. indexOf returns
                        // the first equal entry.
                        val position = commentsVideo.indexOf(comment)
                        // The comment path passes null as the last argument, while the reply path
                        // passes the reply's user_id.
                        userdetailsfetch(position, false, null)
                        // The view scrolls to the top so the newly added comment is visible.
                        binding.rvComments.scrollToPosition(0)

                    }
                }
            }

            // Removals, moves and cancellations are ignored. Deletions are handled through
            // delete_status in onChildChanged instead.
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
            override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {
                Log.d("App logger", "snapshot child listener changed")
                if (binding.tvReply.visibility == View.VISIBLE) {
                    val replyNew = snapshot.getValue(Reply::class.java)
                    Log.d("App logger", snapshot.toString())
                    val replyID = snapshot.key
                    // replyIdList and replyList are parallel in the same way as the comment lists,
                    // so an index from one is used on the other.
                    if (replyIdList.contains(replyID)) {

                        //find the reply in the list
                        val position = replyIdList.indexOf(snapshot.key)
                        if (replyNew?.delete_status == true) {
                            //remove the reply from list
                            replyList.removeAt(position)
                            replyIdList.remove(replyID)
                            replyAdapter?.notifyItemRemoved(position)

                        } else {

                            // Only likes and reported counts are copied for replies. Reply counts
                            // are not tracked at this level.
                            if (replyList[position] != replyNew) {
                                if (replyList[position].likes != replyNew?.likes) {
                                    Log.d("App logger", position.toString())
                                    replyList[position].likes = replyNew?.likes
                                    replyList[position].liked_users = replyNew?.liked_users
                                    replyAdapter?.notifyItemChanged(position)

                                }
                                // As with comments, a change in reported count alone does not
                                // redraw the row.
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

            override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {
                Log.d("App logger", "snapshot child listener added")
                Log.d("App logger", "snapshot " + snapshot)
                if (binding.tvReply.visibility == View.VISIBLE) {
                    val replyNew = snapshot.getValue(Reply::class.java)
                    val replyid = snapshot.key
                    // Replies are added only when the id is new and delete_status is exactly
                    // false.
                    if (!replyIdList.contains(replyid) && replyNew?.delete_status == false) {
                        replyList.addAt(0, replyNew)
                        replyIdList.addAt(0, replyid.toString())

                        val position = replyList.indexOf(replyNew)
                        // The user details are looked up from the reply's user_id, which is read
                        // back from the list at the position just found.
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


    private lateinit var launcher: ActivityResultLauncher<PickVisualMediaRequest>



    /**
     * registerForActivityResult has to be called before the fragment reaches STARTED. Registering
     * during construction meets that requirement.
     */
    init {

        launcher =
            registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri: Uri? ->
                if (uri == null) {
                    Toast.makeText(requireContext(), "No image Selected", Toast.LENGTH_SHORT)
                        .show()
                } else {
                    val path = getRealPathFromURI(requireContext(), uri)
                    // If no file path can be resolved, nothing is shown and no upload is
                    // requested.
                    if (path != null) {
                        Log.d("ImagePath", path)  // Print the image path

                        // Create a File object using the image path
                        val file = File(path)

                        // The preview is shown before the image size is read, so it stays visible
                        // even if reading the size fails below.
                        Glide.with(requireContext()).load(file).into(binding.ivUploadSelected)
                        binding.fvUploadSelected.visibility = View.VISIBLE

                        try {
                            // Open an input stream to read the image
                            requireContext().contentResolver.openInputStream(uri)?.use { inputStream ->
                                val options = BitmapFactory.Options()
                                // With inJustDecodeBounds set, decodeStream returns null and only
                                // fills in outWidth and outHeight, so the full bitmap is never
                                // loaded into memory. If the data cannot be decoded, both values
                                // stay at -1.
                                options.inJustDecodeBounds =
                                    true  // Only decode bounds, not the actual bitmap

                                BitmapFactory.decodeStream(inputStream, null, options)

                                val imageWidth = options.outWidth
                                val imageHeight = options.outHeight

                                Log.d(
                                    "ImageResolution",
                                    "Width: $imageWidth, Height: $imageHeight"
                                )

                                // The width and height passed here can be -1 when the image bounds
                                // could not be read.
                                getPhotoUploadUrl(path, imageWidth, imageHeight)
                            }
                        } catch (e: Exception) {
                            // Failures are only printed, so no upload URL is requested and the
                            // user is not told.
                            e.printStackTrace()
                        }
                    }
                }
            }

    }


}
