/*
 * Collects GIF upload statuses from the reply view model and acts only on the two terminal ones.
 * On success it marks the GIF as uploaded, keeps the first returned GIF in the caller's Ref
 * holder, and passes both upload flags and results to checkBothUploadsCompleteForComment. On error
 * it restores the send button and shows a toast. Either way it then cancels scope.
 */
package com.cytarel.faith.ui.community.post_detail

import android.widget.Toast
import com.cytarel.faith.ui.community.dto.CommunityGif
import com.cytarel.faith.ui.community.dto.Image
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest

/**
 * Collect [gifUploadStatus] up to a terminal state.
 */
internal suspend fun PostReplyFragment.collectGifUploads(
    gifUploaded: Ref.BooleanRef,
    gifItem: Ref.ObjectRef<CommunityGif?>,
    imageUploaded: Ref.BooleanRef,
    markdown: String,
    imageWithDimensions: Ref.ObjectRef<Image?>,
    scope: CoroutineScope,
) {
    postReplyViewModel.gifUploadStatus.collectLatest { status ->
        when (status) {
            is PostReplyViewModel.GifUploadStatus.Success -> {
                gifUploaded.element = true
                // An empty list leaves gifItem null even though gifUploaded is already true.
                gifItem.element = status.gifItems.firstOrNull()
                checkBothUploadsCompleteForComment(
                    imageUploaded.element,
                    gifUploaded.element,
                    markdown,
                    imageWithDimensions.element,
                    gifItem.element,
                )
                scope.cancel()
            }
            is PostReplyViewModel.GifUploadStatus.Error -> {
                // Restores the send button's enabled, clickable and full-opacity state so the user
                // can retry.
                binding.quillWebView.btnSend.isEnabled = true
                binding.quillWebView.btnSend.isClickable = true
                binding.quillWebView.btnSend.alpha = 1.0f
                Toast.makeText(requireContext(), "GIF upload failed: ${status.message}", Toast.LENGTH_SHORT).show()
                scope.cancel()
            }
            else -> Unit
        }
    }
}
