/*
 * Requests a session token using the app key, bundle identifier, push token and stored user
 * details. From the response it saves the token as the shared app token and the application id
 * into preferences. These writes happen on the caller's dispatcher before anything switches to the
 * main thread. Only guest users are then taken home with the dialog dismissed, while other users
 * stay on this screen. A null, failed or empty response changes nothing.
 */
package com.cytarel.faith.ui.subscribe

import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.webservice.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun SubscriptionFragment.requestSessionToken(
    tokenService: ApiClient.TokenService,
    appKey: String,
    bundleIdentifier: String,
    version: String
) {

    val response = tokenService.getSessionToken(
        appKey,bundleIdentifier,SharedPreferenceUtility.fcmToken,
        SharedPreferenceUtility.userId, SharedPreferenceUtility.countryCode, SharedPreferenceUtility.publisher_id,
        "android-phone",SharedPreferenceUtility.advertisingId,
        SharedPreferenceUtility.ipAddress,SharedPreferenceUtility.channelId,version,
        SharedPreferenceUtility.userAgent)

    if (response != null) {
        if (response.isSuccessful) {
            val getTokenResponseModel = response.body()
            if (getTokenResponseModel != null) {

                // Later calls such as requestToken read this shared token, so it must be set
                // before they run.
                TemplateApplication.appToken = getTokenResponseModel.token.toString()
                SharedPreferenceUtility.app_Id = getTokenResponseModel.application_id


                withContext(Dispatchers.Main){
                    // The flag is nullable, so a missing value counts as not a guest.
                    if (SharedPreferenceUtility.guest == true) {
                        progressDialog?.dismiss()
                        goToHomeFragment()
                    }
                }



            }
        }
    }

}
