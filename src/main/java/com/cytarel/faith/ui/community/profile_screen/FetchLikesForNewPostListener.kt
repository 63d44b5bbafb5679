/*
 * Handles the likes read for a newly seen post. It builds a UI model from the post, the current
 * user's name and image, and the like flag. It then starts the view model's like-status listener
 * for that post and republishes the post UI list, newest first by crt.
 */
package com.cytarel.faith.ui.community.profile_screen

import android.util.Log
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.cytarel.faith.ui.community.dto.PostDataCommunity
import com.cytarel.faith.ui.community.dto.PostUIModel

internal class FetchLikesForNewPostListener(
    private val currentUserId: String?,
    private val viewModel: ProfileViewModel,
    private val post: PostDataCommunity,
    private val postId: String
) : ValueEventListener {
    override fun onDataChange(likeSnapshot: DataSnapshot) {
        // The post counts as liked only when the current user's child holds the integer 1, so a
        // missing child or any other value gives false.
        val isLiked = likeSnapshot.child(currentUserId!!).getValue(Int::class.java) == 1
        val currentUserDetails =
            viewModel._userDetails.value
        val newUIModel = PostUIModel(
            post,
            currentUserDetails?.name,
            currentUserDetails?.image,
            isLiked
        )

        viewModel.attachLikeStatusListener(postId)

        val currentList =
            viewModel._postUIModels.value.toMutableList()
        // The front insert does not decide the final position, because the list is re-sorted by
        // crt below.
        currentList.add(0, newUIModel)
        viewModel._postUIModels.value =
            currentList.sortedByDescending { it.postData.crt }
    }

    override fun onCancelled(error: DatabaseError) {
        Log.e(
            "ProfileVM",
            "Failed to fetch likes for new post",
            error.toException()
        )
    }
}
