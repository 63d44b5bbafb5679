/*
 * Runs after the original post is removed from the database. It drops the post from the view
 * model's allPosts and republishes the list, narrowed to the channel filter when one is set.
 */
package com.cytarel.faith.ui.community.post

import android.util.Log

internal class PostRemovedFromListCallback(
    private val postId: String,
    private val model: PostFeedViewModel
) : (Void?) -> Unit {
    override fun invoke(p1: Void?) {
        Log.d(
            "PostFeedVM",
            "Moved post $postId to /deleted/posts and removed original"
        )

        val index = model.allPosts.indexOfFirst { it.postId == postId }
        // If the post is not in the local list, nothing is republished.
        if (index != -1) {
            model.allPosts.removeAt(index)
            // With no filter, the whole allPosts list is published as it is.
            val filtered =
                model.channelIdFilter?.let { filter ->
                    model.allPosts.filter { it.cat == filter }
                } ?: model.allPosts
            model._postDataState.value = filtered
            model.updatePostUIModels(filtered)
        }
    }
}
