/*
 * Sends a filtered show search and passes the outcome to the explore fragment. The request carries
 * the access token plus user and device values from shared preferences, along with the filter
 * body. Only a successful response with a body reaches the fragment, and that happens on the main
 * dispatcher.
 */
package com.cytarel.faith.ui.explore_filter

import com.google.gson.JsonObject
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.models.ShowListResponseModel
import com.cytarel.faith.util.GlobalAccessUtils
import com.cytarel.faith.webservice.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun requestShowSearch(
    fragment: ExploreFragment,
    tokenService: ApiClient.UsersService,
    jsonObject: JsonObject,
    searchKey: String
) {
    val response = tokenService.searchByShowsFilter(
        GlobalAccessUtils.getAccessToken(),
        SharedPreferenceUtility.getUserId(),
        SharedPreferenceUtility.getCountryCode(),
        SharedPreferenceUtility.getPublisher_id(),
        "android-phone",
        SharedPreferenceUtility.getAdvertisingId(),
        SharedPreferenceUtility.getIpAddress(),
        SharedPreferenceUtility.getChannelId(),
        "8.322.1",
        jsonObject
    )
    if (response != null && response.isSuccessful) {
        val responseModel: ShowListResponseModel? = response.body()
        if (responseModel != null) {
            // UI updates run on the main dispatcher whatever context the caller used.
            withContext(Dispatchers.Main) {
                fragment.insertSearchSuggestions(searchKey)
                val searchResults = responseModel.showSearchModelList
                // A null or empty list shows the no-result state for searchKey instead of setting
                // results on the view model.
                if (!searchResults.isNullOrEmpty()) {
                    fragment.viewModel.setSearchResults(searchResults)
                } else {
                    fragment.displayNoSearchResult(searchKey)
                }
                fragment.hideRefreshLayout()
            }
        }
    }
}
