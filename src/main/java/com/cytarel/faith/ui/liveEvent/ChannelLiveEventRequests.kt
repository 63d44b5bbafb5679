/*
 * Drives the live event player through up to three requests, each ending on the main thread with a
 * call into ChannelLiveEventPlayerFragment. loadChannelDetailsData fetches the event's access
 * summary. A free event goes to fragment.loadChannelEventDetails, while a paid one goes through
 * userSubscriptions, which stores the forcible-logout flag and the user's subscription ids before
 * checkPremium decides. loadChannelEventDetailsData hands the full event to populateHome. Every
 * failure ends in displayErrorLayout with an empty message. The event is chosen by
 * fragment.eventId, and the other fields are read from SharedPreferenceUtility at call time.
 */
package com.cytarel.faith.ui.liveEvent

import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.models.LiveEventDetailsModel
import com.cytarel.faith.util.GlobalAccessUtils
import com.cytarel.faith.webservice.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** subscription/event: a free event loads straight away, any other one after the user's subscriptions. */
internal suspend fun loadChannelDetailsData(apiService: ApiClient.UsersService, fragment: ChannelLiveEventPlayerFragment) {
    // Both event requests send the same named fields and differ only in the endpoint. Here the
    // version is a fixed string, while userSubscriptions takes it as a parameter.
    val response = apiService.getSelectedEvent(
        header = GlobalAccessUtils.accessToken,
        uid = SharedPreferenceUtility.getUserId(),
        country_code = SharedPreferenceUtility.getCountryCode(),
        publisher_id = SharedPreferenceUtility.getPublisher_id(),
        device_type = "android-phone",
        device_id = SharedPreferenceUtility.getAdvertisingId(),
        ip_address = SharedPreferenceUtility.getIpAddress(),
        channelid = SharedPreferenceUtility.getChannelId(),
        event_id = fragment.eventId,
        version = "8.322.1",
        useragent = SharedPreferenceUtility.getUserAgent()
    )
    val event = response.body()?.selectedVideoModelList
    withContext(Dispatchers.Main) {
        when {
            // A failed call and a body without selectedVideoModelList both show the error layout.
            !response.isSuccessful || event == null -> fragment.displayErrorLayout("")
            // free_event is compared as text, so only exactly "true" counts. Values such as
            // "True", "1" or null take the subscription path.
            event.free_event == "true" -> fragment.loadChannelEventDetails()
            else -> fragment.getUserSubscriptions(event)
        }
    }
}

/** event/{event_id}: the event shown and played. */
internal suspend fun loadChannelEventDetailsData(apiService: ApiClient.UsersService, fragment: ChannelLiveEventPlayerFragment) {
    val response = apiService.getSelectedEventDetails(
        header = GlobalAccessUtils.accessToken,
        uid = SharedPreferenceUtility.getUserId(),
        country_code = SharedPreferenceUtility.getCountryCode(),
        publisher_id = SharedPreferenceUtility.getPublisher_id(),
        device_type = "android-phone",
        device_id = SharedPreferenceUtility.getAdvertisingId(),
        ip_address = SharedPreferenceUtility.getIpAddress(),
        channelid = SharedPreferenceUtility.getChannelId(),
        event_id = fragment.eventId,
        version = "8.322.1",
        useragent = SharedPreferenceUtility.getUserAgent()
    )
    val event = response.body()?.selectedVideoModelList
    withContext(Dispatchers.Main) {
        // populateHome is reached only when the response succeeded and the event is present.
        if (response.isSuccessful && event != null) fragment.populateHome(event) else fragment.displayErrorLayout("")
    }
}

/** subscription/user: keeps the user's subscription ids, then checks the event against them. */
internal suspend fun userSubscriptions(
    apiService: ApiClient.UsersService,
    versionName: String,
    fragment: ChannelLiveEventPlayerFragment,
    tHome: LiveEventDetailsModel?
) {
    val response = apiService.getUserSubscriptions(
        header = GlobalAccessUtils.accessToken,
        uid = SharedPreferenceUtility.getUserId(),
        country_code = SharedPreferenceUtility.getCountryCode(),
        publisher_id = SharedPreferenceUtility.getPublisher_id(),
        device_type = "android-phone",
        device_id = SharedPreferenceUtility.getAdvertisingId(),
        ip_address = SharedPreferenceUtility.getIpAddress(),
        channelid = SharedPreferenceUtility.getChannelId(),
        version = versionName,
        useragent = SharedPreferenceUtility.getUserAgent()
    )
    val body = response.body()
    withContext(Dispatchers.Main) {
        // tHome is checked after the request, so a null event still makes the call and then shows
        // the error.
        if (response.isSuccessful && body != null && tHome != null) {
            // The flag is stored on the fragment rather than acted on here. The live channel flow,
            // by contrast, shows its alert at once.
            fragment.isForcibleLogout = body.forcibleLogout
            // The ids replace the previous list. For example, sub_ids 4 and 9 give ["4", "9"].
            TemplateApplication.sub_id = ArrayList(body.data.map { it.sub_id.toString() })
            fragment.checkPremium(tHome)
        } else {
            fragment.displayErrorLayout("")
        }
    }
}
