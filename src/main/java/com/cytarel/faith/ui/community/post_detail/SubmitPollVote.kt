package com.cytarel.faith.ui.community.post_detail

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.google.firebase.database.FirebaseDatabase
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

/**
 * Each user gets a marker under the option, so repeating the same vote overwrites rather than
 * adds. The refresh runs only after the write succeeds. Failures are only logged.
 */
fun PostDetailViewModel.submitPollVoteRequest(postId: String, optionId: String, currentUserId: String) {
    viewModelScope.launch {
        try {
            val postRef = FirebaseDatabase.getInstance().getReference("posts/$postId")

            // Record the vote by setting user's vote for this option
            postRef.child("poll/opts/$optionId/votes/$currentUserId").setValue(1).await()
            // Trigger UI refresh by emitting an event
            _pollUpdateState.emit(postId)
            // Also force a refresh of the post details to get updated vote counts
            fetchPostDetails(postId)
        } catch (e: Exception) {
            Log.e("PollVote", "Error submitting poll vote", e)
        }
    }
}
