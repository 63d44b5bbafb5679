/*
 * Fetches shows similar to the fragment's showId and either fills or hides the similar-shows
 * section. Request values come from shared preferences at call time, and all view work is switched
 * to the main thread with withContext. An empty list or an unsuccessful response hides rlShow and
 * the progress dialog. A non-empty list goes to setSimilarShows.
 */
package com.cytarel.faith.ui.showdetailscreen

import android.view.View

import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.util.GlobalAccessUtils
import com.cytarel.faith.webservice.ApiClient

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SimilarShowsApiCall(
    private val usersService: ApiClient.UsersService,
    private val fragment: ShowDetailsFragment
) {

    suspend fun invoke() {
        val access_token = GlobalAccessUtils.getAccessToken()
        val userId = SharedPreferenceUtility.getUserId()
        val country = SharedPreferenceUtility.getCountryCode()
        val publisherType = SharedPreferenceUtility.getPublisher_id()
        val deviceType = "android-phone"
        val advertisingId = SharedPreferenceUtility.getAdvertisingId()
        val ip = SharedPreferenceUtility.getIpAddress()
        val channelId = SharedPreferenceUtility.getChannelId()
        val userAgent = SharedPreferenceUtility.getUserAgent()

        val responseCall = usersService.getSimilarShows(
            access_token,
            userId,
            country,
            publisherType,
            deviceType,
            advertisingId,
            ip,
            channelId,
            fragment.showId,
            "8.322.1",
            userAgent
        )

        // If the call returns null, or the body or its data is null, nothing happens, so rlShow
        // and the progress dialog keep their current state.
        responseCall?.let { response ->
            if (response.isSuccessful) {
                val model = response.body()

                model?.let { responseModel ->
                    withContext(Dispatchers.Main) {
                        responseModel.data?.let { data ->
                            if (data.isEmpty()) {
                                fragment.binding.rlShow.visibility = View.GONE
                                fragment.hideProgressDialog()
                            } else {
                                // The list is delivered only while the fragment is still attached,
                                // since the response can arrive after it was removed. This branch
                                // does not hide the progress dialog itself.
                                if (fragment.isAdded) {
                                    fragment.setSimilarShows(data)
                                }
                            }
                        }
                    }
                }
            } else {
                withContext(Dispatchers.Main) {
                    fragment.binding.rlShow.visibility = View.GONE
                    fragment.hideProgressDialog()
                }
            }
        }
    }
}
