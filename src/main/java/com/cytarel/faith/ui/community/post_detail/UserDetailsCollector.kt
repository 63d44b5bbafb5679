/*
 * Passes each non-empty map of user details to the reply adapter, then redraws the current comment
 * with those details.
 */
package com.cytarel.faith.ui.community.post_detail

import com.cytarel.faith.ui.community.dto.CommunityPostComment
import com.cytarel.faith.ui.community.dto.UserData
import kotlinx.coroutines.flow.FlowCollector

internal class UserDetailsCollector(
    private val fragment: PostReplyFragment
) : FlowCollector<Map<String, UserData>> {
    override suspend fun emit(value: Map<String, UserData>) {
        // Empty maps are ignored, and the UI is redrawn only when a comment has already loaded.
        if (value.isNotEmpty()) {
            fragment.postReplyAdapter.updateUserDetails(value)
            val currentComment: CommunityPostComment? = fragment.postReplyViewModel.comment.value
            if (currentComment != null) {
                fragment.setUiData(currentComment)
            }
        }
    }
}
