package com.cytarel.faith.ui.subscribe

import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.util.GlobalAccessUtils
import com.cytarel.faith.webservice.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Sends no request when no user id is stored. The result callback runs on the main thread, and
 * only for a successful response that has a body.
 */
suspend fun logoutAll(tokenService: ApiClient.UsersService, versionName: String) {
    SharedPreferenceUtility.getUserId()?.let {
        tokenService.logoutAll(
            GlobalAccessUtils.getAccessToken(),
            it,
            SharedPreferenceUtility.getCountryCode(),
            SharedPreferenceUtility.getPublisher_id(),
            "android-phone",
            SharedPreferenceUtility.getAdvertisingId(),
            SharedPreferenceUtility.getIpAddress(),
            SharedPreferenceUtility.getChannelId(),
            versionName,
            SharedPreferenceUtility.getUserAgent()
        )
    }?.let {
        if (it != null) {
            if (it.isSuccessful && it.body() != null) {
                withContext(Dispatchers.Main) {
                   logoutAllResult(it)
                }
            }
        }
    }
}
