/*
 * Runs after a comment node is deleted: it clears the model's comment value, then decrements the
 * comment count in a transaction without waiting for its result.
 */
package com.cytarel.faith.ui.community.post_detail

import com.google.firebase.database.DatabaseReference

internal class CommentRemovedCallback(private val model: PostReplyViewModel, private val commentCountRef: DatabaseReference) : (Void?) -> Unit {
    override fun invoke(v: Void?) {
        model._comment.postValue(null)
        commentCountRef.runTransaction(DecrementCommentCountHandler())
    }
}
