/*
 * Logs the user out of every session and clears local data once the server confirms. With no
 * stored user id, no request is sent at all. Otherwise only a successful response with a body
 * reaches logoutAllApiCall on the main thread. Unsuccessful or empty responses return silently.
 */
package com.cytarel.faith.ui.subscribe

import android.util.Log
import android.widget.Toast
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.models.LogoutResponseModel
import com.cytarel.faith.util.AppUtils
import com.cytarel.faith.util.GlobalAccessUtils
import com.cytarel.faith.webservice.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

suspend fun logoutAll(tokenService: ApiClient.UsersService, versionName: String) {
    // A null user id ends the chain here, so the second let never runs.
    SharedPreferenceUtility.getUserId()?.let {
        tokenService.logoutAll(
            GlobalAccessUtils.getAccessToken(),
            it,
            SharedPreferenceUtility.getCountryCode(),
            SharedPreferenceUtility.getPublisher_id(),
            "android-phone",
            SharedPreferenceUtility.getAdvertisingId(),
            SharedPreferenceUtility.getIpAddress(),
            SharedPreferenceUtility.getChannelId(),
            versionName,
            SharedPreferenceUtility.getUserAgent()
        )
    }?.let {
        if (it != null) {
            if (it.isSuccessful && it.body() != null) {
                // The failure branch shows a Toast, which needs the main thread.
                withContext(Dispatchers.Main) {
                   logoutAllApiCall(it)
                }
            }
        }
    }
}

//Clears local data when the logout call succeeded, otherwise tells the user it failed
private suspend fun logoutAllApiCall (response:Response<LogoutResponseModel>) {


    // Only 200 clears data; a successful 204, for example, shows the failure toast and logs an
    // error.
    if (response.code() == 200) {
        AppUtils.clearData()
    } else {
        Toast.makeText(
            TemplateApplication.currentContext,
            "Unable to logout. Please try again.",
            Toast.LENGTH_SHORT
        ).show()
        Log.e("Logout","api call failed")
    }


}
