/*
 * Builds one multipart request from local image files and reports the outcome through the view
 * model's loading flag and upload status. The file checks and the network call run on the caller's
 * dispatcher, while every state write is switched to Dispatchers.Main. On success the server
 * result goes through processUploadedImagesWithSequentialIds, and its return value is published.
 * HTTP failures, server rejections and thrown exceptions each become an Error status with its own
 * text. Every path that sends a request clears _isLoading; when nothing is sent, that is left to
 * reportNoValidImages.
 */
package com.cytarel.faith.ui.community.post_detail

import android.util.Log
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.ui.community.post_detail.PostReplyViewModel.ImageUploadStatus
import com.cytarel.faith.util.GlobalAccessUtils
import com.cytarel.faith.webservice.ApiClient
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

internal suspend fun PostReplyViewModel.uploadAllImagesRequest(imagePaths: List<String>) {
    try {
        val apiService = ApiClient.create()
        val imageParts = mutableListOf<MultipartBody.Part>()

        // Paths whose file does not exist are skipped silently, so three paths with one missing
        // file yield a request with two parts.
        for (path in imagePaths) {
            val file = File(path)
            if (file.exists()) {
                val reqFile = file.asRequestBody("image/*".toMediaTypeOrNull())
                // The file name serves as both the form field name and the filename, so two files
                // with the same name produce two parts with the same field name.
                imageParts.add(MultipartBody.Part.createFormData(file.name, file.name, reqFile))
            }
        }

        // When none of the paths exist, no request is sent and reportNoValidImages decides the
        // state instead.
        if (imageParts.isEmpty()) {
            withContext(Dispatchers.Main) { reportNoValidImages() }
            return
        }

        val folderType = "image-upload"
        // The folder label is sent as a plain-text part next to the image parts.
        val pathBody = folderType.toRequestBody("text/plain".toMediaTypeOrNull())

        val response = apiService.getPhotoUploadCommunityUrlApi(
            pathBody,
            imageParts,
            GlobalAccessUtils.accessToken,
            SharedPreferenceUtility.userId,
            SharedPreferenceUtility.countryCode,
            SharedPreferenceUtility.publisher_id,
            "android-phone",
            SharedPreferenceUtility.advertisingId,
            SharedPreferenceUtility.ipAddress,
            SharedPreferenceUtility.channelId,
            "21.0.0",
            SharedPreferenceUtility.userAgent
        )

        withContext(Dispatchers.Main) {
            _isLoading.value = false
            // Success needs both a 2xx status and a non-null body; a null response also falls to
            // the else branch.
            if (response?.isSuccessful == true && response.body() != null) {
                val result = response.body()!!
                // A 2xx response can still carry success = false, which is reported with the
                // server's message.
                if (result.success) {
                    Log.d("ImageUpload", "Upload successful: ${result.message}")
                    val renamedImages = processUploadedImagesWithSequentialIds(result)
                    _uploadStatus.value = ImageUploadStatus.Success(renamedImages)
                } else {
                    Log.e("ImageUpload", "Upload failed: ${result.message}")
                    _uploadStatus.value =
                        ImageUploadStatus.Error(result.message ?: "Unknown error")
                }
            } else {
                Log.e("ImageUpload", "Error response: ${response?.message() ?: "Unknown error"}")
                _uploadStatus.value =
                    ImageUploadStatus.Error("Network error while uploading images")
            }
        }
    } catch (e: Exception) {
        // Any exception from building parts, making the call or processing the result ends here,
        // and loading is still cleared.
        Log.e("ImageUpload", "Exception during upload", e)
        withContext(Dispatchers.Main) {
            _isLoading.value = false
            _uploadStatus.value = ImageUploadStatus.Error("Connection issue during upload: ${e.message}")
        }
    }
}
