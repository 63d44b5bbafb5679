/*
 * Fetches the live schedule for the shown channel, clears scheduleLiveList, then passes the body
 * to loadVodToLiveUpdate on the main thread, which refills the list.
 */
package com.cytarel.faith.ui.live

import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.util.GlobalAccessUtils
import com.cytarel.faith.webservice.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ChannelLivePlayerFragment.loadVodToLiveRequest(
    usersService: ApiClient.UsersService
) {

    // The channel shown (the fast channel, or the chosen one when none is set) is sent as an Int.
    val response_live = usersService.getLiveSchedule(
        GlobalAccessUtils.getAccessToken(),
        SharedPreferenceUtility.getUserId(),
        SharedPreferenceUtility.getCountryCode(),
        SharedPreferenceUtility.getPublisher_id(),
        SharedPreferenceUtility.getChannelId(),
        "android-phone",
        SharedPreferenceUtility.getAdvertisingId(),
        SharedPreferenceUtility.getIpAddress(),
        "8.322.1",
        SharedPreferenceUtility.getUserAgent(),
        CHANNEL_ID
    )

    // A null response gives a null body, which the update treats as an empty list and answers with
    // the error layout.
    val data_schedule = response_live?.body()

    // Clearing first keeps the refill from appending to an older schedule.
    scheduleLiveList?.clear()

    withContext(Dispatchers.Main){
        loadVodToLiveUpdate(data_schedule)
    }

}
