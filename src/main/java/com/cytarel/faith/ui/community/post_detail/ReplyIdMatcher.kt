/*
 * True when a reply's replyId equals the given id; ReplyRemovedCallback uses it to drop matching
 * replies.
 */
package com.cytarel.faith.ui.community.post_detail

import com.cytarel.faith.ui.community.dto.CommunityPostReplies

internal class ReplyIdMatcher(private val replyId: String) : (CommunityPostReplies) -> Boolean {
    override fun invoke(reply: CommunityPostReplies) = reply.replyId == replyId
}
