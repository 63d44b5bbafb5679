/*
 * Orders FormattingRange values by ascending start offset.
 */
package com.cytarel.faith.ui.community.create_post

import com.cytarel.faith.ui.community.dto.FormattingRange

// Helper classes for sorting
internal class FormattingRangeStartComparator : Comparator<FormattingRange> {
    /**
     * Equal starts compare as zero, so a stable sort keeps their input order.
     */
    override fun compare(o1: FormattingRange, o2: FormattingRange): Int {
        return compareValues(o1.start, o2.start)
    }
}
