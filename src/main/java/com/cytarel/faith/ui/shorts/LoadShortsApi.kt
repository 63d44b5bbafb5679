/*
 * Requests a batch of shorts for the feed, without a shorts id, and adds it to mShortsList on the
 * main dispatcher, using the same merge as getSelectedShortsVideo. An empty list means the adapter
 * is not set up yet, so populateShortsAdapter builds it. Otherwise only the appended range is
 * notified instead of rebuilding the adapter.
 */
package com.cytarel.faith.ui.shorts

import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.ui.shorts.models.ShortsVideo
import com.cytarel.faith.util.GlobalAccessUtils
import com.cytarel.faith.webservice.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ShortsFragment.loadShortsApi(usersService: ApiClient.UsersService) {
    val response = usersService.getShortsApi(
        GlobalAccessUtils.getAccessToken(),
        SharedPreferenceUtility.getUserId(), SharedPreferenceUtility.getCountryCode(),
        SharedPreferenceUtility.getPublisher_id(), "android-phone",
        SharedPreferenceUtility.getAdvertisingId(),
        SharedPreferenceUtility.getIpAddress(), SharedPreferenceUtility.getChannelId(),
        "8.322.1", SharedPreferenceUtility.getUserAgent())
    withContext(Dispatchers.Main) {
        if (response?.body() != null) {
            if (response.isSuccessful) {
                // Null or empty data changes nothing, so the list and the adapter stay as they
                // were.
                if (response.body()?.data != null && response.body()?.data?.size != 0) {
                    if (mShortsList.isEmpty()) {
                        mShortsList.addAll(response.body()?.data as ArrayList<ShortsVideo>)
                        populateShortsAdapter(mShortsList)
                    } else {
                        // With 8 items and 4 fetched, positions 8 to 11 are reported as inserted.
                        val mShortsListcount = mShortsList.size
                        mShortsList.addAll(response.body()?.data as ArrayList<ShortsVideo>)
                        println("println list printed mShortsListcount: $mShortsListcount | mShortsList.size${mShortsList.size}")
                        binding.shortsVp.adapter?.notifyItemRangeInserted(mShortsListcount, mShortsList.size - mShortsListcount)
                    }
                    println(" qwerewrerv mShortsList size: ${mShortsList.size}")
                }
            } else hideProgressDialog()
        }
    }
}
