/*
 * Bundles a post model and its status into one Pair, the shape handlePostState takes.
 */
package com.cytarel.faith.ui.community.post_detail

import com.cytarel.faith.ui.community.dto.PostUIModel
import com.cytarel.faith.ui.community.post_detail.PostDetailViewModel.PostStatus

internal suspend fun combinePostWithStatus(
    post: PostUIModel?,
    status: PostStatus?
) = Pair(post, status)
