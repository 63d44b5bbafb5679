/*
 * Orders posts by lc from highest to lowest by swapping the arguments; a null lc sorts last, and
 * elements that are not posts fail the cast.
 */
package com.cytarel.faith.ui.community.post

import com.cytarel.faith.ui.community.dto.PostDataCommunity
import kotlin.comparisons.compareValues

internal class PostLcDescendingComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T) = compareValues(
        (b as PostDataCommunity).lc,
        (a as PostDataCommunity).lc
    )
}
