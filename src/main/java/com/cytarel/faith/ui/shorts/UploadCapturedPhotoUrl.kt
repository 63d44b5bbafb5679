/*
 * Uploads a multipart photo and its description through the users service, sending the access
 * token and values stored in shared preferences, then applies the result to the given
 * ShortsFragment on the main thread. A successful response with a body becomes the fragment's
 * current uploaded Image, sized by the caller's height and width, while an unsuccessful one hides
 * the progress dialog.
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

suspend fun UploadCapturedPhotoUrl(
    usersService: ApiClient.UsersService,
    description: RequestBody,
    part: MultipartBody.Part,
    obj: ShortsFragment,
    height: Int,
    width: Int
) {
    // Header values are read from shared preferences each time the call is made.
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
        // A null response skips both branches, so no dialog is hidden.
        if (response != null) {
            if (response.isSuccessful && response.body() != null) {
                imageUrl = Image(height, response.body()!!.data, width)
                obj.mCurrentPhotoUploadedData = imageUrl
                obj.areViewsEnabled.value = true
            } else {
                // Only this branch hides the progress dialog, though both re-enable the views.
                obj.hideProgressDialog()
                obj.areViewsEnabled.value = true
            }
        }
    }
}
