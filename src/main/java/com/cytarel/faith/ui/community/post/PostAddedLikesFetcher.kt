/*
 * Ignores its map argument and starts a likes fetch for just its one post. When that fetch
 * completes, it rebuilds the UI models from allPosts.
 */
package com.cytarel.faith.ui.community.post

internal class PostAddedLikesFetcher(
    private val model: PostFeedViewModel,
    private val postId: String
) : (Map<String, Pair<String, String>>) -> Unit {
    override fun invoke(p1: Map<String, Pair<String, String>>) {
        model.fetchLikesForPosts(
            postIds = listOf(postId),
            onComplete = LikesAddedRefreshCallback(model)
        )
    }
}
