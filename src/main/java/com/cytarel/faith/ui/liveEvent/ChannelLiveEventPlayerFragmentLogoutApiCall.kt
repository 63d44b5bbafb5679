/*
 * Logs the user out on the server from the live event player, using session values read from
 * stored preferences. On a 200 reply with a body it clears local app data and sends the user to
 * login. A missing response, a non-success status or an empty body shows a localized toast and
 * logs an error instead. The top-level logout function only forwards to this extension with the
 * fragment as receiver, and both must run inside a coroutine.
 */
package com.cytarel.faith.ui.liveEvent

import android.util.Log
import android.widget.Toast
import com.cytarel.faith.common.LanguageChanges
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.util.AppUtils
import com.cytarel.faith.util.GlobalAccessUtils
import com.cytarel.faith.webservice.ApiClient
import retrofit2.Response

suspend fun ChannelLiveEventPlayerFragment.logoutApiCall(
    usersService: ApiClient.UsersService,
    versionName: String
) {
    // The user id is force-unwrapped, so a missing stored id throws before any request is sent.
    val response: Response<*>? = usersService.logout(
        GlobalAccessUtils.getAccessToken(),
        SharedPreferenceUtility.getUserId()!!,
        SharedPreferenceUtility.getCountryCode(),
        SharedPreferenceUtility.getPublisher_id(),
        "android-phone",
        SharedPreferenceUtility.getAdvertisingId(),
        SharedPreferenceUtility.getIpAddress(),
        SharedPreferenceUtility.getChannelId(),
        versionName,
        SharedPreferenceUtility.getUserAgent()
    )
    if (response != null && response.isSuccessful) {
        if (response.body() != null) {
            // A successful reply with a body but a status other than 200, such as 201, falls
            // through silently: no data is cleared and no toast is shown.
            if (response.code() == 200) {
                AppUtils.clearData()
                goToLogin()
            }
        } else {
            Toast.makeText(
                TemplateApplication.currentContext,
                LanguageChanges.unable_to_logout_message, Toast.LENGTH_SHORT
            ).show()
            Log.e("Logout", "api call failed")
        }
    } else {
        Toast.makeText(
            TemplateApplication.currentContext,
            LanguageChanges.unable_to_logout_message, Toast.LENGTH_SHORT
        ).show()
        Log.e("Logout", "api call failed")
    }
}

/**
 * Lets callers pass the fragment as an argument instead of calling the extension on it.
 */
suspend fun logout(usersService: ApiClient.UsersService, versionName: String, fragment: ChannelLiveEventPlayerFragment) {
    fragment.logoutApiCall(usersService, versionName)
}
