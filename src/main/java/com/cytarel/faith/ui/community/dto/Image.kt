package com.cytarel.faith.ui.community.dto

/**
 * Fields default to 0 or empty but stay nullable, so readers must still handle null.
 */
data class Image(
    val width: Long? = 0L,   // Image width
    val height: Long? = 0L, // Image height
    val url: String? = "", // URL of the image
)
