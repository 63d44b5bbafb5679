/*
 * Presents a title-less dialog offering to continue playback, restart it or close, and reports the
 * choice through the OnContinue callback. Each of the three click handlers calls its callback
 * first and then dismisses, so callers react while the dialog is still showing.
 */
package com.cytarel.faith.customviews

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Window
import android.widget.Button
import android.widget.ImageView

import com.cytarel.faith.R
import com.cytarel.faith.common.LanguageChanges

class ContinueWatchingAlertClass(activity: Activity, private val onContinue: OnContinue) : Dialog(activity) {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_continue_watching_app)
        LanguageChanges.initializeLanguageKeywords()
        val tv_continue = findViewById<Button>(R.id.tv_continue)
        val tv_begining = findViewById<Button>(R.id.tv_begining)
        val iv_close = findViewById<ImageView>(R.id.iv_close)
        // The safe call leaves the button text null instead of throwing when the continue_watching
        // keyword is null.
        tv_continue?.text = LanguageChanges.continue_watching?.uppercase()
        tv_begining?.text = LanguageChanges.play_from_beginning

        iv_close?.setOnClickListener {
            onContinue.onCloseClicked()
            dismiss()
        }
        tv_begining?.setOnClickListener {
            onContinue.onBeginingClicked()
            dismiss()
        }
        tv_continue?.setOnClickListener {
            onContinue.onContinueClicked()
            dismiss()
        }
    }

    /**
     * One of these methods runs for each dismissal through the dialog's controls; dismissing by
     * back press or outside touch calls none of them.
     */
    interface OnContinue {
        fun onContinueClicked()
        fun onBeginingClicked()
        fun onCloseClicked()

    }
}
