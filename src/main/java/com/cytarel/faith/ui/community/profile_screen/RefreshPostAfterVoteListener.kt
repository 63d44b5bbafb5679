/*
 * Re-reads a post after a vote, swaps the fresh copy into the view model's user post list, then
 * asks the view model to refresh that post's UI model.
 */
package com.cytarel.faith.ui.community.profile_screen

import android.util.Log
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.cytarel.faith.ui.community.dto.PostDataCommunity

internal class RefreshPostAfterVoteListener(
    private val postId: String?,
    private val viewModel: ProfileViewModel
) : ValueEventListener {
    override fun onDataChange(postSnapshot: DataSnapshot) {
        // copy(postId = postId) puts the known id on the deserialized post, so the index lookup
        // and the UI-model update can match it.
        val updatedPost =
            postSnapshot.getValue<PostDataCommunity>(
                PostDataCommunity::class.java
            )?.copy(postId = postId)
        if (updatedPost != null) {
            val currentList =
                viewModel._userPosts.value.toMutableList()
            val index =
                currentList.indexOfFirst { it.postId == postId }
            // If the post is not in the list, nothing is published and no UI model is updated.
            if (index >= 0) {
                currentList[index] = updatedPost
                viewModel._userPosts.value = currentList
                viewModel.updateUIModelForPost(updatedPost)
            }
        }
    }

    override fun onCancelled(error: DatabaseError) {
        Log.e(
            "ProfileViewModel",
            "Failed to get updated post",
            error.toException()
        )
    }
}
