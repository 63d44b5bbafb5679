/*
 * Uploads a multipart image with its description part and session values read from
 * SharedPreferenceUtility, then switches to the main thread to update the fragment argument.
 * Success records an Image built from the returned data and the given dimensions. Both branches
 * set areViewsEnabled to true, so the screen is unlocked whatever the server replies.
 */
package com.cytarel.faith.ui.videoplayerscreen

import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.ui.shorts.models.ImageResponse
import com.cytarel.faith.ui.videoplayerscreen.models.Image
import com.cytarel.faith.util.GlobalAccessUtils
import com.cytarel.faith.webservice.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response

/**
 * Sends the image to the backend and, on success, stores the
 * uploaded URL plus source dimensions on the fragment.
 */
suspend fun VideoPlayerFragment.requestPhotoUploadUrl(
    mApiService: ApiClient.UsersService,
    description: RequestBody,
    image: MultipartBody.Part,
    fragment: VideoPlayerFragment,
    origHeight: Int,
    origWidth: Int
) {
    // Runs on the caller's dispatcher; if it throws, the exception leaves this function and the
    // Main block, including the view re-enable, is skipped.
    val res: Response<ImageResponse> = mApiService.getPhotoUploadUrlApi(
        description, image,
        GlobalAccessUtils.getAccessToken(),
        SharedPreferenceUtility.getUserId(),
        SharedPreferenceUtility.getCountryCode(),
        SharedPreferenceUtility.getPublisher_id(),
        "android-phone",
        SharedPreferenceUtility.getAdvertisingId(),
        SharedPreferenceUtility.getIpAddress(),
        SharedPreferenceUtility.getChannelId(),
        "21.0.0", SharedPreferenceUtility.getUserAgent()
    )
    // Fragment fields and areViewsEnabled are written only inside this main-thread block.
    withContext(Dispatchers.Main) {
        // A failed response or a null body hides the progress dialog and re-enables the views.
        if (res.isSuccessful && res.body() != null) {
            val imageResponse: ImageResponse = res.body()!!
            val imageData: String = imageResponse.data
            fragment.mCurrentPhotoUploadedData = Image(
                origHeight,
                imageData,
                origWidth
            )
            fragment.areViewsEnabled.value = true
        } else {
            fragment.hideProgressDialog()
            fragment.areViewsEnabled.value = true
        }
    }
}
