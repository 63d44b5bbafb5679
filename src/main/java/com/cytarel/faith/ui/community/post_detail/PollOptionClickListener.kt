/*
 * Turns poll clicks from the options adapter into vote or clear-vote requests on the fragment's
 * view model, keyed by the post's id.
 */
package com.cytarel.faith.ui.community.post_detail

import com.cytarel.faith.ui.community.dto.CommunityPollOptions
import com.cytarel.faith.ui.community.dto.PostDataCommunity
import com.cytarel.faith.ui.community.post.adapters.PollOptionsAdapter

class PollOptionClickListener(private val postData: PostDataCommunity, private val fragment: PostDetailsFragment) : PollOptionsAdapter.OnOptionClickListener {
    override fun onOptionClicked(optionId: String, optionItem: CommunityPollOptions) {
        // If the post has no id, the click is dropped and no vote is sent.
        postData.postId?.let { fragment.postDetailViewModel.submitPollVote(it, optionId) }
    }

    override fun onClearVoteClicked() {
        // The same null-id rule applies when clearing a vote.
        postData.postId?.let { fragment.postDetailViewModel.clearPollVote(it) }
    }
}
