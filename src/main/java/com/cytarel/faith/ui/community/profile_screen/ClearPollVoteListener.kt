/*
 * Clears the user's poll vote. It walks each option child of the snapshot and finds the first one
 * whose votes entry for userId is 1. It writes 0 to that entry under postRef, and once the write
 * succeeds it asks the view model to refresh the post. A failed read is only logged.
 */
package com.cytarel.faith.ui.community.profile_screen

import android.util.Log
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener

internal class ClearPollVoteListener(
    private val userId: Long?,
    private val postRef: DatabaseReference,
    private val viewModel: ProfileViewModel,
    private val postId: String
) : ValueEventListener {
    override fun onDataChange(snapshot: DataSnapshot) {
        for (optionSnapshot in snapshot.children) {
            val optIdx = optionSnapshot.key ?: continue
            val voteStatus = optionSnapshot.child("votes/$userId").getValue(Int::class.java)
            if (voteStatus == 1) {
                val updateTask = postRef.child(optIdx).child("votes/$userId").setValue(0)
                updateTask.addOnSuccessListener { viewModel.refreshPostAfterVote(postId) }
                // Stopping at the first option with a vote of 1 means a call clears at most one
                // vote.
                break
            }
        }
    }

    override fun onCancelled(error: DatabaseError) {
        Log.e("ProfileViewModel", "Failed to clear poll vote", error.toException())
    }
}
