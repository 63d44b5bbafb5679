/*
 * Firebase transaction handler for a post's like counter: doTransaction moves the count by one,
 * and onComplete restores the previous post state passed in by the caller if the commit fails,
 * undoing its optimistic UI update.
 */
package com.cytarel.faith.ui.community.post_detail

import android.util.Log
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.MutableData
import com.google.firebase.database.Transaction
import com.cytarel.faith.ui.community.dto.PostDataCommunity
import com.cytarel.faith.ui.community.dto.PostUIModel
import kotlin.math.max

// Adjusts a post's like count and reverts the optimistic UI update on failure
class PostLikeTransactionHandler(
    private val newIsLiked: Boolean,
    private val viewModel: PostDetailViewModel,
    private val previousPostUI: PostUIModel,
    private val previousPostData: PostDataCommunity
) : Transaction.Handler {
    override fun doTransaction(currentData: MutableData): Transaction.Result {
        // A missing node reads as 0, so the first like writes 1.
        val currentLikesCount = currentData.getValue(Long::class.java) ?: 0L
        // Unlike clamps at zero: a stored count of 0 stays 0 rather than becoming -1.
        val newLikesCount = if (newIsLiked) currentLikesCount + 1 else max(0L, currentLikesCount - 1)
        currentData.value = newLikesCount
        return Transaction.success(currentData)
    }
    override fun onComplete(error: DatabaseError?, committed: Boolean, currentData: DataSnapshot?) {
        if (error != null || !committed) {
            // Revert optimistic UI update if transaction failed
            viewModel._postLiveData.value = previousPostUI
            viewModel._postDetailState.value = previousPostData
            Log.e("PostLike", "Transaction failed: ${error?.message}")
        }
    }
}
