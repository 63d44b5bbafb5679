/*
 * Fetches one channel's home data from the users service, using identifiers read from preferences
 * plus the given id, and applies the result to the fragment. A null or unsuccessful response ends
 * the call with no UI change. For each returned item the fragment's cast flag and cast button
 * visibility follow should_chromecast, and the item's subscriptions are stored. Empty data plays
 * video per item; any other outcome shows channel details on the main thread before the loop and
 * hands the body to finishChannelDetails after it.
 */
package com.cytarel.faith.ui.multiple_live_channel

import android.view.View
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.util.GlobalAccessUtils
import com.cytarel.faith.webservice.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MultipleLiveFragment.loadChannelDetailsFromService(
    usersService: ApiClient.UsersService,
    id: Int,
    isThisCaseForLivePlayOnLaunch: Boolean
) {
    val token = GlobalAccessUtils.getAccessToken()
    val userId = SharedPreferenceUtility.getUserId()
    val countryCode = SharedPreferenceUtility.getCountryCode()
    val publisher_id = SharedPreferenceUtility.getPublisher_id()
    val device_type = "android-phone"
    val deviceId = SharedPreferenceUtility.getAdvertisingId()
    val ipAddress = SharedPreferenceUtility.getIpAddress()
    val channelId = SharedPreferenceUtility.getChannelId()
    // The slug is the id argument in decimal, for example 42 becomes "42"; channelId instead comes
    // from preferences.
    val channelSlug = id.toString()
    val axt = SharedPreferenceUtility.getUserAgent()
    val appVersion = "8.322.1"
    val response = usersService.getFastChannelHome(
        token,userId,countryCode,publisher_id,device_type,deviceId,
        ipAddress,channelId,channelSlug,appVersion,axt)
    if (response?.isSuccessful == true) {
        val home = response?.body()
        // A null data list gives a null size, which is not equal to 0, so it takes the else
        // branch.
        if (home?.data?.size == 0) {
            home?.data?.forEach { chk ->
                if (chk.should_chromecast) {
                    tv_flag = chk.should_chromecast
                    // View changes go through runOnUiThread; when the fragment has no activity the
                    // visibility update is skipped.
                    activity?.runOnUiThread {
                        binding.mediaRouteButton.visibility = View.VISIBLE
                    }

                } else {
                    tv_flag=chk.should_chromecast
                    activity?.runOnUiThread {
                        binding.mediaRouteButton.visibility = View.GONE
                    }
                }
                // Each item overwrites the flag and list, so after the loop they hold the last
                // item's values.
                channelSubscriptionModelList = chk.subscriptions
                playVideo(id, chk)
            }
        } else {
            withContext(Dispatchers.Main) {
                showChannelDetailsOnMain()
            }
            home?.data?.forEach { channelDeatils ->
                if (channelDeatils.should_chromecast) {
                    tv_flag = channelDeatils.should_chromecast
                    activity?.runOnUiThread {
                        binding.mediaRouteButton.visibility = View.VISIBLE
                    }
                } else {
                    tv_flag = channelDeatils.should_chromecast
                    activity?.runOnUiThread {
                        binding.mediaRouteButton.visibility = View.GONE
                    }
                }
                channelSubscriptionModelList = channelDeatils.subscriptions
            }
            withContext(Dispatchers.Main) {
                // Receives the whole response body and the launch flag.
                finishChannelDetails(home, id, isThisCaseForLivePlayOnLaunch)
            }
        }
    }
}
