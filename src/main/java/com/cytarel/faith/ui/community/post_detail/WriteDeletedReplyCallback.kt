/*
 * First step of reply deletion: from a read of the reply, it writes a copy marked with del, postId
 * and commentId to deletedRef. On success, RemoveReplyCallback deletes the original and
 * ReplyRemovedCallback updates local state. Failures along the chain are logged and never reported
 * to the model.
 */
package com.cytarel.faith.ui.community.post_detail

import android.util.Log
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseReference

internal class WriteDeletedReplyCallback(
    private val deletedRef: DatabaseReference,
    private val postId: String,
    private val commentId: String,
    private val replyRef: DatabaseReference,
    private val model: PostReplyViewModel,
    private val replyId: String
) : (DataSnapshot) -> Unit {
    override fun invoke(snapshot: DataSnapshot) {
        // A missing reply is logged as an error, but a value that is not a map is skipped without
        // a log.
        if (snapshot.exists()) {
            val originalData = snapshot.value as? Map<*, *>
            if (originalData != null) {
                Log.d("PostReplyVM", "Original reply data: $originalData")

                // Archive a marked copy before removing the original
                val markedData = HashMap<String, Any?>().apply {
                    // This is an unchecked cast that relies on the keys being strings, as database
                    // child keys are.
                    putAll(originalData as Map<String, Any?>)
                    // The markers are put after the original data, so they override any fields
                    // with the same names.
                    put("del", 1)
                    put("postId", postId)
                    put("commentId", commentId)
                }

                Log.d("PostReplyVM", "Modified reply data: $markedData")

                deletedRef.setValue(markedData)
                    .addOnSuccessListener(RemoveReplyCallback(replyRef, model, replyId))
                    .addOnFailureListener { e ->
                        Log.e("DeleteReply", "Failed to write to deleted/replies", e)
                    }
            }
        } else {
            Log.e("DeleteReply", "Reply snapshot does not exist")
        }
    }
}
