/*
 * Logs the current user out on the server using the access token and stored identity values. A 200
 * reply resets the stored user to an empty, logged-out record, clears app data and subscription
 * lists, and logs out of the Facebook LoginManager. It then registers a guest and opens the
 * secondary splash screen. A null reply, a non-2xx reply, or a 2xx reply other than 200 hides the
 * progress dialog and shows the logout error toast.
 */
package com.cytarel.faith.ui.videoplayerscreen

import android.util.Log

import com.facebook.login.LoginManager
import com.cytarel.faith.common.LanguageChanges
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.models.LogoutResponseModel
import com.cytarel.faith.util.AppUtils
import com.cytarel.faith.util.GlobalAccessUtils
import com.cytarel.faith.webservice.ApiClient

import java.util.ArrayList

import retrofit2.Response

class LogoutApiCallCoroutine(
    private val service: ApiClient.UsersService,
    private val versionName: String,
    private val fragment: VideoPlayerFragment
) {

    suspend fun run() {


        val logoutResponseModelCall: Response<LogoutResponseModel>? = service.logout(
            GlobalAccessUtils.getAccessToken(),
            SharedPreferenceUtility.getUserId()!!,
            SharedPreferenceUtility.getCountryCode(),
            SharedPreferenceUtility.getPublisher_id(),
            "android-phone",
            SharedPreferenceUtility.getAdvertisingId(),
            SharedPreferenceUtility.getIpAddress(),
            SharedPreferenceUtility.getChannelId(),
            versionName,
            SharedPreferenceUtility.getUserAgent()
        )

        // A null response and a non-2xx response both end in the same error branch.
        if (logoutResponseModelCall != null && logoutResponseModelCall.isSuccessful){
            val logoutResponseModel: LogoutResponseModel? =
                logoutResponseModelCall.body()
            val code = logoutResponseModelCall.code()
            // A 2xx code other than 200, such as 204, falls into the else branch even though the
            // call succeeded.
            if (code == 200) {
                // The user id is overwritten with 0, the text fields with empty strings and the
                // flag with false.
                SharedPreferenceUtility.saveUserDetails(
                    0,
                    "", "", "", "", "", "", "", false, "", ""
                )
                AppUtils.clearData()
                // The subscription list is reset both in SharedPreferenceUtility and in
                // TemplateApplication.sub_id.
                SharedPreferenceUtility.setSubscriptionItemIdList(ArrayList())
                LoginManager.getInstance().logOut()
                TemplateApplication.sub_id = ArrayList()
                LoginManager.getInstance().logOut()
                // guestRegister is called before navigation. The success path does not call
                // hideProgressDialog here.
                fragment. guestRegister()
                fragment.goToSecondarySplashScreen()
            } else {
                fragment.hideProgressDialog()
                TemplateApplication.showToast(LanguageChanges.getUnable_to_logout_message())
                Log.e("Logout", "api call failed")
            }
        }else{
            fragment.hideProgressDialog()
            TemplateApplication.showToast(LanguageChanges.getUnable_to_logout_message())
            Log.e("Logout", "api call failed")
        }
    }
}
