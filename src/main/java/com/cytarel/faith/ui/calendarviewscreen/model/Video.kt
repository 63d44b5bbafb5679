/*
 * One video in a calendar day, with ordering, optional partner, completion flag, calendar id and
 * display text.
 */
package com.cytarel.faith.ui.calendarviewscreen.model

data class Video(
    val order: Int,
    val title: String,
    val partner: Partner? = null,
    val video_id: Long,
    val completed: Boolean,
    val thumbnail: String,
    val calendar_id: Long,
    val description: String,
    val duration_text: String,
    val is_user_video: Boolean
)
