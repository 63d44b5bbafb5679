/*
 * Requests the user's subscriptions using the access token, values read from
 * SharedPreferenceUtility, a fixed platform label and the given version name. It passes a
 * successful, non-null body to applySubscriptionResponse on the main dispatcher.
 */
package com.cytarel.faith.ui.subscribe

import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.util.GlobalAccessUtils
import com.cytarel.faith.webservice.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun fetchUserSubscriptions(
    api: ApiClient.UsersService,
    versionName: String,
    frag: SubscriptionFragment
) {
    val response = api.getUserSubscriptions(
        GlobalAccessUtils.getAccessToken(),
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
    // A null response, a failed status or a null body ends here, and nothing reaches the fragment.
    if (response?.isSuccessful == true) {
        response.body()?.let {
            withContext(Dispatchers.Main) {
                applySubscriptionResponse(it, frag)
            }

        }
    }
}
