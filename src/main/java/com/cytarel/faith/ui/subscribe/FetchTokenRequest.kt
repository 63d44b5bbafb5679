/*
 * Fetches a token for the subscription screen and hands it to the fragment's web view. The request
 * sends TemplateApplication.appToken, which requestSessionToken sets, along with stored user
 * details. Only a successful response whose body and data are both non-null changes anything.
 * Every other outcome returns without touching the UI, so any progress dialog stays up.
 */
package com.cytarel.faith.ui.subscribe

import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.webservice.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SubscriptionFragment.requestToken(
    tokenService: ApiClient.UsersService,
    version: String
) {

    val response = tokenService.getToken(TemplateApplication.appToken,
        SharedPreferenceUtility.userId,SharedPreferenceUtility.countryCode ,SharedPreferenceUtility.publisher_id,
        "android-phone",SharedPreferenceUtility.advertisingId,
        SharedPreferenceUtility.ipAddress,SharedPreferenceUtility.channelId,version,
        SharedPreferenceUtility.userAgent)
    if(response!=null){
        if(response.isSuccessful){
            val responseBody = response.body()
            if (responseBody != null) {
                // Dismissing the dialog and loading the web view touch views, so this work runs on
                // the main thread.
                withContext(Dispatchers.Main){
                    if(responseBody.data != null){
                        if (null != progressDialog && progressDialog!!.isShowing) {
                            progressDialog?.dismiss()
                        }
                        // The trimmed value is stored on the fragment, where loadWebView can pick
                        // it up.
                        token = responseBody.data?.trim()
                        withContext(Dispatchers.Main){
                            loadWebView()
                        }
                    }
                }


            }
        }
    }

}
