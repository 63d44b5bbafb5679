/*
 * Holds one community post as read from Firebase Realtime Database; every property has a default
 * so the mapper can build it through a no-argument constructor, and Serializable lets it travel in
 * a Bundle.
 */
package com.cytarel.faith.ui.community.dto

import com.google.firebase.database.Exclude
import java.io.Serializable

data class PostDataCommunity(
    @get:Exclude
    var postId: String? = null,
    val cDis: Long? = 0L,
    val del: Int? = 0,
    val content: String? = null,
    val crt: Long? = 0L,
    val upd: Long? = 0L,
    val cc: Long? = 0L,
    val lc: Long = 0L,
    val media: Map<String, CommunityMedia>? = emptyMap(),
    val gif: CommunityGif? = null,
    val uid: Long? = 0L,
    val poll: CommunityPoll? = null,
    val sc: CommunitySharedContent? = null,
    val type: String? = "",
    val cat: String? = "",
    val blkCmt: Map<String, Int>? = emptyMap(),
    val blkView: Map<String, Int>? = emptyMap()
): Serializable
