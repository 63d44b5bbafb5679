/*
 * Requests the multi-live channel listing and, on the main thread, merges its categories into the
 * fragment's categorylist, then starts playback details for either the fragment's own channel or
 * the first scheduled channel. It builds the category listing, scans every schedule entry for the
 * latest end and the earliest start that has not yet ended, and finally resets timelineList before
 * setupmultilivedata draws the guide. A null or unsuccessful response leaves the fragment
 * untouched.
 */
package com.cytarel.faith.ui.multiple_live_channel

import android.util.Log
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.util.GlobalAccessUtils
import com.cytarel.faith.webservice.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.TimeZone

internal suspend fun MultipleLiveFragment.loadMultipleLiveChannelDetails(
    usersService: ApiClient.UsersService
) {
    val token = GlobalAccessUtils.getAccessToken()
    val userId = SharedPreferenceUtility.getUserId()
    val countryCode = SharedPreferenceUtility.getCountryCode()
    val publisher_id = SharedPreferenceUtility.getPublisher_id()
    val device_type = "android-phone"
    val deviceId = SharedPreferenceUtility.getAdvertisingId()
    val ipAddress = SharedPreferenceUtility.getIpAddress()
    val channelId = SharedPreferenceUtility.getChannelId()
    // With no stored channel time zone, the device's default zone id is sent.
    val timeZone = SharedPreferenceUtility.getChannelTimeZone() ?: TimeZone.getDefault().id
    val axt = SharedPreferenceUtility.getUserAgent()
    val appVersion = "8.322.1"
    val response = usersService.getMultipleLiveChannel(
        token,userId,countryCode,publisher_id,device_type,deviceId,
        ipAddress,channelId,timeZone,appVersion,axt)
    if (response?.isSuccessful == true) {
        val listening = response?.body()

        withContext(Dispatchers.Main){
            if (!listening?.selectedVideoModelList?.categories.isNullOrEmpty()) {
                listening?.selectedVideoModelList?.categories?.forEach { chk ->
                    if(categorylist?.contains(chk)==false){
                        categorylist?.add(chk)
                    }
                }
            }
            Log.d("App logger","category list "+categorylist?.toString())

            // the fragment's channel id, not the one stored in preferences
            if (!hasLivePlayOnLaunchCalledOnce &&
                SharedPreferenceUtility.getGuest() == false
            ) {
                // A channelId of 0 falls back to the first schedule entry's id; an empty or
                // missing schedule loads nothing.
                if (this@loadMultipleLiveChannelDetails.channelId != 0) {
                    loadChannelDetails(this@loadMultipleLiveChannelDetails.channelId, true)
                } else {
                    listening?.selectedVideoModelList?.schedule?.firstOrNull()?.id?.let {
                        loadChannelDetails(
                            it, true)
                    }
                }

                // The flag is set even when no channel was loaded; both branches otherwise load
                // the same channel.
                hasLivePlayOnLaunchCalledOnce = true
            }
            else {
                if (this@loadMultipleLiveChannelDetails.channelId != 0) {
                    loadChannelDetails(
                        this@loadMultipleLiveChannelDetails.channelId, true)
                } else {
                    listening?.selectedVideoModelList?.schedule?.firstOrNull()?.id?.let {
                        loadChannelDetails(
                            it, true)
                    }
                }
            }
            Log.d("App logger","category list "+categorylist?.toString())
            // Requires selectedVideoModelList to be non-null; a null one throws
            // NullPointerException here, after the channel load above.
            setupcategoryListing(
                categorylist,
                listening?.selectedVideoModelList!!
            )

            listening.selectedVideoModelList.schedule?.forEachIndexed { index, channel ->

                val schedules = channel.schedule
                schedules.forEachIndexed { index, schedule ->
                    if (schedule.end > mLastCellInARow) {
                        mLastCellInARow = schedule.end
                    }
                    // end is in seconds after midnight: 3600 gives midnight plus 3,600,000 ms,
                    // 01:00. Entries already finished are ignored, and -1 marks no start found
                    // yet.
                    if (getMidnightEpochTime() + (schedule.end * 1000) >
                        System.currentTimeMillis() &&
                        (mFirstCellsStartTime == -1 || schedule.start < mFirstCellsStartTime)
                    ) {
                        mFirstCellsStartTime = schedule.start
                    }
                }
            }



            timelineList = arrayListOf()
            setupmultilivedata(listening.selectedVideoModelList!!)
        }

    }
}
