/*
 * Drives the account tab from three starting states: signed out, signed in through the sheet, and
 * signed in earlier with the stored name and email cleared. Each test starts from resetPlatform,
 * so the calls and users that PlatformStandIn records belong to that test alone. The member test
 * also checks the platform side of signing out: exactly one logout call for user 1, a new guest
 * that PlatformStandIn knows, and an install event for that guest.
 */
package com.cytarel.faith.ui.account

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.cytarel.faith.R
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.currentFragment
import com.cytarel.faith.launchApp
import com.cytarel.faith.navController
import com.cytarel.faith.ui.homeScreen.HomeFragment
import com.cytarel.faith.ui.login_register.SignInFragment
import com.cytarel.faith.ui.login_register.click
import com.cytarel.faith.ui.login_register.launchSignedOut
import com.cytarel.faith.ui.login_register.type
import com.cytarel.faith.ui.showdetailscreen.signedInBefore
import com.cytarel.faith.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.Analytics
import standin.Host
import standin.PlatformStandIn

/**
 * J19: the account tab; a guest is offered the register sheet, whose "Login" leads to the sign-in
 * screen; a member sees their account and signs out, becoming a guest again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", instrumentedPackages = ["retrofit2"])
class AccountPageTest {
    @Before
    fun resetStandIn() {
        resetPlatform()
    }

    @Test
    fun aGuestIsOfferedTheRegisterSheet() {
        val activity = launchSignedOut()
        activity.openAccountTab()
        // For a guest, the account tab leads to bottomSheetFragment as a navigation destination.
        waitFor { activity.navController().currentDestination?.id == R.id.bottomSheetFragment }

        val sheet = activity.sheet<BottomSheetFragment>()!!
        val sheetView = sheet.requireView()
        assertEquals("Register", sheetView.requireViewById<TextView>(R.id.tv_register).text.toString())
        assertTrue(sheetView.requireViewById<TextView>(R.id.tv_agree).text.contains("Faith"))

        // Closing the sheet pops back to the account page underneath it.
        sheetView.requireViewById<View>(R.id.iv_close_bottom).performClick()
        waitFor { activity.navController().currentDestination?.id == R.id.accountFragment }
    }

    @Test
    fun aMemberSignedInFromTheSheetSeesTheirAccountAndSignsOutToAGuest() {
        val activity = launchSignedOut()
        activity.openAccountTab()
        waitFor { activity.sheet<BottomSheetFragment>()?.view != null }
        activity.sheet<BottomSheetFragment>()!!.requireView().requireViewById<View>(R.id.tv_sign_in).performClick()
        waitFor { activity.currentFragment() is SignInFragment }
        activity.type(R.id.et_email, "member@faith.example")
        activity.type(R.id.et_password, "faith123")
        activity.click(R.id.tv_sign_in_main)
        // Waits both for home to show and for the stored guest flag to clear, the sign that the
        // sign-in answer has been saved.
        waitFor { activity.currentFragment() is HomeFragment && !SharedPreferenceUtility.guest }

        val account = activity.openAccountTab()
        // A condition that always holds idles the looper once, so the tab's navigation completes
        // before the destination is checked.
        waitFor { true }
        assertEquals(R.id.accountFragment, activity.navController().currentDestination?.id)
        val page = account.requireView()
        assertEquals("Mary Member", page.requireViewById<TextView>(R.id.tv_user_name).text.toString())
        assertEquals("member@faith.example", page.requireViewById<TextView>(R.id.tv_login_type).text.toString())

        page.requireViewById<View>(R.id.tv_sign_out).performClick()
        // Sign-out first asks for confirmation in a dialog, and its yes button starts the logout.
        ShadowDialog.getLatestDialog().requireViewById<Button>(R.id.tv_yes).performClick()
        waitFor { activity.currentFragment() is HomeFragment && SharedPreferenceUtility.guest }

        // single() fails if logout was called zero times or more than once; the uid header names
        // the member who signed out, user 1.
        val logout = PlatformStandIn.received(Host.API, "v1/account/logout").single()
        assertEquals("1", logout.headers["uid"])
        // After logout the stored id belongs to a newly registered guest, which PlatformStandIn
        // must list as a guest. Its install event may arrive later, hence the waitFor.
        val guestId = SharedPreferenceUtility.userId!!
        assertTrue(PlatformStandIn.user(guestId)!!.guest)
        waitFor { Analytics.events.any { it.kind == "install" && it.fields["user_id"] == guestId.toString() } }
    }

    @Test
    fun aMemberWithNoStoredNameOrEmailSeesTheirAccountWithEmptyLabels() {
        // signedInBefore stores member 1 as if from an earlier session, and the name and email are
        // then set to null to see how the account page handles them.
        signedInBefore(1)
        SharedPreferenceUtility.userName = null
        SharedPreferenceUtility.userEmail = null
        val activity = launchApp()
        waitFor { activity.currentFragment() is HomeFragment }

        val page = activity.openAccountTab().requireView()
        assertEquals(R.id.accountFragment, activity.navController().currentDestination?.id)
        // A null name hides its label, while a null email leaves its label empty.
        assertEquals(View.GONE, page.requireViewById<View>(R.id.tv_user_name).visibility)
        assertEquals("", page.requireViewById<TextView>(R.id.tv_login_type).text.toString())
    }
}
