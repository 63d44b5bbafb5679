/*
 * Writes a user's like flag for a comment under the post-scoped comments node in the background,
 * logging rather than surfacing any failure.
 */
package com.cytarel.faith.ui.community.post_detail

import android.util.Log
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

fun PostDetailViewModel.toggleCommentLikeRequest(postId: String, commentId: String, currentUserId: String, isLiked: Boolean) {
    viewModelScope.launch {
        try {
            val parentId = "post-$postId"
            val commentRef = database.getReference("comments/$parentId/$commentId/likes/$currentUserId")
            // Unliking stores 0 instead of deleting the entry.
            commentRef.setValue(if (isLiked) 1 else 0).await()
        } catch (e: Exception) {
            Log.e("Firebase", "Failed to ${if (isLiked) "like" else "unlike"} comment", e)
        }
    }
}
