/*
 * Orders posts newest first by swapping the arguments on crt; compareValues treats null as
 * smallest, so a null crt sorts last.
 */
package com.cytarel.faith.ui.community.post

import com.cytarel.faith.ui.community.dto.PostDataCommunity
import kotlin.comparisons.compareValues

internal class PostCrtDescendingComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return compareValues((b as PostDataCommunity).crt, (a as PostDataCommunity).crt)
    }
}
