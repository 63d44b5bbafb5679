/*
 * Changes a post's stored like counter in a Realtime Database transaction and undoes the
 * optimistic UI change if the write fails. Firebase may rerun doTransaction with fresher data, so
 * the new count is always worked out from the value it is passed. On error or abort, it restores
 * the likes map taken before the change and republishes the posts, filtered by channel when a
 * filter is set.
 */
package com.cytarel.faith.ui.community.post

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.MutableData
import com.google.firebase.database.Transaction
import com.cytarel.faith.ui.community.dto.LikesData

internal class PostLikeTransactionHandler(
    private val newIsLiked: Boolean,
    private val viewModel: PostFeedViewModel,
    private val previousLikesDataMap: Map<String, LikesData>,
    private val postId: String
) : Transaction.Handler {
    override fun doTransaction(mutableData: MutableData): Transaction.Result {
        val current = mutableData.getValue(Long::class.java) ?: 0L
        // A missing node reads as 0, so a like writes 1, and unliking never goes below zero, so a
        // stored 0 stays 0.
        mutableData.value = if (newIsLiked) current + 1 else maxOf(0L, current - 1)
        return Transaction.success(mutableData)
    }

    override fun onComplete(error: DatabaseError?, committed: Boolean, currentData: DataSnapshot?) {
        if (error != null || !committed) {
            viewModel._likesData.value = previousLikesDataMap
            val index = viewModel.allPosts.indexOfFirst { it.postId == postId }
            if (index >= 0) {
                val filteredPosts = if (viewModel.channelIdFilter != null) {
                    viewModel.allPosts.filter { it.cat == viewModel.channelIdFilter }
                } else {
                    viewModel.allPosts
                }
                viewModel._postDataState.value = filteredPosts
                viewModel.updatePostUIModels(filteredPosts)
            }
        }
    }
}
