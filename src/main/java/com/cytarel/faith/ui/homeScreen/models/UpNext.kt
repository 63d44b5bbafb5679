/*
 * Holds the next item's start time, video title and video description.
 */
package com.cytarel.faith.ui.homeScreen.models

data class UpNext(
    val start_time: String,
    val video_description: String,
    val video_title: String
)
