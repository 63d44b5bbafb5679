/*
 * Breaks ties of the wrapped comparator by crt descending, with a null crt taken as 0; e.g. tied
 * posts with crt 5 and 9 come out 9, 5.
 */
package com.cytarel.faith.ui.community.post

import com.cytarel.faith.ui.community.dto.PostDataCommunity
import kotlin.comparisons.compareValues

internal class PostCrtThenComparator<T>(
    private val previousComparator: Comparator<T>
) : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        val primary = previousComparator.compare(a, b)
        return if (primary != 0) {
            primary
        } else {
            compareValues((b as PostDataCommunity).crt ?: 0, (a as PostDataCommunity).crt ?: 0)
        }
    }
}
