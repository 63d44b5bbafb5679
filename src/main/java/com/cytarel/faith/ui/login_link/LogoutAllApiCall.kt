package com.cytarel.faith.ui.login_link

import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.util.GlobalAccessUtils
import com.cytarel.faith.webservice.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Without a stored user id no request is sent, the response stays null, and the handler below
 * never runs.
 */
suspend fun CheckInbox.logoutAllApiCall(tokenService: ApiClient.UsersService, version: String) {
    val response = SharedPreferenceUtility.getUserId()?.let {
        tokenService.logoutAll(
            GlobalAccessUtils.getAccessToken(), it,
            SharedPreferenceUtility.getCountryCode(), SharedPreferenceUtility.getPublisher_id(),
            "android-phone", SharedPreferenceUtility.getAdvertisingId(),
            SharedPreferenceUtility.getIpAddress(), SharedPreferenceUtility.getChannelId(),
            version, SharedPreferenceUtility.getUserAgent()
        )
    }
    // 2xx responses with a body and every error status reach the handler. A 2xx without a body
    // returns here without any message.
    if (response != null && (response.body() != null || !response.isSuccessful)){
        // The handler touches the dialog and shows a Toast, so it must run on the main thread.
        withContext(Dispatchers.Main){
            handleLogoutAllResult(response)
        }
    }

}
