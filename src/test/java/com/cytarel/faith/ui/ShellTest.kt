package com.cytarel.faith.ui

import android.view.View
import com.cytarel.faith.R
import com.cytarel.faith.launchApp
import com.cytarel.faith.navController
import com.cytarel.faith.ui.account.tapDrawerRow
import com.cytarel.faith.waitFor
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J4: the tabs and the drawer's rows are the config's; choosing one opens its screen. */
@RunWith(RobolectricTestRunner::class)
class ShellTest {
    @Test
    fun theTabsAndDrawerRowsFollowTheConfigAndOpenTheirScreens() {
        val activity = launchApp()
        val tabs = activity.requireViewById<BottomNavigationView>(R.id.btm_navigation).menu
        assertEquals(listOf("Home", "Live", "Explore", "My List", "Account"),
            (0 until tabs.size()).map { tabs.getItem(it).title.toString() })

        activity.requireViewById<View>(R.id.btm_navigation).requireViewById<View>(R.id.exploreFragment).performClick()
        waitFor { activity.navController().currentDestination?.id == R.id.exploreFragment }

        val header = activity.requireViewById<NavigationView>(R.id.navigationView).getHeaderView(0)
        assertEquals("a row the config doesn't list stays hidden", View.GONE, header.requireViewById<View>(R.id.ll_shop).visibility)
        assertEquals("a guest can't log out", View.GONE, header.requireViewById<View>(R.id.ll_logout).visibility)
        activity.tapDrawerRow(R.id.ll_category_main)
        waitFor { activity.navController().currentDestination?.id == R.id.categoryFragment }
    }
}
