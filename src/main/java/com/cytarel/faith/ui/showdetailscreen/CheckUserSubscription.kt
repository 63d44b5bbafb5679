/*
 * Fetches the user's subscriptions and reacts to the reply on the calling coroutine. Dialogs and
 * error screens are shown on the main thread. A successful reply that needs no prompt saves the
 * subscription ids and names into static fields on TemplateApplication. fragment.isForcibleLogout
 * is set before any dialog is shown.
 */
package com.cytarel.faith.ui.showdetailscreen

import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.util.GlobalAccessUtils
import com.cytarel.faith.webservice.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun checkUserSubscription(
    usersService: ApiClient.UsersService,
    versionName: String,
    fragment: ShowDetailsFragment
) {
    val response = usersService.getUserSubscriptions(GlobalAccessUtils.getAccessToken(),SharedPreferenceUtility.getUserId(),SharedPreferenceUtility.getCountryCode(),
        SharedPreferenceUtility.getPublisher_id(),
        "android-phone",SharedPreferenceUtility.getAdvertisingId(),SharedPreferenceUtility.getIpAddress(),SharedPreferenceUtility.getChannelId(),
        versionName, SharedPreferenceUtility.getUserAgent()
    )
    // A null response and a non-2xx status are handled the same way, by showing the server error.
    if (response != null && response.isSuccessful) {
        val userSubscriptionRespModel = response.body()
        // This is assigned on every successful reply, so a true value left from an earlier call is
        // cleared when the flag comes back false.
        fragment.isForcibleLogout =
            userSubscriptionRespModel != null && userSubscriptionRespModel.forcibleLogout
        // forcibleLogout is checked before session_expired, so when both are true only the
        // device-limit alert appears.
        if (userSubscriptionRespModel != null && userSubscriptionRespModel.forcibleLogout) {
            withContext(Dispatchers.Main) { fragment.showDeviceLimitAlert() }
        } else if (userSubscriptionRespModel != null && userSubscriptionRespModel.session_expired) {
            withContext(Dispatchers.Main) { fragment.showLogoutPrompt() }
        } else {
            // The lists start empty on each call, so a null body or empty data replaces the stored
            // ids and names with empty lists.
            val subId = ArrayList<String>()
            val subName = ArrayList<String?>()
            if (userSubscriptionRespModel != null && userSubscriptionRespModel.data != null && userSubscriptionRespModel.data!!.size != 0) {
                userSubscriptionRespModel!!.data!!
                if (userSubscriptionRespModel.data!!.isNotEmpty()) {
                    for (i in userSubscriptionRespModel.data!!.indices) {
                        // Ids and names are added at the same index, so two entries give two lists
                        // of size 2 that match by position; names may be null.
                        subId.add(userSubscriptionRespModel.data!!.get(i).sub_id.toString())
                        subName.add(userSubscriptionRespModel.data!!.get(i).subscription_type_name)
                    }
                }
            }
            TemplateApplication.sub_id = subId
            TemplateApplication.sub_name = subName
        }
    } else {
        withContext(Dispatchers.Main) { fragment.showServerError() }
    }
}
