/*
 * Supplies the session access token, fetching it from the token service the first time it is read
 * and caching it for later reads. The request sends the app key and bundle id together with device
 * and user values read from SharedPreferenceUtility. On success it also stores the token in
 * TemplateApplication and the application id in preferences.
 */
package com.cytarel.faith.util

import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.webservice.ApiClient

import kotlinx.coroutines.runBlocking

object GlobalAccessUtils {

    /**
     * The first read blocks the calling thread until the network request returns. A failed request
     * leaves it empty, so later reads retry.
     */
    @Volatile
    var accessToken: String = ""
        get() {
            if (field.isEmpty()) {
                // first time access triggers token retrieval
                field = runBlocking { retrieveSessionToken() } ?: ""
            }
            return field
        }

    /**
     * Without JvmName, this function and the property getter would both compile to
     * getAccessToken() on the JVM and clash; Java callers use readAccessToken instead.
     */
    @JvmName("readAccessToken")
    fun getAccessToken(): String = accessToken

    private suspend fun retrieveSessionToken(): String? {
        val sessionToken = ApiClient.token()
            .getSessionToken(
                ConstantUtils.appKey,
                ConstantUtils.bundleId,
                SharedPreferenceUtility.fcmToken,
                SharedPreferenceUtility.userId,
                SharedPreferenceUtility.countryCode,
                SharedPreferenceUtility.publisher_id,
                "android-phone",
                SharedPreferenceUtility.advertisingId,
                SharedPreferenceUtility.ipAddress,
                SharedPreferenceUtility.channelId,
                "8.322.1",
                SharedPreferenceUtility.userAgent
            )

        // A null response, a non-2xx status and an empty body all give null; only a parsed body
        // sets the application token and id.
        return if (sessionToken != null) {
            if (sessionToken.isSuccessful) {
                val sessionTokenApiResponses = sessionToken.body()
                var token: String? = null
                if (sessionTokenApiResponses != null) {
                    token = sessionTokenApiResponses.token
                    TemplateApplication.setAppToken(token.toString())
                    SharedPreferenceUtility.setApp_Id(sessionTokenApiResponses.application_id)
                }
                token
            } else {
                null
            }
        } else {
            null
        }
    }
}
