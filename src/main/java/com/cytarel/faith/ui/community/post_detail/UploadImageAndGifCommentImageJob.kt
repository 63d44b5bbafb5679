/*
 * Collects the view model's upload status flow and passes each status, with the shared Ref cells
 * and the markdown, to the fragment's handleImageUploadStatus. Values the handler writes into the
 * Ref cells are visible to whoever created them.
 */
package com.cytarel.faith.ui.community.post_detail

import com.cytarel.faith.ui.community.dto.CommunityGif
import com.cytarel.faith.ui.community.dto.Image

import kotlin.Pair
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class UploadImageAndGifCommentImageJob(
    private val fragment: PostDetailsFragment,
    private val imageUploaded: Ref.BooleanRef,
    private val imageDimensions: Pair<Int, Int>,
    private val imageWithDimensions: Ref.ObjectRef<Image?>,
    private val gifUploaded: Ref.BooleanRef,
    private val markdown: String,
    private val gifItem: Ref.ObjectRef<CommunityGif?>
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // collectLatest cancels handling of the previous status if it is still suspended when a
        // new one arrives.
        fragment.postDetailViewModel.uploadStatus.collectLatest { status ->
            fragment.handleImageUploadStatus(
                status,
                imageUploaded,
                imageDimensions,
                imageWithDimensions,
                gifUploaded,
                markdown,
                gifItem,
                scope
            )
        }
    }
}
