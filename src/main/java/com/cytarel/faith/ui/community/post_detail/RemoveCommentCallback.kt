/*
 * Second step of comment deletion: once the archive copy is written, it removes the original
 * comment node. Only on success does CommentRemovedCallback clear state and decrement the count,
 * and a failure is only logged.
 */
package com.cytarel.faith.ui.community.post_detail

import android.util.Log
import com.google.firebase.database.DatabaseReference

internal class RemoveCommentCallback(private val commentRef: DatabaseReference, private val model: PostReplyViewModel, private val commentCountRef: DatabaseReference) : (Void?) -> Unit {
    override fun invoke(v: Void?) {
        commentRef.removeValue()
            .addOnSuccessListener(CommentRemovedCallback(model, commentCountRef))
            .addOnFailureListener { Log.e("DeleteComment", "Failed to delete comment from original path") }
    }
}
