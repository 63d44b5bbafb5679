/*
 * Scans a snapshot of posts for the first one where this user's vote is 1, and resets that vote to
 * 0 under postRef, using the child key as the post id. A successful write goes on to
 * ClearPollVoteSuccessCallback, which carries the constructor's postId rather than the key of the
 * cleared child. A cancelled read is only logged.
 */
package com.cytarel.faith.ui.community.post

import android.util.Log

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener

internal class ClearPollVoteListener(
    private val userId: Long,
    private val postRef: DatabaseReference,
    private val model: PostFeedViewModel,
    private val postId: String
) : ValueEventListener {
    override fun onDataChange(
        snapshot: DataSnapshot
    ) {
        for (child in snapshot.children) {
            // Children without a key are skipped.
            val oldPostId = child.key ?: continue
            // A missing vote reads as null, so it never matches 1.
            val oldVote = child.child("votes")
                .child(userId.toString())
                .getValue(Int::class.java)

            if (oldVote == 1) {
                postRef.child(oldPostId)
                    .child("votes")
                    .child(userId.toString())
                    .setValue(0)
                    .addOnSuccessListener(
                        ClearPollVoteSuccessCallback(
                            model = model,
                            postId = postId
                        )
                    )
                // Only the first vote found is cleared, and later children are not examined.
                break
            }
        }
    }

    override fun onCancelled(error: DatabaseError) {
        Log.e("PostFeedViewModel", "Failed to clear poll vote", error.toException())
    }
}
