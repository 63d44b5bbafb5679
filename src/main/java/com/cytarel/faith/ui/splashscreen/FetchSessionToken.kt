/*
 * Requests a session token using values cached in SharedPreferenceUtility. A successful response
 * with a body stores the token in TemplateApplication and copies the user's language, image,
 * password flag and application id into preferences. The function then loads affiliate details
 * and, on the main dispatcher, checks the subscription and navigates. A null call result, an
 * unsuccessful response or a missing body ends the function without storing or navigating
 * anything.
 */
package com.cytarel.faith.ui.splashscreen

import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.models.SessionTokenResponseModel
import com.cytarel.faith.webservice.ApiClient

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SplashFragment.fetchSessionToken(
    tokenService: ApiClient.TokenService,
    appKey: String, bundleId: String, versionName: String) {
    // The device type is the fixed string "android-phone". All other identifiers are read from
    // preferences when the call is made, so they must already be saved.
    val modelCall = tokenService.getSessionToken(appKey,bundleId,SharedPreferenceUtility.getFcmToken(),SharedPreferenceUtility.getUserId(),
        SharedPreferenceUtility.getCountryCode(), SharedPreferenceUtility.getPublisher_id(),"android-phone",
        SharedPreferenceUtility.getAdvertisingId(),SharedPreferenceUtility.getIpAddress(), SharedPreferenceUtility.getChannelId(),
        versionName,SharedPreferenceUtility.getUserAgent()
    )
    modelCall?.let {
        if (it.isSuccessful) {
            val sessionTokenResponseModel = it.body()

            sessionTokenResponseModel?.let {sessionTokenResponseModel ->
                TemplateApplication.appToken =
                    (sessionTokenResponseModel.token.toString())
                // The language id is replaced only when the response has one. The fields below are
                // written even when they are null.
                if (sessionTokenResponseModel.language_id != null) {
                    SharedPreferenceUtility.setSelected_language_id(
                        sessionTokenResponseModel.language_id?.toInt()
                    )
                }

                SharedPreferenceUtility.setUser_image(sessionTokenResponseModel.user_image)
                SharedPreferenceUtility.setLanguage_short_code(
                    sessionTokenResponseModel.user_language?.short_code
                )
                SharedPreferenceUtility.setSelectedLanguageRTL(
                    sessionTokenResponseModel.user_language?.isRtl
                )
                // A null password_exists is stored as the string "null".
                SharedPreferenceUtility.setPassword_exists(
                    sessionTokenResponseModel.password_exists.toString()
                )
                SharedPreferenceUtility.setApp_Id(sessionTokenResponseModel.application_id)
                loadAffiliateDetails()
                // The subscription check and navigation switch to the main thread, in that order,
                // after affiliate loading has run on the calling context.
                withContext(Dispatchers.Main) {
                    checkUserSubscription()
                    checkAndNavigate2()
                }

            }
        }
    }

}
