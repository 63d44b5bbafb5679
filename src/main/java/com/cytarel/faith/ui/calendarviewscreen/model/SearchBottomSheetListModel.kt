/*
 * Success flag, message and a required VideoItem list that has no default.
 */
package com.cytarel.faith.ui.calendarviewscreen.model

data class SearchBottomSheetListModel(
    val success: Boolean,
    val message: String,
    val data: List<VideoItem>
)
