/*
 * Holds comment fields where, unlike Comment, every property except liked_users is non-null and
 * has no default.
 */
package com.cytarel.faith.ui.videoplayerscreen.models

data class CommentDetails(
    var image: String,
    var name: String,
    var commentText: String,
    var createdAt: Long,
    var delete_status: Boolean,
    var deletedAt: Long,
    val liked_users: Map<String, Int>?,
    val replyCount: Int,
    val like_count: Int
)
