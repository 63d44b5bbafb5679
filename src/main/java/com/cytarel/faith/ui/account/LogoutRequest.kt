/*
 * Sends the logout request with the stored access token, the user id and device fields, then
 * handles the reply on the main thread. A 200 with a non-null body signs out of firebaseAuth and
 * googleSignInClient, clears local data through the fragment and then starts guest registration.
 * Any other reply cancels the dialog, shows the unable-to-logout toast and logs the failure.
 */
package com.cytarel.faith.ui.account

import android.util.Log
import android.widget.Toast
import com.cytarel.faith.common.LanguageChanges
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.util.GlobalAccessUtils
import com.cytarel.faith.webservice.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Signs this device out; on success the local user is forgotten and the device registers again as a
 * guest (guestRegister, then the session token, then home).
 */
internal suspend fun logoutRequest(
    tokenService: ApiClient.UsersService,
    versionName: String,
    fragment: AccountFragment
) {
    // With no stored user id the function returns at once, so no request is sent, no dialog is
    // cancelled and no toast is shown.
    val userId = SharedPreferenceUtility.userId ?: return
    val response = tokenService.logout(
        GlobalAccessUtils.accessToken,
        userId,
        SharedPreferenceUtility.countryCode,
        SharedPreferenceUtility.publisher_id,
        "android-phone",
        SharedPreferenceUtility.advertisingId,
        SharedPreferenceUtility.ipAddress,
        SharedPreferenceUtility.channelId,
        versionName,
        SharedPreferenceUtility.userAgent
    )
    withContext(Dispatchers.Main) {
        if (response.isSuccessful && response.body() != null && response.code() == 200) {
            fragment.firebaseAuth.signOut()
            fragment.googleSignInClient.signOut()
            fragment.clearData()
            // Guest registration comes last, after clearData, so it starts from the cleared local
            // state.
            fragment.guestRegister()
        } else {
            fragment.dialog?.cancel()
            Toast.makeText(
                TemplateApplication.currentContext,
                LanguageChanges.unable_to_logout_message,
                Toast.LENGTH_SHORT
            ).show()
            Log.e("Logout", "api call failed")
        }
    }
}
