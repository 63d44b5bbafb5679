/*
 * Immutable comment record whose replies map holds further Comments values, so replies nest to any
 * depth.
 */
package com.cytarel.faith.ui.videoplayerscreen.models

/**
 * Every property has a default, so the JVM also gets a no-argument constructor.
 */
data class Comments(
    val commentText: String = "",
    val createdAt: Long = 0,
    val deleteStatus: Boolean = false,
    val likedUsers: Map<String, Int>? = null,
    val likes: Int = 0,
    val replies: Map<String, Comments>? = null,
    val replyCount: Int = 0,
    val userId: Int = 0
)
