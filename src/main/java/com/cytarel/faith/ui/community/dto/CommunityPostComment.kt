/*
 * Models a community post comment in Firebase Realtime Database, nesting its replies by key beside
 * flags for showing and loading them.
 */
package com.cytarel.faith.ui.community.dto

import com.google.firebase.database.Exclude
import java.io.Serializable

/**
 * Defaults on every parameter yield the no-argument constructor that Firebase mapping needs.
 */
data class CommunityPostComment(
    @get:Exclude
    var commentId: String? = "",
    val txt: String? = "",
    val crt: Long? = 0,
    val upd: Long? = 0,
    val uid: Long? = 0,
    val username: String? = "",
    val profilePic: String? = "",
    val del: Int? = 0,
    var likes: Map<String, Int>? = mapOf(),
    val replies: Map<String, CommunityPostReplies>? = mapOf(),
    val image: Image? = null,
    val gif: CommunityGif? = null,
    var isRepliesVisible: Boolean = false,
    val isLoadingReplies: Boolean = false
) : Serializable
