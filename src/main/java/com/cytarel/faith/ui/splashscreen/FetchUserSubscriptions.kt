/*
 * Fetches the user's subscriptions with the access token and cached request identifiers. On a
 * successful response it rebuilds the subscription id and name lists held in TemplateApplication
 * and records in preferences whether any subscription came back. A null call result or an
 * unsuccessful response leaves the cached lists and the flag unchanged. It is not a fragment
 * extension and touches no UI.
 */
package com.cytarel.faith.ui.splashscreen

import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.models.UserSubscriptionModel
import com.cytarel.faith.models.UserSubscriptionResponseModel
import com.cytarel.faith.util.GlobalAccessUtils
import com.cytarel.faith.webservice.ApiClient

internal suspend fun fetchUserSubscriptions(usersService: ApiClient.UsersService,
                                                   versionName: String) {
    val modelCall = usersService.getUserSubscriptions(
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
    if (modelCall != null) {
        if (modelCall.isSuccessful) {
            val userSubscriptionResponseModel = modelCall.body()
            val sub_id = ArrayList<String>()
            val sub_name = ArrayList<String>()
            // This condition is true exactly when data is non-null and non-empty, and the inner
            // check tests the same thing again.
            if (userSubscriptionResponseModel?.data?.isNotEmpty() == true && (userSubscriptionResponseModel == null || userSubscriptionResponseModel.data == null || userSubscriptionResponseModel.data!!.size != 0)) {
                if (userSubscriptionResponseModel?.data?.isNotEmpty() == true) {
                    for (userSubscriptionModel in userSubscriptionResponseModel?.data!!) {
                        // Ids are stored as strings, and each index of sub_id and sub_name refers
                        // to the same subscription.
                        sub_id.add(userSubscriptionModel.sub_id.toString())
                        sub_name.add(userSubscriptionModel.subscription_type_name)
                    }
                }
            }
            // Any successful response reaches this point, so empty or missing data replaces the
            // cached lists with empty ones and clears the flag.
            TemplateApplication.sub_id = (sub_id)
            TemplateApplication.sub_name = (sub_name)
            // For example, three subscriptions set the flag to true and an empty list sets it to
            // false.
            SharedPreferenceUtility.setUserHasAnySubscriptionTaken(sub_id.size != 0)
        }
    }
}
