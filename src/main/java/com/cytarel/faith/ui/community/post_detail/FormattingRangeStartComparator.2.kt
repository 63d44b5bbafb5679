package com.cytarel.faith.ui.community.post_detail

import com.cytarel.faith.ui.community.dto.FormattingRange

/**
 * Orders ranges by start offset only; ranges with equal starts compare as equal.
 */
internal class FormattingRangeStartComparator : Comparator<FormattingRange> {
    override fun compare(o1: FormattingRange, o2: FormattingRange): Int {
        return compareValues(o1.start, o2.start)
    }
}
