/*
 * Holds an image URL and its size, all nullable.
 */
package com.cytarel.faith.ui.videoplayerscreen.models

/**
 * Height and width default to 0, url to null.
 */
data class Image(
    val height: Int? = 0,
    val url: String? = null,
    val width: Int? = 0
)
