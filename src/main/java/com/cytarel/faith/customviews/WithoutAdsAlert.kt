/*
 * A title-less two-button dialog whose message and button labels are given by the caller. The
 * button colour comes from a stored preference. Each button dismisses the dialog and then calls
 * its own function from the constructor. The isCancelable flag decides whether the dialog can be
 * cancelled without pressing either button.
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

class WithoutAdsAlert(activity: Activity, private val text: String, private val negative:String,private val neutral:String,
                      private val onLoginRegisterNegative:()->Unit,
                      private val onLoginRegisterNeutral:()->Unit,
                      private val isCancelable:Boolean) : Dialog(activity) {
    var tv_msg: TypefacedTextViewRegular? = null
    var tv_negative: Button? = null
    var tv_neutral: Button? = null

    init {
        // If the dialog is cancelled, for example with the back key, neither callback is called.
        setCancelable(isCancelable)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_login_register_alert)
        tv_msg = findViewById(R.id.tv_msg)
        tv_negative = findViewById(R.id.tv_negative)
        tv_neutral = findViewById(R.id.tv_neutral)
        tv_negative?.setTextColor(Color.parseColor(SharedPreferenceUtility.getButton_selection_color()))
        tv_neutral?.setTextColor(Color.parseColor(SharedPreferenceUtility.getButton_selection_color()))
        // The !! operator throws NullPointerException if the layout has no view with this id.
        tv_msg!!.text = text
        tv_negative!!.text = negative
        tv_neutral!!.text = neutral
        tv_negative!!.setOnClickListener {
            // The dialog is dismissed before the callback runs, so the callback sees it already
            // closed.
            dismiss()
            onLoginRegisterNegative()
        }
        tv_neutral!!.setOnClickListener {
            dismiss()
            onLoginRegisterNeutral()
        }
    }

    // Interface for click

    interface OnLoginRegisterUserNegative {
        fun onYesClick()
    }

    interface OnLoginRegisterUserNeutral {
        fun onNoClick()
    }
}
