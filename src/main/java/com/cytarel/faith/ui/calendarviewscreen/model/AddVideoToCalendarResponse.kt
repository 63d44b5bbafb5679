/*
 * Immutable result holding a success flag and an accompanying message text.
 */
package com.cytarel.faith.ui.calendarviewscreen.model

data class AddVideoToCalendarResponse(
    val success: Boolean,
    val message: String
)
