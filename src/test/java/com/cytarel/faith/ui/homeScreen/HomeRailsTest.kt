/*
 * Checks the home screen built from the v2/home answer. rails turns each rail row into one label
 * (the banner's first title, LIVE, or the rail's title), so the order can be compared as strings.
 * openHome waits for at least one rail. scrollToEnd scrolls the outer scroll view to its bottom
 * and waits for more rails to arrive. The other tests use PlatformStandIn and MyList to check the
 * My List and Continue Watching requests and the state those requests leave behind.
 */
package com.cytarel.faith.ui.homeScreen

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.cytarel.faith.R
import com.cytarel.faith.common.LanguageChanges
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.currentFragment
import com.cytarel.faith.customviews.CustomAlertDialog
import com.cytarel.faith.launchApp
import com.cytarel.faith.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.Host
import standin.MyList
import standin.PlatformStandIn

/** J23: the home rails from the platform's v2 home, the banner's My List button, Continue Watching's remove. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class HomeRailsTest {
    private fun openHome(): HomeFragment {
        val activity = launchApp()
        waitFor { (activity.currentFragment() as? HomeFragment)?.binding?.rvCategoriesHomeList?.adapter?.itemCount ?: 0 > 0 }
        return activity.currentFragment() as HomeFragment
    }

    /**
     * Only rows that are laid out have a view holder, and the !! fails the test if the row at that
     * position has none.
     */
    private fun row(rails: RecyclerView, position: Int): View = rails.findViewHolderForAdapterPosition(position)!!.itemView

    /** What a rail shows: the banner's first title, "LIVE" for the live player, else the rail's title. */
    private fun rails(rails: RecyclerView): List<String> = (0 until rails.adapter!!.itemCount).map { position ->
        val row = row(rails, position)
        // The banner is checked first, then the live section. A row showing neither is read as an
        // ordinary rail through its tv_title.
        when {
            row.requireViewById<View>(R.id.lltop_banner).visibility == View.VISIBLE ->
                "banner " + row.requireViewById<ViewPager>(R.id.vp_top_viewpager).getChildAt(0)
                    .requireViewById<TextView>(R.id.tv_title_name).text
            row.requireViewById<View>(R.id.ll_live_section).visibility == View.VISIBLE -> "LIVE"
            else -> row.requireViewById<TextView>(R.id.tv_title).text.toString()
        }
    }

    private fun scrollToEnd(home: HomeFragment) {
        val rows = home.binding.rvCategoriesHomeList.adapter!!.itemCount
        // Scrolling to the height of the scroll view's child reaches the bottom, which makes the
        // list load its next rails. The row count taken before the scroll lets the wait see that
        // more rails came.
        home.binding.svScrollview.scrollTo(0, home.binding.svScrollview.getChildAt(0).height)
        waitFor { home.binding.rvCategoriesHomeList.adapter!!.itemCount > rows }
    }

    @Test
    fun theStandInsRailsShowInOrderFiveAtATime() {
        val home = openHome()
        assertTrue(PlatformStandIn.received(Host.API, "v2/home").isNotEmpty())
        val rv = home.binding.rvCategoriesHomeList
        waitFor { rv.findViewHolderForAdapterPosition(0) != null }
        // The first load shows five rails: the banner, the live player and three titled rails.
        assertEquals(listOf("banner The Narrow Road", "LIVE", "New Releases", "Top Trending", "Film of the Week"), rails(rv))

        // Each scroll loads five more rails, so after two scrolls there are fifteen, still in
        // order.
        scrollToEnd(home)
        scrollToEnd(home)
        assertEquals(listOf("banner The Narrow Road", "LIVE", "New Releases", "Top Trending", "Film of the Week",
            "Shorts", "Live and Upcoming Events", "Channels", "On Faith One Today", "Podcasts",
            "News", "Magazines", "Teaching", "Worship", "Kids"), rails(rv))
    }

    @Test
    fun theBannersMyListButtonAddsTheShowAndThenRemovesIt() {
        val home = openHome()
        val user = PlatformStandIn.user(SharedPreferenceUtility.getUserId()!!)!!
        // Position 0 is the banner, and the show on its first page is show 1, whose My List state
        // is toggled below.
        val page = row(home.binding.rvCategoriesHomeList, 0).requireViewById<ViewPager>(R.id.vp_top_viewpager).getChildAt(0)
        val button = page.requireViewById<TextView>(R.id.tv_mylists)
        assertEquals(LanguageChanges.add_to_mylist, button.text)

        page.requireViewById<View>(R.id.rl_mylists).performClick()
        // Waiting on MyList rather than on the label makes sure the request has reached
        // PlatformStandIn before the text is checked.
        waitFor { MyList.watchlisted(user, 1) }
        assertEquals(LanguageChanges.remove_from_mylist, button.text)

        page.requireViewById<View>(R.id.rl_mylists).performClick()
        waitFor { !MyList.watchlisted(user, 1) }
        assertEquals(LanguageChanges.add_to_mylist, button.text)
        // Exactly two watchlist calls for show 1 must be made, with the last path segment 1 to add
        // and 0 to remove, and no others.
        assertEquals(listOf("v1/watchlist/show/1/1", "v1/watchlist/show/1/0"),
            PlatformStandIn.received(Host.API).map { it.path }.filter { it.startsWith("v1/watchlist/") })
    }

    @Test
    fun removingFromContinueWatchingAsksFirstAndDropsTheVideo() {
        val home = openHome()
        val user = PlatformStandIn.user(SharedPreferenceUtility.getUserId()!!)!!
        // Progress of 300 on video 101 gives the user a Continue Watching entry. onRefresh reloads
        // home so that entry can appear as the rail at position 1.
        MyList.progress(user, 101, 300)
        home.onRefresh()
        // The refresh must have ended and v2/home must have been asked a second time; otherwise
        // the rail at position 1 could still be the old one.
        waitFor { !home.binding.swipeToRefresh.isRefreshing && PlatformStandIn.received(Host.API, "v2/home").size >= 2 &&
            home.binding.rvCategoriesHomeList.findViewHolderForAdapterPosition(1)?.itemView
                ?.findViewById<TextView>(R.id.tv_title)?.text == "Continue Watching" }
        val rv = home.binding.rvCategoriesHomeList
        // The row count is taken before removal because the whole rail disappears, so the count
        // must drop by exactly one.
        val rows = rv.adapter!!.itemCount
        val items = row(rv, 1).requireViewById<RecyclerView>(R.id.rv_video_grid)
        waitFor { items.findViewHolderForAdapterPosition(0) != null }

        items.findViewHolderForAdapterPosition(0)!!.itemView.requireViewById<View>(R.id.ll_remove_icon).performClick()
        val dialog = ShadowDialog.getLatestDialog() as CustomAlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(LanguageChanges.remove_list, dialog.requireViewById<TextView>(R.id.tv_msg).text.toString())
        // Tapping remove only opens the dialog; nothing is sent until its positive button is
        // tapped.
        assertTrue(PlatformStandIn.received(Host.API, "v1/user/continueWatching/remove").isEmpty())

        dialog.requireViewById<View>(R.id.tv_positive).performClick()
        waitFor { rv.adapter!!.itemCount == rows - 1 }
        assertFalse(dialog.isShowing)
        // There must be exactly one remove call, its JSON body must name video 101, and MyList
        // must be left with no Continue Watching entries.
        assertEquals("101", PlatformStandIn.received(Host.API, "v1/user/continueWatching/remove").single().json()["video_id"].asString)
        assertTrue(MyList.continueWatching(user).isEmpty())
    }
}
