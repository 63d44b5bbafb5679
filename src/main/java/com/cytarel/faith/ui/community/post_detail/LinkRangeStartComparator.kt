package com.cytarel.faith.ui.community.post_detail

/**
 * Ascending by start; end plays no part, so equal starts tie. One comparator serves the link
 * ranges of both comment editors, PostDetailsFragment.LinkRange and PostReplyFragment.LinkRange.
 */
class LinkRangeStartComparator<T>(private val start: (T) -> Int) : Comparator<T> {
    override fun compare(o1: T, o2: T): Int =
        compareValues(start(o1), start(o2))
}
