/*
 * Shows a fixed session-ended message with one logout button tinted from the stored selection
 * colour.
 */
package com.cytarel.faith.customviews

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.Window
import android.widget.Button

import com.cytarel.faith.R
import com.cytarel.faith.common.SharedPreferenceUtility

/**
 * Tells the user the session has ended; its only button logs out. The listener runs before
 * dismiss, while the dialog is still showing.
 */
class SessionExpiredDialogClass(activity: Activity, private val onLogoutclickListener: onLogoutClickListener) : Dialog(activity) {
    /**
     * Looked up in onCreate; null until then.
     */
    var tv_msg: TypefacedTextViewRegular? = null
    var tv_positive: Button? = null

    /**
     * The dialog keeps the default cancelable setting, so back can close it without logging out.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_register_screen)
        tv_msg = findViewById(R.id.tv_msg)
        tv_positive = findViewById(R.id.tv_positive)
        tv_positive?.setTextColor(Color.parseColor(SharedPreferenceUtility.getButton_selection_color()))
        // The message and label come from string resources, so callers cannot change the wording.
        tv_msg?.setText(R.string.session_expired)
        tv_positive?.setText(R.string.logout)
        // Because dismiss follows the listener, an exception thrown by onLogoutClicked leaves the
        // dialog open.
        tv_positive?.setOnClickListener {
            onLogoutclickListener.onLogoutClicked()
            dismiss()
        }
    }

    interface onLogoutClickListener {
        fun onLogoutClicked()
    }
}
