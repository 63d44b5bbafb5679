/*
 * Replays the start-up calls through the app's own Retrofit services, in the order the app needs
 * them: the IP lookup, guest registration, a session token for that guest, and then the config and
 * the subscriptions, which the token authorises. Each step passes its id or token to the next one.
 * Each assertion checks either the answer or the state that PlatformStandIn keeps, so both sides
 * of every call are covered.
 */
package com.cytarel.faith

import com.cytarel.faith.webservice.ApiClient
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.PlatformStandIn

/** The calls every start makes, through the app's ApiClient, answered from the platform stand-in's state. */
@RunWith(RobolectricTestRunner::class)
class PlatformBootstrapTest {
    @Before
    fun startStandIn() = PlatformStandIn.start()

    @Test
    fun aGuestGetsASessionTokenThatTheOtherCallsAccept() = runBlocking {
        val ip = ApiClient.createIPService().fetchIPAddress().body()!!
        assertEquals("127.0.0.1", ip.query)
        assertEquals("US", ip.countryCode)

        // The guest id from this answer is the key into PlatformStandIn's user table and is sent
        // with every later call.
        val guestId = ApiClient.getRestService().GuestRegister(
            "US", "1", "android-phone", "device-boot", "127.0.0.1", "1", "8.322.1", "ua"
        ).body()!!.user_id
        assertTrue(PlatformStandIn.user(guestId)!!.guest)

        val session = ApiClient.token().getSessionToken(
            "YOUR_APP_KEY", "com.example.app", "fcm", guestId, "US", "1", "android-phone", "device-boot",
            "127.0.0.1", "1", "8.322.1", "ua"
        ).body()!!
        // The returned token is looked up in PlatformStandIn's sessions to show that it was issued
        // for this guest and no other.
        assertEquals(guestId, PlatformStandIn.session(session.token!!)!!.userId)
        assertEquals("1", session.application_id)
        assertEquals("en", session.user_language!!.short_code)

        val config = ApiClient.create().getConfig(
            "com.redeemtv", session.token!!, guestId, "US", "1", "android-phone", "device-boot", "127.0.0.1", "1",
            "8.322.1", "ua"
        ).body()!!
        // The initial page and the five tab keys are the config that the shell and the splash
        // later act on.
        assertEquals("HOME", config.data.config.INITIAL_PAGE)
        assertEquals(listOf("home", "live", "explore", "mylist", "account"), config.data.config.TAB_BAR_ITEMS.map { it.key })

        val subscriptions = ApiClient.create().getUserSubscriptions(
            session.token!!, guestId, "US", "1", "android-phone", "device-boot", "127.0.0.1", "1", "8.322.1", "ua"
        )
        assertTrue(subscriptions.body()!!.data.isEmpty())
        // A token that PlatformStandIn never issued gets 401, so the empty list above comes from a
        // session check that passed, not from a check that was skipped.
        assertEquals(401, ApiClient.create().getUserSubscriptions(
            "sess-forged", guestId, "US", "1", "android-phone", "device-boot", "127.0.0.1", "1", "8.322.1", "ua"
        ).code())
    }
}
