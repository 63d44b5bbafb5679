/*
 * First step in deleting a post: maps the snapshot to PostDataCommunity, writes a copy with del
 * set to 1 to the deleted location, and only once that write succeeds hands off to
 * RemovePostOriginalCallback, which removes the original and then clears the detail state. A
 * missing snapshot, null data or failed write only logs.
 */
package com.cytarel.faith.ui.community.post_detail

import android.util.Log
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseReference
import com.cytarel.faith.ui.community.dto.PostDataCommunity

internal class MovePostToDeletedCallback(private val deletedRef: DatabaseReference, private val postRef: DatabaseReference, private val postId: String, private val model: PostDetailViewModel) : (DataSnapshot) -> Unit {
    override fun invoke(it: DataSnapshot) {
        if (it.exists()) {
            // Get post data
            val postData = it.getValue(PostDataCommunity::class.java)
            if (postData != null) {
                // Copy post to deleted path with del: 1
                val deletedPost = postData.copy(del = 1)
                deletedRef.setValue(deletedPost)
                    .addOnSuccessListener(RemovePostOriginalCallback(postRef, postId, model))
                    .addOnFailureListener { e ->
                        Log.e("PostDetailVM", "Failed to move post to deleted node", e)
                    }
            } else {
                Log.e("PostDetailVM", "Post data is null")
            }
        } else {
            Log.e("PostDetailVM", "Post snapshot not found")
        }
    }

}
