/*
 * Builds a message dialog from constructor strings. The layout is inflated in onCreate, so the
 * views exist only once the dialog is first shown. The activity must not be null, because the !!
 * throws NullPointerException during construction. Each button closes the dialog and then calls
 * its two optional listeners in order.
 */
package com.cytarel.faith.customviews

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.Button

import com.cytarel.faith.R
import com.cytarel.faith.common.SharedPreferenceUtility

/**
 * Message with an OK button and, when cancelText is not empty, a cancel button. Each button
 * dismisses the dialog, then calls its listeners: OK calls onOkClickPositive.onOkClick and
 * onOkClickNeutral.onOkClickNeutral, cancel calls onCancelClick.onCancelClick and
 * onCancelClickNeutral.onCancelClickNeutral.
 */
class CustomAlertDialog(
    activity: Activity?,
    val alertType: String?,
    private val message: String?,
    private val okText: String?,
    private val cancelText: String?,
    private val onOkClickPositive: OnOkClick?,
    private val onCancelClick: OnCancelClick?,
    private val onOkClickNeutral: OnOkClick?,
    private val onCancelClickNeutral: OnCancelClick?
) : Dialog(activity!!) {
    var tv_msg: TypefacedTextViewRegular? = null
    var tv_negative: Button? = null
    var tv_positive: Button? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_custom_alert)
        tv_msg = findViewById(R.id.tv_msg)
        tv_negative = findViewById(R.id.tv_negative)
        tv_positive = findViewById(R.id.tv_positive)
        // Color.parseColor throws IllegalArgumentException if the stored colour string is not
        // valid. Both buttons share the same colour.
        tv_negative?.setTextColor(Color.parseColor(SharedPreferenceUtility.getButton_selection_color()))
        tv_positive?.setTextColor(Color.parseColor(SharedPreferenceUtility.getButton_selection_color()))
        tv_msg?.text = message
        tv_positive?.text = okText
        tv_negative?.text = cancelText
        // GONE rather than INVISIBLE, so a hidden cancel button takes up no room in the layout.
        tv_negative?.visibility = if (cancelText.isNullOrEmpty()) View.GONE else View.VISIBLE
        tv_positive?.setOnClickListener {
            // The dialog is already dismissing when the callbacks run, so a callback that opens
            // another dialog does not stack it on this one.
            dismiss()
            // If one object is passed both as the positive listener and as the neutral one, it
            // receives both onOkClick and onOkClickNeutral.
            onOkClickPositive?.onOkClick()
            onOkClickNeutral?.onOkClickNeutral()
        }
        tv_negative?.setOnClickListener {
            dismiss()
            onCancelClick?.onCancelClick()
            onCancelClickNeutral?.onCancelClickNeutral()
        }
    }

    /**
     * The empty default bodies let an implementer override only the callback it needs.
     */
    interface OnOkClick {
        fun onOkClick() {}
        fun onOkClickNeutral() {}
    }

    interface OnCancelClick {
        fun onCancelClick() {}
        fun onCancelClickNeutral() {}
    }
}
