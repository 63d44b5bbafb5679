/*
 * Fetches the fast-channel home data for the stored user and channel, then hands the body to
 * loadChannelDetailsUpdate on the main thread.
 */
package com.cytarel.faith.ui.live

import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.util.GlobalAccessUtils
import com.cytarel.faith.webservice.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ChannelLivePlayerFragment.loadChannelDetailsRequest(
    usersService: ApiClient.UsersService
) {
    val response = usersService.getFastChannelHome(
        GlobalAccessUtils.getAccessToken(),
        SharedPreferenceUtility.getUserId(),
        SharedPreferenceUtility.getCountryCode(),
        SharedPreferenceUtility.getPublisher_id(),
        "android-phone",
        SharedPreferenceUtility.getAdvertisingId(),
        SharedPreferenceUtility.getIpAddress(),
        SharedPreferenceUtility.getChannelId(),
        CHANNEL_ID.toString(),
        "8.322.1",
        SharedPreferenceUtility.getUserAgent()
    )
    // A null response or a non-successful status ends here with no update and no error shown,
    // while a successful one passes its body on even when it is null.
    response?.run {
        if(isSuccessful){
            val data = body()
            withContext(Dispatchers.Main){
                loadChannelDetailsUpdate(data)
            }
        }
    }
}
