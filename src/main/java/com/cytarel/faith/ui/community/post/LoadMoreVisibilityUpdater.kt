/*
 * Shows the load-more button only when no page is loading, load more wasn't already clicked, more
 * posts exist, the list isn't empty and no channel is selected.
 */
package com.cytarel.faith.ui.community.post

import android.view.View

suspend fun LoadMoreVisibilityUpdater(it: Triple<Boolean, Boolean, Boolean>, fragment: PostFeedFragment) {
    val (isPaginating, isLoadMoreClicked, hasMorePosts) = it
    // For example, (false, false, true) still gives GONE while the adapter list is empty.
    fragment.binding.loadMoreButton.visibility = if (!isPaginating && !isLoadMoreClicked && hasMorePosts && fragment.postFeedAdapter.currentList.isNotEmpty() && !fragment.isChannelSelected) {
        View.VISIBLE
    } else {
        View.GONE
    }
}
