package com.cytarel.faith.ui.community.post_detail

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.cytarel.faith.ui.community.dto.CommunityGif
import com.cytarel.faith.ui.community.dto.Image
import com.cytarel.faith.ui.community.post_detail.PostDetailViewModel.CommentLoadingState
import com.google.firebase.database.ServerValue
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

// Comment method implementations
/**
 * Post a new comment with media attachments
 */
internal fun PostDetailViewModel.postCommentWithMediaRequest(
    postId: String,
    markdownComment: String,
    currentUserId: Long,
    image: Image?,
    gif: CommunityGif?,
    currentUserIdStr: String
) {
    viewModelScope.launch {
        try {
            val commentRef = database.reference
                .child("comments/post-$postId")
                .push()

            // A null push key ends the call with no write and no change to the loading state.
            if (commentRef.key == null) return@launch
            // Stored in seconds, not milliseconds, the same as in comments without media.
            val timestamp = System.currentTimeMillis() / 1000

            // The explicit String-to-Any type lets nested image and gif maps be added to the same
            // map below.
            val commentData = hashMapOf<String, Any>(
                "del" to 0,
                "txt" to markdownComment,
                "uid" to currentUserId,
                "crt" to timestamp
            )

            // Add image data if present
            image?.let {
                // An image is attached only with a non-null, non-empty url; a missing width or
                // height is stored as 0.
                if (!it.url.isNullOrEmpty()) {
                    commentData["image"] = hashMapOf(
                        "url" to (it.url ?: ""),
                        "width" to (it.width ?: 0L),
                        "height" to (it.height ?: 0L)
                    )
                }
            }

            // Add GIF data if present
            gif?.let {
                // Same rule as the image, and both may be attached to one comment.
                if (!it.url.isNullOrEmpty()) {
                    commentData["gif"] = hashMapOf(
                        "url" to (it.url ?: ""),
                        "width" to (it.width ?: 0L),
                        "height" to (it.height ?: 0L)
                    )
                }
            }

            // Make sure the commenter's details are available
            ensureUserDetailsAvailable(currentUserIdStr)

            // Media fields go out in the same write as the text, so a comment is never stored
            // without its attachments.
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
            Log.e("PostComment", "Failed to add comment with media", e)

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
