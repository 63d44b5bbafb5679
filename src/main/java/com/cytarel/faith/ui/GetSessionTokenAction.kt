/*
 * Requests a session token using the stored device, user and attribution values, then copies the
 * returned token and account settings into application and preference state. After that it hands
 * off to the activity on the main thread. Only the final applySessionTokenOnMain call is moved to
 * Dispatchers.Main; the preference writes run on the caller's dispatcher. A null, unsuccessful or
 * empty-body response leaves all state untouched and calls nothing on the activity.
 */
package com.cytarel.faith.ui

import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.webservice.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class GetSessionTokenAction(
    private val tokenService: ApiClient.TokenService,
    private val appKey: String,
    private val bundleId: String,
    private val version: String,
    private val activity: MainActivity
) {
    suspend fun invoke() {
        val response = tokenService.getSessionToken(
            appKey,
            bundleId,
            SharedPreferenceUtility.getFcmToken(),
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
        if (response?.isSuccessful == true) {
            val model = response.body()
            if (model != null) {
                TemplateApplication.setAppToken(model.token.toString())
                SharedPreferenceUtility.app_Id = model.application_id
                SharedPreferenceUtility.password_exists = model.password_exists.toString()
                // The stored language is overwritten only when the response carries one, while
                // user_image and the language fields below are assigned even when null.
                model.language_id?.let { SharedPreferenceUtility.selected_language_id = it.toInt() }
                SharedPreferenceUtility.user_image = model.user_image
                SharedPreferenceUtility.language_short_code = model.user_language?.short_code
                SharedPreferenceUtility.selectedLanguageRTL = model.user_language?.isRtl
                // Preferences are written before the switch, so applySessionTokenOnMain runs after
                // every value above is stored.
                withContext(Dispatchers.Main) {
                    applySessionTokenOnMain(activity)
                }
            }
        }
    }
}
