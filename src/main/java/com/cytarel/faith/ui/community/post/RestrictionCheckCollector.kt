/*
 * If the restriction check has started, applies each user-restrictions value to the fragment,
 * suspending until that flow completes; otherwise returns at once.
 */
package com.cytarel.faith.ui.community.post

import kotlinx.coroutines.flow.collectLatest

suspend fun RestrictionCheckCollector(isRestrictionCheckInitiated: Boolean, fragment: PostFeedFragment) {
    if (isRestrictionCheckInitiated) {
        fragment.postFeedViewModel.userRestrictions.collectLatest {
            UserRestrictionsCollector(it, fragment)
        }
    }
}
