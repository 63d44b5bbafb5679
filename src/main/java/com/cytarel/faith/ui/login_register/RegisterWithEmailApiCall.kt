/*
 * Sends an email sign-up request with the stored country, publisher, advertising, IP, channel and
 * user-agent values, then updates the sign-up fragment from the reply. The network call runs on
 * the caller's coroutine context, and every use of the fragment's dialog, toasts and alerts is
 * switched to the main dispatcher. A 201 reply stores the returned user id and shows the
 * fragment's alert dialog. A 200 reply saves the user as a non-guest and requests a session token.
 * Any other code shows the server message or a generic error.
 */
package com.cytarel.faith.ui.login_register

import android.util.Log
import android.widget.Toast

import com.google.gson.JsonObject
import com.cytarel.faith.common.LanguageChanges
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.webservice.ApiClient

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RegisterWithEmailApiCall(tokenService: ApiClient.RestInterface, jsonObject: JsonObject?, version: String, sign:SignUpFragment,email:String,password:String,loginType: Ref.ObjectRef<String>) {
    private val version:String
    private val tokenService: ApiClient.RestInterface
    private val jsonObject: JsonObject?
    private val sign:SignUpFragment
    private val email:String
    private val loginType:Ref.ObjectRef<String>
    private val password:String

    /**
     * Must run inside a coroutine. jsonObject must be non-null, or the call throws before any
     * request is sent.
     */
    suspend operator fun invoke() {
        val CC=SharedPreferenceUtility.getCountryCode()
        val PI=SharedPreferenceUtility.getPublisher_id()
        val AI= SharedPreferenceUtility.getAdvertisingId()
        val IP= SharedPreferenceUtility.getIpAddress()
        val CI= SharedPreferenceUtility.getChannelId()
        val UA= SharedPreferenceUtility.getUserAgent()


        // The device type is always sent as android-phone, and the version is passed through
        // unchanged.
        val ts = tokenService.Register(jsonObject!!,CC,PI,"android-phone",AI,IP,CI, version.toString(),UA)
        if (ts != null) {
            if(ts.isSuccessful && ts.body() != null)
            {
                // The status code is read before the thread switch so the branch below can choose
                // on it. Both 200 and 201 reach this point as successful replies.
                val responseCode=ts.code()
                withContext(Dispatchers.Main)
                {
                    val response = ts.body()
                    if (response == null) {
                        if (sign.dialog!!.isShowing) sign.dialog!!.dismiss()
                        Toast.makeText(sign.context, LanguageChanges.getSomething_went_wrong(), Toast.LENGTH_SHORT).show()
                    } else {
                        when (responseCode) {
                            201 -> {
                                if (sign.dialog!!.isShowing) sign.dialog!!.dismiss()
                                sign.user_id = response.getUserid()
                                sign.showAlertDialog()
                            }
                            200 -> {
                                SharedPreferenceUtility.setGuest(false)
                                val userName = response.getData()?.get(0)?.user_name
                                Log.d("userId signup",  userName.toString())

                                // Only the first entry of the returned data list is used, so a
                                // present list must hold at least one entry. The blank strings and
                                // false are sent as fixed values for this sign-up path.
                                SharedPreferenceUtility.saveUserDetails(response.getData()?.get(0)?.user_id, response.getData()?.get(0)?.user_name, email, password, loginType.element,"","","",false, sign.phoneNo,"")



                                Log.e("RESPONSE", ts.toString())

                                // Unlike the other branches, this one does not dismiss the
                                // progress dialog before it moves on to the session-token request.
                                sign.hideSoftKeyBoard()
                                sign.getSessionToken()
                            }
                            else -> {
                                if (sign.dialog!!.isShowing) sign.dialog!!.dismiss()
                                // The server message is shown only when it is non-null and
                                // non-empty. Otherwise the localized generic error is shown.
                                if (response.getMessage() != null && response.getMessage()?.isNotEmpty()!!) sign.alert(response.getMessage()
                                ) else  Toast.makeText(sign.context, LanguageChanges.getSomething_went_wrong(), Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                }
            }
            else
            {
                // A failed HTTP status or an empty body closes the dialog and shows the generic
                // error.
                withContext(Dispatchers.Main)
                {
                    if (sign.dialog!!.isShowing) sign.dialog!!.dismiss()
                    Toast.makeText(sign.context, LanguageChanges.getSomething_went_wrong(), Toast.LENGTH_SHORT).show()
                }
            }

        }
    }

    /**
     * loginType is a shared reference, so its element is read only when a 200 reply is handled.
     */
    init {
        this.tokenService = tokenService
        this.jsonObject = jsonObject
        this.version = version
        this.sign = sign
        this.email = email
        this.password = password
        this.loginType = loginType
    }
}
