/*
 * Last step of post deletion: after the original post is removed, sets the detail state to null.
 */
package com.cytarel.faith.ui.community.post_detail

import android.util.Log

internal class PostRemovedCallback(private val postId: String, private val model: PostDetailViewModel) : (Void?) -> Unit {
    override fun invoke(it: Void?) {
        Log.d("PostDetailVM", "Post $postId moved to /deleted/posts and deleted from /posts")
        model._postDetailState.value = null
    }

}
