/*
 * Finishes a refresh: it publishes the latest likes map and builds UI models for the post list
 * given at construction, not for allPosts.
 */
package com.cytarel.faith.ui.community.post

import com.cytarel.faith.ui.community.dto.LikesData
import com.cytarel.faith.ui.community.dto.PostDataCommunity

internal class RefreshLikesCallback(
    private val viewModel: PostFeedViewModel,
    private val newPostList: List<PostDataCommunity>
) : (Map<String, LikesData>) -> Unit {
    override fun invoke(latestLikesMap: Map<String, LikesData>) {
        viewModel._likesData.value = latestLikesMap
        viewModel.updatePostUIModels(newPostList)
    }
}
