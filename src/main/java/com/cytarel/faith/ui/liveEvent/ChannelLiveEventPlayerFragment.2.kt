package com.cytarel.faith.ui.liveEvent

import android.app.ProgressDialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.media3.exoplayer.SimpleExoPlayer
import androidx.media3.session.MediaController
import androidx.media3.ui.DefaultTimeBar
import androidx.media3.ui.PlayerView
import com.giphy.sdk.ui.Giphy
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ktx.database
import com.google.firebase.ktx.Firebase
import com.cytarel.faith.R
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.customviews.TypefacedTextViewBold
import com.cytarel.faith.databinding.ActivityChannelLiveEventBinding
import com.cytarel.faith.models.EventDetailsModel
import com.cytarel.faith.ui.videoplayerscreen.adapter.CommentsAdapter
import com.cytarel.faith.ui.videoplayerscreen.adapter.ReplyAdapter
import com.cytarel.faith.ui.videoplayerscreen.models.Comment
import com.cytarel.faith.ui.videoplayerscreen.models.Reply

class ChannelLiveEventPlayerFragment : Fragment() {


    private lateinit var controllerFuture: ListenableFuture<MediaController>
    var pHome : EventDetailsModel?=null
    val areViewsEnabled = MutableLiveData(true)
    var token = ""
    var eventId = ""

    var exo_player_view: PlayerView? = null
    var exo_pip_button: FrameLayout? = null
    var iv_back: ImageView? = null
    var rl_exoplayer_parent: RelativeLayout? = null
    var exo_progress: DefaultTimeBar? = null
    var exoPlayer: SimpleExoPlayer? = null
    var durationSet : Boolean = false
    var rl_toolbar: RelativeLayout? = null
    var tv_channel_title :TypefacedTextViewBold? = null
    var iv_icon :ImageView? = null
    var popular_channel_videos: LinearLayout? = null
    var commentsVideo: List<Comment> = emptyList()
    private lateinit var CommentReference: DatabaseReference
    var replyList: List<Reply> = emptyList()
    val comment_ids = mutableListOf<String>()
    var replyIdList: List<String> = emptyList()

    var isTimerActive = false
    lateinit var binding: ActivityChannelLiveEventBinding

    var selectedCommentID: String = ""
    var selectedcommentPosition = 0
    var commentsIntiated = false
    var commentsAdapter: CommentsAdapter? = null
    var replyAdapter: ReplyAdapter? = null
    var progressDialog: ProgressDialog? = null

    var user_image: String? = null

    var isLivePaused = false
    var isLivePlaying = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Giphy is configured in onCreate, so it is ready before any view is created.
        Giphy.configure(requireContext(), SharedPreferenceUtility.androidSdkKey)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val database = Firebase.database
        // eventId is replaced only by a non-empty argument. Otherwise it keeps its current value,
        // which starts as "".
        if (arguments?.getString("eventId") != null) {
            if (arguments?.getString("eventId")!= null && arguments?.getString("eventId")!!.isNotEmpty()) {
                Log.d("VideoProvider", "onCreateView: hdjshkjdhsdsdsd")

                eventId = arguments?.getString("eventId")!!
            }}


        // The reference path includes eventId, so the arguments must be read before this line.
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
     * Returns null until the controller future has completed without being cancelled, so get()
     * here never blocks the main thread. controllerFuture is lateinit and throws if it is read
     * before it is assigned.
     */
    private fun getMediaController(): MediaController? =
        if (controllerFuture.isDone && !controllerFuture.isCancelled) controllerFuture.get() else null


    // Comment Listener
    val comment_table_valueevent_listener = object : ChildEventListener {
        // Firebase calls this once for every existing child when the listener is attached, then
        // again for each new child. The duplicate check below covers comments already held.
        override fun onChildAdded(dataSnapshot: DataSnapshot, previousChildName: String?) {
            // New comment added
            val addedComment = dataSnapshot.getValue(Comment::class.java)
            if (addedComment != null) {
                addedComment.id = dataSnapshot.key
                // Duplicates are checked with Comment equality. A comment already held is skipped
                // and only logged.
                if (!commentsVideo.contains(addedComment)) {
                    commentsVideo = commentsVideo + addedComment
                    Log.d("TAG", "onChildAdded: ")
                    // The list view is updated and scrolled only once the RecyclerView has an
                    // adapter. Before that, the comment is only kept in commentsVideo.
                    binding.rvComments.adapter?.let {
                        if(commentsVideo.isEmpty()){
                            commentsVideo = commentsVideo + addedComment
                            binding.rvComments.adapter?.let {
                                (it as CommentsAdapter).update(commentsVideo, 0, false)
                            }
                            binding.rvComments.scrollToPosition(commentsVideo.size - 1)
                            binding.clCommentList.visibility = View.VISIBLE
                            binding.llNoCommentsAvailable.visibility = View.GONE
                        }else {
                            commentsVideo = commentsVideo + addedComment
                            (it as CommentsAdapter).update(commentsVideo, selectedcommentPosition, true)
                            binding.rvComments.smoothScrollToPosition(commentsVideo.size - 1)
                        }
                    }
                }else{
                    Log.d("TAG", "onChildAdded: dana const comms")
                }
            }
        }
        override fun onChildChanged(dataSnapshot: DataSnapshot, previousChildName: String?) {
        }

        override fun onChildRemoved(dataSnapshot: DataSnapshot) {
            // Removal matches on the database key, which onChildAdded stores in id. A new filtered
            // list replaces the old one.
            commentsVideo =
                commentsVideo.filter { it.id != dataSnapshot.key }
        }

        override fun onChildMoved(p0: DataSnapshot, p1: String?) {
        }

        override fun onCancelled(p0: DatabaseError) {
        }
    }

    val reply_table_comment_section = object : ChildEventListener {
        override fun onChildAdded(dataSnapshot: DataSnapshot, previousChildName: String?) {
            // New reply added
            val addedReply = dataSnapshot.getValue(Reply::class.java)
            if (addedReply != null) {
                addedReply.id = dataSnapshot.key
                // Duplicates are checked by database key against replyIdList, not against
                // replyList.
                if (!replyIdList.contains(addedReply.id)) {
                    replyList = replyList + addedReply
                    replyAdapter?.update(replyList, 0, false)
                    // Scrolls the comment list to the reply's parent comment. If that comment is
                    // not loaded, find returns null and nothing scrolls.
                    commentsVideo.find { it.id == addedReply.commentId }
                        ?.let { it1 ->
                            commentsVideo.indexOf(
                                it1
                            )
                        }
                        ?.let { binding.rvComments.scrollToPosition(it) }
                }
            }
        }

        override fun onChildChanged(dataSnapshot: DataSnapshot, previousChildName: String?) {
        }

        override fun onChildRemoved(dataSnapshot: DataSnapshot) {
            // Replies are removed by database key, the same way as comments.
            replyList = replyList.filter { it.id != dataSnapshot.key }
        }

        override fun onChildMoved(p0: DataSnapshot, p1: String?) {
        }

        override fun onCancelled(p0: DatabaseError) {
        }
    }

}
