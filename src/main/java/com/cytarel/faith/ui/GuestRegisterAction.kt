/*
 * Registers the device as a guest account. On success it stores the returned user id as a guest
 * profile, then asks the activity for a session token. Every failure except a null response hides
 * the progress dialog and shows a generic error toast. invoke makes no dispatcher switch, so the
 * activity calls run on the caller's context.
 */
package com.cytarel.faith.ui

import com.cytarel.faith.common.LanguageChanges
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.webservice.ApiClient

internal class GuestRegisterAction(
    private val ri: ApiClient.RestInterface,
    private val deviceId: String,
    private val versionName: String,
    private val activity: MainActivity
) {
    suspend fun invoke() {
        val response = ri.GuestRegister(
            SharedPreferenceUtility.countryCode,
            SharedPreferenceUtility.publisher_id,
            "android-phone",
            deviceId,
            SharedPreferenceUtility.ipAddress,
            SharedPreferenceUtility.channelId,
            versionName,
            SharedPreferenceUtility.userAgent
        )
        // A null response returns without hiding the progress dialog or showing any message.
        if (response == null) {
            return
        } else if (response.isSuccessful) {
            if (response.body() != null) {
                // isSuccessful accepts any 2xx code, and this narrower check sends, for example, a
                // 201 with a body to the error branch.
                if (response.code() == 200) {
                    val getUserRegisterResponse = response.body()
                    // The !! cannot throw because body() was checked non-null above. The user id
                    // is saved with the name Guest, blank fields and the flag true.
                    SharedPreferenceUtility.saveUserDetails(
                        getUserRegisterResponse!!.user_id, "Guest", "",
                        "", "", "", "",
                        "", true, "", ""
                    )
                    SharedPreferenceUtility.guest = true
                    // The guest flag is persisted before the session token request starts.
                    activity.getSessionToken()
                } else {
                    activity.hideProgressDialog()
                    TemplateApplication.showToast(LanguageChanges.something_went_wrong)
                }
            } else {
                activity.hideProgressDialog()
                TemplateApplication.showToast(LanguageChanges.something_went_wrong)
            }
        } else {
            activity.hideProgressDialog()
            TemplateApplication.showToast(LanguageChanges.something_went_wrong)
        }
    }
}
