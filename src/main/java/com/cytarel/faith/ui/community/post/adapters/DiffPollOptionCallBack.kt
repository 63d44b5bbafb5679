/*
 * Compares poll option rows held as id/option pairs. Rows match when their ids are equal and are
 * unchanged when their options are equal. A changed row gets a Bundle flagging changed text or a
 * changed vote count, and PollOptionsAdapter reads those flags when it binds partially.
 */
package com.cytarel.faith.ui.community.post.adapters

import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import com.cytarel.faith.ui.community.dto.CommunityPollOptions

object DiffPollOptionCallBack : DiffUtil.ItemCallback<Pair<String, CommunityPollOptions>>() {
    override fun areItemsTheSame(
        oldItem: Pair<String, CommunityPollOptions>,
        newItem: Pair<String, CommunityPollOptions>
    ): Boolean {
        return oldItem.first == newItem.first
    }

    override fun areContentsTheSame(
        oldItem: Pair<String, CommunityPollOptions>,
        newItem: Pair<String, CommunityPollOptions>
    ): Boolean {
        return oldItem.second == newItem.second
    }

    override fun getChangePayload(
        oldItem: Pair<String, CommunityPollOptions>,
        newItem: Pair<String, CommunityPollOptions>
    ): Any? {
        Bundle().apply {
            // Only map values equal to 1 count, and a null map counts as 0, so {a=1, b=0, c=1}
            // gives 2.
            val oldVotes = oldItem.second.votes?.values?.count { it == 1 } ?: 0
            val newVotes = newItem.second.votes?.values?.count { it == 1 } ?: 0
            // Counts are compared, not the maps, so a vote moving between voters with the same
            // total sets no flag.
            if (oldVotes != newVotes)
                putBoolean("votesChanged", true)
            if (oldItem.second.text != newItem.second.text)
                putBoolean("textChanged", true)
            if (!isEmpty) return this
        }
        // The base ItemCallback returns null here, so the row is rebound in full.
        return super.getChangePayload(oldItem, newItem)
    }
}
