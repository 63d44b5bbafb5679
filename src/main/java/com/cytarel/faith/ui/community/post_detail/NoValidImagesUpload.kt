/*
 * Ends the loading state with an error status when no image can be uploaded.
 */
package com.cytarel.faith.ui.community.post_detail

internal fun PostReplyViewModel.reportNoValidImages() {
    _isLoading.value = false
    _uploadStatus.value = PostReplyViewModel.ImageUploadStatus.Error("No valid images to upload")
}
