/*
 * Drops comments from _commentsState when they leave the post's non-deleted query, which happens
 * when a comment is deleted or its del value stops being 0. Only removals are handled, and the
 * listener is kept in childRemovedListener.
 */
package com.cytarel.faith.ui.community.post_detail

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError

/**
 * Listen for comments removed from a post
 */
internal fun PostDetailViewModel.setupChildRemovedListener(postId: String) {
    childRemovedListener = object : com.google.firebase.database.ChildEventListener {
        override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {}
        override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {}

        override fun onChildRemoved(snapshot: DataSnapshot) {
            // Handle comment removal (soft delete)
            val commentId = snapshot.key ?: return
            val currentComments = _commentsState.value.toMutableList()
            // Matching is by commentId, so every entry with that key is removed, and the state is
            // reassigned only when something was actually removed.
            val removed = currentComments.removeAll { it.commentId == commentId }
            if (removed) {
                _commentsState.value = currentComments
            }
        }

        override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) {}
        override fun onCancelled(error: DatabaseError) {}
    }

    val commentRef = database.reference
        .child("comments/post-$postId")
        .orderByChild("del").equalTo(0.0) // Only get non-deleted comments

    commentRef.addChildEventListener(childRemovedListener!!)
}
