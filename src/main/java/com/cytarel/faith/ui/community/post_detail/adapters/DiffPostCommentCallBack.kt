/*
 * Tells RecyclerView's DiffUtil how to match comments by commentId, when their data differs, and
 * which parts changed, reported as a Bundle of flags that a view holder can use to rebind only
 * those parts.
 */
package com.cytarel.faith.ui.community.post_detail.adapters

import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import com.cytarel.faith.ui.community.dto.CommunityPostComment

object DiffPostCommentCallBack : DiffUtil.ItemCallback<CommunityPostComment>() {
    override fun areItemsTheSame(oldItem: CommunityPostComment, newItem: CommunityPostComment)
            = oldItem.commentId == newItem.commentId


    override fun areContentsTheSame(oldItem: CommunityPostComment, newItem: CommunityPostComment)
            = oldItem == newItem


    override fun getChangePayload(
        oldItem: CommunityPostComment,
        newItem: CommunityPostComment
    ): Any? {
        val diffBundle = Bundle()
        if (oldItem.likes != newItem.likes) {
            diffBundle.putBoolean("LIKES_CHANGED", true)
        }
        // Hiding or showing replies counts as a reply update, so the reply section is rebound even
        // when the reply list itself is equal.
        if (oldItem.replies != newItem.replies || oldItem.isRepliesVisible != newItem.isRepliesVisible) {
            diffBundle.putBoolean("REPLY_UPDATED", true)
        }
        if (oldItem.txt != newItem.txt) {
            diffBundle.putBoolean("TEXT_CHANGED", true)
        }
        return if (diffBundle.size() == 0) null else diffBundle
    }
}
