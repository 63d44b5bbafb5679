/*
 * Tests the Explore tab of the bottom navigation, whose searches go out as POST show/search with a
 * JSON body. searches() parses those bodies, so each test can check the key and filters that were
 * sent. openExplore waits for the first search, and then each test types, presses the keyboard's
 * search action, picks a filter option in a dialog, or taps a recent search. Each test then waits
 * until the tabs and the first result page match what it expects.
 */
package com.cytarel.faith.ui.explore_filter

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cytarel.faith.R
import com.cytarel.faith.currentFragment
import com.cytarel.faith.ui.MainActivity
import com.cytarel.faith.ui.apiCalls
import com.cytarel.faith.ui.launchForBrowsing
import com.cytarel.faith.waitFor
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ExploreFilterTest {

    @Test
    fun theExploreTabSearchesWhatIsTyped() {
        val explore = openExplore()
        val search = explore.requireView().requireViewById<EditText>(R.id.et_explore)

        search.setText("narrow")

        // The key in the request and the two tabs together show that "narrow" was sent and its
        // answer was drawn.
        waitFor { searches().any { it.get("key")?.asString == "narrow" } && tabTitles(explore) == listOf("Shows", "Podcasts") }
        waitFor { shownTitles(explore.requireActivity() as MainActivity) == listOf("The Narrow Road") }
    }

    @Test
    fun theEmptyQuerySendsNoKeyAndListsEverything() {
        val explore = openExplore()

        // With no query the answer fills all six tabs. The single search body must have no key
        // field at all, not an empty one.
        waitFor { tabTitles(explore).size == 6 }
        assertFalse(searches().single().has("key"))
        assertEquals(listOf("Shows", "Videos", "News", "Podcasts", "Events", "Shorts"), tabTitles(explore))

        val search = explore.requireView().requireViewById<EditText>(R.id.et_explore)
        // The query is spaces only and then the keyboard's search action is pressed. There must
        // still be just one search afterwards, so a blank query sends nothing from either the
        // typing timer or the action.
        search.setText("  ")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The sleep outlasts the timer that fires after typing, and the always-true waitFor then
        // gives any queued work one pass. A late search would therefore be counted by the check
        // below.
        Thread.sleep(1500)
        waitFor { true }
        assertEquals(1, searches().size)
    }

    @Test
    fun aChosenFilterNarrowsTheResults() {
        val explore = openExplore()
        val activity = explore.requireActivity() as MainActivity
        // Six tabs and six shows must be in before filtering, so that the later check for two
        // shows sees the filter's effect and not a half-loaded page.
        waitFor { tabTitles(explore).size == 6 && shownTitles(activity).size == 6 }
        val chips = explore.requireView().requireViewById<RecyclerView>(R.id.filterChipsRecyclerView)
        // The adapter holds five chips, and childCount > 0 means some of them are laid out and can
        // be clicked.
        waitFor { chips.adapter?.itemCount == 5 && chips.childCount > 0 }
        // Reads only the chips that are laid out and keeps those whose isSelected flag is set.
        // None are selected before a filter is chosen.
        fun selectedChips() = (0 until chips.childCount).map { chips.getChildAt(it) as TextView }.filter { it.isSelected }.map { it.text.toString() }
        assertEquals(listOf<String>(), selectedChips())

        (0 until chips.childCount).map { chips.getChildAt(it) as TextView }.first { it.text == "Type" }.performClick()
        // Clicking "Type" opens a dialog of its options. The wait makes sure the latest dialog is
        // this one before its option list is read.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val options = ShadowDialog.getLatestDialog().requireViewById<RecyclerView>(R.id.rv_filter_options)
        waitFor { options.childCount == 2 }
        (0 until options.childCount).map { options.getChildAt(it) as TextView }.first { it.text == "Films" }.performClick()

        // Choosing an option sends a second search. Its body must carry exactly one filter entry,
        // with filter_id 3 and option_id 2.
        waitFor { searches().size == 2 }
        val filters = searches().last().getAsJsonArray("filters")
        assertEquals(1, filters.size())
        assertEquals(3, filters[0].asJsonObject["filter_id"].asInt)
        assertEquals(2, filters[0].asJsonObject["option_id"].asInt)
        waitFor { shownTitles(activity) == listOf("Morning Light", "The Long Harvest") }
        assertEquals(listOf("Type"), selectedChips())
        assertFalse("a filter leaves out the shorts", tabTitles(explore).contains("Shorts"))
    }

    @Test
    fun aRecentSearchIsRememberedOnce() {
        val explore = openExplore()
        val view = explore.requireView()
        val search = view.requireViewById<EditText>(R.id.et_explore)

        search.setText("narrow")
        // Typing sends "narrow" once, and the editor action then sends it a second time. The
        // suggestion list below must still hold it only once.
        waitFor { searches().count { it.get("key")?.asString == "narrow" } == 1 }
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor { searches().count { it.get("key")?.asString == "narrow" } == 2 && tabTitles(explore) == listOf("Shows", "Podcasts") }
        search.setText("")

        val suggestions = view.requireViewById<RecyclerView>(R.id.rv_search_suggestion)
        waitFor { view.requireViewById<View>(R.id.rl_search_suggestion).visibility == View.VISIBLE && suggestions.childCount > 0 }
        // There is one suggestion even though "narrow" was searched twice, so a repeated word is
        // not added again.
        assertEquals(1, suggestions.adapter!!.itemCount)
        assertEquals("narrow", suggestions.getChildAt(0).requireViewById<TextView>(R.id.tv_recent_search).text.toString())

        // Tapping the suggestion puts its text in the box at once, which leads to a third search
        // with the same key.
        suggestions.getChildAt(0).performClick()
        assertEquals("narrow", search.text.toString())
        waitFor { searches().count { it.get("key")?.asString == "narrow" } == 3 }
    }

    @Test
    fun theRecentSearchesAreTheLastThreeNewestFirst() {
        val explore = openExplore()
        val activity = explore.requireActivity() as MainActivity
        val search = explore.requireView().requireViewById<EditText>(R.id.et_explore)
        for (word in listOf("narrow", "patmos", "light", "harvest")) {
            search.setText(word)
            // Each title is matched to the word ignoring case, so the next word is typed only
            // after this word's answer is on screen. This keeps the four searches from
            // overlapping.
            waitFor { searches().any { it.get("key")?.asString == word } && shownTitles(activity).any { it.contains(word, ignoreCase = true) } }
        }

        // Emptying the box shows the suggestions. Of the four words only the last three remain,
        // newest first.
        search.setText("")

        val suggestions = explore.requireView().requireViewById<RecyclerView>(R.id.rv_search_suggestion)
        waitFor {
            (0 until suggestions.childCount).map { suggestions.getChildAt(it).requireViewById<TextView>(R.id.tv_recent_search).text.toString() } ==
                listOf("harvest", "light", "patmos")
        }
    }

    private fun openExplore(): ExploreFragment {
        val activity = launchForBrowsing()
        // Setting selectedItemId switches the bottom navigation as a tap would, which opens
        // ExploreFragment.
        activity.requireViewById<BottomNavigationView>(R.id.btm_navigation).selectedItemId = R.id.exploreFragment
        waitFor { activity.currentFragment() is ExploreFragment }
        val explore = activity.currentFragment() as ExploreFragment
        // Tests count searches from this point, so the search sent on opening must be recorded
        // before they act.
        waitFor { searches().isNotEmpty() }
        return explore
    }

    /** The bodies of the searches the app sent, oldest first. */
    private fun searches() = apiCalls("POST", "show/search").map { JsonParser.parseString(it.body).asJsonObject }

    private fun tabTitles(explore: ExploreFragment): List<String> {
        val tabs = explore.requireView().requireViewById<TabLayout>(R.id.tabLayout)
        // While rl_search_result is hidden the tabs may still hold an earlier answer. An empty
        // list is returned instead, so a wait on the tabs cannot pass on stale ones.
        if (explore.requireView().requireViewById<View>(R.id.rl_search_result).visibility != View.VISIBLE) return listOf()
        return (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!!.requireViewById<TextView>(R.id.tabTitle).text.toString() }
    }

    /** The titles on the result page on screen (the first tab). */
    private fun shownTitles(activity: MainActivity): List<String> {
        // Only the resumed page with a view is the one on screen. Returning empty lists while
        // there is none lets waitFor keep polling.
        val page = activity.supportFragmentManager.fragments.filterIsInstance<SearchTabListFragment>()
            .firstOrNull { it.isResumed && it.view != null } ?: return listOf()
        val grid = page.requireView().requireViewById<RecyclerView>(R.id.rv_search_result_show)
        val adapter = grid.adapter as? SearchAdapterVideos ?: return listOf()
        return (0 until adapter.itemCount).map { adapter.getItem(it).showName.orEmpty() }
    }
}
