/*
 * Clears the loading flag and publishes an upload Error status that carries the exception's
 * message.
 */
package com.cytarel.faith.ui.community.post_detail

import com.cytarel.faith.ui.community.post_detail.PostDetailViewModel.ImageUploadStatus

fun PostDetailViewModel.handleUploadException(e: Exception) {
    _isLoading.value = false
    _uploadStatus.value = ImageUploadStatus.Error("Connection issue during upload: ${e.message}")
}
