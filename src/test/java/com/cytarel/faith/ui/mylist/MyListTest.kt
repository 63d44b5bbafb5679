/*
 * Drives the My List screen under Robolectric. Each test seeds member 1's watchlist on
 * PlatformStandIn, launches the app, switches the bottom navigation to My List, and then checks
 * the grid, the dialogs and the requests that were sent. Seeding always comes before openMyList.
 * grid and titles only read rows that are attached as RecyclerView children, so waitForRows runs
 * before them. The requests field counts only traffic sent after the test object was built.
 * forgetMember clears what member 1 kept, so the next test starts from an empty list.
 */
package com.cytarel.faith.ui.mylist

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cytarel.faith.R
import com.cytarel.faith.currentFragment
import com.cytarel.faith.launchApp
import com.cytarel.faith.navController
import com.cytarel.faith.ui.MainActivity
import com.cytarel.faith.ui.homeScreen.HomeFragment
import com.cytarel.faith.ui.showdetailscreen.PlatformRequests
import com.cytarel.faith.ui.showdetailscreen.ShowDetailsFragment
import com.cytarel.faith.ui.showdetailscreen.forgetWhatMemberKept
import com.cytarel.faith.ui.showdetailscreen.signedInBefore
import com.cytarel.faith.ui.showdetailscreen.waitForRows
import com.cytarel.faith.waitFor
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.PlatformStandIn

/** J30: My List, opened from its tab. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class MyListTest {
    private lateinit var activity: MainActivity
    /**
     * Built with the test instance, so it counts only requests sent after that point. JUnit
     * creates a fresh instance for every test method, so each test gets its own count.
     */
    private val requests = PlatformRequests()

    /**
     * Runs after every test, failing ones included, so member 1's watchlist and device entry do
     * not leak into the next test.
     */
    @After
    fun forgetMember() = forgetWhatMemberKept(1)

    private fun openMyList(): MyListFragment {
        activity = launchApp()
        // Waits for HomeFragment first, so the bottom navigation is wired to navigation before the
        // tab is switched. Setting selectedItemId then navigates just as a tap would.
        waitFor { activity.currentFragment() is HomeFragment }
        activity.findViewById<BottomNavigationView>(R.id.btm_navigation)!!.selectedItemId = R.id.myListFragment
        waitFor { activity.currentFragment() is MyListFragment }
        return activity.currentFragment() as MyListFragment
    }

    private fun MyListFragment.grid() = requireView().findViewById<RecyclerView>(R.id.rv_watchList)!!

    /**
     * Reads titles from the attached children in layout order, not from the adapter, so it
     * reflects what is on screen. Rows not yet laid out are missing from the result.
     */
    private fun RecyclerView.titles() = (0 until childCount).map {
        getChildAt(it).findViewById<TextView>(R.id.tv_show_title)!!.text.toString()
    }

    @Test
    fun aMemberOpensAKeptShowAndTakesAnotherOffTheList() {
        signedInBefore(1)
        // Seeded as 3 then 1, and the grid shows them in that order: show 3 is Morning Light and
        // show 1 is The Narrow Road.
        PlatformStandIn.user(1)!!.list<Int>("watchlist").addAll(listOf(3, 1))
        val myList = openMyList()
        assertEquals("My List", myList.requireView().findViewById<TextView>(R.id.tv_title)!!.text.toString())
        myList.grid().waitForRows(2)
        assertEquals(listOf("Morning Light", "The Narrow Road"), myList.grid().titles())

        myList.grid().getChildAt(0).performClick()
        waitFor { activity.currentFragment() is ShowDetailsFragment }
        // The showId argument on the details entry proves that the tapped first row was show 3.
        assertEquals(3, activity.navController().currentBackStackEntry!!.arguments!!.getInt("showId"))

        activity.navController().popBackStack()
        waitFor { activity.currentFragment() is MyListFragment }
        // Looked up again rather than reusing myList, because returning from details may give a
        // rebuilt fragment or view.
        val again = activity.currentFragment() as MyListFragment
        again.grid().waitForRows(2)
        // Row 1 is show 1. Its close icon asks for confirmation first, and tv_positive is that
        // dialog's confirm button.
        again.grid().getChildAt(1).findViewById<View>(R.id.close_icon)!!.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_positive)!!.performClick()
        // The removal reaches the platform as watchlist/show/1/0. Waiting for that request before
        // reading the grid keeps the checks in order.
        waitFor { requests.to("watchlist/show/1/0").isNotEmpty() }
        waitFor { again.grid().childCount == 1 }
        assertEquals(listOf("Morning Light"), again.grid().titles())
        // The platform's own list now holds only show 3.
        assertEquals(listOf(3), PlatformStandIn.user(1)!!.list<Int>("watchlist").toList())
    }

    @Test
    fun takingTheLastShowOffLeavesTheEmptyListMessage() {
        signedInBefore(1)
        PlatformStandIn.user(1)!!.list<Int>("watchlist").add(5)
        val myList = openMyList()
        myList.grid().waitForRows(1)
        myList.grid().getChildAt(0).findViewById<View>(R.id.close_icon)!!.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_positive)!!.performClick()
        val message = myList.requireView().findViewById<TextView>(R.id.tv_errormsg)!!
        // Emptying the list brings up the tv_errormsg message. An adapter count of 0 confirms that
        // no row is left behind.
        waitFor { message.visibility == View.VISIBLE }
        assertEquals(0, myList.grid().adapter!!.itemCount)
    }

    @Test
    fun aGuestIsToldToSignInAndNothingIsAsked() {
        // No signedInBefore call here, so the app starts as a guest.
        val myList = openMyList()
        val message = myList.requireView().findViewById<TextView>(R.id.tv_errormsg)!!
        waitFor { message.visibility == View.VISIBLE }
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // A guest gets the sign-in dialog and the message, and no watchlist fetch is ever sent.
        assertTrue(requests.to("show/watchlist").isEmpty())
    }

    @Test
    fun aGuestTurningTheDeviceKeepsTheSignInMessage() {
        val myList = openMyList()
        val message = myList.requireView().findViewById<TextView>(R.id.tv_errormsg)!!
        waitFor { message.visibility == View.VISIBLE }

        // MainActivity handles orientation changes itself, so turning the device reaches it here.
        RuntimeEnvironment.setQualifiers("+land")
        // Calls onConfigurationChanged directly with the new landscape configuration, as the
        // system would for an activity that handles rotation itself.
        activity.onConfigurationChanged(RuntimeEnvironment.getApplication().resources.configuration)
        // Gives queued work a pass through waitFor before the checks run.
        waitFor { true }

        // The same fragment instance must remain, so the message shown before turning has to
        // survive without recreation. The grid must also keep exactly one item decoration, not
        // gain a second one on reconfiguration.
        assertTrue(activity.currentFragment() === myList)
        assertEquals(View.VISIBLE, message.visibility)
        assertEquals(1, myList.grid().itemDecorationCount)
    }
}
