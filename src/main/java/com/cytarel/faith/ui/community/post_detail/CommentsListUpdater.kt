/*
 * Submits a new comment list to the fragment's adapter and toggles the comment views, unless the
 * post's cDis equals 1. In either case it then clears isScrollListener.
 */
package com.cytarel.faith.ui.community.post_detail

import android.view.View
import com.cytarel.faith.ui.community.dto.CommunityPostComment

internal class CommentsListUpdater(private val fragment: PostDetailsFragment){
    fun update(comments : List<CommunityPostComment>){
        // A null post state also passes, since null never equals 1L.
        if ((fragment.postDetailViewModel.postDetailState.value)?.cDis != 1.toLong()) {
            fragment.postCommentsAdapter.submitList(comments.toList())
            if (comments.isNotEmpty()) {
                fragment.binding.noCommentsLayout.visibility = View.GONE
                fragment.binding.commentFilterLayout.visibility = View.VISIBLE
                fragment.binding.commentSectionRecycler.visibility = View.VISIBLE
                fragment.updateCommentCountUI(comments.size)
            } else {
                // An empty list hides only the recycler and leaves noCommentsLayout and the count
                // label as they were.
                fragment.binding.commentSectionRecycler.visibility = View.GONE
            }
        }

        fragment.isScrollListener = false
    }

}
