/*
 * Sends a JSON description of a GIF to the upload endpoint and, on the main thread, stores the
 * returned data with the given height and width in mCurrentPhotoUploadedData. uploadGifPart is the
 * entry point and forwards to a private fragment extension. Any non-null response, whether it
 * succeeded or failed, sets areViewsEnabled back to true.
 */
package com.cytarel.faith.ui.liveEvent

import com.google.gson.JsonObject
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.ui.videoplayerscreen.models.Image
import com.cytarel.faith.util.GlobalAccessUtils
import com.cytarel.faith.webservice.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun ChannelLiveEventPlayerFragment.getPhotoUploadUrlForGif(
    apiService: ApiClient.UsersService,
    jsonObject: JsonObject,
    height: Int,
    width: Int
) {
    // The request runs on the caller's dispatcher; only the handling of its result moves to Main.
    val getThumbnailUrl = apiService.getPhotoUploadUrlApiForGif(
        jsonObject,
        GlobalAccessUtils.accessToken,
        SharedPreferenceUtility.getUserId(),
        SharedPreferenceUtility.getCountryCode(),
        SharedPreferenceUtility.getPublisher_id(),
        "android-phone",
        SharedPreferenceUtility.getAdvertisingId(),
        SharedPreferenceUtility.getIpAddress(),
        SharedPreferenceUtility.getChannelId(),
        "8.322.1",
        SharedPreferenceUtility.getUserAgent()
    )
    withContext(Dispatchers.Main) {
        // A null response skips both branches, leaving the progress dialog open and
        // areViewsEnabled unchanged.
        if (getThumbnailUrl != null) {
        // A failed response or a missing body dismisses the dialog and enables the views again;
        // success does not touch the dialog.
        if (getThumbnailUrl.isSuccessful && getThumbnailUrl.body() != null) {
            // The `!!` cannot fail here because the condition above has already checked that
            // body() is not null.
            val getUrl = getThumbnailUrl.body()!!.data
            // This overwrites any earlier value, so only the latest successful upload is kept; the
            // data goes between height and width in Image's arguments.
            mCurrentPhotoUploadedData = Image(height, getUrl, width)
            areViewsEnabled.value = true
        } else {
            if (progressDialog?.isShowing == true) {
                progressDialog?.dismiss()
            }
            areViewsEnabled.value = true
        }
        }
    }
}

internal suspend fun uploadGifPart(
    apiService: ApiClient.UsersService,
    jsonObject: JsonObject,
    fragment: ChannelLiveEventPlayerFragment,
    height: Int,
    width: Int
) {
    fragment.getPhotoUploadUrlForGif(apiService, jsonObject, height, width)
}
