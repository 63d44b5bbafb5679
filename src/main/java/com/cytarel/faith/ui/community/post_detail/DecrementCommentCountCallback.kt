package com.cytarel.faith.ui.community.post_detail

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseReference

internal class DecrementCommentCountCallback(private val ccRef: DatabaseReference, private val model: PostDetailViewModel) : (DataSnapshot) -> Unit {
    override fun invoke(it: DataSnapshot) {
        // In a transaction, so comments deleted at the same time by other clients each count; the
        // committed count goes to the screen.
        ccRef.runTransaction(DecrementCommentCountHandler { newCommentCount ->
            CommentCountUpdatedCallback(model, newCommentCount).invoke(null)
        })
    }

}
