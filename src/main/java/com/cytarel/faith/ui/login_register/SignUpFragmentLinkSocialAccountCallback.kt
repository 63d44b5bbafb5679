/*
 * Handles the server reply to linking a social account during sign-up. A reply with a body and
 * code 200 stores the first returned user record, along with the given email and the fragment's
 * password. It then marks the user as not a guest and hands control to the fragment's
 * getSessionToken. Every other outcome dismisses the fragment's dialog and may show a toast.
 */
package com.cytarel.faith.ui.login_register

import android.widget.Toast
import com.cytarel.faith.common.LanguageChanges
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.models.LoginResponseModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class SignUpFragmentLinkSocialAccountCallback(
    private val emailAddress: String,
    private val fragment: SignUpFragment
) : Callback<LoginResponseModel> {

    override fun onResponse(
        call: Call<LoginResponseModel>,
        loginResponseModel: Response<LoginResponseModel>
    ) {
        if (loginResponseModel.body() != null) {
            val model = loginResponseModel.body()!!
            if (loginResponseModel.code() == 200) {
                // Only the first element of data is read, so data must be non-null and non-empty
                // here or the call throws. The four empty strings and false fill the remaining
                // saved fields.
                SharedPreferenceUtility.saveUserDetails(
                    model.data!![0].user_id, model
                        .data!![0].user_name, emailAddress, fragment.password, "", "", "", "", false,
                    model.data!![0].phone, model.data!![0].image
                )
                SharedPreferenceUtility.isGuest = false
                fragment.getSessionToken()
            } else {
                if (fragment.dialog!!.isShowing) {
                    fragment.dialog!!.dismiss()
                }
                // A non-200 reply with a null or empty message only closes the dialog and shows no
                // toast.
                if (model.message != null && model.message!!.isNotEmpty()) {
                    Toast.makeText(fragment.context, "" + model.message, Toast.LENGTH_SHORT).show()
                }
            }
        } else {
            // A reply without a body, such as many error responses, gets the generic localized
            // error instead of a server message.
            if (fragment.dialog!!.isShowing) {
                fragment.dialog!!.dismiss()
            }
            Toast.makeText(
                fragment.context,
                LanguageChanges.something_went_wrong,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Called for transport failures such as no network, where no HTTP code exists.
     */
    override fun onFailure(call: Call<LoginResponseModel>, t: Throwable) {
        if (fragment.dialog!!.isShowing) {
            fragment.dialog!!.dismiss()
        }
        Toast.makeText(fragment.context, LanguageChanges.something_went_wrong, Toast.LENGTH_SHORT)
            .show()
    }
}
