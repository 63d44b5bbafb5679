/*
 * Moves one post into a deleted collection, then drops it from the view model's lists. It reads
 * the snapshot as PostDataCommunity and writes a copy with del set to 1 to deletedRef. Only after
 * that write succeeds does it remove the original at postRef. Only after the removal succeeds does
 * it drop the post from _userPosts and its model from _postUIModels. A missing snapshot, a null
 * value or a failed write is logged, and the lists stay as they were.
 */
package com.cytarel.faith.ui.community.profile_screen

import android.util.Log
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseReference
import com.cytarel.faith.ui.community.dto.PostDataCommunity

// SnapshotHandler for deleting posts
internal class DeletePostSnapshotHandler(
    private val deletedRef: DatabaseReference,
    private val postRef: DatabaseReference,
    private val postId: String,
    private val viewModel: ProfileViewModel
) : (DataSnapshot) -> Unit {
    override fun invoke(snapshot: DataSnapshot) {
        if (snapshot.exists()) {
            val post = snapshot.getValue(PostDataCommunity::class.java)
            if (post != null) {
                // The archived copy carries del = 1, the same flag UserPostsChildEventListener
                // checks to skip posts, so the stored record is marked as deleted.
                val updatedPost = post.copy(del = 1)

                // First save to deleted collection
                deletedRef.setValue(updatedPost)
                    .addOnSuccessListener {
                        // Then remove from posts collection
                        postRef.removeValue()
                            .addOnSuccessListener {
                                // Finally update UI
                                Log.d("ProfileVM", "Moved post $postId to /deleted/posts and removed original")
                                // Both lists are copied, edited and reassigned as whole new lists
                                // rather than changed in place.
                                val posts = viewModel._userPosts.value.toMutableList()
                                val index = posts.indexOfFirst { it.postId == postId }
                                // The UI model list is touched only when the post was found in
                                // _userPosts, so a post missing there leaves both lists unchanged.
                                if (index != -1) {
                                    posts.removeAt(index)
                                    viewModel._userPosts.value = posts
                                    val uiModels = viewModel._postUIModels.value.toMutableList()
                                    val uiIndex = uiModels.indexOfFirst { it.postData.postId == postId }
                                    if (uiIndex != -1) {
                                        uiModels.removeAt(uiIndex)
                                        viewModel._postUIModels.value = uiModels
                                    }
                                }
                            }
                            .addOnFailureListener { e ->
                                Log.e("ProfileVM", "Failed to remove post from /posts", e)
                            }
                    }
                    .addOnFailureListener { e ->
                        Log.e("ProfileVM", "Failed to save post to /deleted/posts", e)
                    }
            } else {
                Log.e("ProfileVM", "Post data is null")
            }
        } else {
            Log.e("ProfileVM", "Post snapshot doesn't exist")
        }
    }
}
