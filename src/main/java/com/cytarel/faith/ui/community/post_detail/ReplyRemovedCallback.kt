/*
 * Final step of reply deletion: it removes every matching reply from the model's repliesList and
 * publishes the result to _replies.
 */
package com.cytarel.faith.ui.community.post_detail

import android.util.Log

internal class ReplyRemovedCallback(private val model: PostReplyViewModel, private val replyId: String) : (Void?) -> Unit {
    override fun invoke(v: Void?) {
        Log.d("PostReplyVM", "Successfully removed reply from original path")

        // removeAll yields a Boolean, which is true when at least one reply matched.
        val removedCount = model.repliesList.removeAll(ReplyIdMatcher(replyId))
        Log.d("PostReplyVM", "Removed $removedCount replies from local state")

        // toList hands observers a copy separate from the mutable repliesList.
        model._replies.postValue(model.repliesList.toList())
    }
}
