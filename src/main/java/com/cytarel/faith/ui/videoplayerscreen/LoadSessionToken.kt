/*
 * Requests a session token for the app. On a successful response with a body, it stores the token
 * on the application object and the application id in preferences. Guests are then sent to the
 * home fragment on the main dispatcher. A failed or empty response changes nothing and returns
 * without any message.
 */
package com.cytarel.faith.ui.videoplayerscreen

import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.webservice.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun VideoPlayerFragment.loadSessionToken(
    tokenService: ApiClient.TokenService,
    appKey: String,
    bundleId: String,
    version: String
) {
    val response = tokenService.getSessionToken(
        appKey,
        bundleId,
        SharedPreferenceUtility.fcmToken,
        SharedPreferenceUtility.userId,
        SharedPreferenceUtility.countryCode,
        SharedPreferenceUtility.publisher_id,
        "android-phone",
        SharedPreferenceUtility.advertisingId,
        SharedPreferenceUtility.ipAddress,
        SharedPreferenceUtility.channelId,
        version,
        SharedPreferenceUtility.userAgent
    )
    if (response != null && response.isSuccessful) {
        val responseSessionToken = response.body()
        if (responseSessionToken != null) {
            // toString is used here, so a null token would be stored as the text "null".
            TemplateApplication.appToken = responseSessionToken.token.toString()
            SharedPreferenceUtility.app_Id = responseSessionToken.application_id
            // Navigation runs on the main thread, and only after both values are saved, so the
            // home screen sees the new token.
            withContext(Dispatchers.Main) {
                if (SharedPreferenceUtility.guest == true) {
                    goToHomeFragment()
                }
            }
        }
    }
}
