/*
 * A predicate for list searches or removals that is true when a reply's replyId exactly equals the
 * given id.
 */
package com.cytarel.faith.ui.community.post_detail

import com.cytarel.faith.ui.community.dto.CommunityPostReplies

internal class ChildRemovedIdMatcher(
    private val replyId: String
) : (CommunityPostReplies) -> Boolean {
    override fun invoke(it: CommunityPostReplies) = it.replyId == replyId
}
