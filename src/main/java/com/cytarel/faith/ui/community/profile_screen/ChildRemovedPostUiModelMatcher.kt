/*
 * A predicate that is true for a UI model whose postData.postId equals the id given at
 * construction.
 */
package com.cytarel.faith.ui.community.profile_screen

import com.cytarel.faith.ui.community.dto.PostUIModel

internal class ChildRemovedPostUiModelMatcher(private val postId: String) :
    (PostUIModel) -> Boolean {
    override fun invoke(model: PostUIModel): Boolean = model.postData.postId == postId
}
