/*
 * After a successful write, publishes the pair (postId, "cleared") to the view model's poll vote
 * state and then asks the model to refresh that post.
 */
package com.cytarel.faith.ui.community.post

internal class ClearPollVoteSuccessCallback(
    private val model: PostFeedViewModel,
    private val postId: String
) : (Void?) -> Unit {
    override fun invoke(p1: Void?) {
        model._pollVoteState.value = Pair(postId, "cleared") // Signal that the vote was cleared
        model.refreshPostAfterVote(postId)
    }
}
