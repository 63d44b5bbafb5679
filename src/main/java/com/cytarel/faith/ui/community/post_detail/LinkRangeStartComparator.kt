package com.cytarel.faith.ui.community.post_detail

/**
 * Ascending by start; end plays no part, so equal starts tie.
 */
class LinkRangeStartComparator : Comparator<PostDetailsFragment.LinkRange> {
    override fun compare(o1: PostDetailsFragment.LinkRange, o2: PostDetailsFragment.LinkRange): Int =
        compareValues(o1.start, o2.start)
}
