/*
 * Takes a read of a post and writes a copy with del set to 1 under deletedRef. Only after that
 * write succeeds does DeletePostFromPostsCallback remove the original. Because removal waits on
 * the archive write, a failed write leaves the original in place instead of losing the post. If
 * the snapshot is missing, or it cannot be mapped to PostDataCommunity, the chain stops with a log
 * entry and nothing is written or removed.
 */
package com.cytarel.faith.ui.community.post

import android.util.Log

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseReference
import com.cytarel.faith.ui.community.dto.PostDataCommunity

internal class DeletedPostSaveCallback(
    private val deletedRef: DatabaseReference,
    private val postRef: DatabaseReference,
    private val postId: String,
    private val model: PostFeedViewModel
) : (DataSnapshot) -> Unit {
    override fun invoke(
        snapshot: DataSnapshot
    ) {
        if (snapshot.exists()) {
            val originalPost = snapshot.getValue(PostDataCommunity::class.java)
            if (originalPost != null) {
                // The archived copy is marked del = 1; everything else matches the original.
                val deletedPost = originalPost.copy(del = 1)
                deletedRef.setValue(deletedPost)
                    .addOnSuccessListener(
                        DeletePostFromPostsCallback(
                            postRef = postRef,
                            postId = postId,
                            model = model
                        )
                    )
                    .addOnFailureListener { e ->
                        Log.e("PostFeedVM", "Failed to save post to /deleted/posts", e)
                    }
            } else {
                Log.e("PostFeedVM", "Post data is null")
            }
        } else {
            Log.e("PostFeedVM", "Post snapshot doesn't exist")
        }
    }
}
