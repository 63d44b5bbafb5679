package com.cytarel.faith.ui.community.post_detail

import android.util.Log
import com.google.firebase.database.FirebaseDatabase
import kotlinx.coroutines.tasks.await

/**
 * Clears the current user's vote from any option they previously voted on in the given poll.
 * If the user doesn't have any vote, this is a no-op.
 *
 * @param postId The ID of the post containing the poll.
 * @param currentUserId The UID of the user whose vote will be cleared.
 * @param model The PostDetailViewModel for updating state and reloading post details.
 */
suspend fun clearPollVote(postId: String, currentUserId: String, model: PostDetailViewModel) {
    try {
        val pollRef = FirebaseDatabase.getInstance().getReference("posts/$postId")
        val pollSnapshot = pollRef.get().await()

        val opts = pollSnapshot.child("poll/opts")
        var userVotedOptKey: String? = null

        // Find the option key where the user previously voted
        for (opt in opts.children) {
            // Options without a key are skipped, since they cannot form a write path.
            val key = opt.key ?: continue
            val hasVoted = opt.child("votes/$currentUserId")
                .getValue(Int::class.java)

            // Only a stored 1 counts as the user's vote; the first such option found is the one
            // cleared.
            if (hasVoted == 1) {
                userVotedOptKey = key
                break
            }
        }

        // If user has voted, clear the vote
        if (userVotedOptKey != null) {
            // Writes 0 instead of removing the node, so the entry stays but no longer matches the
            // check above.
            pollRef.child("poll/opts/$userVotedOptKey/votes/$currentUserId")
                .setValue(0)
                .await()

            // Emit state update and reload post to reflect UI changes
            model._pollUpdateState.emit(postId)
            model.fetchPostDetails(postId)
        }
    } catch (e: Exception) {
        // Any failure, including the initial read, is logged and swallowed, with no state update.
        Log.e("PollVote", "Error clearing poll vote", e)
    }
}
