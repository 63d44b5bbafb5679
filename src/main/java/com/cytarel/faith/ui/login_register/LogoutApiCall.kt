/*
 * Sends the logout request from SignInFragment and applies the result on the main thread.
 * logoutApiCall reads the user and device fields from SharedPreferenceUtility and passes s through
 * as the ninth argument. handleLogoutResponse then either clears the stored data and the sign-in
 * fields or shows a failure toast. Both of its branches dismiss dialog, which must be set before
 * the call, or the !! throws.
 */
package com.cytarel.faith.ui.login_register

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

suspend fun SignInFragment.logoutApiCall(
    tokenService: ApiClient.UsersService,
    s: String,
) {
    val userId = SharedPreferenceUtility.userId
    // When no userId is stored, no request is sent and nothing on screen changes, including an
    // open dialog.
    val response = if (userId == null) null else tokenService.logout(
        GlobalAccessUtils.accessToken,
        userId,
        SharedPreferenceUtility.countryCode,
        SharedPreferenceUtility.publisher_id,
        "android-phone",
        SharedPreferenceUtility.getAdvertisingId(),
        SharedPreferenceUtility.ipAddress,
        SharedPreferenceUtility.channelId,
        s,
        SharedPreferenceUtility.userAgent
    )
    // An error status goes to the handler's failure branch. A 2xx without a body does nothing here.
    if (response != null) {
        if (response.body() != null || !response.isSuccessful) {
            withContext(Dispatchers.Main) { handleLogoutResponse(response) }
        }
    }
}

/**
 * Runs inside withContext(Dispatchers.Main) because it edits views and shows a Toast.
 */
private fun SignInFragment.handleLogoutResponse(response: Response<LogoutResponseModel>) {
    // Only 200 clears data. Any other code shows the failure toast.
    if (response.code() == 200) {
        // Stored data is cleared before the fields are emptied and focus returns to the e-mail
        // field.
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
        // A 500 response ends here: the dialog is closed, the toast is shown and an error is
        // logged.
        Toast.makeText(
            TemplateApplication.currentContext,
            LanguageChanges.unable_to_logout_message,
            Toast.LENGTH_SHORT
        ).show()
        Log.e("Logout", "api call failed")
    }
}
