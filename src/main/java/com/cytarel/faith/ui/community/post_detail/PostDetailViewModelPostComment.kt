package com.cytarel.faith.ui.community.post_detail

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.cytarel.faith.ui.community.post_detail.PostDetailViewModel.CommentLoadingState
import com.google.firebase.database.ServerValue
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

// Comment method implementations
/**
 * Post a new comment
 */
internal fun PostDetailViewModel.postCommentRequest(
    postId: String,
    markdownComment: String,
    currentUserId: Long,
    currentUserIdStr: String
) {
    viewModelScope.launch {
        try {
            val commentRef = database.reference
                .child("comments/post-$postId")
                .push()

            // push() makes the key on the client; if it is null, nothing is written and the
            // loading state is left as it was.
            if (commentRef.key == null) return@launch
            // Whole seconds, not milliseconds: 1,700,000,000,123 ms is stored as 1,700,000,000.
            val timestamp = System.currentTimeMillis() / 1000

            val commentData = hashMapOf(
                "del" to 0,
                "txt" to markdownComment,
                "uid" to currentUserId,
                "crt" to timestamp
            )

            // Make sure the commenter's details are available
            ensureUserDetailsAvailable(currentUserIdStr)

            // The comment is written before the count, so if this write fails, cc is not
            // incremented.
            commentRef.setValue(commentData).await()

            // Increment comment count
            val commentsCountRef = database.reference
                .child("posts/$postId/cc")
            // The database adds one to the stored count itself, so comments posted at the same
            // time each count; a missing count becomes 1.
            commentsCountRef.setValue(ServerValue.increment(1)).await()

            // Ensure UI state is properly set after successful comment submission
            _commentLoadingState.value = CommentLoadingState.Loaded

        } catch (e: Exception) {
            Log.e("PostComment", "Failed to add comment", e)

            // Reset comment loading state when comment submission fails,
            // based on the current comments list
            _commentLoadingState.value = if (_commentsState.value.isEmpty()) {
                // On failure the state follows the comments already held: Empty if none, else
                // Loaded.
                CommentLoadingState.Empty
            } else {
                CommentLoadingState.Loaded
            }
        }
    }
}
