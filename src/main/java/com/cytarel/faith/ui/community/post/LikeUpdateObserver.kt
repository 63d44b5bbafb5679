package com.cytarel.faith.ui.community.post

import android.util.Log

import kotlinx.coroutines.flow.collectLatest

// Observe like updates
    internal suspend fun PostFeedFragment.observeLikeUpdates() {
        // A null update is skipped without touching the adapter.
        postFeedViewModel.likeUpdateState.collectLatest { likeUpdate ->
            // Update the adapter with the new like status
            likeUpdate?.let { (postId, isLiked) ->
                Log.d("PostFeedFragment", "Like update received for post: $postId, isLiked: $isLiked")
                
                // Get the current list
                val currentList = postFeedAdapter.currentList.toMutableList()
                
                // Find the post and update its like status
                val postIndex = currentList.indexOfFirst { it.postData.postId == postId }
                // An update for a post not in the current list is ignored, and nothing is
                // submitted.
                if (postIndex != -1) {
                    val post = currentList[postIndex]
                    // Only isLiked changes; copy yields a new item object, so the differ sees it
                    // as changed.
                    val updatedPost = post.copy(isLikedByCurrentUser = isLiked)
                    currentList[postIndex] = updatedPost
                    
                    // Submit the updated list to the adapter
                    postFeedAdapter.submitList(currentList) {
                        // This callback runs after the list has been diffed and updated
                    }
                }
            }
        }
    }
