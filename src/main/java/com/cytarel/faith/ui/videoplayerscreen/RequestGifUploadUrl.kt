/*
 * Switches to the main thread before touching fragment state. Success records an Image on the
 * fragment argument rather than the receiver, failure hides the progress dialog, and both
 * re-enable views.
 */
package com.cytarel.faith.ui.videoplayerscreen

import com.google.gson.JsonObject
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.ui.videoplayerscreen.models.Image
import com.cytarel.faith.util.GlobalAccessUtils
import com.cytarel.faith.webservice.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Uploads a GIF (described by a JSON object) instead of a multipart file and stores
 * the resulting URL + source dimensions on the fragment.
 */
suspend fun VideoPlayerFragment.requestGifUploadUrl(
    mApiService: ApiClient.UsersService,
    gifObject: JsonObject,
    fragment: VideoPlayerFragment,
    origHeight: Int,
    origWidth: Int
) {
    // The response type is inferred from getPhotoUploadUrlApiForGif, and header values are read
    // from preferences at call time; a thrown exception skips the Main block below.
    val res = mApiService.getPhotoUploadUrlApiForGif(
        gifObject,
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
        // Requires a 2xx status and a non-null body; anything else takes the failure branch.
        if (res.isSuccessful && res.body() != null) {
            val imageResponse = res.body()!!
            val imageData: String = imageResponse.data
            // Same height, data, width order as the photo variants.
            fragment.mCurrentPhotoUploadedData = Image(origHeight, imageData, origWidth)
            fragment.areViewsEnabled.value = true
        } else {
            fragment.hideProgressDialog()
            fragment.areViewsEnabled.value = true
        }
    }
}
