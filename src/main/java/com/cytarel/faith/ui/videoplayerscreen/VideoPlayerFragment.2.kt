package com.cytarel.faith.ui.videoplayerscreen

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import com.bumptech.glide.Glide
import com.giphy.sdk.ui.views.GiphyDialogFragment
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.models.AutoplayResponseModel
import com.cytarel.faith.ui.MainActivity
import com.cytarel.faith.ui.videoplayerscreen.adapter.CommentsAdapter
import com.cytarel.faith.ui.videoplayerscreen.adapter.ReplyAdapter
import com.cytarel.faith.ui.videoplayerscreen.models.Comment
import com.cytarel.faith.ui.videoplayerscreen.models.Reply
import java.io.File

class VideoPlayerFragment : Fragment(), LifecycleObserver {

    companion object

    private val STATE_PLAYER_FULLSCREEN = "playerFullscreen"

    private var shouldAutoPlay = true

    var replyAdapter: ReplyAdapter? = null

    var commentsVideo: MutableList<Comment> = ArrayList()
    var replyList: MutableList<Reply> = ArrayList()


    private var user_image = ""

    var commentsAdapter: CommentsAdapter? = null
    var showIdForPassingInApi = "0"
    private var gmtStartTime = ""
    private var subId = ""
    private val PICK_IMAGE_REQUEST = 1
    private val STORAGE_PERMISSION_CODE = 1001
    private val CAMERA_PERMISSION_CODE = 200
    private val CAMERA_REQUEST_CODE = 201

    private val areViewsEnabled = MutableLiveData<Boolean>()
    private var gifsDialog = GiphyDialogFragment()

