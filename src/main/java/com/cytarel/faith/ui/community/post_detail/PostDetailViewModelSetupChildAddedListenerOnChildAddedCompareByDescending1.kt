/*
 * Keeps the comments list in step with new non-deleted comments of a post: a child listener
 * converts each added comment, appends it to _commentsState and re-sorts it by the current
 * preference, using the same ordering as setSortPreference. Only additions are handled, and all
 * other events are ignored.
 */
package com.cytarel.faith.ui.community.post_detail

import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.cytarel.faith.ui.community.dto.CommunityPostComment

/**
 * Listen for comments added to a post
 */
internal fun PostDetailViewModel.setupChildAddedListener(postId: String) {
    childAddedListener = object : ChildEventListener {
        override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {
            // Children that don't map to CommentData yield null and are skipped; the snapshot key
            // becomes the comment id.
            snapshot.getValue(CommentData::class.java)?.let { commentData ->
                commentData.commentId = snapshot.key
                val newComment = commentData.toCommunityPostComment()

                // Add to current comments list
                val currentComments = _commentsState.value.toMutableList()
                currentComments.add(newComment)
                // Re-sort the comments based on current preference
                val sortedComments = when (_sortPreference.value) {
                    // MOST_LIKES counts only like entries equal to 1, then breaks ties newest
                    // first; for example, of two comments with 3 likes each, the one with the
                    // larger crt comes first.
                    CommentSortPreference.MOST_LIKES -> currentComments.sortedWith(
                        compareByDescending<CommunityPostComment> { it.likes?.count { entry -> entry.value == 1 } }
                            .thenByDescending { it.crt }
                    )

                    else -> currentComments.sortedByDescending { it.crt }
                }
                _commentsState.value = sortedComments
            }
        }

        override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {}
        override fun onChildRemoved(snapshot: DataSnapshot) {}
        override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) {}
        override fun onCancelled(error: DatabaseError) {}
    }

    val commentRef = database.reference
        .child("comments/post-$postId")
        .orderByChild("del").equalTo(0.0) // Only get non-deleted comments

    commentRef.addChildEventListener(childAddedListener!!)
}
