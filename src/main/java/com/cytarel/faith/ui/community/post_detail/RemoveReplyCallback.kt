/*
 * Runs after the reply's archive copy is written. It deletes the original reply node and, on
 * success, hands off to ReplyRemovedCallback to drop the reply from local state. A failure is only
 * logged, and the archive copy stays in place.
 */
package com.cytarel.faith.ui.community.post_detail

import android.util.Log
import com.google.firebase.database.DatabaseReference

internal class RemoveReplyCallback(
    private val replyRef: DatabaseReference,
    private val model: PostReplyViewModel,
    private val replyId: String
) : (Void?) -> Unit {
    override fun invoke(v: Void?) {
        Log.d("PostReplyVM", "Successfully moved reply to deleted path")
        replyRef.removeValue()
            .addOnSuccessListener(ReplyRemovedCallback(model, replyId))
            .addOnFailureListener { e ->
                Log.e("DeleteReply", "Failed to remove reply from original path", e)
            }
    }
}
