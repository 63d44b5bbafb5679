/*
 * One image upload entry: field name, nullable file list, optional type and URL.
 */
package com.cytarel.faith.ui.community.dto

data class ImageUploadData(
    val fieldname: String,
    val files: List<FileInfo>?,
    val type: String? = null,
    val url: String? = null,
)
