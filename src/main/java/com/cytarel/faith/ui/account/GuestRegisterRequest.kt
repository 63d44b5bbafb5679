/*
 * Sends the guest-register request with device, locale and client fields read from
 * SharedPreferenceUtility, then moves to the main thread to handle the reply. Only a successful
 * HTTP 200 with a non-null body counts. It saves the returned user_id as a guest user named
 * "Guest", sets the guest flag and continues with fragment.getSessionToken(). Any other reply,
 * including a null body, cancels the fragment's dialog and shows a short toast.
 */
package com.cytarel.faith.ui.account

import android.widget.Toast
import com.cytarel.faith.common.LanguageChanges
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.webservice.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Registers this device as a guest, stores the guest and fetches its session token. */
internal suspend fun guestRegisterRequest(
    ri: ApiClient.RestInterface,
    deviceId: String,
    versionName: String,
    fragment: AccountFragment
) {
    val response = ri.GuestRegister(
        SharedPreferenceUtility.countryCode,
        SharedPreferenceUtility.publisher_id,
        "android-phone",
        deviceId,
        SharedPreferenceUtility.ipAddress,
        SharedPreferenceUtility.channelId,
        versionName,
        SharedPreferenceUtility.userAgent
    )
    val guest = response.body()
    // The toast and the fragment calls need the main thread; the request above runs on whatever
    // dispatcher the caller uses.
    withContext(Dispatchers.Main) {
        if (response.isSuccessful && response.code() == 200 && guest != null) {
            SharedPreferenceUtility.saveUserDetails(
                guest.user_id, "Guest", "", "", "", "", "", "", true, "", ""
            )
            SharedPreferenceUtility.guest = true
            fragment.getSessionToken()
        } else {
            fragment.dialog?.cancel()
            Toast.makeText(
                TemplateApplication.currentContext,
                LanguageChanges.something_went_wrong,
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
