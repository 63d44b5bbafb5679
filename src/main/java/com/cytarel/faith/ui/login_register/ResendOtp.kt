package com.cytarel.faith.ui.login_register

import android.widget.Toast

import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.webservice.ApiClient

/**
 * Has no switch to Main, so the caller's dispatcher must allow showing a Toast.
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
    if (response?.isSuccessful == true) {
        if (response.body() != null) {
            // Shows the HTTP status message, not the body, and only when it is non-empty.
            if (response.message() != null && response.message().length > 0) {
                Toast.makeText(getContext(), "" + response.message(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
