/*
 * Asks the server which subscriptions cover the selected video and stores the returned list in
 * TemplateApplication.videoSubscriptionModelList. It then passes that list to
 * videoSubscriptionCheckingForSeasonVideoClick on the main dispatcher, together with the video's
 * free flag, id and title. A null or unsuccessful response hides the progress dialog and shows a
 * toast instead.
 */
package com.cytarel.faith.ui.showdetailscreen

import android.widget.Toast

import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.models.VideoDetailsModel
import com.cytarel.faith.util.GlobalAccessUtils
import com.cytarel.faith.webservice.ApiClient

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ShowDetailsFragment.checkPremiumForSeasonVideoClick(usersService: ApiClient.UsersService,selectedVideoModel: VideoDetailsModel,videoId:Int,videoTitle:String) {
    val videoSubscriptionsResponse = usersService.getVideoSubscriptions(
        GlobalAccessUtils.getAccessToken(),
        SharedPreferenceUtility.userId,
        SharedPreferenceUtility.countryCode,
        SharedPreferenceUtility.publisher_id,
        "android-phone",
        SharedPreferenceUtility.advertisingId,
        SharedPreferenceUtility.ipAddress,
        SharedPreferenceUtility.channelId,
        "8.322.1",
        selectedVideoModel.video_id,
        SharedPreferenceUtility.userAgent
    )
    // A null response and a non-2xx status both go to the else branch.
    if (videoSubscriptionsResponse != null && videoSubscriptionsResponse.isSuccessful) {
        val responseModel = videoSubscriptionsResponse.body()
        val dataList = responseModel?.data
        // Throws NullPointerException if the body or its data is null, so the error reaches the
        // caller's coroutine.
        TemplateApplication.videoSubscriptionModelList = dataList!!
        withContext(Dispatchers.Main) {
            videoSubscriptionCheckingForSeasonVideoClick(
                TemplateApplication.videoSubscriptionModelList,
                selectedVideoModel.free_video!!,videoId,videoTitle)
        }
    } else {
        hideProgressDialog()
        Toast.makeText(requireActivity(), "Unable to fetch data now. Please try again", Toast.LENGTH_SHORT).show()
    }
}
