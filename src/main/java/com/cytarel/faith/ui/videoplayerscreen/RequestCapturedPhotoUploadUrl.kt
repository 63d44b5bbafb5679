/*
 * Sends a multipart photo along with session values read from SharedPreferenceUtility. It then
 * switches to the main thread, where it either stores the returned data string with the given
 * height and width on the fragment argument or hides that fragment's progress dialog. Views are
 * re-enabled either way.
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
 * Camera-shot variant of [VideoPlayerFragment.requestPhotoUploadUrl]; identical behavior.
 */
suspend fun VideoPlayerFragment.requestCapturedPhotoUploadUrl(
    mApiService: ApiClient.UsersService,
    description: RequestBody,
    image: MultipartBody.Part,
    fragment: VideoPlayerFragment,
    origHeight: Int,
    origWidth: Int
) {
    // The request runs in the caller's coroutine context; if it throws, the exception propagates
    // before the Main block, so neither branch runs.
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
        "21.0.0",
        SharedPreferenceUtility.getUserAgent()
    )
    withContext(Dispatchers.Main) {
        if (res.isSuccessful && res.body() != null) {
            val imageResponse: ImageResponse = res.body()!!
            val imageData: String = imageResponse.data
            // Order is height, returned data string, width.
            fragment.mCurrentPhotoUploadedData = Image(
                origHeight,
                imageData,
                origWidth
            )
            // Unlike the else branch, this path does not hide the progress dialog.
            fragment.areViewsEnabled.value = true
        } else {
            fragment.hideProgressDialog()
            fragment.areViewsEnabled.value = true
        }
    }
}
