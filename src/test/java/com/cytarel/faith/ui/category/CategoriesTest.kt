/*
 * Checks the category and genre screens while browsing: the drawer's category list, a category
 * reached by navigation, a genre from a drawer entry and a genre screen given no key. Each test
 * reads what the grid's CategoryShowList_adapter holds through shown, and counts requests with
 * apiCalls to see each list fetched once. openSortMenu taps the sort icon and takes the PopupMenu
 * Robolectric last recorded, and pick calls that menu's click listener directly.
 */
package com.cytarel.faith.ui.category

import android.os.Bundle
import android.view.View
import android.widget.PopupMenu
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cytarel.faith.R
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.currentFragment
import com.cytarel.faith.navController
import com.cytarel.faith.ui.MainActivity
import com.cytarel.faith.ui.apiCalls
import com.cytarel.faith.ui.explore.CategoryShowList_adapter
import com.cytarel.faith.ui.launchForBrowsing
import com.cytarel.faith.ui.tapDrawerEntry
import com.cytarel.faith.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowPopupMenu

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class CategoriesTest {

    @Test
    fun theDrawersCategoriesListTheGenresAndOneOpensItsShows() {
        val activity = launchForBrowsing()
        activity.requireViewById<View>(R.id.ll_category_main).performClick()
        waitFor { activity.currentFragment() is CategoriesListingFragment }
        val genres = activity.currentFragment()!!.requireView().requireViewById<RecyclerView>(R.id.rv_category_list)
        waitFor { genres.childCount == 4 }
        assertEquals(listOf("Teaching", "Worship", "Films", "Kids"),
            (0 until genres.childCount).map { genres.getChildAt(it).requireViewById<TextView>(R.id.tv_category_title).text.toString() })
        assertEquals(1, apiCalls("GET", "category/list").size)

        // Index 2 is the third genre, Films, whose shows are checked below.
        genres.getChildAt(2).performClick()

        waitFor { activity.currentFragment() is CategoryViewFragment }
        waitFor { shown(activity) == listOf("Morning Light", "The Long Harvest") }
        assertEquals(1, apiCalls("GET", "category/films").size)
        assertEquals("Films", activity.currentFragment()!!.requireView().requireViewById<TextView>(R.id.tv_title).text.toString())
    }

    @Test
    fun theSortMenuOrdersACategoryByDefaultNameOrDate() {
        val activity = launchForBrowsing()
        // Navigates by action with the key and categoryTitle arguments the category screen reads,
        // so no home row has to be found.
        activity.navController().navigate(R.id.action_homeFragment_to_categoryViewFragment,
            Bundle().apply { putString("key", "top-trending"); putString("categoryTitle", "Top Trending") })
        waitFor { activity.currentFragment() is CategoryViewFragment }
        // The order the server sent, which action_default must bring back after the other sorts.
        val asSent = listOf("The Narrow Road", "Letters from Patmos", "The Long Harvest")
        waitFor { shown(activity) == asSent }

        pick(openSortMenu(activity), R.id.action_sort_alphabetical)
        assertEquals(listOf("Letters from Patmos", "The Long Harvest", "The Narrow Road"), shown(activity))

        val menu = openSortMenu(activity)
        // Reopening the menu shows that the alphabetical choice is still marked checked.
        assertTrue("the menu marks the sort in force", menu.menu.findItem(R.id.action_sort_alphabetical).isChecked)
        pick(menu, R.id.action_sort_date)
        // The date order differs from both the sent and the alphabetical order, so the assertions
        // tell the three sorts apart.
        assertEquals(listOf("The Long Harvest", "The Narrow Road", "Letters from Patmos"), shown(activity))

        pick(openSortMenu(activity), R.id.action_default)
        assertEquals(asSent, shown(activity))
    }

    @Test
    fun theDrawersGenreEntryOpensItsGenresShowsWithTheSortMenu() {
        val activity = launchForBrowsing()
        activity.tapDrawerEntry("Teaching") // config: key "genres", url "teaching"
        waitFor { activity.currentFragment() is GenreViewFragment && shown(activity) == listOf("The Narrow Road", "Letters from Patmos") }
        assertEquals("Teaching", activity.currentFragment()!!.requireView().requireViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(1, apiCalls("GET", "category/teaching").size)

        pick(openSortMenu(activity), R.id.action_sort_alphabetical)
        assertEquals(listOf("Letters from Patmos", "The Narrow Road"), shown(activity))
    }

    @Test
    fun aGenreScreenWithNoKeyListsTheStoredGenre() {
        val activity = launchForBrowsing()
        // Set before navigating, since the genre screen is opened here with no key in its
        // arguments.
        SharedPreferenceUtility.genre_key = "kids"
        activity.navController().navigate(R.id.genreViewFragment)
        waitFor { activity.currentFragment() is GenreViewFragment }
        waitFor { shown(activity) == listOf("Little Lights") }
        // The empty path takes every GET; keeping the v2/category/ ones shows that only the stored
        // genre's list was fetched.
        assertEquals(listOf("v2/category/kids"), apiCalls("GET", "").map { it.path }.filter { it.startsWith("v2/category/") })
    }

    private fun openSortMenu(activity: MainActivity): PopupMenu {
        activity.currentFragment()!!.requireView().requireViewById<View>(R.id.iv_sort).performClick()
        return ShadowPopupMenu.getLatestPopupMenu()
    }

    private fun pick(menu: PopupMenu, item: Int) {
        // Calls the listener Robolectric holds for the popup instead of clicking a shown item, so
        // no popup window is needed.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(item))
        waitFor { true }
    }

    private fun shown(activity: MainActivity): List<String> {
        // An empty list while the fragment has no view, grid or adapter of that type lets shown be
        // polled inside waitFor before the screen is ready.
        val grid = activity.currentFragment()?.view?.findViewById<RecyclerView>(R.id.rv_video_list) ?: return listOf()
        val adapter = grid.adapter as? CategoryShowList_adapter ?: return listOf()
        return (0 until adapter.itemCount).map { adapter.getItem(it).show_name.orEmpty() }
    }
}
