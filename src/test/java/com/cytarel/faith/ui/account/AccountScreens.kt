/*
 * Shared steps for the account tests, each driving MainActivity as a user would. Each step taps,
 * then waits until the navigation graph, fragment manager or drawer shows the result, and returns
 * the screen reached so the caller can assert on it. openAccountTabAsGuest builds on
 * openAccountTab. signInMember goes through the REST client and SharedPreferenceUtility before
 * asking the activity for its session token, so it needs a launched app on a freshly reset
 * platform.
 */
package com.cytarel.faith.ui.account

import android.view.View
import android.widget.TextView
import com.cytarel.faith.R
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.navController
import com.cytarel.faith.ui.MainActivity
import com.cytarel.faith.waitFor
import com.cytarel.faith.webservice.ApiClient
import androidx.fragment.app.Fragment
import standin.PlatformStandIn
import com.google.android.material.navigation.NavigationView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals

/** A fresh platform for each test: the stand-in forgets every user and session. */
fun resetPlatform() {
    // start comes before reset so the reset acts on a running PlatformStandIn; calling this from
    // each @Before keeps one test's users and sessions out of the next.
    PlatformStandIn.start()
    PlatformStandIn.reset()
}

/** The dialog destination (a bottom sheet) on screen, if it is a [T]. */
inline fun <reified T : Fragment> MainActivity.sheet(): T? =
    supportFragmentManager.findFragmentById(R.id.fragmentContainerView)!!.childFragmentManager.fragments
        .filterIsInstance<T>().firstOrNull()

/** The user taps the Account tab of the bottom navigation. */
fun MainActivity.openAccountTab(): AccountFragment {
    requireViewById<View>(R.id.btm_navigation).requireViewById<View>(R.id.accountFragment).performClick()
    // The back stack must hold the account destination before the host's child fragments are
    // searched, and the fragment must have a view so callers can use requireView on the result.
    waitFor { navController().currentBackStack.value.any { it.destination.id == R.id.accountFragment } }
    val host = supportFragmentManager.findFragmentById(R.id.fragmentContainerView)!!
    waitFor { host.childFragmentManager.fragments.any { it is AccountFragment && it.view != null } }
    return host.childFragmentManager.fragments.first { it is AccountFragment } as AccountFragment
}

/** A guest taps the Account tab and closes the register sheet it offers. */
fun MainActivity.openAccountTabAsGuest(): AccountFragment {
    val account = openAccountTab()
    waitFor { sheet<BottomSheetFragment>()?.view != null }
    // A guest is offered the register sheet when the tab opens. Closing it and waiting for it to
    // be gone leaves the account page uncovered before it is returned.
    sheet<BottomSheetFragment>()!!.requireView().requireViewById<View>(R.id.iv_close_bottom).performClick()
    waitFor { sheet<BottomSheetFragment>() == null }
    return account
}

/** The user opens the drawer from the toolbar and taps the row [rowId] of its header. */
fun MainActivity.tapDrawerRow(rowId: Int) {
    requireViewById<View>(R.id.iv_menu).performClick()
    val row = requireViewById<NavigationView>(R.id.navigationView).getHeaderView(0).requireViewById<View>(rowId)
    // Fails here rather than on the click when the row is hidden, so a test learns that the config
    // left the row out.
    assertEquals("the config lists the row", View.VISIBLE, row.visibility)
    row.performClick()
    waitFor { true }
}

/**
 * Signs the seeded member in as the sign-in screen does: the login call, the user stored, then
 * MainActivity's session token request.
 */
fun MainActivity.signInMember() {
    val login = runBlocking {
        ApiClient.getRestService().Login(
            "member@faith.example", "faith123", SharedPreferenceUtility.selected_language_id.toString(),
            SharedPreferenceUtility.countryCode, SharedPreferenceUtility.publisher_id, "android-phone",
            SharedPreferenceUtility.advertisingId, SharedPreferenceUtility.ipAddress,
            SharedPreferenceUtility.channelId, "8.322.1", SharedPreferenceUtility.userAgent
        )
    }
    assertEquals(200, login.code())
    // The first user in the response's data list is the one stored; the !! make a missing body or
    // list fail the test at once.
    val user = login.body()!!.data!![0]
    SharedPreferenceUtility.saveUserDetails(
        user.user_id, user.user_name, "member@faith.example", "faith123", user.login_type,
        "", "", "", false, user.phone, user.image
    )
    SharedPreferenceUtility.guest = false
    getSessionToken()
    val drawerUser = findViewById<NavigationView>(R.id.navigationView)!!.getHeaderView(0).requireViewById<TextView>(R.id.tv_user)
    // The drawer header's name changes only after getSessionToken's work has updated it, so this
    // wait marks the end of sign-in for the caller.
    waitFor { drawerUser.text.toString() == user.user_name }
}
