/*
 * Collects image upload statuses from the reply view model, in the same way the GIF collector
 * handles GIF statuses. On success it sets the image flag and builds an Image from the first media
 * URL and the caller's dimensions. It then passes both flags and both results, read from the Ref
 * holders, to checkBothUploadsCompleteForComment. On error it restores the send button and shows a
 * toast, and both terminal branches cancel scope.
 */
package com.cytarel.faith.ui.community.post_detail

import android.widget.Toast
import com.cytarel.faith.ui.community.dto.CommunityGif
import com.cytarel.faith.ui.community.dto.Image
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest

/** Collect [uploadStatus] until a terminal state, then cancel [scope]. */
internal suspend fun PostReplyFragment.collectImageUploads(
    imageUploaded: Ref.BooleanRef,
    imageDimensions: Pair<Int, Int>?,
    imageWithDimensions: Ref.ObjectRef<Image?>,
    gifUploaded: Ref.BooleanRef,
    markdown: String,
    gifItem: Ref.ObjectRef<CommunityGif?>,
    scope: CoroutineScope,
) {
    // collectLatest keeps collecting while the flow is active, so the terminal branches cancel
    // scope instead of returning.
    postReplyViewModel.uploadStatus.collectLatest { status ->
        when (status) {
            is PostReplyViewModel.ImageUploadStatus.Success -> {
                imageUploaded.element = true
                // The Image is set only when both a URL and dimensions exist; for example, (640,
                // 480) becomes width 640L and height 480L. Otherwise the Ref keeps its previous
                // value while imageUploaded is still true.
                status.mediaItems.firstOrNull()?.url?.let { url ->
                    imageDimensions?.let { (width, height) ->
                        imageWithDimensions.element = Image(
                            width = width.toLong(),
                            height = height.toLong(),
                            url = url,
                        )
                    }
                }
                checkBothUploadsCompleteForComment(
                    imageUploaded.element,
                    gifUploaded.element,
                    markdown,
                    imageWithDimensions.element,
                    gifItem.element,
                )
                scope.cancel()
            }
            is PostReplyViewModel.ImageUploadStatus.Error -> {
                binding.quillWebView.btnSend.isEnabled = true
                binding.quillWebView.btnSend.isClickable = true
                binding.quillWebView.btnSend.alpha = 1.0f
                Toast.makeText(requireContext(), "Image upload failed", Toast.LENGTH_SHORT).show()
                scope.cancel()
            }
            else -> Unit
        }
    }
}
