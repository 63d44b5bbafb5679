/*
 * After the original comment is removed, reads the post's cc counter and hands its reference to
 * DecrementCommentCountCallback once the read succeeds.
 */
package com.cytarel.faith.ui.community.post_detail

import com.google.firebase.database.FirebaseDatabase

internal class FetchCommentCountCallback(private val postId: String, private val model: PostDetailViewModel) : (Void?) -> Unit {
    override fun invoke(it: Void?) {
        val ccRef = FirebaseDatabase.getInstance().getReference("posts/$postId/cc")
        ccRef.get()
            .addOnSuccessListener(DecrementCommentCountCallback(ccRef, model))
    }

}
