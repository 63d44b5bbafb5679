/*
 * First step of comment deletion: from a read of the comment, it writes a marked copy to
 * deletedRef. On success it chains to RemoveCommentCallback, which deletes the original and then
 * lowers the count.
 */
package com.cytarel.faith.ui.community.post_detail

import android.util.Log
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseReference

internal class WriteDeletedCommentCallback(private val deletedRef: DatabaseReference, private val postId: String, private val commentRef: DatabaseReference, private val model: PostReplyViewModel, private val commentCountRef: DatabaseReference) : (DataSnapshot) -> Unit {
    override fun invoke(snapshot: DataSnapshot) {
        // A missing node, or a value that is not a map, ends the chain silently, so nothing is
        // archived or deleted.
        if (snapshot.exists()) {
            val originalData = snapshot.value as? Map<*, *>
            if (originalData != null) {
                // Archive a marked copy before removing the original
                val markedData = originalData.toMutableMap().apply {
                    // The copy gains del = 1 and postId, and any existing keys with those names
                    // are overwritten.
                    put("del", 1)
                    put("postId", postId)
                }
                deletedRef.setValue(markedData)
                    .addOnSuccessListener(RemoveCommentCallback(commentRef, model, commentCountRef))
                    .addOnFailureListener { Log.e("DeleteComment", "Failed to write to deleted/comments") }
            }
        }
    }
}
