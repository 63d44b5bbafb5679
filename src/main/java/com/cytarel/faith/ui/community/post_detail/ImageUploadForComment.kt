/*
 * Handles one image upload status for a comment that has no GIF. On success it posts the comment
 * with an Image built from the first media URL and the given dimensions. On error it re-enables
 * the send button and shows the error message, and it ignores other statuses. Both terminal
 * outcomes cancel scope.
 */
package com.cytarel.faith.ui.community.post_detail

import android.widget.Toast
import com.cytarel.faith.ui.community.dto.Image
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * Handle image-only upload status for a comment, posting when Success.
 */
internal suspend fun PostReplyFragment.handleImageUploadForComment(
    status: PostReplyViewModel.ImageUploadStatus,
    dimensions: Pair<Int, Int>,
    markdown: String,
    scope: CoroutineScope,
) {
    when (status) {
        is PostReplyViewModel.ImageUploadStatus.Success -> {
            // If there is no media item or no URL, nothing is posted, yet scope is still
            // cancelled.
            status.mediaItems.firstOrNull()?.url?.let { url ->
                val imageWithDimensions = Image(
                    width = dimensions.first.toLong(),
                    height = dimensions.second.toLong(),
                    url = url,
                )
                postCommentWithMedia(markdown, imageWithDimensions, null)
            }
            scope.cancel()
        }
        is PostReplyViewModel.ImageUploadStatus.Error -> {
            binding.quillWebView.btnSend.isEnabled = true
            binding.quillWebView.btnSend.isClickable = true
            binding.quillWebView.btnSend.alpha = 1.0f
            Toast.makeText(requireContext(), "Image upload failed: ${status.message}", Toast.LENGTH_SHORT).show()
            scope.cancel()
        }
        else -> Unit
    }
}