    private val comment_table_valueevent_listener: ChildEventListener = object : ChildEventListener {

        override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {
            Log.d("App logger", "snapshot child listener added")
            Log.d("App logger", "snapshot $snapshot")
            // Events that arrive while the comments panel is hidden are dropped, not queued.
            if (binding.tvComments.visibility == View.VISIBLE) {
                val comment: Comment? = snapshot.getValue(Comment::class.java)
                Log.d("App logger", "snapshot comment $snapshot")
                val commentId = snapshot.key
                // comment_ids and commentsVideo are parallel lists. Both get the new entry at
                // index 0, newest first, so one index addresses the same comment in each. The id
                // check drops events for comments already shown.
                if (!comment_ids.contains(commentId) && comment?.delete_status == false) {
                    addAt(commentsVideo, 0, comment)
                    addAt(comment_ids, 0, commentId.toString())
                    val indexToUpdate = commentsVideo.indexOf(comment)
                    userdetailsfetch(indexToUpdate, false, null)
                    binding.rvComments.scrollToPosition(0)
                }

            }
        }

        override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {
            Log.d("App logger", "snapshot child listener changed")
            if (binding.tvComments.visibility == View.VISIBLE) {
                val comment: Comment? = snapshot.getValue(Comment::class.java)
                Log.d("App logger", snapshot.toString())
                val commentId = snapshot.key
                // The position comes from comment_ids and is used directly on commentsVideo, which
                // depends on the two lists staying aligned.
                if (comment_ids.contains(commentId)) {
                    val updatedIndex = comment_ids.indexOf(snapshot.key)

                    // A deleted comment arrives as a change with delete_status set, not through
                    // onChildRemoved. Both lists lose the entry before the adapter is notified.
                    if (comment?.delete_status == true) {
                        commentsVideo.removeAt(updatedIndex)
                        comment_ids.remove(commentId)
                        commentsAdapter?.notifyItemRemoved(updatedIndex)
                    } else {
                        // Only like and reply changes redraw the row. Report counts are copied
                        // into the item without a notify call.
                        if (commentsVideo[updatedIndex] != comment) {
                            if (commentsVideo[updatedIndex].likes != comment?.likes) {
                                Log.d("App logger", updatedIndex.toString())
                                commentsVideo[updatedIndex].likes = comment?.likes
                                commentsVideo[updatedIndex].liked_users = comment?.liked_users
                                commentsAdapter?.notifyItemChanged(updatedIndex)
                            }
                            if (commentsVideo[updatedIndex].reported_count != comment?.reported_count) {
                                commentsVideo[updatedIndex].reported_count = comment?.reported_count!!
                                commentsVideo[updatedIndex].reported_users = comment.reported_users
                            }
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

        // Removals, moves and cancellations are ignored here, so deletions only take effect
        // through delete_status in onChildChanged.
        override fun onChildRemoved(snapshot: DataSnapshot) {

        }


        override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) {

        }

        override fun onCancelled(databaseError: DatabaseError) {

        }
    }


    private val reply_table_comment_section: ChildEventListener = object : ChildEventListener {

        override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {
            Log.d("App logger", "snapshot child listener added")
            Log.d("App logger", "snapshot $snapshot")
            // Reply events are only applied while the reply panel is visible.
            if (binding.tvReply.visibility == View.VISIBLE) {
                val reply: Reply? = snapshot.getValue(Reply::class.java)
                val replyId = snapshot.key
                // replyIdList and replyList are kept aligned the same way as the comment lists,
                // newest first.
                if (!replyIdList.contains(replyId) && reply?.delete_status == false) {
                    addAt(replyList, 0, reply)
                    addAt(replyIdList, 0, replyId.toString())
                    val indexToUpdate = replyList.indexOf(reply)
                    // Unlike comments, the reply's user_id is passed so the author details for
                    // that reply can be looked up.
                    userdetailsfetch(indexToUpdate, false, replyList[indexToUpdate].user_id)
                    binding.rvReply.scrollToPosition(0)

                }
            }
        }

        override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {
            Log.d("App logger", "snapshot child listener changed")
            if (binding.tvReply.visibility == View.VISIBLE) {
                val reply: Reply? = snapshot.getValue(Reply::class.java)
                Log.d("App logger", snapshot.toString())
                val replyId = snapshot.key
                if (replyIdList.contains(replyId)) {
                    val updatedIndex = replyIdList.indexOf(snapshot.key)

                    // Deleted replies are removed from both lists before the adapter is notified.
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

    var autoplayResponseModel: AutoplayResponseModel? = null
    var durationSet = false
    var isVideoEnd = false
    var isVideoEndT = false
    var isTimerActive = false
    var videoId = 0


    /**
     * While casting, the local player is released, and it resumes once the cast session ends.
     */
    private var onCastStateListener: MainActivity.OnCastStateListener = object : MainActivity.OnCastStateListener {
        override fun onCastConnected() {
            releasePlayer()
        }

        override fun onCastDisconnected() {
            resumePlayer()
        }
    }
    private val videoEndedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val receivedData = intent?.getStringExtra("pip_activity_video_message")
            if (receivedData == "VIDEO_ENDED") {

                // The end event is only acted on while the picture-in-picture activity is visible.
                if (TemplateApplication.mPipactivityVisible) {

                    // Switch to the autoplay video unless it is already the current one
                    if (autoplayResponseModel?.data?.videoId != videoId) {


                        // Playback flags are reset so the next video starts with a clean duration
                        // and end state. The new id is saved before it is loaded.
                        videoId = autoplayResponseModel?.data?.videoId ?: 0
                        durationSet = false
                        isVideoEnd = false
                        isVideoEndT = false
                        isTimerActive = false
                        SharedPreferenceUtility.setVideoId(videoId)
                        getSelectedVideo(videoId)
                        // Comment listeners for the old video are stopped before fetching, so its
                        // events do not land in the new lists.
                        stopfetchComments()
                        fetchCommentFirst()
                    }

                    // The shared end flag is cleared whether or not the video was switched.
                    SharedPreferenceUtility.mVideoEndedLiveData_PipActivity.value = false
                }
            } else if (receivedData == "VIDEO_STATE_READY") {
                Log.d(
                    "jdajsjdhgastryterw456",
                    "onPlayerStateChanged: videoendreciebver: $videoId autoplay videoId: ${autoplayResponseModel?.data?.videoId}"
                )

                // autoPlayCall only runs once the video that became ready is the autoplay video
                // itself.
                if (autoplayResponseModel?.data != null && videoId == autoplayResponseModel?.data?.videoId) {
                    autoPlayCall()
                }
            }

        }
    }

    private lateinit var launcher: ActivityResultLauncher<PickVisualMediaRequest>


    /**
     * registerForActivityResult must run before the fragment reaches CREATED, and calling it later
     * throws IllegalStateException, so the picker launcher is registered while the fragment is
     * being constructed.
     */
    init {
        launcher = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->

            if (uri == null) {
                Toast.makeText(requireContext(), "No image Selected", Toast.LENGTH_SHORT).show()
            } else {
                val imagePath = getRealPathFromURI(requireContext(), uri)
                if (imagePath != null) {
                    Log.d("ImagePath", imagePath)
                    val imageFile = File(imagePath)
                    Glide.with(requireContext())
                        .load(imageFile)
                        .into(binding.ivUploadSelected)
                    binding.fvUploadSelected.visibility = View.VISIBLE

                    try {
                        // The URI is opened a second time just to read its size, and use closes
                        // the stream. If openInputStream returns null, the upload request is
                        // skipped without a message.
                        requireContext().contentResolver.openInputStream(uri)?.use { inputStream ->

                            // Only read the image bounds, not the pixels
                            val options = BitmapFactory.Options().apply {
                                inJustDecodeBounds = true
                            }
                            // With inJustDecodeBounds set, no bitmap is returned and only outWidth
                            // and outHeight are filled in. If the stream cannot be decoded, both
                            // stay at -1, and those values are still passed on below.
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


}
