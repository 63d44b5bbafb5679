/*
 * Gives DiffUtil the identity, equality and change-payload rules for replies, keyed by replyId,
 * flagging only like-count and text changes.
 */
package com.cytarel.faith.ui.community.post_detail.adapters

import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import com.cytarel.faith.ui.community.dto.CommunityPostReplies

object DiffPostRepliesCallBack : DiffUtil.ItemCallback<CommunityPostReplies>() {
    override fun areItemsTheSame(oldItem: CommunityPostReplies, newItem: CommunityPostReplies)
            = oldItem.replyId == newItem.replyId


    override fun areContentsTheSame(oldItem: CommunityPostReplies, newItem: CommunityPostReplies)
            = oldItem == newItem


    override fun getChangePayload(
        oldItem: CommunityPostReplies,
        newItem: CommunityPostReplies
    ): Any? {
        val diffBundle = Bundle()
        if (oldItem.likes != newItem.likes) {
            diffBundle.putBoolean("LIKES_CHANGED", true)
        }
        if (oldItem.txt != newItem.txt) {
            diffBundle.putBoolean("TEXT_CHANGED", true)
        }
        // A null payload makes the adapter do a full rebind; for example, a reply whose other
        // fields changed while likes and txt stayed the same is fully bound again.
        return if (diffBundle.size() == 0) null else diffBundle
    }
}
