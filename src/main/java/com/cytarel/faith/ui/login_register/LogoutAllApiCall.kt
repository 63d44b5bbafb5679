/*
 * Asks the server to end all sessions for the stored user, then on the main thread either resets
 * the sign-in form or reports failure. Nothing is sent when no user id is stored. Nothing happens
 * afterward either, because the response stays null.
 */
package com.cytarel.faith.ui.login_register

import android.util.Log
import android.widget.Toast
import com.cytarel.faith.common.LanguageChanges
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.util.AppUtils
import com.cytarel.faith.util.GlobalAccessUtils
import com.cytarel.faith.webservice.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun logoutAllApiCall(tokenService: ApiClient.UsersService, version: String, fragment: SignInFragment) {
    val response = SharedPreferenceUtility.getUserId()
        ?.let {
            tokenService?.logoutAll(
                GlobalAccessUtils.getAccessToken(),
                it,
                SharedPreferenceUtility.getCountryCode(),
                SharedPreferenceUtility.getPublisher_id(),
                "android-phone",
                SharedPreferenceUtility.getAdvertisingId(),
                SharedPreferenceUtility.getIpAddress(),
                SharedPreferenceUtility.getChannelId(),
                version,
                SharedPreferenceUtility.getUserAgent()
            )
        }
    if (response != null) {
        // A successful reply with a null body skips all UI work, so the dialog stays open, while
        // failed replies are still handled.
        if (response.body() != null || !response.isSuccessful) {
            withContext(Dispatchers.Main) {
                if (response.code() == 200) {
                    // Stored data is cleared first, so the emptied form matches a logged-out
                    // state, and the dialog is closed last.
                    AppUtils.clearData()
                    fragment.et_email?.setText("")
                    fragment.et_password?.setText("")
                    fragment.et_email?.requestFocus()
                    if (fragment.dialog!!.isShowing) {
                        fragment.dialog!!.dismiss()
                    }
                } else {
                    if (fragment.dialog!!.isShowing) {
                        fragment.dialog!!.dismiss()
                    }
                    // This toast uses the application's current context rather than the
                    // fragment's.
                    Toast.makeText(TemplateApplication.getCurrentContext(), LanguageChanges.unable_to_logout_message, Toast.LENGTH_SHORT).show()
                    Log.e("Logout", "api call failed")

                }
            }

        }
    }
}
