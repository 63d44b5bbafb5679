/*
 * Name and path of one uploaded file, as listed in ImageUploadData.
 */
package com.cytarel.faith.ui.community.dto

data class FileInfo(
    val filename: String,
    val path: String
)
