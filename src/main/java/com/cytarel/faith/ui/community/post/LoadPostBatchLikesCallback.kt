/*
 * Runs after a batch likes fetch and rebuilds UI models from allPosts; it ignores the map it is
 * passed, which LikesFetchListener has already published.
 */
package com.cytarel.faith.ui.community.post

import com.cytarel.faith.ui.community.dto.LikesData

internal class LoadPostBatchLikesCallback(
    private val viewModel: PostFeedViewModel
) : (Map<String, LikesData>) -> Unit {
    override fun invoke(likesMap: Map<String, LikesData>) {
        viewModel.updatePostUIModels(viewModel.allPosts)
    }
}
