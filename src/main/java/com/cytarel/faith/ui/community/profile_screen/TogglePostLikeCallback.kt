/*
 * When invoked, runs a transaction on the post's lc child with PostLikeTransactionHandler. That
 * handler adjusts the count from newLikeStatus and reverts the UI to isCurrentlyLiked on failure.
 */
package com.cytarel.faith.ui.community.profile_screen

import com.google.firebase.database.DatabaseReference

internal class TogglePostLikeCallback(
    private val postRef: DatabaseReference, private val newLikeStatus: Boolean,
    private val viewModel: ProfileViewModel, private val postId: String,
    private val isCurrentlyLiked: Boolean
) : (Void?) -> Unit {
    override fun invoke(p1: Void?) {
        postRef.child("lc").runTransaction(
            PostLikeTransactionHandler(
                newLikeStatus,
                viewModel,
                postId,
                isCurrentlyLiked
            )
        )
    }
}
