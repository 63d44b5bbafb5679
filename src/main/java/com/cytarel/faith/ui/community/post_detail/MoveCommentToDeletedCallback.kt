/*
 * First step in deleting a comment: takes the comment's snapshot, writes a copy marked del = 1
 * with its parent postId to the deleted location, and only after that write succeeds hands off to
 * RemoveOriginalCommentCallback, which removes the original and goes on to update the post's
 * comment count. A missing snapshot, unreadable data or failed write ends the chain with a log
 * entry.
 */
package com.cytarel.faith.ui.community.post_detail

import android.util.Log
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseReference

internal class MoveCommentToDeletedCallback(private val deletedCommentRef: DatabaseReference, private val postId: String, private val commentRef: DatabaseReference, private val model: PostDetailViewModel) : (DataSnapshot) -> Unit {
    override fun invoke(it: DataSnapshot) {
        if (it.exists()) {
            val commentData = it.value as? Map<String, Any?>
            if (commentData != null) {
                val deletedData = commentData.toMutableMap()
                deletedData["del"] = 1 // Mark comment as deleted
                deletedData["postId"] = postId // Store parent postId
                // The copy is written before the original is removed, so a failed write leaves the
                // comment where it was.
                deletedCommentRef.setValue(deletedData)
                    .addOnSuccessListener(RemoveOriginalCommentCallback(commentRef, postId, model))
                    .addOnFailureListener {
                        Log.e("DeleteComment", "Failed to move comment to deleted node")
                    }
            } else {
                Log.e("DeleteComment", "Comment data is null or invalid")
            }
        } else {
            Log.e("DeleteComment", "Comment snapshot does not exist")
        }
    }

}
