/*
 * Drives the app's sign-in screen in Robolectric on a fixed phone-sized screen, one scenario per
 * test. Before each test, openSignIn launches MainActivity signed out and opens sign-in. Each test
 * then fills the fields through signIn and waits for the outcome. It checks what reached
 * SharedPreferenceUtility, what received reports for each platform path, the PlatformStandIn and
 * Accounts records, and the dialogs or toasts shown. The code-dialog tests chain signInUnverified,
 * otpDialog and enterCode in that order. The device-limit tests first log the member in twice
 * through ApiClient, so the screen's own sign-in is the third.
 */
package com.cytarel.faith.ui.login_register

import android.app.AlertDialog
import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import com.cytarel.faith.R
import com.cytarel.faith.common.LanguageChanges
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.currentFragment
import com.cytarel.faith.customviews.OtpVerificationDialog
import com.cytarel.faith.navController
import com.cytarel.faith.recreateApp
import com.cytarel.faith.otpView.OtpView
import com.cytarel.faith.ui.MainActivity
import com.cytarel.faith.ui.showdetailscreen.ShowDetailsFragment
import com.cytarel.faith.ui.showdetailscreen.viewsIn
import com.cytarel.faith.waitFor
import com.cytarel.faith.webservice.ApiClient
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.Accounts
import standin.Analytics
import standin.PlatformStandIn

