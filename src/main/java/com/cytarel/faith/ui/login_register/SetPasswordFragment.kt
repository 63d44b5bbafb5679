/*
 * Screen where a signed-in user sets a password: it fills the email field from stored preferences,
 * applies localized labels, checks the new and confirm fields, and sends the password to the
 * backend. The submit click runs the checks in order and only calls SetPassword when all pass;
 * SetPassword runs the request on an IO coroutine and switches to the main thread for toasts and
 * for gotoHome. The host activity reference is set in onAttach and cleared in onDetach, and the
 * back button and toasts go through it. LanguageChanges keywords are initialized before any
 * localized string is read.
 */
package com.cytarel.faith.ui.login_register

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation

import com.google.gson.JsonObject
import com.cytarel.faith.R
import com.cytarel.faith.common.LanguageChanges
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.customviews.TypefacedTextViewSemiBold
import com.cytarel.faith.ui.MainActivity
import com.cytarel.faith.util.GlobalAccessUtils
import com.cytarel.faith.webservice.ApiClient

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException

class SetPasswordFragment : Fragment() {

    /**
     * Host activity between onAttach and onDetach, null otherwise; calls written with ?. do
     * nothing while detached.
     */
    var contextFragment : MainActivity?= null
    var bt_submit: Button? = null
    var et_emailaddress: EditText? = null
    var et_newPassword: EditText? = null
    var et_confirmPassword: EditText? = null
    var tv_setPass_title : TypefacedTextViewSemiBold? = null
    private var iv_back : ImageView?= null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_set_password, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (requireActivity() as MainActivity).makeHometoolbarBarGone()
        // Must run before the LanguageChanges strings below are read for hints and titles.
        LanguageChanges.initializeLanguageKeywords()
        bt_submit = requireView().findViewById(R.id.bt_submit)
        et_emailaddress = requireView().findViewById(R.id.et_emailaddress)
        et_newPassword = requireView().findViewById(R.id.et_newPassword)
        et_confirmPassword = requireView().findViewById(R.id.et_confirmPassword)
        tv_setPass_title = requireView().findViewById(R.id.tv_setPass_title)
        iv_back = requireView().findViewById<ImageView>(R.id.iv_back)

        et_newPassword!!.setHint(LanguageChanges.new_password)
        et_confirmPassword!!.setHint(LanguageChanges.confirm_password)
        tv_setPass_title!!.setText(LanguageChanges.set_password)
        bt_submit!!.setText(LanguageChanges.submit)

        //set email address
        var letr = if(SharedPreferenceUtility.userEmail?.trim()?.isEmpty()!!){
            ""
        }else{
            StringBuilder("").append(SharedPreferenceUtility.userEmail!!.trim()).toString()
        }
        et_emailaddress!!.setText(Editable.Factory.getInstance().newEditable(letr))


        // The back arrow uses the activity's own back handling, so it does nothing once the
        // fragment is detached.
        iv_back!!.setOnClickListener {
            contextFragment?.onBackPressed()
        }

        et_newPassword!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The error clears once the text reaches 6 characters, the same minimum the submit
                // check uses; shorter text keeps any error already shown.
                if (s.length > 6 || s.length == 6) {
                    et_newPassword?.error = null
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })

        et_confirmPassword!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Same 6-character rule as the new-password field, applied to the confirm field.
                if (s.length > 6 || s.length == 6) {
                    et_confirmPassword?.error = null
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })

        bt_submit!!.setOnClickListener {
            // Checks run top to bottom and stop at the first failure, which sets that field's
            // error and focuses it. Whitespace-only input counts as empty here, but the length
            // check below counts spaces, so " abc  " (length 6) passes.
            if (et_newPassword!!.text.toString().trim { it <= ' ' }.length == 0) {
                et_newPassword!!.error = LanguageChanges.password_placeholder
                et_newPassword!!.requestFocus()
            } else if (et_newPassword!!.length() < 6) {
                et_newPassword!!.error = LanguageChanges.password_short_validation
                et_newPassword!!.requestFocus()
            } else if (et_confirmPassword!!.text.toString().trim { it <= ' ' }.length == 0) {
                et_confirmPassword!!.error = LanguageChanges.password_re_enter_placeholder
                et_confirmPassword!!.requestFocus()
            } else if (et_confirmPassword!!.text.toString() != et_newPassword!!.text.toString()) {
                et_confirmPassword!!.error = LanguageChanges.password_mismatch
                et_confirmPassword!!.requestFocus()
            }else{
                // The untrimmed new password is what gets sent.
                SetPassword(et_newPassword!!.text.toString())
            }
        }

        // Mirrors the back arrow horizontally for right-to-left languages.
        if (SharedPreferenceUtility.isSelectedLanguageRTL == true) {
            iv_back!!.scaleX = -1f
        }
    }

    /**
     * Builds a JSON body holding only the password and launches on lifecycleScope, so the request
     * is cancelled when the fragment's lifecycle is destroyed. No request is made when no userId
     * is stored.
     */
    private fun SetPassword(password : String){
        var callObj = ApiClient.create()
        var jObject = JsonObject()
        jObject.addProperty("password", password)
        lifecycleScope.launch(Dispatchers.IO) {
            try {
            val userId = SharedPreferenceUtility.userId
            val response = if (userId != null) {
                callObj.setPassword(jObject, GlobalAccessUtils.getAccessToken(),userId,SharedPreferenceUtility.countryCode,SharedPreferenceUtility.publisher_id,"android-phone",SharedPreferenceUtility.advertisingId, SharedPreferenceUtility.ipAddress,SharedPreferenceUtility.channelId,"8.322.1",SharedPreferenceUtility.getUserAgent())
            } else {
                null
            }
            // A null response means no userId was stored; the user gets no message in that case.
            if (response != null) {
                if (response.isSuccessful && response.body() != null) {
                    if (response.code() == 200) {
                        // Toasts and navigation must run on the main thread, so the work switches
                        // from IO here.
                        withContext(Dispatchers.Main) {
                            var model = response.body()
                            Toast.makeText(contextFragment!!, model?.message, Toast.LENGTH_LONG ).show()
                            //go to home screen
                            gotoHome()

                        }
                    } else {
                        Log.e("Logout", "api call failed")
                    }
                } else {
                    // A failed status or an empty body logs the status code and shows a generic
                    // toast only if the fragment is still attached.
                    Log.e("SetPassword", "set password failed: " + response.code())
                    withContext(Dispatchers.Main) {
                        contextFragment?.let { Toast.makeText(it, LanguageChanges.something_went_wrong, Toast.LENGTH_LONG).show() }
                    }
                }
            }
            } catch (e: IOException) {
                // Only IOException is caught; network failures are logged and the user sees no
                // message.
                Log.e("SetPassword", "set password request failed", e)
            }
        }


    }

    internal fun gotoHome(){
        // The flag is set before navigating, so code that reads it on the home screen already sees
        // a password as present.
        SharedPreferenceUtility.password_exists = "true"
        var actObj = requireActivity()
        // Looks up the nav controller hosted in the activity's fragment container.
        Navigation.findNavController(actObj, R.id.fragmentContainerView)
            .navigate(R.id.action_setPasswordFragment_to_homeFragment)
    }



    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Activity) {
            // Casts any host activity to MainActivity, so this fragment expects to run inside
            // MainActivity.
            contextFragment = context as MainActivity?
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Drops the activity reference so it is not held after detach.
        contextFragment = null
    }

}
