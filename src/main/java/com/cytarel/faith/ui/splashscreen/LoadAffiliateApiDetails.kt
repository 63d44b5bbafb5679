/*
 * Sends the affiliate request using the user, device, location and channel values already held in
 * SharedPreferenceUtility plus the given unique key, then checks the returned ASTVHome list. Only
 * a successful response is examined; a null or failed response returns without any message.
 */
package com.cytarel.faith.ui.splashscreen

import android.widget.Toast
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.models.ASTVHome
import com.cytarel.faith.models.ASTVHomeResponse
import com.cytarel.faith.util.GlobalAccessUtils
import com.cytarel.faith.webservice.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadAffiliateApiDetails(
    usersService: ApiClient.UsersService,
    unique: String,
    fragment: SplashFragment
) {
    // The platform and version strings are fixed here rather than read from storage.
    val response = usersService.getAffiliate(
        accessToken = GlobalAccessUtils.getAccessToken(),
        userId = SharedPreferenceUtility.userId,
        country = SharedPreferenceUtility.countryCode,
        publisherid = SharedPreferenceUtility.publisher_id,
        platform = "android-phone",
        adid = SharedPreferenceUtility.advertisingId,
        ip = SharedPreferenceUtility.ipAddress,
        channelId = SharedPreferenceUtility.channelId,
        unique = unique.toString(),
        affiliatelink = TemplateApplication.affiliatelink,
        version = "8.322.1",
        userAgent = SharedPreferenceUtility.userAgent
    )

    if (response != null && response.isSuccessful) {
        val result: ASTVHomeResponse? = response.body()

        val results: List<ASTVHome>? = result?.data

        // The toast appears only for an empty list. A null body or null data skips it and
        // continues, so "no data" and "no results" are handled differently.
        if (result != null && results != null && results.isEmpty()) {
            // Show Error
            TemplateApplication.showToast("No results available.")
            return
        }


        withContext(Dispatchers.Main) {
       }
    }
}
