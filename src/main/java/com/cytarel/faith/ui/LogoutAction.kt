/*
 * Calls the logout endpoint for the stored user. On a 200 reply with a body, the activity clears
 * local data and registers again as a guest. A null userId skips the request, leaving
 * logoutResponse null, so it falls to the else branch. Nothing here switches to the main thread.
 */
package com.cytarel.faith.ui

import android.util.Log
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.util.GlobalAccessUtils
import com.cytarel.faith.webservice.ApiClient

internal class LogoutAction(
    private val tokenService: ApiClient.UsersService,
    private val version: String,
    private val activity: MainActivity
) {
    suspend fun invoke() {
        val logoutResponse = SharedPreferenceUtility.userId?.let {
            tokenService.logout(
                GlobalAccessUtils.accessToken, it.toInt(), SharedPreferenceUtility.countryCode,
                SharedPreferenceUtility.publisher_id, "android-phone",
                SharedPreferenceUtility.advertisingId, SharedPreferenceUtility.ipAddress,
                SharedPreferenceUtility.channelId, version, SharedPreferenceUtility.userAgent
            )
        }
        if (logoutResponse?.isSuccessful == true && logoutResponse.body() != null) {
            // Other 2xx codes with a body, such as 204, still count as a failed logout and show
            // the toast.
            if (logoutResponse.code() == 200) {
                activity.clearData()
                activity.guestRegister()
            } else {
                activity.hideProgressDialog()
                TemplateApplication.showToast("Unable to logout. Please try again.")
                Log.e("Logout", "api call failed")
            }
        } else activity.hideProgressDialog() // refused: the platform answered no log-out
    }
}
