/*
 * Turns a list of local image paths into one multipart request and sends it with session and
 * device values read from SharedPreferenceUtility and GlobalAccessUtils. Files are read and the
 * request is sent in whatever coroutine context the caller uses. Only the view model callbacks
 * showNoValidImages, handleUploadResponse and handleUploadException are switched to
 * Dispatchers.Main, so the UI never sees the raw response.
 */
package com.cytarel.faith.ui.community.post_detail

import android.util.Log
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.util.GlobalAccessUtils
import com.cytarel.faith.webservice.ApiClient
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Handles the image upload process using Kotlin Coroutines.
 */
internal suspend fun PostDetailViewModel.uploadAllImagesRequest(imagePaths: List<String>) {
    try {
        val api = ApiClient.create()
        val imageParts = mutableListOf<MultipartBody.Part>()

        for (path in imagePaths) {
            val imageFile = File(path)
            // Paths that point to no file are skipped without notice, so the request carries only
            // the files that exist.
            if (imageFile.exists()) {
                val imageRequest = imageFile.asRequestBody(
                    "image/*".toMediaTypeOrNull()
                )
                // The file name is used as both the form field name and the filename, so for
                // example /sdcard/a.jpg is sent as field "a.jpg" with filename "a.jpg".
                val imagePart = MultipartBody.Part.createFormData(
                    imageFile.name,
                    imageFile.name,
                    imageRequest
                )
                imageParts.add(imagePart)
            }
        }

        // This covers an empty input list and a list where no path exists; no request is sent in
        // either case.
        if (imageParts.isEmpty()) {
            withContext(Dispatchers.Main) {
                showNoValidImages()
            }
            return
        }

        // Get required parameters from SharedPreferenceUtility
        val fileId = "image-upload".toRequestBody(
            "text/plain".toMediaTypeOrNull()
        )
        val token = GlobalAccessUtils.getAccessToken()
        val userId = SharedPreferenceUtility.getUserId()
        val countryCode = SharedPreferenceUtility.getCountryCode()
        val publisherId = SharedPreferenceUtility.getPublisher_id()
        // The device type and app version are fixed strings, while the other values come from
        // stored preferences.
        val deviceType = "android-phone"
        val advertisingId = SharedPreferenceUtility.getAdvertisingId()
        val visitorId = SharedPreferenceUtility.getIpAddress()
        val channelId = SharedPreferenceUtility.getChannelId()
        val videoApp = "21.0.0"
        val userAgent = SharedPreferenceUtility.getUserAgent()

        // Upload images
        val response = api.getPhotoUploadCommunityUrlApi(
            fileId,
            imageParts,
            token,
            userId,
            countryCode,
            publisherId,
            deviceType,
            advertisingId,
            visitorId,
            channelId,
            videoApp,
            userAgent
        )

        // Handle response on main thread
        withContext(Dispatchers.Main) {
            handleUploadResponse(response)
        }

    } catch (e: Exception) {
        // Errors thrown while building parts, reading preferences or calling the API all end here,
        // are logged under the ImageUpload tag, and reach handleUploadException on the main
        // thread.
        Log.e("ImageUpload", "Exception during upload", e)
        withContext(Dispatchers.Main) {
            handleUploadException(e)
        }
    }
}
