/*
 * Reply whose data field holds a single string, alongside a success flag and a message.
 */
package com.cytarel.faith.ui.shorts.models

data class ImageResponse(
    val data: String,
    val success: Boolean,
    val message: String
)
