package com.cytarel.faith.ui.community.post

import android.view.View

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

/**
 * The order of the branches matters. If a channel is selected and both flags are true, the
 * initial-load branch wins, so the full-screen loader shows and the bottom progress stays hidden.
 */
internal suspend fun PostFeedFragment.observeLoadMoreState() {
        // Emits whenever any of the three flows changes, including hasMorePosts. collectLatest
        // drops handling of an older state when a newer one arrives.
        combine(
            postFeedViewModel.isLoadingMore,
            postFeedViewModel.isInitialLoading,
            postFeedViewModel.hasMorePosts
        ) { isLoadingMore, isInitialLoading, hasMorePosts ->
            LoadMoreState(isLoadingMore, isInitialLoading, hasMorePosts)
        }.collectLatest { state ->

            // Handle load more indicator only
            when {
                // For church channel, show full-screen loading during initial load
                isChannelSelected && state.isInitialLoading -> {
                    // Hide old loaders
                    binding.loadMoreProgress.visibility = View.GONE

                    // Show modern full-screen loader
                    binding.fullScreenLoader.root.visibility = View.VISIBLE
                    // Restarted each time this branch runs.
                    binding.fullScreenLoader.lottieAnimation.playAnimation()
                    // Falls back to "Channel" when selectedChannel or its name is null, giving
                    // "Loading Posts in Channel...".
                    binding.fullScreenLoader.loaderText.text = "Loading Posts in ${selectedChannel?.name ?: "Channel"}..."
                }
                
                // For church channel, show loader at bottom during load more
                isChannelSelected && state.isLoadingMore -> {
                    // Show old loader as well for load more operations
                    binding.loadMoreProgress.visibility = View.VISIBLE
                }
                
                // For all feed selection, show loader at bottom for both initial and load more
                !isChannelSelected && (state.isInitialLoading || state.isLoadingMore) -> {
                    // Hide any full-screen loaders
                    binding.fullScreenLoader.root.visibility = View.GONE
                    // Paused as well as hidden, so the animation does not keep playing while the
                    // loader is gone.
                    binding.fullScreenLoader.lottieAnimation.pauseAnimation()
                    
                    // Show the loader at bottom
                    binding.loadMoreProgress.visibility = View.VISIBLE
                }
                
                // Hide loader in all other cases
                else -> {
                    // Hide full-screen loader
                    binding.fullScreenLoader.root.visibility = View.GONE
                    // Same pairing as the bottom-loader branch: hide the root and pause the
                    // animation.
                    binding.fullScreenLoader.lottieAnimation.pauseAnimation()

                    // Hide old loader
                    binding.loadMoreProgress.visibility = View.GONE
                }
            }
        }
    }
