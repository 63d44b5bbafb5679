/*
 * Wraps another comparator and breaks its ties by crt, newest first, treating a null crt as 0.
 */
package com.cytarel.faith.ui.community.post

import com.cytarel.faith.ui.community.dto.PostDataCommunity

internal class ThenCreatedAtDescendingComparator(
    private val previous: Comparator<PostDataCommunity>
) : Comparator<PostDataCommunity> {
    override fun compare(
        o1: PostDataCommunity,
        o2: PostDataCommunity
    ): Int {
        var result = previous.compare(o1, o2)
        if (result == 0) {
            // For example, if the previous comparator ties and crt values are 5 and null, the post
            // with 5 comes first.
            result = compareValues(o2.crt ?: 0, o1.crt ?: 0)
        }
        return result
    }
}
