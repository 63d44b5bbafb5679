/*
 * Builds the replies list from a snapshot: each child goes through processSingleReply, children
 * that yield null are dropped, and the rest replace _repliesState sorted newest first.
 */
package com.cytarel.faith.ui.community.post_detail

import com.google.firebase.database.DataSnapshot
import com.cytarel.faith.ui.community.dto.CommunityPostReplies

/**
 * Process a snapshot of replies data
 */
internal fun PostDetailViewModel.processRepliesSnapshot(snapshot: DataSnapshot) {
    val repliesList = mutableListOf<Pair<String, CommunityPostReplies>>()

    for (childSnapshot in snapshot.children) {
        val replyData = processSingleReply(childSnapshot)
        if (replyData != null) {
            repliesList.add(replyData)
        }
    }

    // A reply with no crt counts as 0, so it sorts last.
    _repliesState.value = repliesList.sortedByDescending { it.second.crt ?: 0L }
}
