/*
 * Image upload reply: a success flag, a message and ImageUploadData entries.
 */
package com.cytarel.faith.ui.community.dto

data class ImageUploadResponse(
    val data: List<ImageUploadData>,
    val success: Boolean,
    val message: String
)
