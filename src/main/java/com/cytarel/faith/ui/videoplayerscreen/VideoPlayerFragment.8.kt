package com.cytarel.faith.ui.videoplayerscreen

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ktx.database
import com.google.firebase.ktx.Firebase
import com.cytarel.faith.ui.videoplayerscreen.adapter.CommentsAdapter
import com.cytarel.faith.ui.videoplayerscreen.adapter.ReplyAdapter
import com.cytarel.faith.ui.videoplayerscreen.models.Comment
import com.cytarel.faith.ui.videoplayerscreen.models.Reply

// This file shows part of the VideoPlayerFragment class: the code that fetches comments and
// replies from the database, updates their user details, and copies text to the clipboard.
// Members used here but declared in other parts of the class:
//   val binding: FragmentVideoPlayerBinding
//   fun <T> MutableList<T>.addAt(index: Int, element: T)
class VideoPlayerFragment : Fragment(), LifecycleObserver {

    var commentsAdapter: CommentsAdapter? = null
    var replyAdapter: ReplyAdapter? = null
    private var CommentReference: DatabaseReference? = null
    private var ReplyReference: DatabaseReference? = null
    internal var videoId: Int = 0
    var commentsVideo: MutableList<Comment> = ArrayList()
    var replyList: MutableList<Reply> = ArrayList()
    val comment_ids: MutableList<String> = ArrayList()
    private var replyIdList: MutableList<String> = ArrayList()

    // Both listeners are initialized in other parts of the class.
    private val comment_table_valueevent_listener: ChildEventListener
    private val reply_table_comment_section: ChildEventListener

    /**
     * Fills the first reply by the same user whose name is still empty, which is not always the
     * reply passed in. One response is issued per reply, so each response fills one more of that
     * user's replies.
     */
    private inner class replyUserListener(var reply: Reply,
                                          private val videoPlayerFragment: VideoPlayerFragment
    ) : Function1<DataSnapshot, Unit> {
        override fun invoke(it: DataSnapshot) {
            if (videoPlayerFragment.replyList.isNotEmpty()) {
                val rep = videoPlayerFragment.replyList.firstOrNull {
                    // The !! throws on any reply with a null user_id that is checked before a
                    // match is found.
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
     * Same matching rule as replyUserListener: each user response names the next unnamed comment
     * by that user, not necessarily commetId.
     */
    private inner class commentUserListener(
        var commetId: Comment,
        private val videoPlayerFragment: VideoPlayerFragment
    ) : Function1<DataSnapshot, Unit> {
        override fun invoke(snapshot: DataSnapshot) {
            videoPlayerFragment.commentsVideo.firstOrNull {
                it.user_id == commetId.user_id && it.name == ""
            }?.let {
                // The index is taken before the fields change, while the item is still found by
                // its unnamed state.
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

    fun fetchCommentFirst() {
        Log.d("App logger", "fetch comment first")
        val database = Firebase.database
        commentsVideo.clear()

        comment_ids.clear()
        // The one-time read fills the list. fetchComments below runs right after this read is
        // issued, not after it completes, so child events may arrive before or after the success
        // callback.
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
                            // A null delete_status is skipped as well, since only an explicit
                            // false passes. comment_ids holds the key of the comment at the same
                            // index in commentsVideo, and a key already present is not added
                            // twice.
                            if (delete_status == false && !comment_ids.contains(comment?.key)) {
                                Log.e("commentVideo1", commentsVideo.toString())
                                // Inserting at the front reverses snapshot order. For children
                                // read as A, B, C, the list becomes C, B, A.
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

                // Runs after the list is rebuilt, so every kept comment gets a user lookup.
                fetchUserDetails()
                Log.d("App logger", "comments $commentsVideo")

            }
        fetchComments()


    }

    fun fetchComments() {
        CommentReference = Firebase.database.getReference("comments/$videoId")
        CommentReference!!.addChildEventListener(comment_table_valueevent_listener)
    }

    /**
     * Throws if fetchComments has not run, because CommentReference is still null.
     */
    fun stopfetchComments() {
        CommentReference!!.removeEventListener(comment_table_valueevent_listener)
    }


    fun fetchReplies(commentId: String) {
        // Replaces the previous reference. Call stopfetchReply first, or the old listener can no
        // longer be removed through ReplyReference.
        ReplyReference = Firebase.database.getReference("comments/$videoId/$commentId/replies")

        ReplyReference!!.addChildEventListener(reply_table_comment_section)

    }

    fun stopfetchReply() {
        replyList.clear()
        replyIdList.clear()
        ReplyReference?.removeEventListener(reply_table_comment_section)
    }

    /**
     * it is an index into commentsVideo or replyList, depending on which tab is visible.
     */
    private fun userdetailsfetch(it: Int, hasChanges: Boolean, user_id: Int?) {
        val database = Firebase.database
        Log.d("Firebase database", database.toString())
        val user_reference = database.getReference("users")
        Log.d("App logger user_reference", user_reference.toString())
        if (binding.tvComments.isVisible) {
            user_reference.child(commentsVideo[it].user_id.toString())
                .get()
                .addOnSuccessListener { _it ->
                    try {
                        commentsVideo[it].name = _it.child("name").getValue(String::class.java)
                        commentsVideo[it].userImage = _it.child("image").getValue(String::class.java)
                        commentsAdapter?.notifyItemChanged(it)
                    } catch (e: Exception) {
                    }
                }

            // These notifications fire at once, before the read returns. The success callback
            // notifies again when the data arrives.
            if (hasChanges) {
                commentsAdapter?.notifyItemChanged(it)
            } else {
                commentsAdapter?.notifyDataSetChanged()

            }
        }

        if (binding.tvReply.isVisible) {
            replyList[it].user_id
            // A null user_id reads the child "null". Its key then fails toInt, and the catch below
            // swallows the error.
            user_reference.child(user_id.toString())
                .get()
                .addOnSuccessListener { _it ->

                    try {
                        if (replyList.isNotEmpty()) {
                            replyList.firstOrNull {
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
        commentsAdapter?.notifyDataSetChanged()
        replyAdapter?.notifyDataSetChanged()
    }





    private fun fetchUserDetails() {
        Log.d("fetchUserDetails", "fetchUserDetails: 1")
        val database = Firebase.database
        Log.d("App logger Firebase database", database.toString())
        val user_reference = database.getReference("users")
        Log.d("App logger user_reference", user_reference.toString())

        // Comments take priority. Replies load only when neither comments nor the description is
        // visible.
        if (binding.tvComments.isVisible || binding.tvVideoDesc.isVisible) {

            for (itemt in commentsVideo) {

                // One read per comment, even when several comments share a user_id.
                user_reference.child(itemt.user_id.toString())
                    .get()
                    .addOnSuccessListener(commentUserListener(itemt, this))

            }
            Log.i("Comment list", "Got value " + commentsVideo.size)
            commentsAdapter?.notifyDataSetChanged()
        } else if (binding.tvReply.isVisible) {
            for (item in replyList) {
                user_reference.child(item.user_id.toString())
                    .get()
                    .addOnSuccessListener(replyUserListener(item, this))
                    .addOnFailureListener { e -> Log.e("firebase", "Error getting data", e) }


            }
            Log.i("Reply list", "Got value " + replyList)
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
