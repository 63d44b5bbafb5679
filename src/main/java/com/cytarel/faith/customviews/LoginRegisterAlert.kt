/*
 * Builds a two-button sign-in prompt from caller-supplied text, colours both buttons from the
 * stored selection colour, and routes each tap to its own listener interface.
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
 * Asks a guest to sign in or register. Each button dismisses the dialog first, then calls its
 * listener.
 */
class LoginRegisterAlert(
    activity: Activity,
    private val text: String?,
    private val negative: String?,
    private val neutral: String?,
    private val onLoginRegisterNegative: OnLoginRegisterUserNegative,
    private val onLoginRegisterNeutral: OnLoginRegisterUserNeutral,
    isCancelable: Boolean
) : Dialog(activity) {
    /**
     * These view references stay null until onCreate looks them up.
     */
    var tv_msg: TypefacedTextViewRegular? = null
    var tv_negative: Button? = null
    var tv_neutral: Button? = null

    init {
        // With false, back presses and outside touches do not close the dialog, so only a button
        // ends it.
        setCancelable(isCancelable)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_login_register_alert)
        tv_msg = findViewById(R.id.tv_msg)
        tv_negative = findViewById(R.id.tv_negative)
        tv_neutral = findViewById(R.id.tv_neutral)
        // The stored value must be a colour string that Color.parseColor accepts, such as #RRGGBB,
        // or the call throws.
        tv_negative?.setTextColor(Color.parseColor(SharedPreferenceUtility.getButton_selection_color()))
        tv_neutral?.setTextColor(Color.parseColor(SharedPreferenceUtility.getButton_selection_color()))
        // Null strings leave the views empty.
        tv_msg?.text = text
        tv_negative?.text = negative
        tv_neutral?.text = neutral
        tv_negative?.setOnClickListener {
            dismiss()
            onLoginRegisterNegative.onLoginRegisterNegativeClick()
        }
        tv_neutral?.setOnClickListener {
            dismiss()
            onLoginRegisterNeutral.onLoginRegisterNeutralClick()
        }
    }

    /**
     * Neither interface carries data; the caller tells the two buttons apart only by which
     * listener fires.
     */
    interface OnLoginRegisterUserNegative {
        fun onLoginRegisterNegativeClick()
    }

    interface OnLoginRegisterUserNeutral {
        fun onLoginRegisterNeutralClick()
    }
}
