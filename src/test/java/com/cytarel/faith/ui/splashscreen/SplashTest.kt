/*
 * Checks the app's first start against a freshly started and reset PlatformStandIn. The tests look
 * at the config and IP lookup failures, guest registration and the page the config names as the
 * start. A test can make the served data differ in one file through serveDataWith. That points the
 * standin.data property at a temporary copy, and servedDataAgain restores the first value after
 * every test. The app is then started and the test reads stored preferences,
 * TemplateApplication.appToken and the requests the platform received.
 */
package com.cytarel.faith.ui.splashscreen

import com.cytarel.faith.R
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.launchApp
import com.cytarel.faith.navController
import com.cytarel.faith.startApp
import com.cytarel.faith.waitFor
import com.facebook.internal.FacebookInitProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import standin.Config
import standin.Host
import standin.PlatformStandIn
import java.io.File
import java.nio.file.Files

/** J3: the first start loads the config, registers a guest, gets its session token and lands where the config says. */
@RunWith(RobolectricTestRunner::class)
class SplashTest {
    /**
     * Read when the test instance is built, before serveDataWith can change the property.
     * servedDataAgain restores this value.
     */
    private val data = System.getProperty("standin.data")

    @Before
    fun freshStandIn() {
        PlatformStandIn.start()
        // Reset after start, so users, sessions and received requests left by an earlier test are
        // cleared.
        PlatformStandIn.reset()
    }

    @After
    fun servedDataAgain() {
        System.setProperty("standin.data", data)
    }

    /** The stand-in serves a copy of its data in which [file] holds [content]. */
    private fun serveDataWith(file: String, content: String) {
        // Every file is copied into a fresh temporary directory. Only the named file is
        // overwritten, and the original data directory is never written.
        val copy = Files.createTempDirectory("standin-data").toFile()
        File(data).copyRecursively(copy)
        File(copy, file).writeText(content)
        System.setProperty("standin.data", copy.path)
    }

    @Test
    fun aRefusedConfigShowsItsMessageOnTheSplash() {
        // An apps.json holding an empty JSON array makes the config load fail. The app shows its
        // generic toast and stops before registering a guest.
        serveDataWith("apps.json", "[]")
        startApp()
        waitFor { ShadowToast.getTextOfLatestToast() == "Some error occurred. Please try again later." }
        assertTrue(PlatformStandIn.received(Host.API, "v1/account/register/guest").isEmpty())
    }

    @Test
    fun aRefusedIpLookupShowsItsMessageOnTheSplash() {
        // The same empty array in ipinfo.json makes the IP lookup fail with the same toast, also
        // before any guest registration.
        serveDataWith("ipinfo.json", "[]")
        startApp()
        waitFor { ShadowToast.getTextOfLatestToast() == "Some error occurred. Please try again later." }
        assertTrue(PlatformStandIn.received(Host.API, "v1/account/register/guest").isEmpty())
    }

    @Test
    fun aFirstStartRegistersAGuestStoresItsTokenAndLandsOnHome() {
        val activity = launchApp()

        // launchApp returns on home, by which time the guest id is stored. The !! fails if it is
        // not.
        val guestId = SharedPreferenceUtility.userId!!
        assertTrue(SharedPreferenceUtility.guest == true)
        assertTrue(PlatformStandIn.user(guestId)!!.guest)
        // The app's token must be a session the platform issued to that same guest.
        assertEquals(guestId, PlatformStandIn.session(TemplateApplication.appToken)!!.userId)
        assertEquals("HOME", SharedPreferenceUtility.getInitial_page())
        // Exactly one guest registration on a first start.
        assertEquals(1, PlatformStandIn.received(Host.API, "v1/account/register/guest").size)
        assertEquals(R.id.homeFragment, activity.navController().currentDestination!!.id)
    }

    @Test
    fun aStartWithoutPlansClearsTheFlagAnEarlierPlanLeft() {
        // a device where a plan was held before (it lapsed, or its subscriber signed out)
        SharedPreferenceUtility.isUserHasAnySubscriptionTaken = true
        // The flag is set before launch. The start-up plan check finds no plans for the guest and
        // sets it back to false.
        launchApp()
        waitFor { !SharedPreferenceUtility.isUserHasAnySubscriptionTaken }
    }

    @Test
    fun whenTheConfigStartsOnLoginANewUserLandsOnSignInWithoutAGuestAccount() {
        // The config is changed before launch, so the first start lands on sign-in. It never asks
        // for a guest account.
        Config.set("INITIAL_PAGE", "LOGIN")
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.redeemtv.FacebookInitProvider")
        val activity = launchApp()

        assertEquals(R.id.loginFragment, activity.navController().currentDestination!!.id)
        assertEquals(0, PlatformStandIn.received(Host.API, "v1/account/register/guest").size)
    }
}
