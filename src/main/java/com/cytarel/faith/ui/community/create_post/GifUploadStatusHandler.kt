/*
 * Reacts to one GIF upload status. Success marks GIFs done and asks the fragment whether the post
 * can proceed, while failure re-enables saving and shows a toast.
 */
package com.cytarel.faith.ui.community.create_post

import android.widget.Toast
import kotlin.jvm.internal.Ref

internal class GifUploadStatusHandler(
    private val fragment: CreatePostFragment,
    private val gifsUploaded: Ref.BooleanRef,
    private val imagesUploaded: Ref.BooleanRef,
    private val markdown: String,
    private val channelId: String,
    private val currentTime: Long,
    private val userId: Long?
) {
    fun handle(status: CreatePostViewModel.GifUploadStatus) {
        when (status) {
            is CreatePostViewModel.GifUploadStatus.Success -> {
                // The flag is set before the check so the value passed below is true. The image
                // flag is read at this moment, so whichever upload succeeds second passes true for
                // both.
                gifsUploaded.element = true
                fragment.checkBothUploadsComplete(
                    imagesUploaded.element, 
                    gifsUploaded.element, 
                    markdown, 
                    channelId, 
                    currentTime, 
                    userId
                )
            }
            is CreatePostViewModel.GifUploadStatus.Error -> {
                // No scope is cancelled on failure, so later statuses are still handled.
                fragment.binding.btnSave.isEnabled = true
                Toast.makeText(fragment.requireContext(), "GIF upload failed: ${status.message}", Toast.LENGTH_SHORT).show()
            }
            else -> {}
        }
    }
}
