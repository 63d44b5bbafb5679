package com.cytarel.faith.ui.community.post

import android.util.Log
import android.view.View

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

// Observe empty state
    internal suspend fun PostFeedFragment.observeEmptyState() {
        // Emits once both flows hold a value, then again on every change of either.
        combine(
            postFeedViewModel.isInitialLoading,
            postFeedViewModel.postUIModelState
        ) { isLoading, posts ->
            Pair(isLoading, posts)
        }.collectLatest { (isLoading, posts) ->
            // Log for debugging
            Log.d("PostFeedFragment", "Empty state check - isLoading: $isLoading, posts: ${posts.size}")

            // Follows isInitialLoading only, whatever the list contents.
            binding.progressLoader.visibility = if (isLoading) View.VISIBLE else View.GONE

            // Update UI based on loading state and data
            if (isLoading) {
                // Hide both the list and the empty state while loading
                binding.postFeedRecycler.visibility = View.GONE
                binding.noPostsLayout.visibility = View.GONE
            } else {
                // An empty list after loading shows the empty state unless suppressEmptyState is
                // set.
                if (posts.isEmpty()) {
                    // Check if we're deliberately suppressing the empty state
                    if (!suppressEmptyState) {
                        // Show no posts message with channel-specific formatting
                        showEmptyState()
                    } else {
                        // Hide empty state while suppressing
                        hideEmptyState()
                    }
                } else {
                    hideEmptyState()
                    binding.postFeedRecycler.visibility = View.VISIBLE

                    // updateRecyclerView is only ever called here with a non-empty list.
                    updateRecyclerView(posts)
                }
            }
        }
    }
