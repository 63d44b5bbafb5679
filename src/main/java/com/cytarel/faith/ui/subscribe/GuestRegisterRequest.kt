/*
 * Registers the device as a guest. On HTTP 200 with a body, it saves the returned user id as a
 * guest profile and moves on to getSessionToken_2. A failed response, an empty body or a
 * successful non-200 code each dismiss the progress dialog and show the same retry toast. Nothing
 * here switches to the main thread, so the dialog and toast run on the caller's dispatcher.
 */
package com.cytarel.faith.ui.subscribe

import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.models.GuestRegisterResponseModel
import com.cytarel.faith.webservice.ApiClient

internal suspend fun SubscriptionFragment.guestRegister(ri:ApiClient.RestInterface,deviceId: String,version: String) {

    val response = ri.
    GuestRegister(SharedPreferenceUtility.countryCode,
        SharedPreferenceUtility.publisher_id,
        "android-phone",
        deviceId,
        SharedPreferenceUtility.ipAddress,
        SharedPreferenceUtility.channelId,
        version,
        SharedPreferenceUtility.userAgent)
    // A null response returns silently, with no toast and the dialog still showing.
    if (response != null) {
        if (response.isSuccessful) {
            if (response.body() != null) {
                // isSuccessful accepts any 2xx code, so a 201 with a body still ends in the toast
                // branch.
                if(response.code() == 200){
                    var res : GuestRegisterResponseModel =  response.body()!!
                    SharedPreferenceUtility.saveUserDetails(
                        res.user_id,
                        "Guest",
                        "",
                        "",
                        "", "",
                        "", "",
                        true,"",
                        "",

                    )
                    // requestSessionToken checks this flag to decide whether to dismiss the dialog
                    // and go home.
                    SharedPreferenceUtility.guest= true

                    getSessionToken_2()
                }else{


                    progressDialog?.dismiss()
                    TemplateApplication.showToast("Something went wrong. Please try again after sometime")
                }

            } else {

                progressDialog?.dismiss()
                TemplateApplication.showToast("Something went wrong. Please try again after sometime")
            }
        }else {

            progressDialog?.dismiss()
            TemplateApplication.showToast("Something went wrong. Please try again after sometime")
        }
    }

}
