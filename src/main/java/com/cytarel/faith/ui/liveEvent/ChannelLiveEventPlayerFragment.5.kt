package com.cytarel.faith.ui.liveEvent

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.cytarel.faith.R
import com.cytarel.faith.common.LanguageChanges
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.ui.videoplayerscreen.adapter.CommentsAdapter
import com.cytarel.faith.ui.videoplayerscreen.adapter.ReportBottomSheet
import com.cytarel.faith.ui.videoplayerscreen.models.Comment

// Members used here but declared elsewhere in the class:
//   val binding: ActivityChannelLiveEventBinding
//   val comment_ids: MutableList<String>
//   var selectedCommentID: String
//   fun setSelectedcommentPosition(selectedcommentPosition: Int)
//   fun stopfetchComments()
//   fun fetchReplies(commentId: String)
//   fun convert_date_to_count(timestampInSeconds: Long): String
class ChannelLiveEventPlayerFragment : Fragment() {

    var eventId = ""

    /**
     * The adapter is given this list at construction, and positions passed to the click callbacks
     * index into it.
     */
    val commentsVideo = mutableListOf<Comment>()
    var commentsAdapter: CommentsAdapter? = null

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
                override fun longClickItem(bindingAdapterPosition: Int) {
                    val sample1BottomSheet = ReportBottomSheet(object : ReportBottomSheet.ItemClickListener {
                        override fun deletePost() {
                        }

                        override fun editPost() {
                            // editPost opens the comment editor with true and the comment at the
                            // long-pressed position.
                            showCommentEditor(
                                true, commentsVideo[bindingAdapterPosition]
                            )
                        }

                        override fun reportPost() {
                            // ReportPostFragment is added to the activity's fragment manager with
                            // reportStatus 0 and the long-pressed comment's id.
                            requireActivity().getSupportFragmentManager()
                                .beginTransaction().add(
                                    ReportPostFragment(
                                        reportStatus = 0,
                                        comment_id = commentsVideo[bindingAdapterPosition].id.toString()
                                    ), ReportPostFragment().getTag()
                                )
                                .commit()

                        }

                    })
                    // The bottom sheet receives the comment author's user_id under "userId".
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

                override fun replyCountClick(bindingAdapterPosition: Int) {

                    // comment_ids and commentsVideo are indexed by the same adapter position and
                    // must stay parallel. A position valid in one must be valid in the other.
                    selectedCommentID = comment_ids[bindingAdapterPosition]
                    setSelectedcommentPosition(bindingAdapterPosition)
                    binding.apply {
                        rlComments.visibility = View.GONE
                        tvComments.visibility = View.GONE
                        rvComments.visibility = View.GONE
                        rlReply.visibility = View.VISIBLE
                        tvReply.visibility = View.VISIBLE
                        rvReply.visibility = View.VISIBLE

                    }

                    // Comment fetching stops before replies are fetched and before both lists are
                    // cleared below.
                    stopfetchComments()

                    fetchReplies(selectedCommentID)

                    binding.tvReply.apply {
                        isNestedScrollingEnabled = false

                    }
                    // The header above the replies is filled from the tapped comment. Null name,
                    // image or time leaves the previous view content in place.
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
                    // created_at is passed to convert_date_to_count, whose parameter is a
                    // timestamp in seconds.
                    if (commentsVideo[bindingAdapterPosition].created_at != null) {
                        binding.commentTime.text =
                            convert_date_to_count(commentsVideo[bindingAdapterPosition].created_at!!)
                    }
                    // Here a reply_count of 0 is still shown as "0 …replies". btreplyClick hides
                    // the count when it is 0.
                    if (commentsVideo[bindingAdapterPosition].reply_count != null) {
                        binding.tvReplycount.visibility = View.VISIBLE
                        binding.tvReplycount.text =
                            "${commentsVideo[bindingAdapterPosition].reply_count} ${LanguageChanges.replies}"


                    } else {
                        binding.tvReplycount.visibility = View.GONE


                    }
                    // Clearing happens last, because every read above indexes into these lists by
                    // bindingAdapterPosition.
                    commentsVideo.clear()
                    comment_ids.clear()


                }

                override fun btLikeClick(bindingAdapterPosition: Int) {
                    val userId = SharedPreferenceUtility.userId.toString()
                    val mDatabase =
                        FirebaseDatabase.getInstance()

                    var list = mutableMapOf<String, Int>()
                    if (commentsVideo[bindingAdapterPosition].liked_users != null) {
                        // toMutableMap works on a copy, so the stored comment keeps its old
                        // liked_users until the new map is assigned back after the database write.
                        list = commentsVideo[bindingAdapterPosition].liked_users?.toMutableMap()!!

                    }

                    // The tab/bol pair records the user's existing entry. bol is false when the
                    // user has no key in the map, and tab then holds the value 1 or 0.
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
                    // The toggle is absent → 1, 1 → 0, 0 → 1. Any other stored value matches no
                    // branch, so nothing is written.
                    if (list != null && bol && tab == 1) {
                        list.put(userId, 0)
                    } else if (list != null && bol && tab == 0) {
                        list.put(userId, 1)
                    } else if (list != null && !bol) {
                        list.put(userId, 1)
                    }
                    Log.d("liked user list", list.toString())
                    // Writes go to comments/event-<eventId>/<comment id>, so eventId must be set
                    // before any like is clicked.
                    val referenceDatabase: DatabaseReference =
                        mDatabase.getReference("comments").child("event-${eventId}")
                            .child(comment_ids[bindingAdapterPosition])
                    val commentLikeCount = commentsVideo[bindingAdapterPosition].likes

                    // Each branch writes the new likes count and the whole liked_users map to the
                    // database, then mirrors both into the local model so the row redraws.
                    if (list != null && bol && tab == 1) {
                        // An unlike is applied only when likes is null or non-zero. With likes at
                        // 0 the whole unlike is dropped, including the map change. With likes
                        // null, newCount is null and setValue(null) deletes the likes child.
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

                        // likes goes up by one from its current value, e.g. 4 → 5. If likes is
                        // null, newCount stays null.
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

                override fun btreplyClick(bindingAdapterPosition: Int) {
                    // Same switch to the reply view as replyCountClick, entered from the reply
                    // button instead of the count.
                    selectedCommentID = comment_ids[bindingAdapterPosition]
                    setSelectedcommentPosition(bindingAdapterPosition)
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
                    // Null or zero reply_count hides the count line. Any other value shows "<n>
                    // <replies label>".
                    if (commentsVideo[bindingAdapterPosition].reply_count == null || commentsVideo[bindingAdapterPosition].reply_count == 0) {
                        binding.tvReplycount.visibility = View.GONE


                    } else {
                        binding.tvReplycount.visibility = View.VISIBLE
                        binding.tvReplycount.text =
                            "${commentsVideo[bindingAdapterPosition].reply_count} ${LanguageChanges.replies}"


                    }
                    // Both lists are emptied only after the header has been copied from the
                    // selected comment.
                    commentsVideo.clear()
                    comment_ids.clear()


                }

            }, commentsVideo
        )
        binding.rvComments.apply {
            isNestedScrollingEnabled = true
        }


        // Vertical and not reversed, so the first list entry appears at the top.
        binding.rvComments.layoutManager = LinearLayoutManager(
            requireContext(),
            RecyclerView.VERTICAL, false
        )


        Log.d("Comments_Adapter", commentsAdapter.toString())
        Log.d("Comments_valuesss", commentsVideo.toString())
        binding.rvComments.itemAnimator?.changeDuration = 0
        binding.rvComments.adapter = commentsAdapter
        // Removing the animator means notifyItemChanged from a like toggle redraws the row in
        // place without a change animation.
        binding.rvComments.itemAnimator = null
        Log.d("Comments valuesss", commentsVideo.toString())


    }
}
