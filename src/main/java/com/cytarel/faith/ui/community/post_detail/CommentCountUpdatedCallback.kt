/*
 * Last step after a comment's count transaction commits: puts the new count into the post detail
 * state and, under the Popular sort, steps the comment cursor back one without letting it go below
 * zero.
 */
package com.cytarel.faith.ui.community.post_detail

import com.cytarel.faith.ui.community.dto.PostDataCommunity

internal class CommentCountUpdatedCallback(private val model: PostDetailViewModel, private val newCommentCount: Long) : (Void?) -> Unit {
    override fun invoke(it: Void?) {
        // copy keeps every other field of the loaded post; if no post is loaded, the state stays
        // null.
        model._postDetailState.value = model._postDetailState.value?.copy(cc = newCommentCount)
        when (model._sortPreference.value) {
            "Latest" -> {
                if (model._commentsState.value.size < model.commentsPerPage && model._hasMoreComments.value) {
                }
            }
            "Popular" -> {
                if (model.currentCommentCursor > 0) model.currentCommentCursor--
                if (model._commentsState.value.size < model.commentsPerPage && model.currentCommentCursor < model.allCommentIds.size) {
                }
            }
        }
    }

}
