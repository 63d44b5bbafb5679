/*
 * Logs in with email and password, sending the stored language, country, publisher, advertising,
 * IP, channel and user-agent values, and then reacts to the reply on the main thread. The network
 * call runs in the caller's coroutine context, and only the UI work moves to Dispatchers.Main.
 * Status 200 saves the first user record and continues with the fragment's getSessionToken. Status
 * 201 keeps the user id on the fragment and opens its alert dialog, 202 shows the server message
 * in an alert, and other codes show a toast.
 */
package com.cytarel.faith.ui.login_register

import android.widget.Toast
import com.cytarel.faith.common.LanguageChanges
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.webservice.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loginApiCall(tokenService: ApiClient.RestInterface, email: String, password: String, version: String, fragment: SignInFragment) {
    val response = tokenService?.Login(
        email,
        password,
        SharedPreferenceUtility.getSelected_language_id().toString(),
        SharedPreferenceUtility.getCountryCode(),
        SharedPreferenceUtility.getPublisher_id(),
        "android-phone",
        SharedPreferenceUtility.getAdvertisingId(),
        SharedPreferenceUtility.getIpAddress(),
        SharedPreferenceUtility.getChannelId(),
        version,
        SharedPreferenceUtility.getUserAgent()
    )
    // A transport failure or a non-2xx status falls to the outer else, which shows the generic
    // toast.
    if (response != null && response.isSuccessful) {
        withContext(Dispatchers.Main) {
            if (response.body() != null) {
                if (response.code() == 200) {
                    val model = response.body()
                    // This path stores the returned login_type, together with the password the
                    // user typed.
                    SharedPreferenceUtility.saveUserDetails(model?.data?.get(0)?.user_id, model?.data?.get(0)?.user_name, email, password,
                        model?.data?.get(0)?.login_type,"","","",false,
                    model?.data?.get(0)?.phone,model?.data?.get(0)?.image)
                    SharedPreferenceUtility.setGuest(false)
                    fragment.getSessionToken()
                }   else if(response.code() == 201){
                    val model = response.body()
                    // This throws if data is empty or if its first user_id is null.
                    fragment.user_id = model?.data?.get(0)?.user_id!!
                        fragment.showAlertDialog()
                } else if(response.code() == 202){
                    if (fragment.dialog!!.isShowing) {
                        fragment.dialog!!.dismiss()
                    }
                        fragment.context?.let { fragment.showAlert(it, response.body()?.message + "") }

                } else if(response.code() == 500){
                    if (fragment.dialog!!.isShowing) {
                        fragment.dialog!!.dismiss()
                    }
                    Toast.makeText(fragment.context, response.body()?.message,Toast.LENGTH_SHORT).show()
                }else {
                    if (fragment.dialog!!.isShowing) {
                        fragment.dialog!!.dismiss()
                    }
                    // The toast shows the server message only when it is non-null and at least one
                    // character long; otherwise it shows the generic localized text.
                    if (response.body()?.message != null && !(response.body()?.message?.length!! <= 0)) {
                        Toast.makeText(fragment.context, "" + response.body()?.message, Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(fragment.context, LanguageChanges.something_went_wrong, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    } else {
        withContext(Dispatchers.Main) {
            // These are safe calls rather than !!, so a missing dialog does not throw on this
            // path.
            if (fragment.dialog?.isShowing == true) {
                fragment.dialog?.dismiss()
            }
            Toast.makeText(fragment.context, LanguageChanges.something_went_wrong, Toast.LENGTH_SHORT).show()
        }
    }
}
