/*
 * Orders post UI models by postData.crt from largest to smallest, by passing b before a to
 * compareValues.
 */
package com.cytarel.faith.ui.community.profile_screen

import com.cytarel.faith.ui.community.dto.PostUIModel

internal class PostUiModelCrtDescendingComparator : Comparator<PostUIModel> {
    override fun compare(a: PostUIModel, b: PostUIModel): Int =
        compareValues(b.postData.crt, a.postData.crt)
}
