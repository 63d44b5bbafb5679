/*
 * Reply record whose like, report, deletion and user display fields are mutable var properties.
 */
package com.cytarel.faith.ui.videoplayerscreen.models

/**
 * Image is non-null, and its default is an Image with all three fields null rather than Image's
 * own zero defaults.
 */
data class Reply(
    val comment_text: String? = "",
    val created_at: Long? = 0,
    var liked_users: Map<String, Int>? = null,
    var likes: Int? = 0,
    val user_id: Int? = 0,
    var name: String? = "",
    var userImage: String? = "",
    var delete_status: Boolean = false,
    var deleted_at: Long? = 0,
    var reported_users: Map<String, Int>? = null,
    var image: Image = Image(null, null, null),
    var reported_count: Int = 0
)
