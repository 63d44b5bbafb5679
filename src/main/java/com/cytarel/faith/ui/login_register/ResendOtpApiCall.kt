/*
 * Asks the server to resend the one-time code for the user id held on the sign-up fragment. It
 * sends the same stored headers as registration, but with an empty version. The body's message is
 * shown through the fragment's alert on the main dispatcher. Any other outcome is silent.
 */
package com.cytarel.faith.ui.login_register

import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.webservice.ApiClient

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ResendOtpApiCall(tokenService: ApiClient.UsersService, sign:SignUpFragment) {
    private val tokenService: ApiClient.UsersService
    private val sign:SignUpFragment

    suspend operator fun invoke() {
        val userId=sign.user_id
        val CC=SharedPreferenceUtility.getCountryCode()
        val PI=SharedPreferenceUtility.getPublisher_id()
        val AI= SharedPreferenceUtility.getAdvertisingId()
        val IP= SharedPreferenceUtility.getIpAddress()
        val CI= SharedPreferenceUtility.getChannelId()
        val UA= SharedPreferenceUtility.getUserAgent()


        val ts = tokenService.resendOtp(userId,CC,PI,"android-phone",AI,IP,CI,"",UA);
        if (ts != null) {
            if(ts.isSuccessful && ts.body() != null)
            {
                // Retrofit's message() is the HTTP reason phrase, not the body's message, so an
                // empty reason phrase suppresses the alert.
                if (ts.message() != null && ts.message().length > 0) {
                    withContext(Dispatchers.Main)
                    {
                        sign.alert(ts.body()?.getMessage())
                    }
                }
            }
        }
    }

    init {
        this.tokenService = tokenService
        this.sign = sign
    }
}
