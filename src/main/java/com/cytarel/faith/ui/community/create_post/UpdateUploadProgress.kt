package com.cytarel.faith.ui.community.create_post

internal fun CreatePostFragment.updateUploadProgress(isUploading: Boolean) {
    // Show/hide progress bar and update UI
    showProgressBar(isUploading)
    // Save is enabled exactly when no upload is running.
    binding.btnSave.isEnabled = !isUploading
}
