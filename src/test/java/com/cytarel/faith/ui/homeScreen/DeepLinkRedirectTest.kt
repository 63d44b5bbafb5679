/*
 * Opens show and event links through MainActivity2 and then starts the app, checking where each
 * link leads. MainActivity2 is built with a VIEW intent. In the first test it starts
 * LicenseActivity and finishes, and the activity from launchApp must then move to the linked page.
 * The link is held in TemplateApplication fields, which forgetTheLink clears after each test so
 * that one test's link never opens in the next.
 */
package com.cytarel.faith.ui.homeScreen

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import com.cytarel.faith.LicenseActivity
import com.cytarel.faith.R
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.currentFragment
import com.cytarel.faith.launchApp
import com.cytarel.faith.navController
import com.cytarel.faith.ui.MainActivity2
import com.cytarel.faith.ui.showdetailscreen.ShowDetailsFragment
import com.cytarel.faith.ui.upcoming_event.ShowUpcomingEventDetailsFragment
import com.cytarel.faith.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J5: a show link opened from outside (no licence stored: the licence form first) lands on home, which opens that show once. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class DeepLinkRedirectTest {
    @After
    fun forgetTheLink() {
        TemplateApplication.affiliateValue = ""
        TemplateApplication.pageContext = ""
        TemplateApplication.affiliatelink = ""
    }

    @Test
    fun aShowLinkOpensThatShowAndBackStaysOnHome() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://faith.example/show-details/morning-light"))
        val trampoline = Robolectric.buildActivity(MainActivity2::class.java, link).setup().get()
        // With no licence stored, the only activity the trampoline starts is the licence form, and
        // the trampoline then closes itself.
        assertEquals(LicenseActivity::class.java.name, shadowOf(trampoline).nextStartedActivity.component!!.className)
        assertTrue(trampoline.isFinishing)

        val activity = launchApp()
        // The link must lead to showDetailsFragment. The destination can be reached before the
        // show's details arrive, hence the second wait.
        waitFor { activity.navController().currentDestination?.id == R.id.showDetailsFragment }
        waitFor { SharedPreferenceUtility.showName == "Morning Light" } // the details of the linked show came

        // Back must return to home and not reopen the show. Home loading its rails again, with
        // homeFragment as the destination, shows the link was used only once.
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { (activity.currentFragment() as? HomeFragment)?.binding?.rvCategoriesHomeList?.adapter?.itemCount ?: 0 > 0 }
        assertEquals(R.id.homeFragment, activity.navController().currentDestination?.id)
    }

    @Test
    fun aLinkToAShowThePlatformDoesNotKnowShowsTheErrorView() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://faith.example/show-details/no-such-show"))
        // Only the setup matters here; what the trampoline starts is not checked in this test.
        Robolectric.buildActivity(MainActivity2::class.java, link).setup()
        val activity = launchApp()
        waitFor { activity.currentFragment() is ShowDetailsFragment }
        val details = activity.currentFragment() as ShowDetailsFragment
        // An unknown show slug makes the details page show llError instead of the show.
        waitFor { details.binding.llError.visibility == View.VISIBLE }
    }

    @Test
    fun aLinkToAnEventThePlatformDoesNotKnowShowsTheErrorView() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://faith.example/event/999"))
        Robolectric.buildActivity(MainActivity2::class.java, link).setup()
        val activity = launchApp()
        waitFor { activity.currentFragment() is ShowUpcomingEventDetailsFragment }
        val page = activity.currentFragment() as ShowUpcomingEventDetailsFragment
        waitFor { page.binding.llError.visibility == View.VISIBLE }
        // The error view must also carry its image, not just be visible.
        assertNotNull(page.binding.llError.findViewById<ImageView>(R.id.iv_errorimg)!!.drawable)
    }
}
