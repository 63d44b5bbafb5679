package com.cytarel.faith.ui.community.post_detail

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.MutableData
import com.google.firebase.database.Transaction

internal class DecrementCommentCountCallback(private val ccRef: DatabaseReference, private val model: PostDetailViewModel) : (DataSnapshot) -> Unit {
    override fun invoke(it: DataSnapshot) {
        // In a transaction, so comments deleted at the same time by other clients each count.
        ccRef.runTransaction(object : Transaction.Handler {
            override fun doTransaction(currentData: MutableData): Transaction.Result {
                // A missing count reads as 0.
                val currentCount = currentData.getValue(Long::class.java) ?: 0L
                // Clamped at zero: 0 stays 0, 5 becomes 4.
                val newCommentCount = maxOf(0L, currentCount - 1)
                currentData.value = newCommentCount
                return Transaction.success(currentData)
            }

            override fun onComplete(error: DatabaseError?, committed: Boolean, currentData: DataSnapshot?) {
                if (committed) CommentCountUpdatedCallback(model, currentData?.getValue(Long::class.java) ?: 0L).invoke(null)
            }
        })
    }

}
