/*
 * Runs the theme sheet of the account page end to end. The first test chooses On and checks the
 * saved "settings" preference, the recreated activity's night bits and its tabs and drawer. The
 * second seeds the saved mode and reruns the application's onCreate to see that a new start reads
 * it. The third clears the config flag through SharedPreferenceUtility before the tab opens. The
 * @After hands the night mode back to the system.
 */
package com.cytarel.faith.ui.account

import android.content.Context
import android.content.res.Configuration
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import com.cytarel.faith.R
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.closeApp
import com.cytarel.faith.launchApp
import com.cytarel.faith.navController
import com.cytarel.faith.ui.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.cytarel.faith.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** J20: with CHANGE_THEME_REQUIRED the account page offers the theme sheet; a choice is kept and applied. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class DarkModeTest {
    @Before
    fun resetStandIn() = resetPlatform()

    @After
    fun followTheSystemAgain() {
        closeApp()
        // The mode is process-wide (each test class runs in a JVM of its own); UNSPECIFIED isn't taken.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    @Test
    fun switchingDarkModeOnIsSavedAndApplied() {
        val activity = launchApp()
        activity.openAccountTabAsGuest().requireView().requireViewById<View>(R.id.ll_darkMode).performClick()
        waitFor { activity.sheet<DarkModeFragment>()?.view != null }
        val sheet = activity.sheet<DarkModeFragment>()!!.requireView()
        // Before any choice the sheet shows ivTick and hides ivTickOn, the state the On choice
        // must change.
        assertEquals("On", sheet.requireViewById<TextView>(R.id.tvOn).text.toString())
        assertEquals(View.VISIBLE, sheet.requireViewById<View>(R.id.ivTick).visibility)
        assertEquals(View.GONE, sheet.requireViewById<View>(R.id.ivTickOn).visibility)

        sheet.requireViewById<View>(R.id.llON).performClick()
        // Choosing a mode recreates MainActivity. The wait holds until
        // TemplateApplication.currentContext is a live activity other than the launched one, which
        // is then read as the shown screen.
        waitFor { (TemplateApplication.currentContext as? android.app.Activity)?.isFinishing == false && TemplateApplication.currentContext !== activity }

        val settings = RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, settings.getInt("theme_mode", -1))
        val shown = TemplateApplication.currentContext as MainActivity
        // uiMode packs several flags; masking with UI_MODE_NIGHT_MASK keeps only the night bits,
        // so the value equals UI_MODE_NIGHT_YES only when night is applied.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, shown.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        // The recreated activity keeps the config's tabs and the drawer's user.
        val tabs = shown.requireViewById<BottomNavigationView>(R.id.btm_navigation).menu
        assertEquals(listOf("Home", "Live", "Explore", "My List", "Account"), (0 until tabs.size()).map { tabs.getItem(it).title.toString() })
        val drawer = shown.requireViewById<NavigationView>(R.id.navigationView).getHeaderView(0)
        assertEquals("Guest", drawer.requireViewById<TextView>(R.id.tv_user).text.toString())
        assertEquals(View.VISIBLE, drawer.requireViewById<View>(R.id.ll_account).visibility)
    }

    @Test
    fun aNewStartComesUpInTheSavedMode() {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putInt("theme_mode", AppCompatDelegate.MODE_NIGHT_YES).commit()
        // The preference is written first, so this onCreate reads the saved theme_mode before
        // launchApp starts the activity.
        app.onCreate() // the app's process starts again, with the choice saved
        val activity = launchApp()
        assertEquals(Configuration.UI_MODE_NIGHT_YES, activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
    }

    @Test
    fun withoutChangeThemeRequiredTheRowIsHidden() {
        val activity = launchApp()
        // Changed after launch but before the tab opens, so the account fragment reads "false"
        // when it builds its rows.
        SharedPreferenceUtility.change_theme_required = "false"
        val account = activity.openAccountTabAsGuest()
        assertEquals(View.GONE, account.requireView().requireViewById<View>(R.id.ll_darkMode).visibility)
        // The hidden row must leave the user on the account destination.
        assertEquals(R.id.accountFragment, activity.navController().currentDestination?.id)
    }
}
