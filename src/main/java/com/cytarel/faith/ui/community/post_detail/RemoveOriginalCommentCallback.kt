/*
 * Second step of comment deletion: runs after the deleted copy is saved, removes the original
 * comment, then starts the count update through FetchCommentCountCallback; a failed removal is
 * only logged.
 */
package com.cytarel.faith.ui.community.post_detail

import android.util.Log
import com.google.firebase.database.DatabaseReference

internal class RemoveOriginalCommentCallback(private val commentRef: DatabaseReference, private val postId: String, private val model: PostDetailViewModel) : (Void?) -> Unit {
    override fun invoke(it: Void?) {
        commentRef.removeValue()
            .addOnSuccessListener(FetchCommentCountCallback(postId, model))
            .addOnFailureListener {
                Log.e("DeleteComment", "Failed to remove comment from original path")
            }
    }

}
