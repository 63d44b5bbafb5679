/*
 * A title-less confirmation dialog for removing an item from the watch list, built in onCreate
 * from a layout. Its message and button labels come from LanguageChanges, and the button colour
 * comes from a stored preference. Each button first dismisses the dialog and then calls the
 * listener passed to the constructor.
 */
package com.cytarel.faith.customviews

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.view.Window
import android.widget.Button

import com.cytarel.faith.R
import com.cytarel.faith.common.LanguageChanges
import com.cytarel.faith.common.SharedPreferenceUtility

class WatchListAlertDialog(private val activity: Activity, private val showName: String, private val pageContext: String, var onWatchListClickPositive: OnWatchListTriggerClickPositive, var onWatchListClickNegative: OnWatchListTriggerClickNegative) : Dialog(activity) {
    var tv_msg: TypefacedTextViewRegular? = null
    var tv_negative: Button? = null
    var tv_positive: Button? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_watchlist_alert_removal)
        // This runs before LanguageChanges.ok, cancel and remove_list are read below.
        LanguageChanges.initializeLanguageKeywords()
        tv_msg = findViewById(R.id.tv_msg)
        tv_negative = findViewById(R.id.tv_negative)
        tv_positive = findViewById(R.id.tv_positive)
        // Color.parseColor throws IllegalArgumentException if the stored colour string cannot be
        // parsed, so onCreate would fail.
        tv_negative?.setTextColor(Color.parseColor(SharedPreferenceUtility.getButton_selection_color()))
        tv_positive?.setTextColor(Color.parseColor(SharedPreferenceUtility.getButton_selection_color()))
        tv_positive?.text = LanguageChanges.ok
        tv_negative?.text = LanguageChanges.cancel
        // The message is parsed as HTML, so any markup in remove_list is rendered as styled text.
        tv_msg?.text = Html.fromHtml(LanguageChanges.remove_list)
        tv_negative?.setOnClickListener {
            // The dialog is dismissed before the callback runs, so the callback may safely open
            // another dialog or screen.
            dismiss()
            onWatchListClickNegative.onWatchListClickNegative()
        }
        tv_positive?.setOnClickListener {
            dismiss()
            onWatchListClickPositive.onWatchListClickPositive()
        }
    }

    // Interface for click
    interface OnWatchListTriggerClickPositive {
        fun onWatchListClickPositive()
    }

    interface OnWatchListTriggerClickNegative {
        fun onWatchListClickNegative()
    }
}
