/*
 * Drives a signed-in subscriber through the account actions on a Robolectric-run MainActivity:
 * setting a new password, logging out, and logging out of every device. Each test checks both the
 * app's preferences and what PlatformStandIn recorded. The @Before step resets the platform,
 * grants user 1 a plan and signs in through the sign-in screen, so every test starts on home as
 * that member. Log-out tests tap a drawer row, confirm in the dialog that dialogWith finds and
 * wait for the request. Then endsAsAGuest or aFailedLogOutClosesItsDialog checks the state left
 * behind.
 */
package com.cytarel.faith.ui.login_register

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.cytarel.faith.R
import com.cytarel.faith.common.LanguageChanges
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.currentFragment
import com.cytarel.faith.navController
import com.cytarel.faith.ui.MainActivity
import com.cytarel.faith.ui.account.openAccountTab
import com.cytarel.faith.ui.account.tapDrawerRow
import com.cytarel.faith.waitFor
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.PlatformStandIn
import standin.Subscriptions

/** J14 set a password, J16 log out and log out on every device from the drawer: for a signed-in member. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", instrumentedPackages = ["retrofit2"])
class AccountActionsTest {
    private lateinit var activity: MainActivity

    @Before
    fun signIn() {
        activity = launchSignedOut()
        // The plan is granted before signing in, so the subscription state the app loads while
        // signing in already includes it; theDrawerLogsOutAfterConfirming asserts that flag before
        // logging out.
        Subscriptions.grant(PlatformStandIn.user(1)!!, 1) // a subscriber
        activity.openSignIn()
        activity.type(R.id.et_email, "member@faith.example")
        activity.type(R.id.et_password, "faith123")
        activity.click(R.id.tv_sign_in_main)
        // Sign-in is asynchronous, so the step only returns once the navigation controller stands
        // on home.
        waitFor { activity.onHome() }
    }

    @Test
    fun aMemberSetsANewPassword() {
        activity.navController().navigate(R.id.setPasswordFragment)
        waitFor { activity.currentFragment() is SetPasswordFragment }
        activity.type(R.id.et_newPassword, "newpass1")
        // The two fields differ on purpose: the form must refuse this locally, putting
        // password_mismatch on the confirm field and sending nothing.
        activity.type(R.id.et_confirmPassword, "newpass2")
        activity.click(R.id.bt_submit)
        val confirm = activity.currentFragment()!!.requireView().requireViewById<EditText>(R.id.et_confirmPassword)
        assertEquals(LanguageChanges.password_mismatch, confirm.error?.toString())
        // received lists the requests PlatformStandIn got at v1/user/update; an empty list proves
        // the mismatch never left the app.
        assertTrue(received("user/update").isEmpty())

        activity.type(R.id.et_confirmPassword, "newpass1")
        activity.click(R.id.bt_submit)
        waitFor { activity.onHome() }
        // The platform's record now holds the accepted password, and the app stores
        // password_exists as the string "true", not a Boolean.
        assertEquals("newpass1", PlatformStandIn.user(1)!!.fields["password"])
        assertEquals("true", SharedPreferenceUtility.password_exists)
    }

    /** The app after a log-out: a new guest with its own session, "Guest" in the drawer, no dialog left, the tabs working. */
    private fun endsAsAGuest() {
        val drawer = activity.requireViewById<NavigationView>(R.id.navigationView).getHeaderView(0)
        // The wait is longer than the other checks use, because the header only reads "Guest"
        // after the log-out and the guest registration that follows have both answered.
        waitFor(20000) { drawer.requireViewById<TextView>(R.id.tv_user).text.toString() == "Guest" }
        assertTrue(PlatformStandIn.user(SharedPreferenceUtility.userId!!)!!.guest)
        // The app's token must now map to the new guest's session on the platform, so later calls
        // act as that guest and not as user 1.
        assertEquals(SharedPreferenceUtility.userId, PlatformStandIn.session(TemplateApplication.appToken)?.userId)
        assertEquals(View.GONE, drawer.requireViewById<View>(R.id.ll_logout).visibility)
        // Any confirm or progress dialog must be gone, not just hidden behind another one.
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
        activity.openAccountTab()
    }

    @Test
    fun theDrawerLogsOutAfterConfirming() {
        assertTrue(SharedPreferenceUtility.isUserHasAnySubscriptionTaken)
        activity.tapDrawerRow(R.id.ll_logout)
        dialogWith(R.id.tv_yes).requireViewById<View>(R.id.tv_yes).performClick()
        waitFor { received("account/logout").isNotEmpty() }
        // Exactly one log-out went out, and it carried the member's id "1" in its uid header.
        assertEquals("1", received("account/logout").single().headers["uid"])
        endsAsAGuest()
        // the subscriber's plans go with the log-out: the guest's lists show their locks again
        assertFalse(SharedPreferenceUtility.isUserHasAnySubscriptionTaken)
    }

    @Test
    fun theDrawerLogsOutOnEveryDeviceAfterConfirming() {
        activity.tapDrawerRow(R.id.ll_logoutall)
        dialogWith(R.id.tv_logoutall).requireViewById<View>(R.id.tv_logoutall).performClick()
        waitFor { received("account/logoutall").isNotEmpty() }
        assertEquals("1", received("account/logoutall").single().headers["uid"])
        // Logging out everywhere leaves the member with no devices in the platform's record.
        assertTrue(PlatformStandIn.user(1)!!.list<String>("devices").isEmpty())
        endsAsAGuest()
    }

    @Test
    fun aGuestRegistrationThePlatformRefusesAfterTheLogOutShowsItsMessage() {
        SharedPreferenceUtility.advertisingId = "" // the platform registers no guest without a device id
        activity.tapDrawerRow(R.id.ll_logout)
        dialogWith(R.id.tv_yes).requireViewById<View>(R.id.tv_yes).performClick()
        waitFor { received("account/register/guest").size == 2 } // the splash's, then the log-out's
        waitFor { ShadowToast.showedToast(LanguageChanges.something_went_wrong) }
    }

    /** A log-out that ends early closes its dialog, and the member stays signed in. */
    private fun aFailedLogOutClosesItsDialog() {
        activity.tapDrawerRow(R.id.ll_logout)
        dialogWith(R.id.tv_yes).requireViewById<View>(R.id.tv_yes).performClick()
        waitFor { ShadowDialog.getShownDialogs().none { it.isShowing } }
        // A failed log-out keeps the member, so guest stays false and the drawer header keeps the
        // member's name.
        assertEquals(false, SharedPreferenceUtility.guest)
        val drawer = activity.requireViewById<NavigationView>(R.id.navigationView).getHeaderView(0)
        assertEquals("Mary Member", drawer.requireViewById<TextView>(R.id.tv_user).text.toString())
    }

    @Test
    fun aLogOutThePlatformRefusesClosesItsDialog() {
        PlatformStandIn.reset() // the platform forgets the app's session: it answers 401
        aFailedLogOutClosesItsDialog()
        // Only one log-out request is sent, so a refused answer is not retried.
        assertEquals(1, received("account/logout").size)
    }

    @Test
    fun aLogOutWithoutTheNetworkClosesItsDialog() {
        // With the platform stopped, the log-out fails at the network level instead of with an
        // HTTP error.
        PlatformStandIn.stop()
        try {
            aFailedLogOutClosesItsDialog()
        } finally {
            // The platform is restarted in finally, so later tests find it running even when an
            // assertion above fails.
            PlatformStandIn.start()
        }
    }
}
