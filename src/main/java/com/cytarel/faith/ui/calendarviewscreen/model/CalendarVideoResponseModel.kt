/*
 * Wraps a success flag, message and calendar days, which default to empty.
 */
package com.cytarel.faith.ui.calendarviewscreen.model

data class CalendarVideoResponseModel(
    val success: Boolean,
    val message: String,
    val data: List<CalendarDayModel> = emptyList()
)
