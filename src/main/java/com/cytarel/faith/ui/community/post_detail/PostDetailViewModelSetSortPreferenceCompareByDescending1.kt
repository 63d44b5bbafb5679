package com.cytarel.faith.ui.community.post_detail

import com.cytarel.faith.ui.community.dto.CommunityPostComment

/**
 * Set the sort preference for comments
 */
fun PostDetailViewModel.setSortPreference(preference: CommentSortPreference) {
    // The preference is stored first so later added comments are sorted the same way.
    _sortPreference.value = preference
    // Re-sort the existing comments list based on the new preference
    val currentComments = _commentsState.value
    val sortedComments = when (preference) {
        // Only likes with value 1 are counted. A null likes map gives null, which sorts after
        // every count. Ties go newest first.
        CommentSortPreference.MOST_LIKES -> currentComments.sortedWith(
            compareByDescending<CommunityPostComment> { it.likes?.count { entry -> entry.value == 1 } }
                .thenByDescending { it.crt }
        )

        else -> currentComments.sortedByDescending { it.crt }
    }
    _commentsState.value = sortedComments
}
