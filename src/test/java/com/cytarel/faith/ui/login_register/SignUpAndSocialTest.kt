/*
 * Covers registration and the two social sign-ins. Registration goes through the sign-up screen
 * and the signUp helper. The Google test turns on the social flags, taps the button, catches the
 * activity started for a result and hands back a GoogleSignInAccount as RESULT_OK. The app then
 * calls account/social/loginWithoutCode, or offers account/social/link when that e-mail already
 * has an account. The Facebook test only checks which Facebook activity the button starts.
 */
package com.cytarel.faith.ui.login_register

import android.app.Activity
import android.content.Intent
import android.view.View
import com.cytarel.faith.R
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.currentFragment
import com.cytarel.faith.ui.MainActivity
import com.cytarel.faith.waitFor
import com.facebook.CustomTabMainActivity
import com.facebook.FacebookActivity
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.Accounts
import standin.Analytics
import standin.PlatformStandIn

/**
 * J8 registration, J10 Google and J11 Facebook sign-in. Google's and Facebook's sign-in hosts
 * don't run here: the test answers for Google's as its sign-in activity would, and sees the app
 * hand over to Facebook's.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", instrumentedPackages = ["retrofit2"])
class SignUpAndSocialTest {
    private lateinit var activity: MainActivity

    @Before
    fun launch() {
        activity = launchSignedOut()
    }

    @Test
    fun aNewMemberRegistersAndConfirmsTheMailedCode() {
        activity.openSignIn()
        activity.click(R.id.tv_sign_up)
        waitFor { activity.currentFragment() is SignUpFragment }
        activity.signUp("Ruth Reader", "Ruth@Faith.example", "faith456")
        // The address was typed with capitals, yet both the account and the saved e-mail are in
        // lower case.
        val ruth = Accounts.byEmail("ruth@faith.example")!!
        assertEquals(true, ruth.fields["verified"])
        assertEquals("faith456", ruth.fields["password"])
        assertEquals(ruth.id, SharedPreferenceUtility.userId)
        assertEquals("ruth@faith.example", SharedPreferenceUtility.userEmail)
        // The install event is matched on the new account's id as a string, and the wait lets
        // analytics arrive asynchronously.
        waitFor { Analytics.events.any { it.kind == "install" && it.fields["user_id"] == ruth.id.toString() } }
    }

    private fun openSignInWithSocial(provider: String): SignInFragment {
        // These settings are strings, and "true" is what shows the social buttons on the sign-in
        // screen built next.
        SharedPreferenceUtility.social_login_required = "true"
        if (provider == "google") SharedPreferenceUtility.google_login_required = "true"
        if (provider == "facebook") SharedPreferenceUtility.facebook_login_required = "true"
        return activity.openSignIn()
    }

    /** Signs in through the Google button, answering as Google's sign-in activity does. */
    private fun signInWithGoogle(id: String, email: String, name: String) {
        val signIn = openSignInWithSocial("google")
        assertEquals(View.VISIBLE, signIn.requireView().requireViewById<View>(R.id.google_sign_in_button).visibility)
        activity.click(R.id.google_sign_in_button)
        // The Google button starts an activity for a result, and its intent is kept so the answer
        // can be routed back to it.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertNotNull(started)
        val names = name.split(" ")
        // The name is split on spaces: "Sam Social" gives "Sam" and "Social", and a one-word name
        // would fail on names[1]; the time passed is one hour ahead, in epoch seconds.
        val account = GoogleSignInAccount.zaa(id, "id-token-$id", email, name, names[0], names[1], null,
            System.currentTimeMillis() / 1000 + 3600, "obfuscated-$id", HashSet<com.google.android.gms.common.api.Scope>())
        // receiveResult sends the account back under the "googleSignInAccount" extra, as Google's
        // sign-in activity would.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
    }

    @Test
    fun aGoogleAccountSignsIn() {
        signInWithGoogle("google-sam", "social@faith.example", "Sam Social")
        waitFor { activity.onHome() }
        // An e-mail the platform does not know creates account 3 and signs it in.
        assertEquals(3, SharedPreferenceUtility.userId)
        val sent = received("account/social/loginWithoutCode").single().json()
        assertEquals("google-sam", sent["google_id"].asString)
        assertEquals("google", sent["login_type"].asString)
        // The Google sign-in also signs the user into FirebaseAuth.
        assertNotNull(FirebaseAuth.getInstance().currentUser)
    }

    @Test
    fun aGoogleAccountWithARegisteredEmailIsLinkedWhenTheUserAgrees() {
        signInWithGoogle("google-mary", "member@faith.example", "Mary Member")
        // The positive choice on the dialog offered for an already registered e-mail links the
        // Google id to that account.
        dialogWith(R.id.tv_positive).requireViewById<View>(R.id.tv_positive).performClick()
        waitFor { activity.onHome() }
        assertEquals(1, SharedPreferenceUtility.userId)
        assertEquals("google-mary", received("account/social/link").single().json()["google_id"].asString)
        // The platform record of user 1 now holds the Google id, and a single link request carried
        // it.
        assertEquals("google-mary", PlatformStandIn.user(1)!!.fields["google_id"])
    }

    @Test
    fun theFacebookButtonHandsOverToFacebooksLogin() {
        val signIn = openSignInWithSocial("facebook")
        val button = signIn.requireView().requireViewById<View>(R.id.fb_login_button)
        assertEquals(View.VISIBLE, button.visibility)
        button.performClick()
        waitFor { true }
        // The SDK may start its activity either for a result or plainly, so both are looked at.
        val started = shadowOf(activity).nextStartedActivityForResult?.intent ?: shadowOf(activity).nextStartedActivity
        // Either Facebook's own login activity or its custom-tab activity counts as handing over.
        assertTrue(started.component!!.className in listOf(FacebookActivity::class.java.name, CustomTabMainActivity::class.java.name))
    }
}
