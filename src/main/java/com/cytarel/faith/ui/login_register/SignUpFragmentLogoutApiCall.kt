/*
 * Logs the stored user out of the current session through the users service, then updates the
 * sign-up screen on the main thread. A 200 reply clears app data with AppUtils.clearData, empties
 * the credential fields and focuses the email field. Other replies that reach the UI step show a
 * localized toast. Unlike logoutAllApiCall, some cases touch no UI at all.
 */
package com.cytarel.faith.ui.login_register

import android.annotation.SuppressLint
import android.util.Log
import android.widget.Toast
import com.cytarel.faith.common.LanguageChanges
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.models.LogoutResponseModel
import com.cytarel.faith.util.AppUtils
import com.cytarel.faith.util.GlobalAccessUtils
import com.cytarel.faith.webservice.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

@SuppressLint("SetTextI18n")
internal suspend fun SignUpFragment.logoutApiCall(
    tokenService: ApiClient.UsersService,
    versionCode: String
) {
    // Without a stored user id there is nothing to log out on the server
    val userId = SharedPreferenceUtility.userId
    val response: Response<LogoutResponseModel>? = if (userId == null) null else tokenService.logout(
        GlobalAccessUtils.accessToken,
        userId.toInt(),
        SharedPreferenceUtility.countryCode,
        SharedPreferenceUtility.publisher_id,
        "android-phone",
        SharedPreferenceUtility.advertisingId,
        SharedPreferenceUtility.ipAddress,
        SharedPreferenceUtility.channelId,
        versionCode,
        SharedPreferenceUtility.userAgent
    )
    // A null response, meaning there is no stored user id, returns without dismissing the dialog
    // or showing anything.
    if (response != null) {
        // The check passes when there is a body or the reply is unsuccessful. For example, a 401
        // passes and leads to the toast, while a 204 with no body is skipped and leaves the dialog
        // open.
        if (response.body() != null || !response.isSuccessful) {
            withContext(Dispatchers.Main) {
                // A successful reply other than 200 that has a body, such as 201, still takes the
                // failure branch.
                if (response.code() == 200) {
                    AppUtils.clearData()
                    et_email?.setText("")
                    et_password?.setText("")
                    et_email?.requestFocus()
                    if (dialog!!.isShowing) {
                        dialog!!.dismiss()
                    }
                } else {
                    if (dialog!!.isShowing) {
                        dialog!!.dismiss()
                    }
                    Toast.makeText(
                        TemplateApplication.currentContext,
                        LanguageChanges.unable_to_logout_message,
                        Toast.LENGTH_SHORT
                    ).show()
                    Log.e("Logout", "api call failed")

                }
            }
        }
    }
}
