/*
 * Logs the user out through the users service and then sends the show details screen to login.
 * Request parameters are read from shared preferences and GlobalAccessUtils at call time. Only a
 * successful response with code 200 clears local data and navigates; every other outcome hides the
 * progress dialog, shows a toast and logs an error.
 */
package com.cytarel.faith.ui.showdetailscreen

import android.util.Log

import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.models.LogoutResponseModel
import com.cytarel.faith.util.AppUtils
import com.cytarel.faith.util.GlobalAccessUtils
import com.cytarel.faith.webservice.ApiClient

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LogoutApiCall (
    private val service: ApiClient.UsersService,
    private val versionName: String,
    private val fragment: ShowDetailsFragment
)
{
    suspend fun invoke() {
        val access_token = GlobalAccessUtils.getAccessToken()
        // A user id must be stored: the non-null assertion throws if it is missing, before any
        // request is sent.
        val user_id = SharedPreferenceUtility.getUserId()!!
        val country = SharedPreferenceUtility.getCountryCode()
        val publisherId = SharedPreferenceUtility.getPublisher_id()
        val deviceType = "android-phone"
        val advertisingId = SharedPreferenceUtility.getAdvertisingId()
        val ip = SharedPreferenceUtility.getIpAddress()
        val channelId = SharedPreferenceUtility.getChannelId()

        val responseCall = service.logout(
            access_token,
            user_id,
            country,
            publisherId,
            deviceType,
            advertisingId,
            ip,
            channelId,
            versionName,
            SharedPreferenceUtility.getUserAgent()
        )

        // A null response is handled the same way as an unsuccessful one. Exceptions thrown by
        // service.logout are not caught here and reach the caller.
        if (responseCall != null && responseCall.isSuccessful) {
            val model: LogoutResponseModel? = responseCall.body()
            if (responseCall.code() == 200) {
                fragment.hideProgressDialog()
                AppUtils.clearData()
                withContext(Dispatchers.Main) { fragment.goToLoginScreen("home") }
            } else {
                fragment.hideProgressDialog()
                TemplateApplication.showToast("Unable to logout. Please try again")
                Log.e("Logout", "api call failed")
            }
        } else {
            fragment.hideProgressDialog()
            TemplateApplication.showToast("Unable to logout. Please try again")
            Log.e("Logout", "api call failed")
        }
    }
}
