/*
 * Checks the contact dialog twice in one launch. Opened from the drawer, its address text and
 * close button are inspected and it is closed; then the account page's contact row must open a new
 * dialog with the same address. The +night qualifier runs the test with the device in night mode.
 */
package com.cytarel.faith.ui.account

import android.view.View
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import com.cytarel.faith.R
import com.cytarel.faith.launchApp
import com.cytarel.faith.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * J22: "Contact us", from the drawer and from the account page, shows the config's contact address; its
 * close button stays readable in the device's dark mode, which the app follows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ContactUsTest {
    @Before
    fun resetStandIn() = resetPlatform()

    @Test
    @Config(qualifiers = "+night")
    fun contactUsShowsTheConfigsAddress() {
        val activity = launchApp()
        activity.tapDrawerRow(R.id.ll_contact_us)
        val fromDrawer = ShadowDialog.getLatestDialog()
        assertTrue(fromDrawer.isShowing)
        assertEquals("support@faith.example", fromDrawer.requireViewById<TextView>(R.id.tv_email).text.toString())
        val close = fromDrawer.requireViewById<TextView>(R.id.tv_close_contact_us)
        // The button's tint is resolved for its current drawable state and compared with its text
        // colour; the ratio ColorUtils returns must reach 4.5.
        assertTrue("CLOSE is readable on its button",
            ColorUtils.calculateContrast(close.currentTextColor, close.backgroundTintList!!.getColorForState(close.drawableState, 0)) >= 4.5)
        close.performClick()
        waitFor { !fromDrawer.isShowing }

        val account = activity.openAccountTabAsGuest()
        account.requireView().requireViewById<View>(R.id.ll_contact).performClick()
        val fromAccount = ShadowDialog.getLatestDialog()
        // The latest dialog must be a new one, not the closed drawer dialog that ShadowDialog
        // still reports.
        assertTrue(fromAccount !== fromDrawer && fromAccount.isShowing)
        assertEquals("support@faith.example", fromAccount.requireViewById<TextView>(R.id.tv_email).text.toString())
    }
}
