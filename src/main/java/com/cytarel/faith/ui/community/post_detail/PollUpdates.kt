/*
 * On a poll change for the shown post, redraws the poll and publishes the user's chosen option to
 * the parent fragment manager.
 */
package com.cytarel.faith.ui.community.post_detail

import android.os.Bundle

import com.cytarel.faith.common.SharedPreferenceUtility

suspend fun PostDetailsFragment.handlePollUpdate(postId: String?) {
    if (postId != null && postId == postDetailArgs.postId) {
        // With no post state yet, nothing is redrawn or published.
        val postData = postDetailViewModel.postDetailState.value ?: return
        refreshPollUI(postData)

        val userId = SharedPreferenceUtility.getUserId().toString()
        // Picks the first option whose votes map holds 1 under the user's id, or null if none
        // does.
        val selectedOptionId = postData.poll?.opts?.entries
            ?.firstOrNull { it.value.votes?.get(userId) == 1 }
            ?.key

        // Publish the user's selected option through the parent's FragmentResult
        val bundle = Bundle().apply {
            putString("poll_post_id", postId)
            putString("selected_option_id", selectedOptionId)
        }
        parentFragmentManager.setFragmentResult("poll_vote_result", bundle)
    }
}
