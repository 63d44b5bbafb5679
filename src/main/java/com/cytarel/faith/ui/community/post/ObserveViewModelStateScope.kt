/*
 * Feeds the post feed screen from its view model: it launches seven child coroutines on the
 * receiver scope, each collecting one view-model flow and applying it to the fragment's adapter,
 * views, fields or toasts. Because every collector uses collectLatest, a new emission cancels any
 * unfinished handling of the previous one. Some collectors then call back into the view model
 * (clearErrorMessage, setScrollHandled) after acting on a value.
 */
package com.cytarel.faith.ui.community.post

import android.util.Log
import android.view.View
import android.widget.Toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The function returns once all seven collectors are launched, and each keeps running until the
 * receiver scope is cancelled.
 */
suspend fun CoroutineScope.observeViewModelStateScope(fragment: PostFeedFragment) {
    launch {
        fragment.postFeedViewModel.posts.collectLatest { posts ->
            fragment.postAdapter.submitList(posts)
        }
    }

    launch {
        fragment.postFeedViewModel.currentUser.collectLatest { user ->
            fragment.currentUser = user
            // A null user clears the adapter's user id, but the profile image is loaded only when
            // a user is present.
            fragment.postAdapter.setCurrentUserId(user?.userId)
            user?.let {
                fragment.binding.createPostView.loadUserProfileImage(it.profilePictureUrl)
            }
        }
    }

    launch {
        // Each state sets the shimmer, list, empty view and refresh indicator. Error leaves the
        // list and empty-view visibility as they were, so earlier content stays on screen under
        // the toast.
        fragment.postFeedViewModel.uiState.collectLatest { state ->
            when (state) {
                is PostFeedViewModel.PostFeedUiState.Loading -> {
                    fragment.binding.shimmerEffect.visibility = View.VISIBLE
                    fragment.binding.shimmerEffect.startShimmer()
                    fragment.binding.recyclerView.visibility = View.GONE
                    fragment.binding.emptyStateLayout.visibility = View.GONE
                    fragment.binding.swipeRefreshLayout.isRefreshing = false
                }
                is PostFeedViewModel.PostFeedUiState.Success -> {
                    fragment.binding.shimmerEffect.stopShimmer()
                    fragment.binding.shimmerEffect.visibility = View.GONE
                    fragment.binding.recyclerView.visibility = View.VISIBLE
                    fragment.binding.emptyStateLayout.visibility = View.GONE
                    fragment.binding.swipeRefreshLayout.isRefreshing = false
                    // A child count of zero means no rows are laid out yet, so the entry animation
                    // runs only when the list first fills.
                    if (fragment.binding.recyclerView.childCount == 0) {
                        fragment.binding.recyclerView.scheduleLayoutAnimation()
                    }
                }
                is PostFeedViewModel.PostFeedUiState.Error -> {
                    fragment.binding.shimmerEffect.stopShimmer()
                    fragment.binding.shimmerEffect.visibility = View.GONE
                    fragment.binding.swipeRefreshLayout.isRefreshing = false
                    Toast.makeText(fragment.requireContext(), state.message, Toast.LENGTH_SHORT).show()
                }
                is PostFeedViewModel.PostFeedUiState.Empty -> {
                    fragment.binding.shimmerEffect.stopShimmer()
                    fragment.binding.shimmerEffect.visibility = View.GONE
                    fragment.binding.swipeRefreshLayout.isRefreshing = false
                    fragment.binding.recyclerView.visibility = View.GONE
                    fragment.binding.emptyStateLayout.visibility = View.VISIBLE
                }
            }
        }
    }

    launch {
        fragment.postFeedViewModel.likeState.collectLatest { pair ->
            if (pair != null) {
                val (postId, isLiked) = pair
                // The post is looked up in the adapter's submitted list. A like for a post not in
                // that list is dropped.
                val updatedPost = fragment.postAdapter.currentList.find { it.postData.postId == postId }
                updatedPost?.let {
                    fragment.updateLocalPostLike(it, isLiked)
                }
            }
        }
    }

    launch {
        fragment.postFeedViewModel.errorMessage.collectLatest { message ->
            message?.let {
                Toast.makeText(fragment.requireContext(), it, Toast.LENGTH_SHORT).show()
                // The message is cleared only after the toast is shown. A null value is skipped by
                // the let above.
                fragment.postFeedViewModel.clearErrorMessage()
            }
        }
    }

    launch {
        fragment.postFeedViewModel.pollVoteState.collectLatest { pair ->
            if (pair != null) {
                val (postId, selectedOption) = pair
                // This collector only logs the vote and changes no UI.
                Log.d("PostFeedFragment", "Poll vote received for post: $postId, option: $selectedOption")
            }
        }
    }

    launch {
        fragment.postFeedViewModel.shouldScrollToTop.collectLatest { shouldScroll ->
            if (shouldScroll) {
                fragment.scrollToTop()
                // Only a true value scrolls the list. The view model is then told the scroll was
                // handled.
                fragment.postFeedViewModel.setScrollHandled()
            }
        }
    }
}
