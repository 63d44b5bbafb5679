/*
 * Sends a remote GIF address, wrapped in a JSON object under the key "url", to the GIF upload
 * endpoint, along with the same session and device values used for image uploads. The result is
 * published through the view model's state holders on the main thread. On success, the first
 * uploaded file's path becomes a single CommunityGif that carries the caller's width and height.
 * Every other outcome becomes a GifUploadStatus.Error with a message. Both the result block and
 * the exception block clear _isLoading first.
 */
package com.cytarel.faith.ui.community.post_detail

import android.util.Log
import com.google.gson.JsonObject
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.ui.community.dto.CommunityGif
import com.cytarel.faith.ui.community.dto.GifUploadResponse
import com.cytarel.faith.util.GlobalAccessUtils
import com.cytarel.faith.webservice.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

internal suspend fun PostDetailViewModel.uploadGifFromUrlRequest(
    gifUrl: String,
    width: Int,
    height: Int
) {
    try {
        val api = ApiClient.create()

        val jsonData = JsonObject().apply {
            addProperty("url", gifUrl)
        }

        // The response is typed as nullable, and the check below treats null like a failed call.
        val response: Response<GifUploadResponse>? =
            api.getGifUploadCommunityUrlApi(
                jsonData,
                GlobalAccessUtils.getAccessToken(),
                SharedPreferenceUtility.getUserId(),
                SharedPreferenceUtility.getCountryCode(),
                SharedPreferenceUtility.getPublisher_id(),
                "android-phone",
                SharedPreferenceUtility.getAdvertisingId(),
                SharedPreferenceUtility.getIpAddress(),
                SharedPreferenceUtility.getChannelId(),
                "21.0.0",
                SharedPreferenceUtility.getUserAgent()
            )

        withContext(Dispatchers.Main) {
            _isLoading.value = false
            // A null response, a non-2xx status and an empty body all lead to the same generic
            // network error.
            if (response != null && response.isSuccessful && response.body() != null) {
                val gifResponse = response.body()!!
                if (gifResponse.success) {
                    Log.d("GifUpload", "GIF URL upload successful")
                    // Only the first data entry and its first file are read. If data is empty or
                    // files is null, the exception thrown here is caught below and reported as a
                    // "Connection issue" error.
                    val uploadData = gifResponse.data[0]
                    val uploadedPath = uploadData.files!![0]?.path

                    val gifItems = listOf(
                        CommunityGif(
                            width = width.toLong(),
                            height = height.toLong(),
                            url = uploadedPath
                        )
                    )
                    // The item list is stored before the status changes, and the same list is
                    // passed inside Success.
                    _gifItems.value = gifItems
                    _gifUploadStatus.value = PostDetailViewModel.GifUploadStatus.Success(gifItems)
                } else {
                    // The server's own message is used when present, and "Unknown error"
                    // otherwise.
                    _gifUploadStatus.value =
                        PostDetailViewModel.GifUploadStatus.Error(gifResponse.message ?: "Unknown error")
                }
            } else {
                _gifUploadStatus.value =
                    PostDetailViewModel.GifUploadStatus.Error("Network error while uploading GIF URL")
            }
        }
    } catch (e: Exception) {
        // Any exception from the request or from the main-thread block is logged and turned into
        // an Error status that includes the exception message.
        Log.e("GifUpload", "Exception during GIF URL upload", e)
        withContext(Dispatchers.Main) {
            _isLoading.value = false
            _gifUploadStatus.value = PostDetailViewModel.GifUploadStatus.Error("Connection issue: ${e.message}")
        }
    }
}
