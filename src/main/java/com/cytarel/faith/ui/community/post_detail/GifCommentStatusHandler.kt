/*
 * Handles one GIF upload status for a comment whose only media is a GIF. Success posts the
 * markdown with the first GIF and no image. Error re-enables the send button and toasts the
 * message. Both then cancel the passed scope, and other statuses do nothing.
 */
package com.cytarel.faith.ui.community.post_detail

import android.widget.Toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

internal suspend fun PostDetailsFragment.handleGifCommentStatus(
    status: PostDetailViewModel.GifUploadStatus,
    markdownContent: String,
    scope: CoroutineScope,
) {
    when (status) {
        is PostDetailViewModel.GifUploadStatus.Success -> {
            // An empty list passes a null GIF to the post call.
            val singleGif = status.gifItems.firstOrNull()
            // Post comment with just GIF
            postCommentWithMedia(
                comment = markdownContent,
                image = null,
                gif = singleGif
            )
            scope.cancel()
        }
        is PostDetailViewModel.GifUploadStatus.Error -> {
            binding.quillWebView.btnSend.isEnabled = true
            binding.quillWebView.btnSend.isClickable = true
            binding.quillWebView.btnSend.alpha = 1.0f

            Toast.makeText(
                requireContext(),
                "GIF upload failed: ${status.message}",
                Toast.LENGTH_SHORT
            ).show()
            scope.cancel()
        }
        else -> { /* Other statuses - keep waiting */ }
    }
}
