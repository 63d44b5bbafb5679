/*
 * Handles the option choices for one reply under a comment, sending delete requests to the view
 * model and report requests to the fragment.
 */
package com.cytarel.faith.ui.community.post_detail

import com.cytarel.faith.ui.community.dto.CommunityPostReplies
import com.cytarel.faith.ui.community.report.CommunityOptionsManager

internal class ReplyOptionsListener(
    private val replyItem: CommunityPostReplies,
    private val fragment: PostReplyFragment,
    private val commentId: String
) : CommunityOptionsManager.OptionsListener {
    override fun onDeleteSelected() {
        // Nothing is deleted, and no error is shown, when either the reply id or the post id is
        // null.
        val replyId = replyItem.replyId ?: return
        fragment.postReplyArgs.postId?.let { postId ->
            fragment.postReplyViewModel.deleteReply(postId, commentId, replyId)
        }
    }

    /**
     * This option does nothing for replies.
     */
    override fun onDisableCommentsSelected(isDisabled: Boolean) {}

    override fun onReportSelected() {
        val postId = fragment.postReplyArgs.postId
        // A null post id is passed on as an empty string.
        fragment.checkAndShowReportDialog(postId ?: "", commentId, replyItem.replyId)
    }
}
