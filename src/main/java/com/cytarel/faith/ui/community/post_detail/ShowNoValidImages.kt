/*
 * Clears loading and reports an Error when nothing is uploadable.
 */
package com.cytarel.faith.ui.community.post_detail

fun PostDetailViewModel.showNoValidImages() {
    _isLoading.value = false
    _uploadStatus.value = PostDetailViewModel.ImageUploadStatus.Error("No valid images to upload")
}
