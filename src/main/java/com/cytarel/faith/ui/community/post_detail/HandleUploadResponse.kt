/*
 * Maps a Retrofit upload response to an ImageUploadStatus: loading is cleared first, a successful
 * response whose body reports success yields Success with the processed images, and anything else
 * yields Error.
 */
package com.cytarel.faith.ui.community.post_detail

import android.util.Log
import com.cytarel.faith.ui.community.dto.ImageUploadResponse
import com.cytarel.faith.ui.community.post_detail.PostDetailViewModel.ImageUploadStatus
import retrofit2.Response

fun PostDetailViewModel.handleUploadResponse(response: Response<ImageUploadResponse>?) {
    _isLoading.value = false

    // A null response, a failing HTTP code or a null body all take the generic network error
    // branch below.
    if (response?.isSuccessful == true && response.body() != null) {
        val responseBody = response.body()!!
        if (responseBody.success) {
            Log.d("ImageUpload", "Upload successful: ${responseBody.message}")

            val uploadedImages =
                this.processUploadedImagesWithSequentialIds(responseBody)

            _uploadStatus.value = ImageUploadStatus.Success(uploadedImages)
        } else {
            Log.e("ImageUpload", "Upload failed: ${responseBody.message}")
            // A server-reported failure with a null message falls back to a fixed text.
            _uploadStatus.value = ImageUploadStatus.Error(
                responseBody.message ?: "Unknown error"
            )
        }
    } else {
        Log.e("ImageUpload", "Error response: ${response?.message() ?: "Unknown error"}")
        _uploadStatus.value = ImageUploadStatus.Error("Network error while uploading images")
    }
}
