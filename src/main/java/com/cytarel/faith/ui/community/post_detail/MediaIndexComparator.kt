/*
 * Orders media keys by the number after their md prefix.
 */
package com.cytarel.faith.ui.community.post_detail

import kotlin.comparisons.compareValues

class MediaIndexComparator<T> : Comparator<String> {
    override fun compare(a: String, b: String): Int {
        // md2 and md10 compare as 2 and 10, not as text, and keys without a number become
        // Int.MAX_VALUE so they sort last.
        val numA = a.removePrefix("md").toIntOrNull() ?: Int.MAX_VALUE
        val numB = b.removePrefix("md").toIntOrNull() ?: Int.MAX_VALUE
        return compareValues(numA, numB)
    }
}
