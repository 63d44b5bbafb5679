/*
 * Runs the language picker end to end under Robolectric. It launches the app, opens the picker
 * from the drawer, checks the two listed rows and taps the second. It then checks the update
 * request the platform received and the activity that the app restarts. Robolectric only records
 * the intent of a started activity, so the test builds the new MainActivity itself from that
 * intent. The default locale read when the test instance is built is put back after each test,
 * whatever the switch did to it.
 */
package com.cytarel.faith.ui.language_selection

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cytarel.faith.R
import com.cytarel.faith.currentFragment
import com.cytarel.faith.launchApp
import com.cytarel.faith.navController
import com.cytarel.faith.ui.MainActivity
import com.cytarel.faith.ui.account.openAccountTabAsGuest
import com.cytarel.faith.ui.account.resetPlatform
import com.cytarel.faith.ui.account.tapDrawerRow
import com.cytarel.faith.waitFor
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.Host
import standin.PlatformStandIn

/**
 * J17: the drawer's "Change Language" lists the platform's languages; the chosen one is saved on
 * the platform and the restarted app speaks it, right to left for Arabic.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class LanguageSelectionTest {
    /**
     * JUnit builds a new instance for each test method, so this is read before that test's body
     * runs.
     */
    private val startLocale = Locale.getDefault()

    @Before
    fun resetStandIn() = resetPlatform()

    @After
    fun restoreLocale() = Locale.setDefault(startLocale)

    @Test
    fun aChosenLanguageReachesThePlatformAndItsKeywordsShow() {
        val activity = launchApp()
        activity.tapDrawerRow(R.id.ll_change_language)
        waitFor { activity.currentFragment() is LanguageSelectionFragment }
        val list = activity.currentFragment()!!.requireView().requireViewById<RecyclerView>(R.id.rv_language_list)
        // Waiting on childCount as well as the adapter count means both rows are laid out, so
        // getChildAt(0) and getChildAt(1) are not null.
        waitFor { list.adapter!!.itemCount == 2 && list.childCount == 2 }
        val titles = (0 until 2).map { list.getChildAt(it).requireViewById<TextView>(R.id.tv_language_title).text.toString() }
        assertEquals(listOf("English", "العربية"), titles)

        list.getChildAt(1).performClick()
        // This sequence is lazy and pops intents from the started-activity queue. restart.first()
        // runs only after the activity is finishing, and it throws if no activity was started.
        val restart = generateSequence { shadowOf(activity).nextStartedActivity }
        waitFor { activity.isFinishing }
        val update = PlatformStandIn.received(Host.API, "v1/user/language/update").single()
        // The Arabic row, the second in the list, must reach the platform as language_id 2.
        assertEquals(2, update.json()["language_id"].asInt)

        val again = Robolectric.buildActivity(MainActivity::class.java, restart.first()).setup().get()
        // The restarted activity opens on the splash screen first; the account tab is opened only
        // once it has moved on.
        waitFor { again.navController().currentDestination?.id != R.id.splashFragment }
        val account = again.openAccountTabAsGuest()
        assertEquals("الحساب", account.requireView().requireViewById<TextView>(R.id.tv_account).text.toString())
        assertEquals(View.LAYOUT_DIRECTION_RTL, again.window.decorView.layoutDirection)
    }
}
