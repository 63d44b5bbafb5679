/*
 * The second step of moving a post. Once the archived copy is written, it removes the original at
 * postRef and passes success to PostRemovedFromListCallback to update the local list. A failed
 * removal is only logged.
 */
package com.cytarel.faith.ui.community.post

import android.util.Log

import com.google.firebase.database.DatabaseReference

internal class DeletePostFromPostsCallback(
    private val postRef: DatabaseReference,
    private val postId: String,
    private val model: PostFeedViewModel
) : (Void?) -> Unit {
    override fun invoke(
        p1: Void?
    ) {
        postRef.removeValue()
            .addOnSuccessListener(
                PostRemovedFromListCallback(
                    postId = postId,
                    model = model
                )
            )
            .addOnFailureListener { e ->
                Log.e("PostFeedVM", "Failed to remove post from /posts", e)
            }
    }
}
