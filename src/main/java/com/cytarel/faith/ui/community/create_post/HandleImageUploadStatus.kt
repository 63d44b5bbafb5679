/*
 * Maps each image upload status onto the progress bar, save button and toasts: Loading shows
 * progress and blocks saving, and every other status hides progress and re-enables saving.
 */
package com.cytarel.faith.ui.community.create_post

import android.widget.Toast

// Handle image upload status changes
internal fun CreatePostFragment.handleImageUploadStatus(status: CreatePostViewModel.ImageUploadStatus) {
    when (status) {
        is CreatePostViewModel.ImageUploadStatus.Loading -> {
            showProgressBar(true)
            binding.btnSave.isEnabled = false
        }
        is CreatePostViewModel.ImageUploadStatus.Success -> {
            showProgressBar(false)
            binding.btnSave.isEnabled = true
            // A success with an empty media list stays silent, so the toast only appears when
            // items were uploaded.
            if (status.mediaItems.isNotEmpty()) {
                Toast.makeText(requireContext(), "Images uploaded successfully", Toast.LENGTH_SHORT).show()
            }
        }
        is CreatePostViewModel.ImageUploadStatus.Error -> {
            showProgressBar(false)
            binding.btnSave.isEnabled = true
            Toast.makeText(requireContext(), "Failed to upload images: ${status.message}", Toast.LENGTH_SHORT).show()
        }
        else -> {
            // Any further status gets the same idle UI as success, just without a toast.
            showProgressBar(false)
            binding.btnSave.isEnabled = true
        }
    }
}
