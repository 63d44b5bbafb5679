/*
 * Reacts to one image upload status. Success marks images done and asks the fragment whether the
 * post can proceed, failure re-enables saving with a toast, and both then cancel the given scope.
 */
package com.cytarel.faith.ui.community.create_post

import android.widget.Toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlin.jvm.internal.Ref

internal class ImageUploadStatusHandler(
    private val fragment: CreatePostFragment,
    private val imagesUploaded: Ref.BooleanRef,
    private val gifsUploaded: Ref.BooleanRef,
    private val markdown: String,
    private val channelId: String,
    private val currentTime: Long,
    private val userId: Long?,
    private val scope: CoroutineScope
) {
    fun handle(status: CreatePostViewModel.ImageUploadStatus) {
        when (status) {
            is CreatePostViewModel.ImageUploadStatus.Success -> {
                // Example: if a GIF Success already set gifsUploaded, this call passes true and
                // true; if not, it passes true and false.
                imagesUploaded.element = true
                fragment.checkBothUploadsComplete(
                    imagesUploaded.element, 
                    gifsUploaded.element,
                    markdown, 
                    channelId, 
                    currentTime, 
                    userId
                )
                // Stop collecting once the images are uploaded
                scope.cancel()
            }
            is CreatePostViewModel.ImageUploadStatus.Error -> {
                // Re-enabled so the user can try saving again. The cancel below stops the scope's
                // job along with all its children, not just this collection.
                fragment.binding.btnSave.isEnabled = true
                Toast.makeText(fragment.requireContext(), "Image upload failed", Toast.LENGTH_SHORT).show()
                // Cancel this job
                scope.cancel()
            }
            else -> {}
        }
    }
}
