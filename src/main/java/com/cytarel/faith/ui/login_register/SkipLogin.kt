/*
 * Registers the device as a guest from SignInFragment and handles the result on the main thread.
 * skipLogin sends the device id, the version name and stored SharedPreferenceUtility fields to
 * GuestRegister. Both branches of its success check pass the response to
 * handleGuestRegisterResponse. That handler saves the returned user_id as a guest and calls
 * getSessionToken only for a 200 with a body. Every other case dismisses dialog, which must be
 * non-null, and shows a generic error toast.
 */
package com.cytarel.faith.ui.login_register

import android.widget.Toast

import com.cytarel.faith.common.LanguageChanges
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.models.GuestRegisterResponseModel
import com.cytarel.faith.webservice.ApiClient

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import retrofit2.Response

suspend fun SignInFragment.skipLogin(
    ri: ApiClient.RestInterface,
    deviceId: String,
    versionName: String,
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
    // A null response ends silently and leaves the dialog as it is.
    if (response != null) {
        if (response.isSuccessful) {
            withContext(Dispatchers.Main) { handleGuestRegisterResponse(response) }
        } else {
            withContext(Dispatchers.Main) { handleGuestRegisterResponse(response) }
        }
    }

}

private fun SignInFragment.handleGuestRegisterResponse(response: Response<GuestRegisterResponseModel>) {
    if (response.body() != null) {
        val responseCode = response.code()
        val responses = response.body()
        // A 201 with a body still takes the error branch, because only 200 is accepted.
        if (responseCode == 200) {
            // Only user_id comes from the body. The name "Guest", the empty strings and the flags
            // are fixed positional values.
            SharedPreferenceUtility.saveUserDetails(
                responses!!.user_id,
                "Guest",
                "",
                "",
                "",
                "",
                "",
                "",
                true, "", ""
            )
            SharedPreferenceUtility.setGuest(true)
            // This is the only path that leaves dialog open and hands control to getSessionToken.
            getSessionToken()
        } else {
            if (dialog!!.isShowing) {
                dialog!!.dismiss()
            }
            Toast.makeText(context, LanguageChanges.something_went_wrong, Toast.LENGTH_SHORT)
                .show()
        }
    } else {
        // Reached for any response without a body, including error statuses, because Retrofit puts
        // an error's payload in errorBody rather than body.
        if (dialog!!.isShowing) {
            dialog!!.dismiss()
        }
        Toast.makeText(context, LanguageChanges.something_went_wrong, Toast.LENGTH_SHORT).show()
    }
}
