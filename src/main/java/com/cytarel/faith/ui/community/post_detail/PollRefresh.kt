/*
 * Redraws the poll UI for a non-null post whose type is exactly "Poll", case-sensitive.
 */
package com.cytarel.faith.ui.community.post_detail

import com.cytarel.faith.ui.community.dto.PostDataCommunity

internal suspend fun PostDetailsFragment.handlePollRefresh(community: PostDataCommunity?) {
    community?.let {
        if (it.type == "Poll") {
            refreshPollUI(it)
        }
    }
}
