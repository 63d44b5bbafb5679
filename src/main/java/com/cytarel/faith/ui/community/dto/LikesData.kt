/*
 * One post's like total and a string-to-integer map, all with defaults.
 */
package com.cytarel.faith.ui.community.dto

import java.io.Serializable

data class LikesData(
    val postId: String? = null, // Post ID
    val likeCount: Long = 0,
    val userLikes: Map<String, Int> = emptyMap()
) : Serializable
