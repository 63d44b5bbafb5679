package com.cytarel.faith.ui.showdetailscreen

import android.util.Log

import com.facebook.login.LoginManager
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.models.LogoutResponseModel
import com.cytarel.faith.util.GlobalAccessUtils
import com.cytarel.faith.webservice.ApiClient

import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LogoutApiCall (
    private val service: ApiClient.UsersService,
    private val versionName: String,
    private val fragment: ShowDetailsFragment
)
{
    suspend fun invoke() {
        val access_token = GlobalAccessUtils.getAccessToken()
        val user_id = SharedPreferenceUtility.getUserId()!!
        val country = SharedPreferenceUtility.getCountryCode()
        val publisherId = SharedPreferenceUtility.getPublisher_id()
        val deviceType = "android-phone"
        val advertisingId = SharedPreferenceUtility.getAdvertisingId()
        val ip = SharedPreferenceUtility.getIpAddress()
        val channelId = SharedPreferenceUtility.getChannelId()

        val responseCall = service.logout(
            access_token,
            user_id,
            country,
            publisherId,
            deviceType,
            advertisingId,
            ip,
            channelId,
            versionName,
            SharedPreferenceUtility.getUserAgent()
        )

        if (responseCall != null && responseCall.isSuccessful) {
            val model: LogoutResponseModel? = responseCall.body()
            if (responseCall.code() == 200) {
                fragment.hideProgressDialog()
                SharedPreferenceUtility.saveUserDetails(0, "", "", "", "", "", "", "", false, "", "")
                SharedPreferenceUtility.setGuest(false)
                SharedPreferenceUtility.setFirstTimeInstall(false)
                SharedPreferenceUtility.setChannelId("")
                SharedPreferenceUtility.setShowId("0")
                SharedPreferenceUtility.setVideoId(0)
                SharedPreferenceUtility.setSession_Id("")

                SharedPreferenceUtility.setSubscriptionItemIdList(ArrayList())

                // Logout from Facebook
                LoginManager.getInstance().logOut()
                TemplateApplication.setSub_id(ArrayList())
                LoginManager.getInstance().logOut()
                withContext(Dispatchers.Main) { fragment.goToLoginScreen("home") }
            } else {
                fragment.hideProgressDialog()
                TemplateApplication.showToast("Unable to logout. Please try again")
                Log.e("Logout", "api call failed")
            }
        } else {
            fragment.hideProgressDialog()
            TemplateApplication.showToast("Unable to logout. Please try again")
            Log.e("Logout", "api call failed")
        }
    }
}
