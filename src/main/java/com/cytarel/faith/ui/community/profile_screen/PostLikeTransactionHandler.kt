/*
 * Adjusts a post's like counter atomically, and restores the UI's previous like state when the
 * write does not go through.
 */
package com.cytarel.faith.ui.community.profile_screen

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.MutableData
import com.google.firebase.database.Transaction

internal class PostLikeTransactionHandler(
    private val newLikeStatus: Boolean,
    private val viewModel: ProfileViewModel,
    private val postId: String,
    private val isCurrentlyLiked: Boolean
) : Transaction.Handler {
    override fun doTransaction(currentData: MutableData): Transaction.Result {
        val currentLikes = currentData.getValue<Long>(
            Long::class.java
        ) ?: 0L
        // A missing counter reads as 0. Liking adds one, while unliking subtracts one but clamps
        // at zero, so a count of 0 stays 0 rather than becoming -1.
        currentData.value = if (newLikeStatus) currentLikes + 1 else Math.max(
            0L,
            currentLikes - 1
        )
        return Transaction.success(currentData)
    }

    override fun onComplete(
        error: DatabaseError?,
        committed: Boolean,
        currentData: DataSnapshot?
    ) {
        // Either an error or an uncommitted transaction reverts the UI to isCurrentlyLiked.
        if (error != null || !committed) {
            viewModel.revertLikeStatusInUI(
                postId,
                isCurrentlyLiked
            )
        }
    }
}
