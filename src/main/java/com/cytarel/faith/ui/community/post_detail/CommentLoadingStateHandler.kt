/*
 * Maps each comment loading state to the visibility of the fragment's two progress indicators, its
 * no-comments layout and its filter bar, and keeps the fragment's isLoading flag in step. Loading
 * and LoadingMore set the flag, while Loaded, Error and Empty clear it. Initial leaves the flag
 * unchanged.
 */
package com.cytarel.faith.ui.community.post_detail

import android.view.View
import android.widget.Toast

internal class CommentLoadingStateHandler(private val fragment: PostDetailsFragment) {
    fun handle(state: PostDetailViewModel.CommentLoadingState) {
        when (state) {
            is PostDetailViewModel.CommentLoadingState.Initial -> {
                fragment.binding.initialLoadingProgress.visibility = View.GONE
                fragment.binding.loadMoreProgress.visibility = View.GONE
                fragment.binding.noCommentsLayout.visibility = View.GONE
            }

            is PostDetailViewModel.CommentLoadingState.Loading -> {
                fragment.binding.initialLoadingProgress.visibility = View.VISIBLE
                fragment.binding.loadMoreProgress.visibility = View.GONE
                fragment.binding.noCommentsLayout.visibility = View.GONE
                // Only the first load hides the filter bar. LoadingMore leaves it as it was, so an
                // existing list keeps its filter while more comments load.
                fragment.binding.commentFilterLayout.visibility = View.GONE
                fragment.isLoading = true
            }

            is PostDetailViewModel.CommentLoadingState.LoadingMore -> {
                fragment.binding.initialLoadingProgress.visibility = View.GONE
                fragment.binding.loadMoreProgress.visibility = View.VISIBLE
                fragment.binding.noCommentsLayout.visibility = View.GONE
                fragment.isLoading = true
            }

            is PostDetailViewModel.CommentLoadingState.Loaded -> {
                fragment.binding.initialLoadingProgress.visibility = View.GONE
                fragment.binding.loadMoreProgress.visibility = View.GONE
                fragment.binding.noCommentsLayout.visibility = View.GONE
                // Visibility is read from the view model's current commentsState, not from the
                // state object, so it depends on comments already being stored there.
                fragment.binding.commentFilterLayout.visibility =
                    if (fragment.postDetailViewModel.commentsState.value.isNotEmpty()) View.VISIBLE else View.GONE
                fragment.isLoading = false
            }

            is PostDetailViewModel.CommentLoadingState.Error -> {
                // Error leaves noCommentsLayout and commentFilterLayout untouched, so whatever
                // they showed before the failure stays.
                fragment.binding.initialLoadingProgress.visibility = View.GONE
                fragment.binding.loadMoreProgress.visibility = View.GONE
                fragment.isLoading = false
                Toast.makeText(
                    fragment.context,
                    "Failed to load comments",
                    Toast.LENGTH_SHORT
                ).show()
            }

            is PostDetailViewModel.CommentLoadingState.Empty -> {
                // Empty is the only state that shows noCommentsLayout.
                fragment.binding.initialLoadingProgress.visibility = View.GONE
                fragment.binding.loadMoreProgress.visibility = View.GONE
                fragment.binding.noCommentsLayout.visibility = View.VISIBLE
                fragment.binding.commentFilterLayout.visibility = View.GONE
                fragment.isLoading = false
            }
        }
    }
}
