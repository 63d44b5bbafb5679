/*
 * Orders posts newest first by passing crt to compareValues in swapped order, so a null crt sorts
 * last.
 */
package com.cytarel.faith.ui.community.post

import com.cytarel.faith.ui.community.dto.PostDataCommunity

internal class CreatedAtDescendingComparator : Comparator<PostDataCommunity> {
    override fun compare(
        o1: PostDataCommunity,
        o2: PostDataCommunity
    ) = compareValues(o2.crt, o1.crt)
}
