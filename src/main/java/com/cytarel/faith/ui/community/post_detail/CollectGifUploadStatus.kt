/*
 * Collects GIF upload statuses for a comment that may also carry an image, and shares upload flags
 * and results with the image handler through Ref holders. Success records the GIF and runs the
 * combined completion check. Error restores the send button and shows a toast. Both outcomes then
 * cancel the passed scope.
 */
package com.cytarel.faith.ui.community.post_detail

import android.widget.Toast
import com.cytarel.faith.ui.community.dto.CommunityGif
import com.cytarel.faith.ui.community.dto.Image
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest

internal suspend fun PostDetailsFragment.collectGifUploadStatus(
    scope: CoroutineScope,
    gifUploaded: Ref.BooleanRef,
    gifItem: Ref.ObjectRef<CommunityGif?>,
    imageUploaded: Ref.BooleanRef,
    markdownContent: String,
    imageWithDimensions: Ref.ObjectRef<Image?>,
) {
    // collectLatest cancels handling of an earlier status when a newer one arrives.
    postDetailViewModel.gifUploadStatus.collectLatest { status ->
        when (status) {
            is PostDetailViewModel.GifUploadStatus.Success -> {
                gifUploaded.element = true
                // Only the first GIF is kept; an empty list stores null while the uploaded flag
                // stays true.
                gifItem.element = status.gifItems.firstOrNull()
                // Flags are read at this moment, so if the image has not finished yet,
                // uploadedImage is false here.
                checkBothUploadsCompleteForComment(
                    uploadedImage = imageUploaded.element,
                    uploadedGif = gifUploaded.element,
                    markdownContent = markdownContent,
                    imageWithDimensions = imageWithDimensions.element,
                    gifItem = gifItem.element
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
}
