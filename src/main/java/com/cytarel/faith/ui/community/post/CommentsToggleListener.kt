/*
 * Decodes one post snapshot from the Realtime Database, gives it the listener's postId and writes
 * it over the entry with that id in the view model's allPosts. Unlike PostRefreshListener, it
 * republishes the whole list with no channel filter, then rebuilds UI models; failures are only
 * logged.
 */
package com.cytarel.faith.ui.community.post

import android.util.Log
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.cytarel.faith.ui.community.dto.PostDataCommunity

internal class CommentsToggleListener(
    private val postId: String,
    private val viewModel: PostFeedViewModel
) : ValueEventListener {
    override fun onDataChange(snapshot: DataSnapshot) {
        val updatedPost = snapshot.getValue(PostDataCommunity::class.java)?.copy(postId = postId)
        if (updatedPost != null) {
            val index = viewModel.allPosts.indexOfFirst { it.postId == postId }
            // A post that is no longer in allPosts is ignored, not appended.
            if (index >= 0) {
                viewModel.allPosts[index] = updatedPost
                viewModel._postDataState.value = viewModel.allPosts.toList()
                viewModel.updatePostUIModels(viewModel.allPosts)
            }
        }
    }

    override fun onCancelled(error: DatabaseError) {
        Log.e("PostFeedViewModel", "Failed to get updated post", error.toException())
    }
}
