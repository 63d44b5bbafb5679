/*
 * Finishes the link sign-in on the CheckInbox screen in two steps: a session token, then the
 * user's subscriptions. It reuses storeSessionToken and storeSubscriptions from the sign-in flow.
 * Neither step can stop the chain: a failed response, an empty body or an exception is logged or
 * skipped, and the flow moves on to getUserSubscription and then to goToHomeFragment. The user
 * therefore always reaches home, possibly with the earlier token or subscription lists still in
 * place.
 */
package com.cytarel.faith.ui.login_link

import android.util.Log
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.ui.login_register.getUserSubscriptionDetails
import com.cytarel.faith.ui.login_register.storeSessionToken
import com.cytarel.faith.ui.login_register.storeSubscriptions
import com.cytarel.faith.webservice.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Keeps the session token of the user the link signed in, then asks for the user's plans. */
internal suspend fun sessionTokenRequest(
    service: ApiClient.TokenService, appKey: String, bundleId: String, versionName: String, fragment: CheckInbox
) {
    try {
        val response = service.getSessionToken(
            appKey, bundleId, SharedPreferenceUtility.getFcmToken(), SharedPreferenceUtility.getUserId(),
            SharedPreferenceUtility.getCountryCode(), SharedPreferenceUtility.getPublisher_id(), "android-phone",
            SharedPreferenceUtility.getAdvertisingId(), SharedPreferenceUtility.getIpAddress(),
            SharedPreferenceUtility.getChannelId(), versionName, SharedPreferenceUtility.getUserAgent()
        )
        // A non-2xx answer is treated like an empty body, so nothing is stored.
        val model = if (response.isSuccessful) response.body() else null
        withContext(Dispatchers.Main) {
            if (model != null) storeSessionToken(model)
            fragment.getUserSubscription()
        }
    } catch (e: Exception) {
        Log.e("CheckInbox", "session token", e)
        // The next step still runs after an exception, on the main thread as on the normal path.
        withContext(Dispatchers.Main) { fragment.getUserSubscription() }
    }
}

/** Keeps the plans of the user the link signed in, then goes home. */
internal suspend fun userSubscriptionRequest(service: ApiClient.UsersService, versionName: String, fragment: CheckInbox) {
    try {
        val response = service.getUserSubscriptionDetails(versionName)
        val model = if (response.isSuccessful) response.body() else null
        withContext(Dispatchers.Main) {
            // Unlike the sign-in path, forcibleLogout and session_expired are not checked here;
            // the plans are stored whatever those flags hold.
            if (model != null) storeSubscriptions(model)
            fragment.goToHomeFragment()
        }
    } catch (e: Exception) {
        Log.e("CheckInbox", "subscriptions", e)
        withContext(Dispatchers.Main) { fragment.goToHomeFragment() }
    }
}
