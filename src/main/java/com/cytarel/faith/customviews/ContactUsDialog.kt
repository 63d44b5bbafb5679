/*
 * Shows a title-less contact dialog whose labels come from LanguageChanges and whose email button
 * shows the stored contact address in the stored button color. The constructor keeps the context
 * as an Activity, onCreate inflates the layout, fills in the texts and wires the close button to
 * this class, and onClick dismisses the dialog.
 */
package com.cytarel.faith.customviews

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.Button

import com.cytarel.faith.R
import com.cytarel.faith.common.LanguageChanges
import com.cytarel.faith.common.SharedPreferenceUtility

/**
 * The context must be non-null, or the !! throws, and must be an Activity, or the cast in init
 * throws ClassCastException.
 */
class ContactUsDialog(context: Context?) : Dialog(context!!), View.OnClickListener {
    var tv_close_contact_us: Button? = null
    var tv_thank_you: TypefacedTextViewSemiBold? = null
    var tv_contact_us_description: TypefacedTextViewLight? = null
    var delete_account: TypefacedTextViewSemiBold? = null
    var tv_email: Button? = null
    var activity: Activity
    var dialog: Dialog? = null

    init {
        activity = context as Activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_contact_us)
        // Keywords are initialized before the label texts below are read from LanguageChanges.
        LanguageChanges.initializeLanguageKeywords()

        tv_close_contact_us = findViewById<Button>(R.id.tv_close_contact_us)
        tv_thank_you = findViewById<TypefacedTextViewSemiBold>(R.id.tv_thank_you)
        tv_contact_us_description = findViewById<TypefacedTextViewLight>(R.id.tv_contact_us_description)
        tv_email = findViewById<View>(R.id.tv_email) as Button
        tv_thank_you?.text = LanguageChanges.thank_you_message
        tv_contact_us_description?.text = LanguageChanges.email_us_at
        tv_close_contact_us?.text = LanguageChanges.close

        // Color.parseColor throws IllegalArgumentException if the stored color string is not in a
        // recognised format such as #RRGGBB.
        tv_email?.setTextColor(Color.parseColor(SharedPreferenceUtility.button_selection_color));
        setContactUsPageUI()
        tv_close_contact_us!!.setOnClickListener(this)


    }

    private fun setContactUsPageUI() {
        tv_email?.text = SharedPreferenceUtility.contact_us_email
    }

    override fun onClick(v: View) {
        if (v.getId() == R.id.tv_close_contact_us)
            dismiss()
        dismiss()
    }

    private fun delete_account() {
    }

}
