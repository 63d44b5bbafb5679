/*
 * Relays image upload status from the fragment's view model to one ImageUploadStatusHandler. The
 * caller's scope is passed along so the handler can end collection by cancelling it.
 */
package com.cytarel.faith.ui.community.create_post

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlin.jvm.internal.Ref

internal class ImageJobCollector(
    private val fragment: CreatePostFragment,
    private val imagesUploaded: Ref.BooleanRef,
    private val gifsUploaded: Ref.BooleanRef,
    private val markdown: String,
    private val channelId: String,
    private val currentTime: Long,
    private val userId: Long?
) {
    /**
     * The handler cancels scope on Success or Error, which stops this collectLatest only when it
     * runs inside that scope.
     */
    suspend fun collect(scope: CoroutineScope) {
        val uploadStatusHandler = ImageUploadStatusHandler(
            fragment,
            imagesUploaded,
            gifsUploaded,
            markdown,
            channelId,
            currentTime,
            userId,
            scope
        )
        fragment.createPostViewModel.uploadStatus.collectLatest { status ->
            uploadStatusHandler.handle(status)
        }
    }
}
