/*
 * Orders the fragment's LinkRange entries by ascending start; equal starts compare as zero.
 */
package com.cytarel.faith.ui.community.create_post

internal class LinkRangeStartComparator : Comparator<CreatePostFragment.LinkRange> {
    override fun compare(o1: CreatePostFragment.LinkRange, o2: CreatePostFragment.LinkRange): Int {
        return compareValues(o1.start, o2.start)
    }
}
