/*
 * Reacts to a GIF upload status: on success it posts the comment with the GIF, and on error it
 * re-enables the send button and shows a toast.
 */
package com.cytarel.faith.ui.community.post_detail

import android.widget.Toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

internal fun PostReplyFragment.handleGifUploadStatus(status: PostReplyViewModel.GifUploadStatus, content: String, scope: CoroutineScope) {
    when (status) {
        is PostReplyViewModel.GifUploadStatus.Success -> {
            // If the list is empty, the GIF item is null.
            val gifItem = status.gifItems.firstOrNull()
            postCommentWithMedia(content, null, gifItem)
            // Cancelling the scope stops further status handling, while any other status leaves
            // the scope running.
            scope.cancel()
        }
        is PostReplyViewModel.GifUploadStatus.Error -> {
            binding.quillWebView.btnSend.apply { isEnabled = true; isClickable = true; alpha = 1.0f }
            Toast.makeText(requireContext(), "GIF upload failed: ${status.message}", Toast.LENGTH_SHORT).show()
            scope.cancel()
        }
        else -> Unit
    }
}
