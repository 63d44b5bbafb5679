/*
 * Loads one video by id and stores the returned list on the fragment. On the main thread it passes
 * that list, with the id and title, to checkPremiumForSeasonVideoClick. On failure it logs, shows
 * a toast and switches the fragment to its error layout.
 */
package com.cytarel.faith.ui.showdetailscreen

import android.util.Log
import android.widget.Toast
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.util.GlobalAccessUtils
import com.cytarel.faith.webservice.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun getSelectedVideoForSeasonVideoClick(
    usersService: ApiClient.UsersService,
    videoId: Int,
    fragment: ShowDetailsFragment,
    videoTitle: String
) {
    val response = usersService.getSelectedVideo(
        GlobalAccessUtils.getAccessToken(),SharedPreferenceUtility.getUserId(),SharedPreferenceUtility.getCountryCode(),
        SharedPreferenceUtility.getPublisher_id(),"android-phone",SharedPreferenceUtility.getAdvertisingId(),
        SharedPreferenceUtility.getIpAddress(),SharedPreferenceUtility.getChannelId(), videoId.toString(),
        "8.322.1",
        SharedPreferenceUtility.getUserAgent(), ""

    )
    if (response != null && response.isSuccessful) {
        val selectedVideoResponseModel = response.body()
        // This is null when the body is null, and checkPremiumForSeasonVideoClick is still called
        // with that null.
        fragment.selectedVideoModel = selectedVideoResponseModel?.selectedVideoModelList
        // The fragment call runs on the main thread so it can update views, wherever this
        // coroutine was started.
        withContext(Dispatchers.Main) {
            fragment.checkPremiumForSeasonVideoClick(
                fragment.selectedVideoModel,
                videoId,
                videoTitle
            )
        }
    } else {
        // A null response and an unsuccessful status both take this path.
        withContext(Dispatchers.Main) {
            Log.e("VIDEO", "thr:selctdvid ")
            // requireActivity throws if the fragment is no longer attached to an activity when
            // this runs.
            Toast.makeText(
                fragment.requireActivity(),
                "Something went wrong. Please try again after sometime",
                Toast.LENGTH_SHORT
            ).show()
            fragment.displayErrorLayout()
        }
    }
}
