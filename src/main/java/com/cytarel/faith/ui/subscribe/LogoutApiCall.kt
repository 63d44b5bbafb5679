/*
 * Sends a logout request for the stored user, with device and channel details read from shared
 * preferences. Back on the main thread, it either clears local data and re-registers as a guest
 * through the fragment, or dismisses the progress dialog and reports the failure.
 */
package com.cytarel.faith.ui.subscribe

import android.util.Log
import android.widget.Toast
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.util.AppUtils
import com.cytarel.faith.util.GlobalAccessUtils
import com.cytarel.faith.webservice.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun logout(
    tokenService: ApiClient.UsersService,
    versionName: String,
    fragment: SubscriptionFragment
) {

    // If no user id is stored, no request is sent and responseLogout stays null. The function then
    // returns without any UI change.
    val responseLogout = SharedPreferenceUtility.getUserId()?.let {
        tokenService.logout(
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
    }
    responseLogout?.let {
        if (it != null) {
            if (it.isSuccessful && it.body() != null) {
                // The toast, the dialog and the fragment calls need the main thread. The request
                // itself ran on the caller's dispatcher.
                withContext(Dispatchers.Main) {
                    // Only status 200 logs out. Any other successful status with a body shows the
                    // retry message instead.
                    if (it.code() == 200) {
                        AppUtils.clearData()
                        fragment.guestRegister()
                    } else {
                        if (fragment.progressDialog != null) {
                            fragment.progressDialog?.dismiss()
                        }
                        Toast.makeText(TemplateApplication.getCurrentContext(), "Unable to logout. Please try again", Toast.LENGTH_SHORT).show()
                        Log.e("Logout", "api call failed")
                    }
                }
            }
        }
    }
}
