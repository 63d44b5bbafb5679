/*
 * Registers the device as a guest user and sends the stored country, publisher, IP, channel and
 * user agent values along with the device id and version name. A response with code 200 and a body
 * stores the returned user id as the guest user's details and sets the guest flag. It then asks
 * the fragment for a session token. Any other response shows the generic error toast.
 */
package com.cytarel.faith.ui.videoplayerscreen


import com.cytarel.faith.common.LanguageChanges
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.webservice.ApiClient

class GuestRegisterCoroutine(
    private val restInterface: ApiClient.RestInterface,
    private val deviceId: String,
    private val versionName: String,
    private val fragment: VideoPlayerFragment
) {

    /**
     * Nothing is caught here, so a failing call propagates to the caller. A null response ends
     * silently, with no toast.
     */
    suspend fun run() {
        val model = restInterface.GuestRegister(
            SharedPreferenceUtility.getCountryCode(),
            SharedPreferenceUtility.getPublisher_id(),
            "android-phone",
            deviceId,
            SharedPreferenceUtility.getIpAddress(),
            SharedPreferenceUtility.getChannelId(),
            versionName,
            SharedPreferenceUtility.getUserAgent()
        )
        if (model != null) {
                // isSuccessful accepts any 2xx code, so a 204 with a body passes this check and
                // then reaches the toast under the code == 200 test.
                if (model.isSuccessful) {
                    if (model.body() != null) {
                        val code = model.code()
                        val body = model.body()
                        if (code == 200) {
                            SharedPreferenceUtility.saveUserDetails(body!!.getUser_id(), "Guest", "", "", "", "", "", "", true, "", "")
                            SharedPreferenceUtility.setGuest(true)
                            // This runs only after the user id and guest flag are written to
                            // SharedPreferenceUtility.
                            fragment. getSessionToken()
                        } else {
                            TemplateApplication.showToast(LanguageChanges.getSomething_went_wrong())
                        }
                    } else {
                        TemplateApplication.showToast(LanguageChanges.getSomething_went_wrong())
                    }
                } else {
                    TemplateApplication.showToast(LanguageChanges.getSomething_went_wrong())
                }
        }
    }
}
