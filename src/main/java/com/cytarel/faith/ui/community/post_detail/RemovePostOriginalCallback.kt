/*
 * Second step of post deletion: runs after the deleted copy is saved, removes the original post,
 * and on success lets PostRemovedCallback clear the detail state; failures are only logged.
 */
package com.cytarel.faith.ui.community.post_detail

import android.util.Log
import com.google.firebase.database.DatabaseReference

internal class RemovePostOriginalCallback(private val postRef: DatabaseReference, private val postId: String, private val model: PostDetailViewModel) : (Void?) -> Unit {
    override fun invoke(it: Void?) {
        postRef.removeValue()
            .addOnSuccessListener(PostRemovedCallback(postId, model))
            .addOnFailureListener { e ->
                Log.e("PostDetailVM", "Failed to remove original post", e)
            }
    }

}
