/*
 * Compact video entry whose id is an Int, unlike Video's Long id.
 */
package com.cytarel.faith.ui.calendarviewscreen.model

data class VideoItem(
    val video_id: Int,
    val video_title: String,
    val video_description: String,
    val thumbnail: String,
    val duration: String
)
