/*
 * Uploads a multipart photo and its description with the access token and stored session values,
 * then applies the result to the given ShortsFragment on the main thread. Request and response
 * handling match UploadCapturedPhotoUrl: a successful response with a body becomes the fragment's
 * current Image sized by the caller's height and width, and any other non-null response hides the
 * progress dialog.
 */
package com.cytarel.faith.ui.shorts

import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.ui.videoplayerscreen.models.Image
import com.cytarel.faith.util.GlobalAccessUtils
import com.cytarel.faith.webservice.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import okhttp3.RequestBody

suspend fun UploadPhotoUrl(
    usersService: ApiClient.UsersService,
    description: RequestBody,
    part: MultipartBody.Part,
    obj: ShortsFragment,
    height: Int,
    width: Int
) {
    val response = usersService.getPhotoUploadUrlApi(
        description, part,
        GlobalAccessUtils.getAccessToken(), SharedPreferenceUtility.getUserId(),
        SharedPreferenceUtility.getCountryCode(),
        SharedPreferenceUtility.getPublisher_id(), "android-phone",
        SharedPreferenceUtility.getAdvertisingId(), SharedPreferenceUtility.getIpAddress(),
        SharedPreferenceUtility.getChannelId(), "8.322.1",
        SharedPreferenceUtility.getUserAgent()
    )
    withContext(Dispatchers.Main) {
        var imageUrl: Image
        // With a null response neither branch runs, leaving the progress dialog as it is.
        if (response != null) {
            if (response.isSuccessful && response.body() != null) {
                // Both body() calls read the same response, and the null check above lets the
                // non-null assertion hold.
                imageUrl = Image(height, response.body()!!.data, width)
                obj.mCurrentPhotoUploadedData = imageUrl
                obj.areViewsEnabled.value = true
            } else {
                obj.hideProgressDialog()
                obj.areViewsEnabled.value = true
            }
        }
    }
}
