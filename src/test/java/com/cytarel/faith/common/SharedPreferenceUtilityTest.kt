/*
 * Reads every value on a fresh Robolectric install before anything is written, then saves user
 * details and reads them back after a new init on the application context. The second half shows
 * that details saved this way are still there when init runs again, as at a restart.
 */
package com.cytarel.faith.common

import android.content.res.Resources
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * What a fresh install reads before anything is stored: the splash registers a guest only for
 * user 0, fetches the advertising id and the IP details only when they are empty, and sends the
 * FCM token and request identity as non-null headers.
 */
@RunWith(RobolectricTestRunner::class)
class SharedPreferenceUtilityTest {

    @Test
    fun aFreshInstallReadsTheDefaultsItsCallersRelyOn() {
        assertEquals(0, SharedPreferenceUtility.getUserId())
        assertEquals("", SharedPreferenceUtility.advertisingId)
        assertEquals("", SharedPreferenceUtility.getIpAddress())
        assertEquals("", SharedPreferenceUtility.getFcmToken())
        assertEquals("", SharedPreferenceUtility.getUnique_key())
        assertFalse(SharedPreferenceUtility.guest)
        assertFalse(SharedPreferenceUtility.isUserHasAnySubscriptionTaken())
        // With no stored width, getScreenWidth reports the width of the system display.
        assertEquals(Resources.getSystem().displayMetrics.widthPixels, SharedPreferenceUtility.getScreenWidth())

        // The arguments are positional; after init only the id 42 and the guest flag, true, are
        // checked.
        SharedPreferenceUtility.saveUserDetails(42, "Guest", "", "", "", "", "", "", true, "", "")
        SharedPreferenceUtility.init(RuntimeEnvironment.getApplication())
        assertEquals(42, SharedPreferenceUtility.userId)
        assertEquals(true, SharedPreferenceUtility.getGuest())
    }
}
