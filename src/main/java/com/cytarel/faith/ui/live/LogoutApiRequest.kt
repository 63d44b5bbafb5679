/*
 * Calls the logout service for the stored user and then, on the main thread, either clears stored
 * data and goes to login or shows a retry toast and logs the failure.
 */
package com.cytarel.faith.ui.live

import android.util.Log
import android.widget.Toast
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.util.AppUtils
import com.cytarel.faith.util.GlobalAccessUtils
import com.cytarel.faith.webservice.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ChannelLivePlayerFragment.logoutApiRequest(
    service: ApiClient.UsersService,
    builderVersion: String
) {
    // getUserId is asserted non-null, so a missing stored user id throws before any request is
    // sent.
    val responseCall = service.logout(
        GlobalAccessUtils.getAccessToken(),
        SharedPreferenceUtility.getUserId()!!,
        SharedPreferenceUtility.getCountryCode(),
        SharedPreferenceUtility.getPublisher_id(),
        "android-phone",
        SharedPreferenceUtility.getAdvertisingId(),
        SharedPreferenceUtility.getIpAddress(),
        SharedPreferenceUtility.getChannelId(),
        builderVersion,
        SharedPreferenceUtility.getUserAgent()
    )
    // The result is handled on the main thread: the toast and the way to login are UI work.
    withContext(Dispatchers.Main) { responseCall.run {
        // A null response or a non-successful status falls through to the toast below.
        if (this != null && isSuccessful) {
            if (body() != null) {
                // A successful status other than 200, such as 201, does nothing even with a body:
                // no data is cleared and no toast is shown.
                if (code() == 200) {
                    AppUtils.clearData()
                    goToLogin()

                }
            } else {
                // A successful response with a null body still counts as a failed logout.
                Toast.makeText(
                    TemplateApplication.currentContext,
                    "Unable to logout. Please try again",
                    Toast.LENGTH_SHORT
                ).show()
                Log.e("Logout", "api call failed")
            }
        } else {
            Toast.makeText(
                TemplateApplication.currentContext,
                "Unable to logout. Please try again",
                Toast.LENGTH_SHORT
            ).show()
            Log.e("Logout", "api call failed")
        }
    } }
}
