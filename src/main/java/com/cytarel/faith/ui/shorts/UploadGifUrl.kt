/*
 * Sends a JSON description of a GIF through the users service with the access token and stored
 * session values, then updates the given ShortsFragment on the main thread. A successful response
 * with a body is stored as the fragment's current uploaded Image using the caller's height and
 * width.
 */
package com.cytarel.faith.ui.shorts

import com.google.gson.JsonObject
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.ui.videoplayerscreen.models.Image
import com.cytarel.faith.util.GlobalAccessUtils
import com.cytarel.faith.webservice.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun UploadGifUrl(
    usersService: ApiClient.UsersService,
    jsonObject: JsonObject,
    obj: ShortsFragment,
    height: Int,
    width: Int
) {
    // Unlike the photo uploads, this request carries only a JSON object and no multipart file.
    val response = usersService.getPhotoUploadUrlApiForGif(
        jsonObject,
        GlobalAccessUtils.getAccessToken(), SharedPreferenceUtility.getUserId(),
        SharedPreferenceUtility.getCountryCode(),
        SharedPreferenceUtility.getPublisher_id(), "android-phone",
        SharedPreferenceUtility.getAdvertisingId(), SharedPreferenceUtility.getIpAddress(),
        SharedPreferenceUtility.getChannelId(), "8.322.1",
        SharedPreferenceUtility.getUserAgent()
    )

    // Fragment state and the views-enabled value are changed only on the main dispatcher.
    withContext(Dispatchers.Main) {
        var imageUrl: Image
        // The progress dialog is hidden and the views enabled again when the response is missing,
        // unsuccessful or has no body.
        if (response?.isSuccessful == true && response.body() != null) {
            imageUrl = Image(height, response.body()!!.data, width)
            obj.mCurrentPhotoUploadedData = imageUrl
            obj.areViewsEnabled.value = true
        } else {
            obj.hideProgressDialog()
            obj.areViewsEnabled.value = true
        }
    }
}
