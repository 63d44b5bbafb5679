/*
 * Relays GIF upload status from the fragment's view model to one GifUploadStatusHandler. The
 * handler shares the BooleanRef flags that the image side also uses.
 */
package com.cytarel.faith.ui.community.create_post

import kotlinx.coroutines.flow.collectLatest
import kotlin.jvm.internal.Ref

internal class GifJobCollector(
    private val fragment: CreatePostFragment,
    private val gifsUploaded: Ref.BooleanRef,
    private val imagesUploaded: Ref.BooleanRef,
    private val markdown: String,
    private val channelId: String,
    private val currentTime: Long,
    private val userId: Long?
) {
    suspend fun collect() {
        val uploadStatusHandler = GifUploadStatusHandler(
            fragment, 
            gifsUploaded, 
            imagesUploaded, 
            markdown, 
            channelId, 
            currentTime, 
            userId
        )
        // collectLatest suspends collect until the flow completes or the calling coroutine is
        // cancelled, so code after collect() does not run before then.
        fragment.createPostViewModel.gifUploadStatus.collectLatest { status ->
            uploadStatusHandler.handle(status)
        }
    }
}
