/*
 * Uploads a photo part with its description through the users service and applies the result to
 * the live event player fragment. The request runs in the caller's coroutine context. Only the
 * response handling switches to the main dispatcher, because it changes the fragment's view state
 * and dialog. Success stores the returned data with the given dimensions as the current uploaded
 * image.
 */
package com.cytarel.faith.ui.liveEvent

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

suspend fun requestPhotoUploadUrl(usersService: ApiClient.UsersService, description: RequestBody, body: MultipartBody.Part, channelLiveEventPlayerFragment: ChannelLiveEventPlayerFragment, imageResHeight: Int, imageResWidth: Int) {
    // Besides the file parts, the request carries the global access token, several values read
    // from shared preferences and two fixed strings.
    val response: Response<ImageResponse>? = usersService.getPhotoUploadUrlApi(
            description,
            body,
            GlobalAccessUtils.accessToken,
            SharedPreferenceUtility.userId,
            SharedPreferenceUtility.countryCode,
            SharedPreferenceUtility.publisher_id,
            "android-phone",
            SharedPreferenceUtility.advertisingId,
            SharedPreferenceUtility.ipAddress,
            SharedPreferenceUtility.channelId,
            "8.322.1",
            SharedPreferenceUtility.userAgent)
    withContext(Dispatchers.Main) {
            // A null response changes nothing: views stay disabled and any progress dialog
            // stays open.
            if (response != null) {
                if (response.isSuccessful && response.body() != null) {
                    channelLiveEventPlayerFragment.mCurrentPhotoUploadedData = Image(
                            imageResHeight,
                            response.body()!!.data,
                            imageResWidth
                    )
                    // In this function, views are re-enabled only on success; the failure branch
                    // below leaves them as they are.
                    channelLiveEventPlayerFragment.areViewsEnabled.value = true
                } else {
                    // A failed response only closes the dialog, and no image data is
                    // kept.
                    if (channelLiveEventPlayerFragment.progressDialog?.isShowing == true) {
                        channelLiveEventPlayerFragment.progressDialog?.dismiss()
                    }
                }
            }
    }
}
