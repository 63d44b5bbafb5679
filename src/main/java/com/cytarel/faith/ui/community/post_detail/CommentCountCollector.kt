/*
 * Turns each emitted count into a label, plural only above 1 (so 0 reads "0 Comment"), then stores
 * it on the fragment and shows it.
 */
package com.cytarel.faith.ui.community.post_detail

import kotlinx.coroutines.flow.FlowCollector

internal class CommentCountCollector(
    private val fragment: PostDetailsFragment
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        fragment.totalComments =
            if (value > 1) "$value Comments" else "$value Comment"
        fragment.binding.commentCounts.text = fragment.totalComments
    }
}
