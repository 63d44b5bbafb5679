/*
 * A predicate that is true for a post whose postId equals the postId it was built with.
 */
package com.cytarel.faith.ui.community.post

import com.cytarel.faith.ui.community.dto.PostDataCommunity

internal class ChildChangedPostIdMatcher(
    private val postId: String
) : (PostDataCommunity) -> Boolean {
    override fun invoke(it: PostDataCommunity) = it.postId == postId
}
