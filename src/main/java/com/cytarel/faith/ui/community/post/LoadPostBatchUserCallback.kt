/*
 * Second step of a batch load: once user details arrive, it ignores that map and starts the likes
 * fetch for the given post ids.
 */
package com.cytarel.faith.ui.community.post

internal class LoadPostBatchUserCallback(
    private val viewModel: PostFeedViewModel,
    private val postsWithLikesToFetch: List<String>
) : (Map<String, Pair<String, String>>) -> Unit {
    override fun invoke(userDetailsMap: Map<String, Pair<String, String>>) {
        viewModel.fetchLikesForPosts(
            postsWithLikesToFetch,
            LoadPostBatchLikesCallback(viewModel)
        )
    }
}
