/*
 * Uploads a captured photo as multipart data and passes the server response, with the photo's
 * height and width, to handleCapturedPhotoUploadResponse. uploadCapturedPhotoPart is the entry
 * point. It delegates to a private fragment extension that makes the request on the caller's
 * dispatcher and then switches to the main thread for the handling.
 */
package com.cytarel.faith.ui.liveEvent

import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.util.GlobalAccessUtils
import com.cytarel.faith.webservice.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import okhttp3.RequestBody
import com.cytarel.faith.ui.shorts.models.ImageResponse
import retrofit2.Response

private suspend fun ChannelLiveEventPlayerFragment.getPhotoUploadUrlForCapturedPhoto(
    apiService: ApiClient.UsersService,
    title: RequestBody,
    file: MultipartBody.Part,
    height: Int,
    width: Int
) {
    // The arguments are positional and must follow the service's parameter order; the platform
    // label and app version are fixed literals rather than stored values.
    val getThumbnailUrl = apiService.getPhotoUploadUrlApi(
        title,
        file,
        GlobalAccessUtils.accessToken,
        SharedPreferenceUtility.getUserId(),
        SharedPreferenceUtility.getCountryCode(),
        SharedPreferenceUtility.getPublisher_id(),
        "android-phone",
        SharedPreferenceUtility.getAdvertisingId(),
        SharedPreferenceUtility.getIpAddress(),
        SharedPreferenceUtility.getChannelId(),
        "8.322.1",
        SharedPreferenceUtility.getUserAgent(),
    )
    // The response can be null and is passed on as is. It is handled on the main thread only after
    // the request has returned.
    withContext(Dispatchers.Main) {
        photoUploadUrlForCapturedPhotoResponse(getThumbnailUrl, height, width)
    }
}

private fun ChannelLiveEventPlayerFragment.photoUploadUrlForCapturedPhotoResponse(response: Response<ImageResponse>?, height: Int, width: Int) {
    handleCapturedPhotoUploadResponse(response, this, height, width)
}

internal suspend fun uploadCapturedPhotoPart(
    apiService: ApiClient.UsersService,
    title: RequestBody,
    file: MultipartBody.Part,
    fragment: ChannelLiveEventPlayerFragment,
    height: Int,
    width: Int
) {
    fragment.getPhotoUploadUrlForCapturedPhoto(apiService, title, file, height, width)
}
