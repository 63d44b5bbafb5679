/*
 * GIF upload reply: a success flag, a message and a GifUploadData list.
 */
package com.cytarel.faith.ui.community.dto

data class GifUploadResponse(
    val data: List<GifUploadData>,
    val success: Boolean,
    val message: String,
)
