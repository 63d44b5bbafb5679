package com.cytarel.faith.ui.homeScreen

import androidx.lifecycle.ViewModelProvider
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.ui.view_model.HomeViewModel
import com.cytarel.faith.util.GlobalAccessUtils
import com.cytarel.faith.webservice.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches the home rows and publishes them in the activity's HomeViewModel, whose observer in
 * HomeFragment builds the list. An empty or failed answer publishes nothing (the observer would
 * load again on an empty list); it only ends the progress dialog and the refresh spinner.
 */
internal suspend fun loadHomeApiBlock(restService: ApiClient.UsersService, fragment: HomeFragment) {
    val response = try {
        restService.getHomeVideo(
            GlobalAccessUtils.getAccessToken(),
            SharedPreferenceUtility.getUserId(),
            SharedPreferenceUtility.getCountryCode(),
            SharedPreferenceUtility.getPublisher_id(),
            "android-phone",
            SharedPreferenceUtility.getAdvertisingId(),
            SharedPreferenceUtility.getIpAddress(),
            SharedPreferenceUtility.getChannelId(),
            "8.322.1",
            SharedPreferenceUtility.getUserAgent()
        )
    } catch (e: Exception) {
        null
    }
    withContext(Dispatchers.Main) {
        if (!fragment.isAdded) return@withContext
        val rows = response?.body()?.data
        if (response?.isSuccessful == true && !rows.isNullOrEmpty()) {
            ViewModelProvider(fragment.requireActivity())[HomeViewModel::class.java]
                .getHomeListResponseData().value = rows
        } else {
            fragment.hideProgressDialog()
        }
        fragment.binding.swipeToRefresh.isRefreshing = false
    }
}
