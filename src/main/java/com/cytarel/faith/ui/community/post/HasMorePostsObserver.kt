package com.cytarel.faith.ui.community.post

import android.view.View

import kotlinx.coroutines.flow.collectLatest

// Observe whether more posts can be loaded
    internal suspend fun PostFeedFragment.observeHasMorePosts() {
        // The loading flags are read only when hasMorePosts emits. A later change to those flags
        // on its own does not re-evaluate the button.
        postFeedViewModel.hasMorePosts.collectLatest { hasMore ->
            // Show/hide load more button based on whether there are more posts
            binding.loadMoreButton.visibility = if (hasMore &&
                postFeedViewModel.isLoadingMore.value == false &&
                postFeedViewModel.isInitialLoading.value == false &&
                !isChannelSelected
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }
