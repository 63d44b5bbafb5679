/*
 * Shows a title-less yes/no confirmation dialog for logging out, with its message and button
 * labels taken from LanguageChanges after those keywords are initialised. Pressing yes notifies
 * the listener and closes the dialog. Pressing no only closes it, so the listener is never told
 * about a cancel.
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

class LogoutDialogClass (activity: Activity, private val onLogoutclickListener : onLogoutClickListener) : Dialog(activity) {
    var activity : Activity

    init {
        this.activity = activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_logout)
        // Called before the LanguageChanges fields below are read, so the labels reflect whatever
        // this call sets.
        LanguageChanges.initializeLanguageKeywords()
        val tv_msg = findViewById<TypefacedTextViewRegular>(R.id.tv_msg)
        val tv_no = findViewById<Button>(R.id.tv_no)

        val tv_yes = findViewById<Button>(R.id.tv_yes)

        tv_msg?.text = LanguageChanges.logout_confirmation
        tv_no?.setText(LanguageChanges.no)
        tv_yes?.setText(LanguageChanges.yes)

        // parseColor throws if the stored color string is not a valid color, which would abort
        // onCreate before any click listener is attached.
        tv_no?.setTextColor(Color.parseColor(SharedPreferenceUtility.button_selection_color))
        tv_yes?.setTextColor(Color.parseColor(SharedPreferenceUtility.button_selection_color))

        tv_no?.setOnClickListener {
            dismiss()
        }

        tv_yes?.setOnClickListener {
            onLogoutclickListener.onLogoutClicked()
            dismiss()
        }


    }
    interface onLogoutClickListener{
        fun onLogoutClicked()
    }

}
