/*
 * Counts the comments under a post that are not marked deleted, stores the total in the view model
 * and passes it to onComplete.
 */
package com.cytarel.faith.ui.community.post_detail

import android.util.Log
import kotlinx.coroutines.tasks.await

suspend fun fetchTotalCommentCount(postId: String, model: PostDetailViewModel, onComplete: (Int) -> Unit) {
    try {
        val commentsRef = model.database.getReference("comments/post-$postId")
        val snapshot = commentsRef.get().await()
        val totalComments = if (snapshot.exists()) {
            // A comment with no del field counts as live, so three comments where one has del = 1
            // give a total of 2.
            snapshot.children.count { commentSnapshot ->
                (commentSnapshot.child("del").getValue(Int::class.java) ?: 0) == 0
            }
        } else {
            0
        }
        model._totalCommentCount.value = totalComments
        onComplete(totalComments)
    } catch (e: Exception) {
        Log.e("FetchComments", "Failed to fetch comment count: ${e.message}")
        model._commentLoadingState.value = PostDetailViewModel.CommentLoadingState.Error
        onComplete(0)
    }
}
