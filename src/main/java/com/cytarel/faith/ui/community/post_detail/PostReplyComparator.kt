/*
 * Elements must be CommunityPostReplies or the cast throws; o1 and o2 are swapped, so crt 1000
 * sorts before 999.
 */
package com.cytarel.faith.ui.community.post_detail

import com.cytarel.faith.ui.community.dto.CommunityPostReplies

// Orders replies newest first by creation time
internal class PostReplyComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        // A missing crt counts as 0, so such replies sort last.
        val first = (o2 as CommunityPostReplies).crt ?: 0L
        val second = (o1 as CommunityPostReplies).crt ?: 0L
        return compareValues(first, second)
    }
}
