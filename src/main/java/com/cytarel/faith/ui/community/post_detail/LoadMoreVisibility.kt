/*
 * Hides the load-more spinner once no further comments remain; true leaves it unchanged.
 */
package com.cytarel.faith.ui.community.post_detail

import android.view.View

internal suspend fun PostDetailsFragment.handleHasMoreComments(hasMore: Boolean) {
    if (!hasMore) {
        binding.loadMoreProgress.visibility = View.GONE
    }
}
