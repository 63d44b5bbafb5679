/*
 * Continues post submission once a GIF upload settles: success hands the same arguments to
 * createAndUploadPost, and an error reports its message.
 */
package com.cytarel.faith.ui.community.create_post

import android.widget.Toast

internal fun CreatePostFragment.handleGifUploadStatus(
    markdown: String,
    channelId: String,
    currentTime: Long,
    userId: Long?,
    status: CreatePostViewModel.GifUploadStatus
) {
    when (status) {
        is CreatePostViewModel.GifUploadStatus.Success -> {
            createAndUploadPost(markdown, channelId, currentTime, userId)
        }
        is CreatePostViewModel.GifUploadStatus.Error -> {
            // Re-enabling save lets the user submit again, while any other status leaves the
            // button unchanged.
            binding.btnSave.isEnabled = true
            Toast.makeText(requireContext(), "GIF upload failed: ${status.message}", Toast.LENGTH_SHORT).show()
        }
        else -> {
            // Ignore other statuses
        }
    }
}
