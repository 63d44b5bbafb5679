/*
 * Drives the TV sign-in dialog from both places that open it. A member signed in through
 * signInMember gets a six-digit code, and the test checks the generate request's uid header and
 * that Accounts maps the code back to user 1. A guest gets the sign-in-first text and a retry
 * button that sends the request again.
 */
package com.cytarel.faith.ui.account

import android.view.View
import android.widget.TextView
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
import standin.Accounts
import standin.Host
import standin.PlatformStandIn

/** J18: the drawer's "Sign in with TV" row shows the code the platform made for the signed-in user. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class TvSignInCodeTest {
    @Before
    fun resetStandIn() = resetPlatform()

    @Test
    fun aMemberGetsACodeThatSignsTheTvInAsThem() {
        val activity = launchApp()
        activity.signInMember()
        activity.tapDrawerRow(R.id.ll_signIn_with_tv)

        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val code = dialog.requireViewById<TextView>(R.id.tv_tv_signIn_code)
        // The code shows up only once the generate request has returned, so the wait is on its
        // shape: exactly six digits.
        waitFor { code.text.matches(Regex("\\d{6}")) }
        // single() also asserts that the generate path was called exactly once.
        assertEquals("1", PlatformStandIn.received(Host.API, "v1/user/code/generate").single().headers["uid"])
        assertEquals(1, Accounts.tvCodeUser(code.text.toString().toInt())!!.id)
        assertEquals(View.VISIBLE, dialog.requireViewById<View>(R.id.ll_timer).visibility)

        dialog.requireViewById<View>(R.id.iv_close).performClick()
        waitFor { !dialog.isShowing }
    }

    @Test
    fun aGuestIsToldToSignInFirstAndMayTryAgain() {
        val activity = launchApp()
        val account = activity.openAccountTabAsGuest()
        account.requireView().requireViewById<View>(R.id.ll_signin_with_tv).performClick()

        val dialog = ShadowDialog.getLatestDialog()
        val code = dialog.requireViewById<TextView>(R.id.tv_tv_signIn_code)
        waitFor { code.text.toString() == "Sign in first" }
        val retry = dialog.requireViewById<View>(R.id.bt_generate_or_resend)
        assertEquals(View.VISIBLE, retry.visibility)
        assertEquals(View.GONE, dialog.requireViewById<View>(R.id.ll_timer).visibility)
        retry.performClick()
        // Two requests in all: the one made when the dialog opened and the one sent by the retry
        // tap.
        waitFor { PlatformStandIn.received(Host.API, "v1/user/code/generate").size == 2 }
    }
}
