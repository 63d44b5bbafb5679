/*
 * Handles the server's reply to a social-account link request made from SignInFragment. A 200
 * reply with a body stores the first returned user record as a signed-in, non-guest user and then
 * hands control to the fragment's getSessionToken. Any other outcome closes the fragment's dialog
 * and shows a toast. The fragment's dialog must be set before a reply arrives, because every error
 * path dereferences it with !!.
 */
package com.cytarel.faith.ui.login_register

import android.widget.Toast
import android.widget.Toast.LENGTH_SHORT
import com.cytarel.faith.common.LanguageChanges
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.models.LoginResponseModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LinkSocialAccountCallback(private val emailAddress: String, private val fragment: SignInFragment) : Callback<LoginResponseModel> {
    override fun onResponse(
        call: Call<LoginResponseModel>, loginResponseModel: Response<LoginResponseModel>
    ) {
        if (loginResponseModel.body() != null) {
            val model = loginResponseModel.body()
            // Retrofit leaves body() null for non-2xx codes, so this else branch only sees other
            // 2xx codes.
            if (loginResponseModel.code() == 200) {
                SharedPreferenceUtility.saveUserDetails(
                    model!!.data!![0].user_id, model.data!![0].user_name, emailAddress, fragment.password,
                    "", "", "", "", false, model.data!![0].phone, model.data!![0].image)
                SharedPreferenceUtility.setGuest(false)
                fragment.getSessionToken()
            } else {
                if (fragment.dialog!!.isShowing) {
                    fragment.dialog!!.dismiss()
                }
                if (model!!.message != null) {
                    if (!model.message.isNullOrEmpty()) {
                        Toast.makeText(fragment.context, "" + model.message, LENGTH_SHORT).show()
                    }
                }
            }
        } else {
            if (fragment.dialog!!.isShowing) {
                fragment.dialog!!.dismiss()
            }
            Toast.makeText(fragment.context, LanguageChanges.something_went_wrong, LENGTH_SHORT).show()
        }
    }

    override fun onFailure(call: Call<LoginResponseModel>, t: Throwable) {
        if (fragment.dialog!!.isShowing) {
            fragment.dialog!!.dismiss()
        }
        Toast.makeText(fragment.context, LanguageChanges.something_went_wrong, LENGTH_SHORT).show()
    }

}
