/*
 * Shared steps for the login and register tests: launching the app signed out, moving to sign-in,
 * typing and clicking in the current fragment, moving the main looper's clock on, finding a shown
 * dialog, signing up through the code dialog, and reading the requests PlatformStandIn received.
 * Every UI helper works on currentFragment's view, so a caller must first wait until the fragment
 * it means is the current one.
 */
package com.cytarel.faith.ui.login_register

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.cytarel.faith.R
import com.cytarel.faith.currentFragment
import com.cytarel.faith.customviews.OtpVerificationDialog
import com.cytarel.faith.launchApp
import com.cytarel.faith.navController
import com.cytarel.faith.otpView.OtpView
import com.cytarel.faith.ui.MainActivity
import com.cytarel.faith.waitFor
import com.facebook.internal.FacebookInitProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.Accounts
import standin.Host
import standin.PlatformStandIn
import standin.Received
import java.time.Duration

/**
 * The app as a signed-out user meets it: the stand-in's state is fresh, the Facebook SDK has
 * started as its provider starts it on a device (Robolectric starts no manifest providers), and
 * the app has landed on home.
 */
fun launchSignedOut(): MainActivity {
    // The reset comes before the launch, so the splash's own requests meet a fresh platform.
    PlatformStandIn.reset()
    Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.redeemtv.FacebookInitProvider")
    return launchApp()
}

/** Opens the sign-in screen from where the app stands, as "Log in" does. */
fun MainActivity.openSignIn(): SignInFragment {
    navController().navigate(R.id.loginFragment)
    waitFor { currentFragment() is SignInFragment }
    // Navigation completes asynchronously, hence the wait before the cast.
    return currentFragment() as SignInFragment
}

/**
 * Sets the whole text in one step on the current fragment's view, so watchers see one change, not
 * keystrokes; it throws if the id is not in that view.
 */
fun MainActivity.type(id: Int, text: String) {
    (currentFragment()!!.requireView().requireViewById<TextView>(id)).text = text
}

fun MainActivity.click(id: Int) {
    currentFragment()!!.requireView().requireViewById<View>(id).performClick()
    // This goes through waitFor with a condition that already holds, giving the click's queued
    // work a turn before the caller goes on.
    waitFor { true }
}

/** Lets [seconds] of the app's clock pass (timers, polling), running what falls due. */
fun advance(seconds: Long) {
    // idleFor moves the paused main looper's clock and runs every task that falls due; for example
    // advance(33) lets a 33-second span of timers fire at once.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
}

/** The dialog on top, once one showing holds a view with [id]. */
fun dialogWith(id: Int): Dialog {
    waitFor { ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(id) != null } }
    // last picks the newest dialog holding the id when several are stacked, so an older dialog
    // with the same view is not used.
    return ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(id) != null }
}

/** On the sign-up screen: registers [name] and confirms the code the platform mails, as the user does, landing on home. */
fun MainActivity.signUp(name: String, email: String, password: String) {
    type(R.id.et_name, name)
    type(R.id.et_email, email)
    type(R.id.et_password, password)
    click(R.id.tv_sign_up_main)
    // Confirming the alert that follows registration is what opens the code dialog.
    dialogWith(R.id.tv_positive).requireViewById<View>(R.id.tv_positive).performClick()
    // The dialog fragment is added before its view exists, so the wait also needs the view.
    waitFor { supportFragmentManager.fragments.any { it is OtpVerificationDialog && it.view != null } }
    val otp = supportFragmentManager.fragments.filterIsInstance<OtpVerificationDialog>().single()
    // Accounts.otp returns the code the platform mailed to that address, the one the user would
    // read.
    otp.requireView().requireViewById<OtpView>(R.id.otp_view).setText(Accounts.otp(email))
    otp.requireView().requireViewById<View>(R.id.ll_done).performClick()
    waitFor { onHome() }
}

/**
 * Looks on the API host under the "v1/" prefix; for example received("account/logout") returns the
 * requests to v1/account/logout.
 */
fun received(path: String): List<Received> = PlatformStandIn.received(Host.API, "v1/$path")

/**
 * This is true only when home is the navigation controller's current destination; a dialog over
 * home does not change it.
 */
fun MainActivity.onHome(): Boolean = navController().currentDestination?.id == R.id.homeFragment
