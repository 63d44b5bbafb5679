/*
 * Holds the nullable list of GifFileInfo entries inside a GIF upload reply.
 */
package com.cytarel.faith.ui.community.dto

data class GifUploadData(
    val files: List<GifFileInfo>?
)