/** J7 sign in, J9 the e-mailed code, J13 reset, J15 guest, J16's device limit: on the sign-in screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", instrumentedPackages = ["retrofit2"])
class SignInTest {
    /**
     * Replaced before every test by openSignIn, so no activity carries over from one test to the
     * next.
     */
    private lateinit var activity: MainActivity

    /**
     * Runs before each test, so every test starts on the sign-in screen with no one signed in
     * through it yet.
     */
    @Before
    fun openSignIn() {
        activity = launchSignedOut()
        activity.openSignIn()
    }

    /**
     * Types the e-mail, then the password, then taps sign in, and returns without waiting; each
     * caller waits for the result it expects.
     */
    private fun signIn(email: String, password: String) {
        activity.type(R.id.et_email, email)
        activity.type(R.id.et_password, password)
        activity.click(R.id.tv_sign_in_main)
    }

    /**
     * Reads the error text set on the e-mail field's layout in the current fragment; gives null
     * when no error is set, and the !! throws if no fragment is current.
     */
    private fun emailError() =
        (activity.currentFragment()!!.requireView().requireViewById<TextInputLayout>(R.id.tl_email)).error?.toString()

    @Test
    fun aMemberSignsInWithEmailAndPassword() {
        signIn("member@faith.example", "faith123")
        waitFor { activity.onHome() }
        assertEquals(1, SharedPreferenceUtility.userId)
        assertEquals("member@faith.example", SharedPreferenceUtility.userEmail)
        assertFalse(SharedPreferenceUtility.guest!!)
        // The e-mail goes out as the user_email query parameter, and single() also proves login
        // was called exactly once.
        assertEquals("member@faith.example", received("account/login").single().query["user_email"])
        assertEquals("1", received("account/authenticate").last().headers["uid"])
        assertEquals("1", received("subscription/user").last().headers["uid"])
        // Waits until an install event carrying the member's e-mail has been recorded.
        waitFor { Analytics.events.any { it.kind == "install" && it.fields["user_email"] == "member@faith.example" } }
    }

    @Test
    fun aWrongPasswordShowsThePlatformsMessage() {
        // Keeps the id held before the attempt, so the last check can show that a refused password
        // leaves it unchanged.
        val guest = SharedPreferenceUtility.userId
        signIn("member@faith.example", "wrong-password")
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The alert shows the platform's own wording rather than a string of the app.
        assertEquals("Invalid e-mail or password", shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).message)
        assertTrue(activity.currentFragment() is SignInFragment)
        assertEquals(guest, SharedPreferenceUtility.userId)
    }

    @Test
    fun aGuestWhoSignsInForALockedVideoLandsOnHome() {
        SharedPreferenceUtility.multi_language_required = "false" // one language: none to pick after signing in
        SharedPreferenceUtility.isSubscription_mandatory_flag = true // a config that sells the premium episodes
        // Opens show 2 directly, skipping the home screen.
        activity.navController().navigate(R.id.showDetailsFragment, bundleOf("showId" to 2))
        waitFor { (activity.currentFragment() as? ShowDetailsFragment)?.showDetailsViewModel?.isShowLoaded == true }
        val plans = (activity.currentFragment() as ShowDetailsFragment).binding.subscriptionListingTag
        // single() fails unless exactly one TextView in the plan list reads "Watch with Monthly".
        viewsIn(plans) { it is TextView && it.text.toString() == "Watch with Monthly" }.single().performClick()
        // The negative button of the dialog that opens leads to sign-in.
        dialogWith(R.id.tv_negative).requireViewById<View>(R.id.tv_negative).performClick()
        waitFor { activity.currentFragment() is SignInFragment }
        // Sign-in is opened with PageContext "VideoPlayer", yet after signing in the member lands
        // on home, as the next lines check.
        assertEquals("VideoPlayer", activity.currentFragment()!!.requireArguments().getString("PageContext"))
        signIn("member@faith.example", "faith123")
        waitFor { activity.onHome() }
        assertEquals(1, SharedPreferenceUtility.userId)
    }

    @Test
    fun anEmptyOrMalformedEmailIsNotSent() {
        signIn("", "faith123")
        // An empty address is met with the placeholder text as the error.
        assertEquals(LanguageChanges.email_placeholder, emailError())
        signIn("member@faith", "faith123")
        // "member@faith" is refused with invalid_email_id, and neither attempt reaches
        // account/login.
        assertEquals(LanguageChanges.invalid_email_id, emailError())
        assertTrue(received("account/login").isEmpty())
    }

    private fun otpDialog(): OtpVerificationDialog {
        // Waits until the dialog is attached and has built its view, so callers can look up its
        // children; single() fails if two are open.
        waitFor { activity.supportFragmentManager.fragments.any { it is OtpVerificationDialog && it.view != null } }
        return activity.supportFragmentManager.fragments.filterIsInstance<OtpVerificationDialog>().single()
    }

    private fun enterCode(dialog: OtpVerificationDialog, code: String) {
        // Sets the whole code at once, then taps done.
        dialog.requireView().requireViewById<OtpView>(R.id.otp_view).setText(code)
        dialog.requireView().requireViewById<android.view.View>(R.id.ll_done).performClick()
        waitFor { true }
    }

    /** An unverified account: the platform mails a code, the alert leads to the code dialog. */
    private fun signInUnverified(): OtpVerificationDialog {
        // The pending account is not verified, so signing in brings an alert whose positive button
        // opens the code dialog.
        signIn("pending@faith.example", "faith123")
        dialogWith(R.id.tv_positive).requireViewById<android.view.View>(R.id.tv_positive).performClick()
        return otpDialog()
    }

    @Test
    fun anUnverifiedMemberEntersTheMailedCode() {
        val dialog = signInUnverified()
        // Accounts holds the code mailed to the address; the verified account turns out to be user
        // 2.
        enterCode(dialog, Accounts.otp("pending@faith.example")!!)
        waitFor { activity.onHome() }
        assertEquals(2, SharedPreferenceUtility.userId)
        assertEquals("2", received("account/otp/verify").single().headers["uid"])
        assertEquals(true, PlatformStandIn.user(2)!!.fields["verified"])
    }

    @Test
    fun aWrongCodeIsRefusedAndANewOneCanBeSent() {
        val dialog = signInUnverified()
        val code = Accounts.otp("pending@faith.example")!!
        // The wrong code is the right one plus 1, kept to four digits: "0417" becomes "0418" and
        // "9999" wraps to "0000", so it always differs from the mailed code.
        enterCode(dialog, "%04d".format((code.toInt() + 1) % 10000))
        waitFor { ShadowToast.showedToast("Invalid code") }
        // A refused code also clears the field.
        assertEquals("", dialog.requireView().requireViewById<OtpView>(R.id.otp_view).text.toString())
        assertFalse(activity.onHome())

        // resend is offered once the countdown has run out
        advance(33)
        dialog.requireView().requireViewById<android.view.View>(R.id.ll_resend).performClick()
        // Two code mails in all: one from signing in, one from the resend.
        waitFor { Accounts.mails("pending@faith.example").count { it["kind"] == "code" } == 2 }
        // Uses whatever code Accounts gives after the resend.
        enterCode(dialog, Accounts.otp("pending@faith.example")!!)
        waitFor { activity.onHome() }
        assertEquals(2, SharedPreferenceUtility.userId)
    }

    @Test
    fun theCodeDialogClosesWhenTheSystemRecreatesTheScreen() {
        signInUnverified()
        // recreateApp gives the new activity; the code dialog must not come back with it.
        val recreated = recreateApp()
        waitFor { recreated.currentFragment() is SignInFragment }
        assertTrue(recreated.supportFragmentManager.fragments.none { it is OtpVerificationDialog })
    }

    @Test
    fun skippingSignsInAsAGuest() {
        activity.click(R.id.tv_skip)
        waitFor { activity.onHome() }
        assertTrue(SharedPreferenceUtility.guest!!)
        assertEquals(2, received("account/register/guest").size) // the splash's, then the skip's
        // The platform's record for the stored id is marked as a guest.
        assertEquals(PlatformStandIn.user(SharedPreferenceUtility.userId!!)!!.guest, true)
    }

    @Test
    fun aForgottenPasswordIsResetByMail() {
        activity.click(R.id.tv_forgot_password)
        waitFor { activity.currentFragment() is ResetFragment }
        activity.type(R.id.et_email, "member@faith.example")
        activity.click(R.id.tv_reset)
        val alert = dialogWith(R.id.tv_msg)
        assertEquals(LanguageChanges.please_check_mail, alert.requireViewById<TextView>(R.id.tv_msg).text.toString())
        // single() proves exactly one mail went out, and that it is a reset mail.
        assertEquals("reset", Accounts.mails("member@faith.example").single()["kind"])
    }

    /** Signs the member in on two other devices, then here, and returns the device-limit alert. */
    private fun signInOnAThirdDevice(): Dialog {
        // Logs the member in as devices tv-1 and tv-2 straight through the REST client, bypassing
        // the screen; runBlocking makes each call finish before the next one starts.
        for (device in listOf("tv-1", "tv-2")) runBlocking {
            ApiClient.getRestService().Login("member@faith.example", "faith123", "1", "US", "1", "android-phone",
                device, "127.0.0.1", "1", "8.322.1", "ua")
        }
        signIn("member@faith.example", "faith123")
        // The screen's sign-in is the third device, so it answers with the alert that offers to
        // log out everywhere.
        return dialogWith(R.id.tv_logoutall)
    }

    @Test
    fun aThirdDeviceIsOfferedToLogOutEverywhere() {
        val alert = signInOnAThirdDevice()
        alert.requireViewById<android.view.View>(R.id.tv_logoutall).performClick()
        waitFor { received("account/logoutall").isNotEmpty() }
        // After the logout the e-mail field is emptied and the app stays on sign-in.
        waitFor { (activity.currentFragment() as SignInFragment).et_email?.text.isNullOrEmpty() }
        assertEquals("1", received("account/logoutall").single().headers["uid"])
        // Logging out everywhere leaves user 1 with no devices on the platform.
        assertTrue(PlatformStandIn.user(1)!!.list<String>("devices").isEmpty())
        assertFalse(activity.onHome())
    }

    @Test
    fun aLogOutOfThisDeviceThePlatformRefusesClosesItsDialogAndSaysSo() {
        val alert = signInOnAThirdDevice()
        PlatformStandIn.reset() // the platform forgets the app's session: it answers 401
        // Counted first, so the check below proves exactly one new toast.
        val toasts = ShadowToast.shownToastCount()
        alert.requireViewById<View>(R.id.tv_logout).performClick()
        waitFor { received("account/logout").isNotEmpty() }
        // Waits until no dialog shown so far is still showing, the device-limit alert included.
        waitFor { ShadowDialog.getShownDialogs().none { it.isShowing } }
        assertEquals(toasts + 1, ShadowToast.shownToastCount())
        assertEquals(LanguageChanges.unable_to_logout_message, ShadowToast.getTextOfLatestToast())
        assertFalse(activity.onHome())
    }
}
