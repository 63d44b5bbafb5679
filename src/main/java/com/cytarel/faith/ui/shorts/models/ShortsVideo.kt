/*
 * Details of one short video: comments_count, like_count and liked are mutable while the rest are
 * fixed, and only vanityUrl may be null.
 */
package com.cytarel.faith.ui.shorts.models

data class ShortsVideo(
    var comments_count: Int,
    val description: String,
    var like_count: Int,
    var liked: Boolean,
    val products: List<String>,
    val share_url: String,
    val thumbnail: String,
    val title: String,
    val url: String,
    val vanityUrl: String?,
    val video_id: Int,
    val videoTags: List<String>,
    val videoTime: String
)
