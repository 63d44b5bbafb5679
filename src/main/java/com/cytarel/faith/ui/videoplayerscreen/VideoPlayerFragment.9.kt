package com.cytarel.faith.ui.videoplayerscreen

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.cytarel.faith.R
import com.cytarel.faith.common.LanguageChanges
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.ui.videoplayerscreen.adapter.CommentsAdapter
import com.cytarel.faith.ui.videoplayerscreen.adapter.ReportBottomSheet
import com.cytarel.faith.ui.videoplayerscreen.models.Comment

class VideoPlayerFragment : Fragment(), LifecycleObserver {

    var commentsAdapter: CommentsAdapter? = null
    var videoId = 0
    var commentsVideo: MutableList<Comment> = ArrayList()

        companion object

     fun commentsAdaptersetting() {

        Log.d("App logger","comment adaptersetting")

        binding.tvComments.isNestedScrollingEnabled = false

        commentsAdapter =
            CommentsAdapter(requireContext(), object : CommentsAdapter.itemClickListener {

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

                override fun longClickItem(adapterPosition: Int) {
                    val popup = ReportBottomSheet(object : ReportBottomSheet.ItemClickListener {
                        override fun onItemClick(item: String) {
                        }
                    })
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


}
