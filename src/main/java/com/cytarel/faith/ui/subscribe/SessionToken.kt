/*
 * Requests a session token with the app key, bundle id, version and device details from shared
 * preferences. A successful response with a body is handled on the main thread. It sets the
 * application token, saves the application id and the ad unit ids and statuses, and then calls the
 * fragment's fetchToken. An unsuccessful status or an empty body skips every update and the
 * callback.
 */
package com.cytarel.faith.ui.subscribe

import android.util.Log
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.webservice.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun sessionToken(
    tokenService: ApiClient.TokenService,
    appKey: String,
    bundleId: String,
    versionName: String,
    fragment: SubscriptionFragment
) {

    val responseToken = tokenService.getSessionToken(
        appKey,
        bundleId,
        SharedPreferenceUtility.getFcmToken(),
        SharedPreferenceUtility.getUserId(),
        SharedPreferenceUtility.getCountryCode(),
        SharedPreferenceUtility.getPublisher_id(),
        "android-phone",
        SharedPreferenceUtility.getAdvertisingId(),
        SharedPreferenceUtility.getIpAddress(),
        SharedPreferenceUtility.getChannelId(),
        versionName,
        SharedPreferenceUtility.getUserAgent()
    )
    responseToken?.let {
        if (it.isSuccessful) {
            it.body()?.let {
                withContext(Dispatchers.Main) {
                    Log.d("TAG_PREMIUM_VIDEO", "sample home: sessiontoken")
                    TemplateApplication.setAppToken(it.token.toString())
                    SharedPreferenceUtility.setApp_Id(it.application_id)
                    // The ten ad values pass positionally, so their order here must match the
                    // setter's parameter order.
                    SharedPreferenceUtility.setAdMobPubIds(
                        it.banner_id,
                        it.rewarded_id,
                        it.interstitial_id,
                        it.app_id,
                        it.rewarded_status,
                        it.interstitial_status,
                        it.mopub_interstitial_id,
                        it.mopub_banner_id,
                        it.mopub_interstitial_status,
                        it.mopub_rect_banner_id
                    )
                    // This runs last, after the token and ids are saved, so the fragment reads the
                    // new values.
                    fragment.fetchToken()
                }
            }
        }
    }
}
