/*
 * Orders poll option entries by the number after the opt prefix in each pair's key, and ignores
 * the paired value.
 */
package com.cytarel.faith.ui.community.post_detail

import kotlin.comparisons.compareValues

class PollOptionIndexComparator<T> : Comparator<Pair<String, Any?>> {
    override fun compare(a: Pair<String, Any?>, b: Pair<String, Any?>): Int {
        // opt3 sorts before opt12, and keys without a number sort last through Int.MAX_VALUE.
        val numA = a.first.removePrefix("opt").toIntOrNull() ?: Int.MAX_VALUE
        val numB = b.first.removePrefix("opt").toIntOrNull() ?: Int.MAX_VALUE
        return compareValues(numA, numB)
    }
}
