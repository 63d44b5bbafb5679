/*
 * Models one reply stored inside a comment's replies map.
 */
package com.cytarel.faith.ui.community.dto

import com.google.firebase.database.Exclude
import java.io.Serializable

/**
 * Excluding replyId's getter keeps the id out of the data Firebase writes.
 */
data class CommunityPostReplies(
    @get:Exclude
    var replyId: String? = "",
    val txt: String? = "",
    val crt: Long? = 0,
    val upd: Long? = 0,
    val uid: Long? = 0,
    val del: Int? = 0,
    val image: Image? = null,
    val gif: CommunityGif? = null,
    val username: String? = "",
    val profilePic: String? = "",
    val likes: Map<String, Int>? = mapOf()
) : Serializable
