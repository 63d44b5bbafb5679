/*
 * Ignores the likes map it receives and rebuilds the view model's post UI models from the full
 * allPosts list.
 */
package com.cytarel.faith.ui.community.post

import com.cytarel.faith.ui.community.dto.LikesData

internal class LikesChangedRefreshCallback(
    private val model: PostFeedViewModel
) : (Map<String, LikesData>) -> Unit {
    override fun invoke(p1: Map<String, LikesData>) {
        model.updatePostUIModels(model.allPosts)
    }
}
