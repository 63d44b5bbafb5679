/*
 * Orders posts by lc, highest first, by passing the operands to compareValues in swapped order.
 */
package com.cytarel.faith.ui.community.post

import com.cytarel.faith.ui.community.dto.PostDataCommunity

internal class LikeCountSortByDescendingComparator : Comparator<PostDataCommunity> {
    override fun compare(
        o1: PostDataCommunity,
        o2: PostDataCommunity
    ) = compareValues(o2.lc, o1.lc)
}
