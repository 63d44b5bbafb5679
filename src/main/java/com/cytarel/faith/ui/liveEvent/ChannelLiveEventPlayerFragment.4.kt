package com.cytarel.faith.ui.liveEvent

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.exoplayer.SimpleExoPlayer
import androidx.media3.session.MediaController
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ktx.database
import com.google.firebase.ktx.Firebase
import com.cytarel.faith.R
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.models.EventDetailsModel
import com.cytarel.faith.ui.MainActivity
import com.cytarel.faith.ui.videoplayerscreen.adapter.CommentsAdapter
import com.cytarel.faith.ui.videoplayerscreen.adapter.ReplyAdapter
import com.cytarel.faith.ui.videoplayerscreen.models.Comment
import com.cytarel.faith.ui.videoplayerscreen.models.Reply

class ChannelLiveEventPlayerFragment : Fragment() {
    private var exoPlayer: SimpleExoPlayer? = null
    var commentsVideo: MutableList<Comment> = mutableListOf()
    var replyList: MutableList<Reply> = mutableListOf()
    private var replyIdList: MutableList<String> = mutableListOf()
    var commentsAdapter: CommentsAdapter? = null
    var replyAdapter: ReplyAdapter?=null
    var pHome: EventDetailsModel? = null
    val comment_ids = mutableListOf<String>()
    private var CommentReference: DatabaseReference? = null
    private var ReplyReference: DatabaseReference? = null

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
        // Requires exoPlayer to be non-null, so this must not run after onDestroyView has released
        // it. The controller resumes from the inline player's position.
        mediaController?.setMediaItem(mediaItem, exoPlayer!!.currentPosition)
        mediaController?.prepare()
    }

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
        // Seek to the controller's position so inline playback continues where background playback
        // stopped.
        mediaController?.currentPosition?.let { exoPlayer?.seekTo(it) }
        // Pause the controller so the background session and the inline player do not both play.
        mediaController?.pause()
        exoPlayer?.prepare()
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onEnterForeground() {
        Log.e("TAGLIFECYCLE","onEnterForeground")
        // While a cast session is not disconnected, the local player stays paused and the remote
        // device keeps playback.
        if ((requireActivity() as MainActivity).mCastSession != null &&
            !(requireActivity() as MainActivity).mCastSession!!.isDisconnected
        ) {
            exoPlayer?.pause()
            exoPlayer?.playWhenReady = false
        } else {
            // Seek before stopping and clearing the controller, because after stop its position
            // can no longer be used.
            mediaController?.currentPosition?.let { exoPlayer?.seekTo(it) }
            exoPlayer?.prepare()
            mediaController?.pause()
            mediaController?.stop()
            mediaController?.clearMediaItems()
            TemplateApplication.mIsBackgroundPlayActive=false
            // While picture-in-picture is showing, it owns playback, so the inline player is not
            // restored or resumed.
            if (!TemplateApplication.mPipactivityVisible) {
                binding.pipLayout.visibility=View.GONE
                binding.rlExoplayerParent.visibility=View.VISIBLE
                exoPlayer?.playWhenReady=true
                exoPlayer?.play()

            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onEnterBackground() {
        Log.e("TAGLIFECYCLE","onEnterBackground")
        // Unlike onEnterForeground, this checks isConnected, so a connecting session still falls
        // through to background handoff.
        if ((requireActivity() as MainActivity).mCastSession != null &&
            (requireActivity() as MainActivity).mCastSession!!.isConnected
        ) {
            // Nothing to do while a cast session is connected
        } else {
            // Hand playback to the media controller so it continues in the background, unless
            // picture-in-picture is already playing it.
            if (!TemplateApplication.mPipactivityVisible) {
                pHome?.let { setControllerMediaItems(it) }
                mediaController?.playWhenReady=true
                TemplateApplication.mIsBackgroundPlayActive=true

                // Pause the inline player only after the controller is set up, so its position is
                // read before it stops.
                exoPlayer?.pause()

            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        exoPlayer?.release()
        // Setting this to null means later `exoPlayer!!` calls throw instead of touching a
        // released player.
        exoPlayer = null
        mediaController?.stop()
        mediaController?.clearMediaItems()
        Log.d("dhkajshdk", "ondestroyview")
        SharedPreferenceUtility.videoTime.removeObservers(viewLifecycleOwner)
    }
    var eventId: String = ""

    private lateinit var comment_table_valueevent_listener: ChildEventListener
    private lateinit var reply_table_comment_section: ChildEventListener
    fun <T> MutableList<T>.addAt(index: Int, element: T) {
        // Allows index == size, which appends; anything outside 0..size throws.
        if (index < 0 || index > size)
            throw IndexOutOfBoundsException("Index: $index, Size: $size")
        add(index, element)
    }
    fun fetchCommentFirst() {
        Log.d("App logger", "fetch comment first")
        val commentTableReference = Firebase.database
        commentsVideo.clear()
        comment_ids.clear()
        commentTableReference.getReference("comments").child("event-" + eventId).get()
            .addOnSuccessListener {

                Log.i("App logger firebase user", "Got value ${it.child("name")}")
                Log.i("App logger firebase user", "Got value ${it.child("image")}")
                if (it.childrenCount > 0){
                    for (data in it.children) {
                        var comment = data.getValue(Comment::class.java)
                        if (comment != null) {
                            // Skips deleted comments and any key seen before. Both lists insert at
                            // 0, so comment_ids[i] stays the key of commentsVideo[i], and the last
                            // snapshot child ends up first.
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
        // Attached as soon as the get is issued, not after its result arrives, so both can fill
        // the lists at the same time.
        fetchComments()
    }
//attach the child listener to the comments reference
    fun fetchComments() {
        // CommentReference must be set before this runs, or this throws.
        CommentReference!!.addChildEventListener(comment_table_valueevent_listener)
    }

        fun stopfetchComments() {
            CommentReference!!.removeEventListener(comment_table_valueevent_listener)
        }

    fun fetchReplies(commentId: String) {
        // Only the latest reference is kept, so call stopfetchReply before switching comments, or
        // the earlier listener cannot be removed.
        ReplyReference = Firebase.database.getReference("comments/event-$eventId/$commentId/replies")
        ReplyReference!!.addChildEventListener(reply_table_comment_section)
    }

    fun stopfetchReply() {
        replyList.clear()
        replyIdList.clear()
        // The lists are cleared first so replies from the previous comment never show against the
        // next one.
        ReplyReference?.removeEventListener(reply_table_comment_section)
    }

    //load the user's name and image for a comment or reply and refresh the lists
    private fun userdetailsfetch(index: Int, changed: Boolean, userId: Int?) {
        val userReference = Firebase.database
        Log.d("Firebase database", "${userReference}")
        val userRef = userReference.getReference("users")
        Log.d("App logger user_reference", "${userRef}")
        // index must be valid in commentsVideo here and in replyList below, or the lookup throws
        // before any request is sent.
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
            // Runs before the user lookup returns. The success callback notifies again once name
            // and image arrive.
            if (changed) commentsAdapter?.notifyItemChanged(index) else {
                commentsAdapter?.notifyDataSetChanged()
            }
        }
        if (binding.tvReply.isVisible) {
            replyList[index].user_id
            userRef.child("$userId")
                .get()
                .addOnSuccessListener {
                    try {
                        if (replyList.size > 0) {
                            // Fills only the first reply by this user whose name is still "". A
                            // key that is not numeric makes toInt throw, and the catch swallows
                            // it.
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
        commentsAdapter?.notifyDataSetChanged()
        replyAdapter?.notifyDataSetChanged()
    }

    private fun fetchUserDetails() {
        val userReference = Firebase.database
        Log.d("App logger Firebase database", "${userReference}")
        val userRef = userReference.getReference("users")
        Log.d("App logger user_reference", "${userRef}")
        // The comment branch wins when both panels are visible, so replies are only refreshed when
        // comments and description are hidden.
        if(binding.tvComments.isVisible || binding.tvVideoDesc.isVisible) {
            commentsVideo.forEach {
                // One request per item. Each response refreshes the whole list, so the adapter
                // redraws once per answer.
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

    fun copyToClipboard(context: Context, textToCopy: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Text", textToCopy)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(context, "Text copied to clipboard", Toast.LENGTH_SHORT).show()
    }
}
