package com.cytarel.faith.ui.community.post_detail

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseReference

internal class DecrementCommentCountCallback(private val ccRef: DatabaseReference, private val model: PostDetailViewModel) : (DataSnapshot) -> Unit {
    override fun invoke(it: DataSnapshot) {
        // A missing count reads as 0.
        val currentCount = it.getValue(Long::class.java) ?: 0L
        // Clamped at zero: 0 stays 0, 5 becomes 4.
        val newCommentCount = maxOf(0L, currentCount - 1)

        ccRef.setValue(newCommentCount)
            .addOnSuccessListener(CommentCountUpdatedCallback(model, newCommentCount))
    }

}
