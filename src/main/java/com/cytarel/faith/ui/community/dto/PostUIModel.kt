package com.cytarel.faith.ui.community.dto

import java.io.Serializable

// A UI-specific data class that combines post data with user info for display.
data class PostUIModel(
    val postData: PostDataCommunity,
    val creatorName: String? = null,
    val creatorProfile: String? = null,
    val isLikedByCurrentUser: Boolean = false
): Serializable
