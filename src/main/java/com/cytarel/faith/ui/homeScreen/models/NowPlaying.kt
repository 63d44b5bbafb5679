/*
 * Holds the current item's start time, its titles and its video description.
 */
package com.cytarel.faith.ui.homeScreen.models

data class NowPlaying(
    val start_time: String,
    val video_description: String,
    val video_title: String,
    val title: String
)
