/*
 * A predicate that is true for a post whose postId equals the id given at construction.
 */
package com.cytarel.faith.ui.community.profile_screen

import com.cytarel.faith.ui.community.dto.PostDataCommunity

internal class ChildRemovedPostDataMatcher(private val postId: String) :
    (PostDataCommunity) -> Boolean {
    override fun invoke(post: PostDataCommunity): Boolean = post.postId == postId
}
