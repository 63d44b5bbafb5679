package com.cytarel.faith.ui.login_register

import android.widget.Toast

import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.webservice.ApiClient

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs on the caller's IO dispatcher; the dialog and the Toast are handled on the main thread.
 */
internal suspend fun SignInFragment.resendOtp(tokenService: ApiClient.UsersService) {
    val response = tokenService.resendOtp(
        user_id,
        SharedPreferenceUtility.countryCode,
        SharedPreferenceUtility.publisher_id,
        "android-phone",
        SharedPreferenceUtility.getAdvertisingId(),
        SharedPreferenceUtility.ipAddress,
        SharedPreferenceUtility.channelId,
        "",
        SharedPreferenceUtility.userAgent
    );
    withContext(Dispatchers.Main) {
        if (dialog!!.isShowing) dialog!!.dismiss()
        if (response?.isSuccessful == true) {
            if (response.body() != null) {
                // Shows the server's message, and only when the HTTP status line has one.
                if (response.message() != null && response.message().length > 0) {
                    Toast.makeText(getContext(), "" + response.body()?.message, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
