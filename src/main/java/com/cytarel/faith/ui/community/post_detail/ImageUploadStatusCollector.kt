/*
 * Reacts to one image upload status at a time. On success it posts the comment markdown with the
 * first uploaded URL, wrapped in an Image with the given width and height. On error it re-enables
 * the fragment's send button and shows a toast. Both outcomes cancel the supplied scope, ending
 * the collection that delivers statuses here, while any other status leaves it running.
 */
package com.cytarel.faith.ui.community.post_detail

import android.widget.Toast

import com.cytarel.faith.ui.community.dto.Image
import com.cytarel.faith.ui.community.post_detail.PostDetailViewModel.ImageUploadStatus

import kotlin.Pair

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

internal class ImageUploadStatusCollector(
    private val dimensions: Pair<Int, Int>,
    private val fragment: PostDetailsFragment,
    private val markdown: String,
    private val scope: CoroutineScope
) {

    suspend operator fun invoke(status: ImageUploadStatus) {
        when (status) {
            is ImageUploadStatus.Success -> {
                // Post the comment with the first uploaded image and its dimensions
                val uploadedUrl = status.mediaItems.firstOrNull()?.url
                // A success with no media items posts nothing, yet the scope is still cancelled
                // below.
                if (uploadedUrl != null) {
                    // The first value of the pair is the width and the second the height, widened
                    // to Long.
                    val imageObj = Image(
                        width = dimensions.first.toLong(),
                        height = dimensions.second.toLong(),
                        url = uploadedUrl
                    )
                    fragment.postCommentWithMedia(markdown, imageObj, null)
                }
                scope.cancel()
            }

            is ImageUploadStatus.Error -> {
                // Handle image upload error
                fragment.binding.quillWebView.btnSend.isEnabled = true
                fragment.binding.quillWebView.btnSend.isClickable = true
                fragment.binding.quillWebView.btnSend.alpha = 1.0f
                // The toast text appends the status message unchanged.
                Toast.makeText(
                    fragment.requireContext(),
                    "Image upload failed: ${status.message}",
                    Toast.LENGTH_SHORT
                ).show()
                scope.cancel()
            }

            else -> {}
        }
    }
}
