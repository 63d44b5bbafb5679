package com.cytarel.faith.ui.community.post_detail

/**
 * Orders link ranges by start offset only; equal starts compare as equal.
 */
internal class LinkRangeStartComparator : Comparator<PostReplyFragment.LinkRange> {
    override fun compare(a: PostReplyFragment.LinkRange, b: PostReplyFragment.LinkRange): Int {
        return compareValues(a.start, b.start)
    }
}
