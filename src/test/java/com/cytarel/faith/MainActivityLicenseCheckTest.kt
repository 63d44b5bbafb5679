/*
 * Advances MainActivity's main looper on Robolectric's clock in two steps around the one-minute
 * mark, to show when the licence recheck fires and what a refusal does. PlatformStandIn is started
 * before the activity is built so that the activity's calls get answers.
 */
package com.cytarel.faith

import android.os.Looper
import com.cytarel.faith.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.PlatformStandIn
import java.time.Duration

/** J2: MainActivity checks the licence again every minute; a refusal sends the user back to the form. */
@RunWith(RobolectricTestRunner::class)
class MainActivityLicenseCheckTest {
    @Before
    fun startStandIn() = PlatformStandIn.start()

    @Test
    fun aRefusedRecheckReturnsToTheLicenceForm() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Each call drains the intents the activity has started since the previous call, so a
        // second call returns only the new ones; intents without a component are dropped.
        fun startedScreens() = generateSequence { shadowOf(activity).nextStartedActivity }
            .mapNotNull { it.component?.className }.toList()

        // Fifty-nine seconds leaves the clock one second short of the recheck, so no licence form
        // may have started yet; the next second completes the minute.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59))
        assertTrue(LicenseActivity::class.java.name !in startedScreens())

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(listOf(LicenseActivity::class.java.name), startedScreens())
        assertTrue(activity.isFinishing)
    }
}
