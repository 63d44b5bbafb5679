/*
 * Fetches shorts videos for one shorts id and merges them into the fragment's mShortsList, the
 * same list loadShortsApi fills. The request is built from values kept in stored preferences. The
 * work then moves to the main dispatcher, because the list and the view pager adapter are UI
 * state. The first result builds the adapter; later results are appended and only the new range is
 * announced.
 */
package com.cytarel.faith.ui.shorts

import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.ui.shorts.models.ShortsVideo
import com.cytarel.faith.util.GlobalAccessUtils
import com.cytarel.faith.webservice.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ShortsFragment.getSelectedShortsVideo(usersService: ApiClient.UsersService, shortsId: String) {
    val response = usersService.getSelectedShortsVideo(
        GlobalAccessUtils.getAccessToken(), SharedPreferenceUtility.getUserId(), SharedPreferenceUtility.getCountryCode(),
        SharedPreferenceUtility.getPublisher_id(), "android-phone", SharedPreferenceUtility.getAdvertisingId(),
        SharedPreferenceUtility.getIpAddress(), SharedPreferenceUtility.getChannelId(), "8.322.1",
        SharedPreferenceUtility.getUserAgent(), shortsId)
    withContext(Dispatchers.Main) {
        // A null response or null body skips everything, so the progress dialog is hidden only
        // when a body exists but the call was not successful.
        if (response?.body() != null) {
            if (response.isSuccessful) {
                if (response.body()?.data != null && response.body()?.data?.size != 0) {
                    if (mShortsList.isEmpty()) {
                        mShortsList.addAll(response.body()?.data as ArrayList<ShortsVideo>)
                        populateShortsAdapter(mShortsList)
                    } else {
                        // The size before appending is where the new items start: 10 items plus 5
                        // fetched gives notifyItemRangeInserted(10, 5).
                        val mShortsListcount = mShortsList.size
                        mShortsList.addAll(response.body()?.data as ArrayList<ShortsVideo>)
                        println("println list printed mShortsListcount: $mShortsListcount | mShortsList.size${mShortsList.size}")
                        binding.shortsVp.adapter?.notifyItemRangeInserted(
                            mShortsListcount,
                            mShortsList.size - mShortsListcount
                        )
                    }

                    println(" qwerewrerv mShortsList size: ${mShortsList.size}")
                }
            } else hideProgressDialog()
        }
    }
}
