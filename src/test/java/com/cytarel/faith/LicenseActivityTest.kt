/*
 * Robolectric tests of LicenseActivity's form against LicenseStandIn, which records each request's
 * form fields in requests. Each test reads requests.size first, so the index sent points at the
 * request this test made.
 */
package com.cytarel.faith

import android.view.View
import android.widget.Button
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.LicenseStandIn

/** J1: the licence form, against the licence stand-in, which refuses every code. */
@RunWith(RobolectricTestRunner::class)
class LicenseActivityTest {
    @Before
    fun startStandIn() = LicenseStandIn.start()

    private fun form() = Robolectric.buildActivity(LicenseActivity::class.java).setup().get()

    @Test
    fun aCodeIsSentAndTheRefusalShownWithTheFormEnabledAgain() {
        val activity = form()
        val sent = LicenseStandIn.requests.size
        // The padded code checks that the form trims before sending: "  FAITH-0001 " goes out as
        // "FAITH-0001".
        activity.requireViewById<TextInputEditText>(R.id.license_edit_text).setText("  FAITH-0001 ")
        activity.requireViewById<Button>(R.id.activate_button).performClick()
        val layout = activity.requireViewById<TextInputLayout>(R.id.license_input_layout)
        waitFor { layout.error != null }

        assertEquals("Licence code FAITH-0001 is not valid for com.redeemtv", layout.error.toString())
        val form = LicenseStandIn.requests[sent]
        assertEquals("FAITH-0001", form["key"])
        assertEquals("android", form["os"])
        assertTrue(form["device_id"]!!.startsWith("DB-"))
        // After a refusal the form is usable again: button shown, progress hidden, field enabled,
        // and no next activity started.
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.activate_button).visibility)
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.progress_bar).visibility)
        assertTrue(activity.requireViewById<View>(R.id.license_edit_text).isEnabled)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun anEmptyCodeIsRefusedBeforeAnyRequest() {
        val activity = form()
        val sent = LicenseStandIn.requests.size
        activity.requireViewById<TextInputEditText>(R.id.license_edit_text).setText("   ")
        activity.requireViewById<Button>(R.id.activate_button).performClick()

        // This is checked right after the click with no waitFor, so the blank code must be refused
        // synchronously, and the unchanged request count shows nothing was sent.
        assertEquals("Please enter a license code",
            activity.requireViewById<TextInputLayout>(R.id.license_input_layout).error.toString())
        assertEquals(sent, LicenseStandIn.requests.size)
    }

    @Test
    fun aNetworkFailureShowsItsToast() {
        val activity = form()
        // Stopping the server makes the request fail at the network level. The finally block
        // starts it again so later tests find it running.
        LicenseStandIn.stop()
        try {
            activity.requireViewById<TextInputEditText>(R.id.license_edit_text).setText("FAITH-0002")
            activity.requireViewById<Button>(R.id.activate_button).performClick()
            waitFor { ShadowToast.getLatestToast() != null }
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Network error"))
            // The field is enabled again after a network failure as well.
            assertTrue(activity.requireViewById<View>(R.id.license_edit_text).isEnabled)
        } finally {
            LicenseStandIn.start()
        }
    }
}
