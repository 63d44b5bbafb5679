/*
 * Runs the live channel's access checks as a chain of requests: a session token, then the user's
 * subscriptions, then the channel's plans. Each body makes its request where it is called. It then
 * switches to Dispatchers.Main before touching the fragment or any shared state, and ends by
 * calling the fragment for the next step. Results travel through shared state rather than return
 * values: the token goes to TemplateApplication, the user's ids to TemplateApplication.sub_id, and
 * the channel's plans to the fragment's channelSubscriptionModelList.
 */
package com.cytarel.faith.ui.live

import com.cytarel.faith.common.LanguageChanges
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.util.GlobalAccessUtils
import com.cytarel.faith.webservice.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The channel's start: a fresh session token, then the user's subscriptions and the channel's plans
 * (getUserSubscriptions(true)).
 */
internal suspend fun sessionTokenBody(
    tokenService: ApiClient.TokenService,
    appKey: String,
    bundleId: String,
    version: String,
    fragment: ChannelLivePlayerFragment
) {
    // The arguments are positional, so their order must match getSessionToken's parameters. Each
    // one is read from SharedPreferenceUtility when the coroutine runs.
    val response = tokenService.getSessionToken(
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
        version,
        SharedPreferenceUtility.getUserAgent()
    )
    val model = response?.body()
    // Exactly one outcome reaches the fragment: either the stored token plus the next request, or
    // the error layout.
    withContext(Dispatchers.Main) {
        if (response?.isSuccessful == true && model != null) {
            TemplateApplication.setAppToken(model.token.toString())
            // Passing true makes the subscription step continue to getChannelSubscriptions instead
            // of loadChannelDetails.
            fragment.getUserSubscriptions(true)
        } else {
            fragment.displayErrorLayout(LanguageChanges.something_went_wrong)
        }
    }
}

/**
 * Refreshes the user's subscription ids (TemplateApplication.sub_id). A forcibly logged-out user
 * gets the login-exceeded alert; otherwise the channel's plans are checked next
 * (isChannelSubscription) or the channel loads.
 */
internal suspend fun getUserSubscriptionsBody(
    service: ApiClient.UsersService,
    version: String,
    fragment: ChannelLivePlayerFragment,
    isChannelSubscription: Boolean
) {
    // Unlike the token request, this one sends the access token from GlobalAccessUtils and no app
    // key or push token.
    val response = service.getUserSubscriptions(
        GlobalAccessUtils.getAccessToken(),
        SharedPreferenceUtility.getUserId(),
        SharedPreferenceUtility.getCountryCode(),
        SharedPreferenceUtility.getPublisher_id(),
        "android-phone",
        SharedPreferenceUtility.getAdvertisingId(),
        SharedPreferenceUtility.getIpAddress(),
        SharedPreferenceUtility.getChannelId(),
        version,
        SharedPreferenceUtility.getUserAgent()
    )
    val model = response?.body()
    withContext(Dispatchers.Main) {
        // A failed or empty answer skips the update but still falls through to the next step,
        // leaving whatever sub_id held before.
        if (response?.isSuccessful == true && model != null) {
            if (model.forcibleLogout) {
                fragment.loginExceededAlertSubscription()
                // Returning here ends the chain, so neither the plan check nor the channel load
                // runs for a user flagged for forcible logout.
                return@withContext
            }
            // The ids are replaced, not merged. For example, data with sub_ids 4 and 9 gives ["4",
            // "9"], and an empty data list gives an empty list.
            TemplateApplication.sub_id = model.data.map { it.sub_id.toString() }
        }
        if (isChannelSubscription) fragment.getChannelSubscriptions() else fragment.loadChannelDetails()
    }
}

/**
 * A channel no plan unlocks, or one whose plan the user holds, loads and plays; otherwise its plans
 * are kept (SharedPreferenceUtility.subscriptionItemIdList) for the subscription screen it opens.
 */
internal suspend fun getChannelSubscriptionsBody(
    service: ApiClient.UsersService,
    fragment: ChannelLivePlayerFragment
) {
    // Only the channel id comes from the fragment; every other argument is read from the stores.
    val response = service.getChannelSubscriptions(
        GlobalAccessUtils.getAccessToken(),
        fragment.CHANNEL_ID,
        SharedPreferenceUtility.getUserId(),
        SharedPreferenceUtility.getAdvertisingId(),
        SharedPreferenceUtility.getCountryCode(),
        SharedPreferenceUtility.getPublisher_id()
    )
    val plans = response?.body()?.data ?: emptyList()
    withContext(Dispatchers.Main) {
        // Only the HTTP outcome counts as failure here. A successful answer with no body or no
        // data continues with an empty plan list, and the channel loads.
        if (response?.isSuccessful != true) {
            fragment.displayErrorLayout(LanguageChanges.something_went_wrong)
            return@withContext
        }
        // The plans are stored even when the channel then loads, so the fragment holds the latest
        // plan list either way.
        fragment.channelSubscriptionModelList = plans
        // Plans without a subscription_id are dropped before matching.
        val planIds = plans.mapNotNull { it.subscription_id }
        val userIds = TemplateApplication.getSub_id_2()
        // Example: plans 3 and 7 against user ids [7] load the channel. Against [5], the ids are
        // saved and premium content opens. No plans at all also loads the channel.
        if (planIds.isEmpty() || planIds.any { it in userIds }) {
            fragment.loadChannelDetails()
        } else {
            // The ids must be saved before goToPremiumContent runs, and they overwrite any earlier
            // list.
            SharedPreferenceUtility.setSubscriptionItemIdList(planIds)
            fragment.goToPremiumContent()
        }
    }
}
