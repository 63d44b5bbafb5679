/*
 * Stores one comment's text, author, likes, replies and report data; replies and liked or
 * reporting users are kept in string-keyed maps.
 */
package com.cytarel.faith.ui.videoplayerscreen.models

/**
 * Every property has a default, so Kotlin also generates a no-argument constructor.
 */
data class Comment(
    val comment_text: String?="",
    val created_at: Long?=0,
    val delete_status: Boolean? = false,
    var liked_users: Map<String, Int>? = null,
    var likes: Int?=0,
    var reported_count: Int = 0,
    var replies: Map<String, Reply>? = null,
    var reply_count: Int?=0,
    val user_id: Int?=0,
    var userImage : String? ="",
    var image: Image = Image(null,null,null),
    var name: String?="",
    var deleted_at: Long? = 0,
    var reported_users: Map<String, Int>? = null
)
