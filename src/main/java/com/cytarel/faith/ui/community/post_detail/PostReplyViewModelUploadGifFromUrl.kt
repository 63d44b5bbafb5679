/*
 * Asks the server to fetch a GIF by URL and, on success, publishes one CommunityGif built from the
 * caller's width and height and the first returned file path. The request body is a JSON object
 * with only a "url" property, so the dimensions come from the arguments alone. On success the same
 * one-item list is written to both _gifItems and _gifUploadStatus on the main dispatcher. Failed
 * responses, server rejections and exceptions become Error statuses, and _isLoading is cleared on
 * every path.
 */
package com.cytarel.faith.ui.community.post_detail

import android.util.Log
import com.google.gson.JsonObject
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.ui.community.dto.CommunityGif
import com.cytarel.faith.ui.community.post_detail.PostReplyViewModel.GifUploadStatus
import com.cytarel.faith.util.GlobalAccessUtils
import com.cytarel.faith.webservice.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PostReplyViewModel.uploadGifFromUrlRequest(gifUrl: String, width: Int, height: Int) {
    try {
        val apiService = ApiClient.create()
        val json = JsonObject().apply { addProperty("url", gifUrl) }

        val response = apiService.getGifUploadCommunityUrlApi(
            json,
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
            if (response?.isSuccessful == true && response.body() != null) {
                val result = response.body()!!
                if (result.success) {
                    Log.d("GifUpload", "GIF URL upload successful")

                    // Only the first uploaded file is used
                    val files = result.data[0].files!!
                    val gifPaths = listOf(
                        CommunityGif(
                            width = width.toLong(),
                            height = height.toLong(),
                            url = files[0]?.path
                        )
                    )
                    // The list replaces _gifItems rather than adding to it, so any earlier GIF
                    // list is dropped.
                    _gifItems.value=gifPaths
                    _gifUploadStatus.value = GifUploadStatus.Success(gifPaths)
                } else {
                    _gifUploadStatus.value =
                        GifUploadStatus.Error(result.message ?: "Unknown error")
                }
            } else {
                // Unlike the image upload, this path logs nothing before setting the error.
                _gifUploadStatus.value = GifUploadStatus.Error("Network error while uploading GIF URL")
            }
        }
    } catch (e: Exception) {
        Log.e("GifUpload", "Exception during GIF URL upload", e)
        withContext(Dispatchers.Main) {
            _isLoading.value = false
            _gifUploadStatus.value = GifUploadStatus.Error("Connection issue: ${e.message}")
        }
    }
}
