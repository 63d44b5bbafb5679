/*
 * Opens the first News item from the home rail and checks the details screen. It verifies the
 * title and text from the platform, a single news/1 fetch, a POP10 analytics event carrying the
 * news id, and a request for the report's stream. The second test leaves the screen twice, once by
 * system back and once by the on-screen back arrow, reopening it from home in between.
 */
package com.cytarel.faith.ui.news

import android.view.View
import android.widget.TextView
import com.cytarel.faith.R
import com.cytarel.faith.currentFragment
import com.cytarel.faith.ui.homeRail
import com.cytarel.faith.ui.homeScreen.HomeFragment
import com.cytarel.faith.ui.launchMedia
import com.cytarel.faith.ui.railItem
import com.cytarel.faith.ui.received
import com.cytarel.faith.ui.waitAdvancing
import com.cytarel.faith.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.Analytics
import standin.Host
import standin.PlatformStandIn

/** J46: a news item from home shows its story and plays its report. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class NewsTest {
    @Test
    fun aNewsItemFromHomeShowsItsStoryAndPlaysItsReport() {
        val activity = launchMedia()
        activity.homeRail("News").railItem(0).performClick()
        waitFor { activity.currentFragment() is ShowNewsDetailsFragment }
        val news = activity.currentFragment()!!.requireView()
        // The title is filled in once the news/1 response arrives, so the test waits for it before
        // counting that request.
        waitFor { news.requireViewById<TextView>(R.id.tvTitle).text.toString() == "City Choir tour reaches Lagos" }
        assertEquals(1, received("news/1").size)
        assertEquals(
            "The City Choir sang Psalm 23 to a full stadium on its first night in Lagos.",
            news.requireViewById<TextView>(R.id.tv_description).text.toString()
        )
        // The analytics event must name news item 1 by its news_id field, as a string.
        waitFor { Analytics.events.any { it.fields["event_type"] == "POP10" && it.fields["news_id"] == "1" } }
        // Checks that the report's playlist was fetched from the API host, which shows that
        // playback actually started.
        waitAdvancing { PlatformStandIn.received(Host.API, "media/news/1/report.m3u8").isNotEmpty() }

        // full screen and back brings the share button back with the rest of the page
        news.requireViewById<View>(R.id.exo_fullscreen_button).performClick()
        news.requireViewById<View>(R.id.exo_fullscreen_button).performClick()
        assertEquals(View.VISIBLE, news.requireViewById<View>(R.id.iv_share).visibility)
    }

    @Test
    fun backAndTheBackArrowLeaveANewsItem() {
        val activity = launchMedia()
        // Reopens from home each time and returns the details view for the caller to act on.
        fun openNews(): View {
            activity.homeRail("News").railItem(0).performClick()
            waitFor { activity.currentFragment() is ShowNewsDetailsFragment }
            return activity.currentFragment()!!.requireView()
        }
        openNews()
        // Goes through the back dispatcher, which is the path the system back key takes.
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { activity.currentFragment() is HomeFragment }

        // iv_back3 is the screen's own back arrow, and it must lead to home just like system back.
        openNews().requireViewById<View>(R.id.iv_back3).performClick()
        waitFor { activity.currentFragment() is HomeFragment }
    }
}
