/*
 * Shows a yes/no prompt whose message and button labels come from the caller, tints both buttons
 * with the stored selection colour, and passes each answer to a separate listener.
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
 * Yes/no question (linking a social login to an existing account). Each button dismisses the
 * dialog first, then calls its listener.
 */
class NumberRegistrationAlert(
    activity: Activity,
    private val text: String?,
    private val positive: String?,
    private val negative: String?,
    private val onNumberRegisterNegative: OnNumberRegisterUserNegative,
    private val onNumberRegisterPositive: OnNumberRegisterUserPositive
) : Dialog(activity) {
    /**
     * Filled by onCreate; null before then.
     */
    var tv_msg: TypefacedTextViewRegular? = null
    var tv_negative: Button? = null
    var tv_positive: Button? = null

    /**
     * No setCancelable call is made, so the Dialog default applies: back or an outside touch
     * closes it without calling either listener.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_number_register_alert)
        tv_msg = findViewById(R.id.tv_msg)
        tv_negative = findViewById(R.id.tv_negative)
        tv_positive = findViewById(R.id.tv_positive)
        // Throws if the stored colour string cannot be parsed.
        tv_negative?.setTextColor(Color.parseColor(SharedPreferenceUtility.getButton_selection_color()))
        tv_positive?.setTextColor(Color.parseColor(SharedPreferenceUtility.getButton_selection_color()))
        tv_msg?.text = text
        // The labels are set independently; a null leaves a button blank but still clickable.
        tv_positive?.text = positive
        tv_negative?.text = negative
        // No answer is kept on the dialog; the caller learns it only from which listener runs.
        tv_negative?.setOnClickListener {
            dismiss()
            onNumberRegisterNegative.onNumberRegisterNegativeClick()
        }
        tv_positive?.setOnClickListener {
            dismiss()
            onNumberRegisterPositive.onNumberRegisterPositiveClick()
        }
    }

    interface OnNumberRegisterUserNegative {
        fun onNumberRegisterNegativeClick()
    }

    interface OnNumberRegisterUserPositive {
        fun onNumberRegisterPositiveClick()
    }
}
