/*
 * Passes a comment's new like flag to the comments adapter, ignoring the middle value and null
 * input.
 */
package com.cytarel.faith.ui.community.post_detail

internal suspend fun PostDetailsFragment.handleLikeUpdate(triple: Triple<String, String?, Boolean>?) {
    triple?.let { (commentId, _, isLiked) ->
        postCommentsAdapter.updateCommentLike(commentId, isLiked)
    }
}
