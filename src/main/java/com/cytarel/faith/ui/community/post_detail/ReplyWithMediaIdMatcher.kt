/*
 * A predicate that is true when a reply's replyId exactly equals the id given at construction.
 */
package com.cytarel.faith.ui.community.post_detail

import com.cytarel.faith.ui.community.dto.CommunityPostReplies

internal class ReplyWithMediaIdMatcher(
    private val replyId: String
) : (CommunityPostReplies) -> Boolean {
    override fun invoke(it: CommunityPostReplies) = it.replyId == replyId
}
