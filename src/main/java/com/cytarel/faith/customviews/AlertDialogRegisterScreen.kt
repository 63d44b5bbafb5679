/*
 * Shows the passed message with one OK button. The button's label comes from LanguageChanges and
 * its colour is the saved button-selection colour.
 */
package com.cytarel.faith.customviews

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.Window
import android.widget.Button

import com.cytarel.faith.R
import com.cytarel.faith.common.LanguageChanges
import com.cytarel.faith.common.SharedPreferenceUtility

/**
 * A message from the sign-in and reset screens with one OK button that closes it.
 */
class AlertDialogRegisterScreen(activity: Activity, private val message: String) : Dialog(activity) {
    var tv_msg: TypefacedTextViewRegular? = null
    var tv_positive: Button? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_register_screen)
        // Loads the keywords before LanguageChanges.ok is read below for the button label.
        LanguageChanges.initializeLanguageKeywords()
        tv_msg = findViewById(R.id.tv_msg)
        tv_positive = findViewById(R.id.tv_positive)
        // Color.parseColor throws IllegalArgumentException if the stored value is not a valid
        // colour string.
        tv_positive?.setTextColor(Color.parseColor(SharedPreferenceUtility.getButton_selection_color()))
        tv_msg?.text = message
        tv_positive?.text = LanguageChanges.ok
        tv_positive?.setOnClickListener {
            dismiss()
        }
    }
}
