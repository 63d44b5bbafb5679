/*
 * Drives the older search screen, which is reached from the drawer's "Search" entry.
 * openOlderSearch waits for four genres and the opening GET show/search call. Each test then types
 * into et_explore or taps a genre, and waits on the screen and on the GET calls that apiCalls
 * recorded. tabTitles and shownTitles read the result tabs and the resumed result page as plain
 * strings, so the checks compare simple lists.
 */
package com.cytarel.faith.ui.explore

import android.os.AsyncTask
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.cytarel.faith.R
import com.cytarel.faith.currentFragment
import com.cytarel.faith.ui.MainActivity
import com.cytarel.faith.ui.apiCalls
import com.cytarel.faith.ui.category.CategoryViewFragment
import com.cytarel.faith.ui.launchForBrowsing
import com.cytarel.faith.ui.tapDrawerEntry
import com.cytarel.faith.waitFor
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.CountDownLatch

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ExploreTest {

    @Test
    fun theOlderSearchScreenShowsTheGenresAndSearchesWhatIsTyped() {
        val activity = openOlderSearch()
        val view = activity.currentFragment()!!.requireView()
        // The screen sends its first search on opening, with no key or an empty one, and orEmpty
        // maps both to "". So exactly one call must be recorded, and it must read as [""].
        assertEquals("the opening search has no key", listOf(""), apiCalls("GET", "show/search").map { it.query["key"].orEmpty() })
        assertEquals(View.GONE, view.requireViewById<View>(R.id.rl_search_result).visibility)

        view.requireViewById<EditText>(R.id.et_explore).setText("psalms")

        // The results panel alone may show before the answer is laid out. "Shows" as the first tab
        // means the answer for psalms has actually been drawn.
        waitFor { view.requireViewById<View>(R.id.rl_search_result).visibility == View.VISIBLE && tabTitles(view).firstOrNull() == "Shows" }
        assertEquals("psalms", apiCalls("GET", "show/search").last().query["key"])
        assertEquals(View.GONE, view.requireViewById<View>(R.id.rl_categories).visibility)
        waitFor { shownTitles(activity) == listOf("Psalms in the City") }
        Thread.sleep(1100) // the search box's timer fires a second after the last change: let it end here
        // The condition is already true, so this call only gives waitFor one more pass after the
        // sleep and adds no new check.
        waitFor { true }
    }

    @Test
    fun theRecentSearchesAreTheLastThreeNewestFirst() {
        val view = openOlderSearch().currentFragment()!!.requireView()
        val box = view.requireViewById<EditText>(R.id.et_explore)
        val results = view.requireViewById<ViewPager2>(R.id.viewPager)
        val noResult = view.requireViewById<View>(R.id.tv_no_result)
        for (word in listOf("pilgrimage", "drought", "evensong", "puppets")) {
            // The adapter and the no-result visibility together stand for what is on screen. A new
            // answer changes at least one of them, even when there are no results.
            val shown = results.adapter to noResult.visibility
            box.setText(word)
            waitFor { results.adapter to noResult.visibility != shown } // its answer is on screen (none for evensong)
        }
        // the app keeps each search on AsyncTask's serial executor as its answer shows: let the last one land
        val kept = CountDownLatch(1)
        // This task is queued behind the app's own tasks on the serial executor, so it runs only
        // after they have. await therefore blocks the test thread until the last search is stored.
        AsyncTask.SERIAL_EXECUTOR.execute { kept.countDown() }
        kept.await()

        // Emptying the box brings back the recent-search list in place of the results.
        box.setText("")

        val recent = view.requireViewById<RecyclerView>(R.id.rv_search_suggestion)
        // Four words were searched but only three are kept, newest first, so "pilgrimage" is
        // dropped.
        waitFor { (0 until recent.childCount).map { recent.getChildAt(it).requireViewById<TextView>(R.id.tv_recent_search).text.toString() } == listOf("puppets", "evensong", "drought") }
    }

    @Test
    fun aGenreOpensItsShows() {
        val activity = openOlderSearch()
        val genres = activity.currentFragment()!!.requireView().requireViewById<RecyclerView>(R.id.rv_category)

        // Position 3 is the last of the four genres that openOlderSearch waited for. Its answer
        // comes from GET category/kids, and the new screen is titled "Kids".
        genres.getChildAt(3).performClick()

        waitFor { activity.currentFragment() is CategoryViewFragment }
        waitFor { apiCalls("GET", "category/kids").isNotEmpty() }
        waitFor { activity.currentFragment()!!.requireView().requireViewById<TextView>(R.id.tv_title).text.toString() == "Kids" } // set when the answer is shown
    }

    private fun openOlderSearch(): MainActivity {
        val activity = launchForBrowsing()
        activity.tapDrawerEntry("Search") // config: key "search_all"
        waitFor { activity.currentFragment() is ExploreFragment }
        val view = activity.currentFragment()!!.requireView()
        val genres = view.requireViewById<RecyclerView>(R.id.rv_category)
        // Both the genres and the opening search must be in before a test acts. Otherwise counting
        // GET show/search calls or tapping a genre would race the screen's own loading.
        waitFor { genres.childCount == 4 && apiCalls("GET", "show/search").isNotEmpty() }
        assertEquals(View.VISIBLE, view.requireViewById<View>(R.id.rl_categories).visibility)
        return activity
    }

    private fun tabTitles(view: View): List<String> {
        val tabs = view.requireViewById<TabLayout>(R.id.tabLayout)
        return (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!!.requireViewById<TextView>(R.id.tabTitle).text.toString() }
    }

    private fun shownTitles(activity: MainActivity): List<String> {
        // The ViewPager2 can hold several pages, and only the resumed one with a view is on
        // screen. An empty list while no page is shown lets waitFor keep polling instead of
        // failing.
        val page = activity.supportFragmentManager.fragments.filterIsInstance<SearchTabListFragment>()
            .firstOrNull { it.isResumed && it.view != null } ?: return listOf()
        val adapter = page.requireView().requireViewById<RecyclerView>(R.id.rv_search_result_show).adapter as? SearchAdapterVideos
            ?: return listOf()
        return (0 until adapter.itemCount).map { adapter.getItem(it).showName.orEmpty() }
    }
}
