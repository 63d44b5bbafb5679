/*
 * Handles one image upload status for a comment that may also carry a GIF, and shares upload flags
 * and results with the GIF side through Ref holders. Success stores the image with its dimensions
 * and runs the combined completion check. Error restores the send button and shows a toast. Both
 * then cancel the passed scope.
 */
package com.cytarel.faith.ui.community.post_detail

import android.widget.Toast
import com.cytarel.faith.ui.community.dto.CommunityGif
import com.cytarel.faith.ui.community.dto.Image
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

internal suspend fun PostDetailsFragment.handleImageUploadStatus(
    status: PostDetailViewModel.ImageUploadStatus,
    imageUploaded: Ref.BooleanRef,
    imageDimensions: Pair<Int, Int>?,
    imageWithDimensions: Ref.ObjectRef<Image?>,
    gifUploaded: Ref.BooleanRef,
    markdownContent: String,
    gifItem: Ref.ObjectRef<CommunityGif?>,
    scope: CoroutineScope,
) {
    when (status) {
        is PostDetailViewModel.ImageUploadStatus.Success -> {
            imageUploaded.element = true
            val mediaUrl = status.mediaItems.firstOrNull()?.url
            // An Image is built only when a URL and dimensions both exist; for example, (1080,
            // 720) becomes width 1080 and height 720. Otherwise the holder keeps its earlier value
            // even though the uploaded flag is true.
            if (mediaUrl != null && imageDimensions != null) {
                imageWithDimensions.element = Image(
                    width = imageDimensions.first.toLong(),
                    height = imageDimensions.second.toLong(),
                    url = mediaUrl
                )
            }
            checkBothUploadsCompleteForComment(
                uploadedImage = imageUploaded.element,
                uploadedGif = gifUploaded.element,
                markdownContent = markdownContent,
                imageWithDimensions = imageWithDimensions.element,
                gifItem = gifItem.element
            )
            scope.cancel()
        }
        is PostDetailViewModel.ImageUploadStatus.Error -> {
            binding.quillWebView.btnSend.isEnabled = true
            binding.quillWebView.btnSend.isClickable = true
            binding.quillWebView.btnSend.alpha = 1.0f

            // Unlike the GIF path, this message shows no error detail.
            Toast.makeText(requireContext(), "Image upload failed", Toast.LENGTH_SHORT).show()
            scope.cancel()
        }
        else -> { /* Other statuses - keep waiting */ }
    }
}
