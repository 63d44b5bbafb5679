package com.cytarel.faith.ui.login_link

import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.util.GlobalAccessUtils
import com.cytarel.faith.webservice.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CheckInbox.logoutApiCall(
    tokenService: ApiClient.UsersService,
    version: String
) {
    // With no stored user id, logout is never requested and the response is null, so nothing
    // further happens.
    val response = SharedPreferenceUtility.getUserId()?.let {
        tokenService.logout(
            GlobalAccessUtils.getAccessToken(), it,
            SharedPreferenceUtility.getCountryCode(), SharedPreferenceUtility.getPublisher_id(),
            "android-phone", SharedPreferenceUtility.getAdvertisingId(),
            SharedPreferenceUtility.getIpAddress(), SharedPreferenceUtility.getChannelId(),
            version, SharedPreferenceUtility.getUserAgent()
        )
    }
    // A 2xx without a body is dropped here without a Toast or log. An error status reaches the
    // handler, which reports it.
    if (response != null && (response.body() != null || !response.isSuccessful)) {
        // Dialog and Toast calls need the main thread.
        withContext(Dispatchers.Main) {
            handleLogoutResult(response)
        }
    }

}
