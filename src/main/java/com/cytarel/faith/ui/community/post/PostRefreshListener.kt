/*
 * Swaps a freshly read post into the view model's allPosts at the entry with the listener's
 * postId, then republishes. allPosts keeps every post; only the published list and the UI models
 * are narrowed to channelIdFilter when it is set. Posts that are no longer in allPosts are
 * ignored, and failures are only logged.
 */
package com.cytarel.faith.ui.community.post

import android.util.Log
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.cytarel.faith.ui.community.dto.PostDataCommunity

internal class PostRefreshListener(
    private val postId: String,
    private val viewModel: PostFeedViewModel
) : ValueEventListener {
    override fun onDataChange(snapshot: DataSnapshot) {
        val updatedPost = snapshot.getValue(PostDataCommunity::class.java)?.copy(postId = postId)
        if (updatedPost != null) {
            val index = viewModel.allPosts.indexOfFirst { it.postId == postId }
            if (index >= 0) {
                viewModel.allPosts[index] = updatedPost
                // With filter "x", only posts whose cat equals "x" are published.
                val filteredPosts = if (viewModel.channelIdFilter != null) {
                    viewModel.allPosts.filter { it.cat == viewModel.channelIdFilter }
                } else {
                    viewModel.allPosts
                }
                viewModel._postDataState.value = filteredPosts
                viewModel.updatePostUIModels(filteredPosts)
            }
        }
    }

    override fun onCancelled(error: DatabaseError) {
        Log.e("PostFeedViewModel", "Failed to get updated post", error.toException())
    }
}
