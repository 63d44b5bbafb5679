package com.cytarel.faith.ui.login_register

import android.view.View
import android.widget.EditText
import com.cytarel.faith.R
import com.cytarel.faith.common.LanguageChanges
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.currentFragment
import com.cytarel.faith.navController
import com.cytarel.faith.ui.MainActivity
import com.cytarel.faith.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.PlatformStandIn

/** J14 set a password, J16 log out and log out on every device from the drawer: for a signed-in member. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", instrumentedPackages = ["retrofit2"])
class AccountActionsTest {
    private lateinit var activity: MainActivity

    @Before
    fun signIn() {
        activity = launchSignedOut()
        activity.openSignIn()
        activity.type(R.id.et_email, "member@faith.example")
        activity.type(R.id.et_password, "faith123")
        activity.click(R.id.tv_sign_in_main)
        waitFor { activity.onHome() }
    }

    @Test
    fun aMemberSetsANewPassword() {
        activity.navController().navigate(R.id.setPasswordFragment)
        waitFor { activity.currentFragment() is SetPasswordFragment }
        activity.type(R.id.et_newPassword, "newpass1")
        activity.type(R.id.et_confirmPassword, "newpass2")
        activity.click(R.id.bt_submit)
        val confirm = activity.currentFragment()!!.requireView().requireViewById<EditText>(R.id.et_confirmPassword)
        assertEquals(LanguageChanges.password_mismatch, confirm.error?.toString())
        assertTrue(received("user/update").isEmpty())

        activity.type(R.id.et_confirmPassword, "newpass1")
        activity.click(R.id.bt_submit)
        waitFor { activity.onHome() }
        assertEquals("newpass1", PlatformStandIn.user(1)!!.fields["password"])
        assertEquals("true", SharedPreferenceUtility.password_exists)
    }

    private fun drawerRow(id: Int) = activity.requireViewById<View>(id)

    @Test
    fun theDrawerLogsOutAfterConfirming() {
        drawerRow(R.id.ll_logout).performClick()
        dialogWith(R.id.tv_yes).requireViewById<View>(R.id.tv_yes).performClick()
        waitFor { received("account/logout").isNotEmpty() && SharedPreferenceUtility.guest == true }
        assertEquals("1", received("account/logout").single().headers["uid"])
        waitFor { PlatformStandIn.user(SharedPreferenceUtility.userId ?: 0)?.guest == true }
    }

    @Test
    fun theDrawerLogsOutOnEveryDeviceAfterConfirming() {
        drawerRow(R.id.ll_logoutall).performClick()
        dialogWith(R.id.tv_logoutall).requireViewById<View>(R.id.tv_logoutall).performClick()
        waitFor { received("account/logoutall").isNotEmpty() && SharedPreferenceUtility.guest == true }
        assertEquals("1", received("account/logoutall").single().headers["uid"])
        assertTrue(PlatformStandIn.user(1)!!.list<String>("devices").isEmpty())
    }
}
