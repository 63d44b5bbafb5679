/*
 * Routes the options-menu actions for one post to the feed fragment and its view model. Every
 * action returns silently when the post has no id.
 */
package com.cytarel.faith.ui.community.post

import android.widget.Toast
import com.cytarel.faith.ui.community.dto.PostUIModel
import com.cytarel.faith.ui.community.report.CommunityOptionsManager

class PostMoreOptionsListener(
    private val postItem: PostUIModel,
    private val fragment: PostFeedFragment
) : CommunityOptionsManager.OptionsListener {
    override fun onDeleteSelected() {
        val postId = postItem.postData.postId ?: return
        fragment.deletePost(postId)
    }

    override fun onReportSelected() {
        val postId = postItem.postData.postId ?: return
        // The result may arrive off the main thread, so it is posted via runOnUiThread. If the
        // fragment has no activity, nothing is shown.
        fragment.postFeedViewModel.checkIfAlreadyReported(postId) { isReported ->
            fragment.activity?.runOnUiThread {
                if (isReported) {
                    Toast.makeText(
                        fragment.context,
                        "You have already reported this post",
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    fragment.showReportDialog(postId)
                }
            }
        }
    }

    /**
     * The chosen flag is passed unchanged to the view model.
     */
    override fun onDisableCommentsSelected(isDisabled: Boolean) {
        val postId = postItem.postData.postId ?: return
        fragment.postFeedViewModel.toggleCommentsStatus(postId, isDisabled)
    }
}
