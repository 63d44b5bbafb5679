/*
 * Launches the app once and walks through its shell: it reads the bottom tab titles, taps a tab,
 * inspects the drawer header and taps a drawer row, waiting on the nav controller after each tap.
 * The expected tab titles match the five TAB_BAR_ITEMS keys of the config.
 */
package com.cytarel.faith.ui

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import com.cytarel.faith.R
import com.cytarel.faith.launchApp
import com.cytarel.faith.navController
import com.cytarel.faith.ui.account.tapDrawerRow
import com.cytarel.faith.waitFor
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.google.android.material.shape.MaterialShapeDrawable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J4: the tabs and the drawer's rows are the config's, readable on the drawer; choosing one opens its screen. */
@RunWith(RobolectricTestRunner::class)
class ShellTest {
    @Test
    fun theTabsAndDrawerRowsFollowTheConfigAndOpenTheirScreens() {
        val activity = launchApp()
        val tabs = activity.requireViewById<BottomNavigationView>(R.id.btm_navigation).menu
        assertEquals(listOf("Home", "Live", "Explore", "My List", "Account"),
            (0 until tabs.size()).map { tabs.getItem(it).title.toString() })

        // The tab's item view carries the destination id as its view id, so clicking it reaches
        // the tab as a user's tap would.
        activity.requireViewById<View>(R.id.btm_navigation).requireViewById<View>(R.id.exploreFragment).performClick()
        waitFor { activity.navController().currentDestination?.id == R.id.exploreFragment }

        val drawer = activity.requireViewById<NavigationView>(R.id.navigationView)
        val header = drawer.getHeaderView(0)
        assertEquals("a row the config doesn't list stays hidden", View.GONE, header.requireViewById<View>(R.id.ll_shop).visibility)
        assertEquals("a guest can't log out", View.GONE, header.requireViewById<View>(R.id.ll_logout).visibility)
        // The header's colour is taken as the drawer's background, and the menu's shape drawable
        // must be filled with the same colour.
        val background = (header.background as ColorDrawable).color
        assertEquals("the menu's rows sit on the drawer's background", background, (drawer.background as MaterialShapeDrawable).fillColor?.defaultColor)
        for (text in listOf(drawer.itemTextColor!!.defaultColor, header.requireViewById<TextView>(R.id.tv_default).currentTextColor,
                header.requireViewById<TextView>(R.id.tv_version).currentTextColor))
            // calculateContrast gives a ratio between 1 and 21, and each of the three text colours
            // must reach 4.5 against the header colour.
            assertTrue("the drawer's texts are readable", ColorUtils.calculateContrast(text, background) >= 4.5)
        // tapDrawerRow comes from the account tests' helpers and clicks a row in the drawer
        // header.
        activity.tapDrawerRow(R.id.ll_category_main)
        waitFor { activity.navController().currentDestination?.id == R.id.categoryFragment }
    }
}
