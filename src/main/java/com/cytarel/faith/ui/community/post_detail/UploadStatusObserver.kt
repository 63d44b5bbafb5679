/*
 * Maps each image upload status from the post detail view model onto the comment editor. It sets
 * whether the progress bar shows and whether the send button accepts taps, and adds a toast on
 * error.
 */
package com.cytarel.faith.ui.community.post_detail

import android.widget.Toast

class UploadStatusObserver(private val fragment: PostDetailsFragment) : suspend (PostDetailViewModel.ImageUploadStatus) -> Unit {
    override suspend fun invoke(status: PostDetailViewModel.ImageUploadStatus) {
        when (status) {
            is PostDetailViewModel.ImageUploadStatus.Loading -> {
                // While loading, the send button is both disabled and made unclickable, so a
                // comment cannot be sent before its images finish uploading.
                fragment.showProgressBar(isVisible = true)
                fragment.binding.quillWebView.btnSend.isEnabled = false
                fragment.binding.quillWebView.btnSend.isClickable = false
            }

            is PostDetailViewModel.ImageUploadStatus.Success -> {
                // Success and Error both restore the send button, so the user can send again or
                // retry.
                fragment.showProgressBar(isVisible = false)
                fragment.binding.quillWebView.btnSend.isEnabled = true
                fragment.binding.quillWebView.btnSend.isClickable = true
            }

            is PostDetailViewModel.ImageUploadStatus.Error -> {
                fragment.showProgressBar(isVisible = false)
                fragment.binding.quillWebView.btnSend.isEnabled = true
                fragment.binding.quillWebView.btnSend.isClickable = true
                // On Error, a short toast also carries the status message. requireContext throws
                // if the fragment is not attached.
                Toast.makeText(
                    fragment.requireContext(),
                    "Failed to upload images: ${status.message}",
                    Toast.LENGTH_SHORT
                ).show()
            }

            else -> {
                // Ensure progress bar is hidden and button is responsive
                fragment.showProgressBar(isVisible = false)
                fragment.binding.quillWebView.btnSend.isEnabled = true
                fragment.binding.quillWebView.btnSend.isClickable = true
            }
        }
    }
}
