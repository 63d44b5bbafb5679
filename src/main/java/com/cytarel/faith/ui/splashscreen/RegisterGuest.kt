/*
 * Registers the device as a guest user. It then saves the returned user id as a guest profile,
 * marks the user as a guest in preferences and continues to getSessionToken. Each failure message
 * is posted through withContext on the main dispatcher because this suspend function may run off
 * the main thread.
 */
package com.cytarel.faith.ui.splashscreen

import android.widget.Toast

import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.models.GuestRegisterResponseModel
import com.cytarel.faith.webservice.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A null response ends with no message; a failed call or a missing body shows a toast.
 */
internal suspend fun SplashFragment.registerGuest(ri: ApiClient.RestInterface,
                                                  androidId: String, versionName: String) {

    // androidId and versionName come from the caller. The other values are read from preferences
    // when the call is made, and the device type is fixed as "android-phone".
    val responseCall = ri.GuestRegister(
        SharedPreferenceUtility.getCountryCode(),
        SharedPreferenceUtility.getPublisher_id(),
        "android-phone",
        androidId,
        SharedPreferenceUtility.getIpAddress(),
        SharedPreferenceUtility.getChannelId(),
        versionName,
        SharedPreferenceUtility.getUserAgent()
    )

    if (responseCall != null) {
            if (responseCall.isSuccessful) {
                if (responseCall.body() != null) {
                    // isSuccessful accepts any 2xx code, so a 201 response with a body reaches the
                    // else toast below and does not register the guest.
                    if (responseCall.code() == 200) {
                        val guestRegisterResponseModel = responseCall.body()

                        // Only user_id comes from the response. The name is fixed as "Guest", the
                        // ninth argument is true, and every other field is an empty string.
                        guestRegisterResponseModel?.let { guestRegisterResponseModel ->
                            SharedPreferenceUtility.saveUserDetails(
                                guestRegisterResponseModel.user_id,
                                "Guest",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                true,
                                "",
                                ""
                            )
                            // Both preference writes finish before getSessionToken is called. That
                            // call stays on the current context rather than switching to main.
                            SharedPreferenceUtility.setGuest(true)

                            getSessionToken()
                        }

                    } else {
                        withContext(Dispatchers.Main) {
                            Toast.makeText(
                                context,
                                "Something went wrong. Please try again after sometime",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                } else {
                    // This branch is for a 2xx response with no body.
                    withContext(Dispatchers.Main) {
                        Toast.makeText(
                            context,
                            "Something went wrong. Please try again after sometime",
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }
                }
            } else {
                // This branch is for a non-2xx response, which shows the same message as the other
                // failure branches.
                withContext(Dispatchers.Main) {
                    Toast.makeText(
                        context,
                        "Something went wrong. Please try again after sometime",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
    }
}
