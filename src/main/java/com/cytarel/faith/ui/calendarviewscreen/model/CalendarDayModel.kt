/*
 * Holds one calendar day: date string, its videos, watched flag and streak position flags.
 */
package com.cytarel.faith.ui.calendarviewscreen.model

data class CalendarDayModel(
    val date: String,
    val videos: List<Video> = emptyList(),
    val watched: Boolean,
    val streak_id: Int?,
    val is_streak_start: Boolean,
    val is_streak_end: Boolean,
    val is_break: Boolean
)
