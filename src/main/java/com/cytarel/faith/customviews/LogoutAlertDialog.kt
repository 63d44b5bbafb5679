/*
 * Shows a title-less dialog that offers logout choices and reports the user's pick to a listener
 * supplied by the caller. The constructor flag decides both the message text and whether the
 * logout-all button appears. Each visible button calls its own listener method and then dismisses
 * the dialog.
 */
package com.cytarel.faith.customviews

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.Button

import com.cytarel.faith.R
import com.cytarel.faith.common.SharedPreferenceUtility

class LogoutAlertDialog(context: Context, private val logoutClickListener: onLogoutClickListener, isLoginScreen: Boolean) : Dialog(context){
    private var isLogin: Boolean = isLoginScreen

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_logout_all_option)

        val msg = findViewById<TypefacedTextViewRegular>(R.id.tv_msg)
        val logoutall = findViewById<Button>(R.id.tv_logoutall)
        val logout = findViewById<Button>(R.id.tv_logout)

        logout?.setTextColor(Color.parseColor(SharedPreferenceUtility.button_selection_color))
        logoutall?.setTextColor(Color.parseColor(SharedPreferenceUtility.button_selection_color))

        // When the flag is false, the logout-all button is hidden, so only the single logout
        // action can be chosen alongside the login-limit message.
        var message = if(isLogin){
            logoutall?.visibility = View.VISIBLE
            context.resources.getString(R.string.logoutall_dialog)

        } else {
            logoutall?.visibility = View.GONE
            context.resources.getString(R.string.loginlimitexceeded_dialog)
        }
        msg?.text = message

        logoutall?.setOnClickListener {
            logoutClickListener.onLogoutAllClicked()
            dismiss()
        }

        logout?.setOnClickListener{
            logoutClickListener.onLogoutClicked()
            dismiss()
        }
    }

    interface onLogoutClickListener{
        fun onLogoutClicked()
        fun onLogoutAllClicked()
    }

}
