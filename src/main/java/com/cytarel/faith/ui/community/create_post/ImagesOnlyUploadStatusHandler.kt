/*
 * Handles image status when only images are being uploaded. Success goes straight to creating the
 * post without checking any GIF flag, failure just re-enables saving, and both cancel the given
 * scope.
 */
package com.cytarel.faith.ui.community.create_post

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

internal class ImagesOnlyUploadStatusHandler(
    private val fragment: CreatePostFragment,
    private val markdown: String,
    private val channelId: String,
    private val currentTime: Long,
    private val userId: Long?,
    private val scope: CoroutineScope
) {
    fun handle(status: CreatePostViewModel.ImageUploadStatus) {
        when (status) {
            is CreatePostViewModel.ImageUploadStatus.Success -> {
                // Images uploaded successfully, now create and upload post
                fragment.createAndUploadPost(markdown, channelId, currentTime, userId)
                scope.cancel()
            }
            is CreatePostViewModel.ImageUploadStatus.Error -> {
                // No toast is shown here, unlike in ImageUploadStatusHandler, so the re-enabled
                // button is the only visible response.
                fragment.binding.btnSave.isEnabled = true
                scope.cancel()
            }
            else -> {}
        }
    }
}
