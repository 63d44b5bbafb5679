/*
 * Orders posts by crt descending: b's crt is compared with a's, so larger crt sorts first.
 */
package com.cytarel.faith.ui.community.profile_screen

import com.cytarel.faith.ui.community.dto.PostDataCommunity

internal class CrtDescendingComparator : Comparator<PostDataCommunity?> {
    override fun compare(
        a: PostDataCommunity?,
        b: PostDataCommunity?
    ): Int {
        return compareValues(b!!.crt, a!!.crt)
    }
}
