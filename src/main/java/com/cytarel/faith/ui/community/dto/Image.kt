package com.cytarel.faith.ui.community.dto

import java.io.Serializable

/**
 * Fields default to 0 or empty but stay nullable, so readers must still handle null. Serializable,
 * as the comments and replies that hold it are.
 */
data class Image(
    val width: Long? = 0L,   // Image width
    val height: Long? = 0L, // Image height
    val url: String? = "", // URL of the image
) : Serializable
