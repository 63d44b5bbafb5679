/*
 * Gives the same order as PostCrtDescendingComparator: crt descending, with a null crt last and
 * non-post elements failing the cast.
 */
package com.cytarel.faith.ui.community.post

import com.cytarel.faith.ui.community.dto.PostDataCommunity
import kotlin.comparisons.compareValues

internal class PostCrtDescendingSecondComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T) = compareValues(
        (b as PostDataCommunity).crt,
        (a as PostDataCommunity).crt
    )
}
