/*
 * Drives the calendar screen end to end under Robolectric. Each test signs member 1 in, opens
 * Calendar from the drawer, works the day cells, the add button's picker and a row's three-dot
 * dialog, and checks both the screen and what PlatformStandIn received or stored. Expected rows
 * come from the calendar.json plan through planVideo, so the checks follow the current date rather
 * than fixed days. The @After hook runs forgetWhatMemberKept(1), so member 1's kept state does not
 * carry into the next test.
 */
package com.cytarel.faith.ui.calendarviewscreen

import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cytarel.faith.R
import com.cytarel.faith.currentFragment
import com.cytarel.faith.launchApp
import com.cytarel.faith.ui.MainActivity
import com.cytarel.faith.ui.homeScreen.HomeFragment
import com.cytarel.faith.ui.showdetailscreen.PlatformRequests
import com.cytarel.faith.ui.showdetailscreen.blankForMissingScreens
import com.cytarel.faith.ui.showdetailscreen.forgetWhatMemberKept
import com.cytarel.faith.ui.showdetailscreen.signedInBefore
import com.cytarel.faith.ui.showdetailscreen.viewsIn
import com.cytarel.faith.ui.showdetailscreen.waitForRows
import com.cytarel.faith.waitFor
import com.google.android.material.navigation.NavigationView
import java.time.LocalDate
import java.time.YearMonth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.PlatformStandIn

/** J31: the member's viewing calendar, opened from the drawer's Calendar row. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class CalendarViewTest {
    /**
     * Set only by openCalendar, so every test must call openCalendar before anything reads it.
     */
    private lateinit var activity: MainActivity

    @After
    fun forgetMember() = forgetWhatMemberKept(1)

    /**
     * Signs member 1 in before the launch, waits for Home, then fires the drawer item. It returns
     * only once nsvCalendarParent is VISIBLE, so callers can use the fragment's bindings right
     * away.
     */
    private fun openCalendar(): CalendarViewFragment {
        signedInBefore(1)
        activity = launchApp()
        waitFor { activity.currentFragment() is HomeFragment }
        activity.blankForMissingScreens()
        val calendarRow = 4 // MENU_ITEMS: Calendar
        // performIdentifierAction runs the menu item's action directly without opening the drawer;
        // flag 0 asks for no extra behaviour.
        activity.findViewById<NavigationView>(R.id.navigationView)!!.menu.performIdentifierAction(calendarRow, 0)
        waitFor { activity.currentFragment() is CalendarViewFragment }
        val fragment = activity.currentFragment() as CalendarViewFragment
        waitFor { fragment.binding.nsvCalendarParent.visibility == View.VISIBLE }
        return fragment
    }

    /** The reading plan's video of [day] (stubs/server/data/calendar.json), 0 on a day of rest. */
    private fun planVideo(day: LocalDate): Int {
        // The plan repeats day after day. floorMod keeps the index non-negative even for days
        // before the epoch: with 7 entries, epoch day 20000 gives 20000 mod 7 = 1, so plan[1], and
        // epoch day -1 gives 6 rather than -1.
        val plan = PlatformStandIn.data("calendar.json").asJsonObject["plan"].asJsonArray.map { it.asInt }
        return plan[Math.floorMod(day.toEpochDay(), plan.size.toLong()).toInt()]
    }

    private val requests = PlatformRequests()

    /**
     * Tests call single() on the result, so a duplicated request fails them as surely as a missing
     * one.
     */
    private fun received(path: String) = requests.to(path)

    /** The shown month's cell of [day] (month dates are not drawn grey). */
    private fun cellOf(fragment: CalendarViewFragment, day: LocalDate): View =
        viewsIn(fragment.binding.calendarView) {
            // The day number alone is not unique, because neighbouring months' dates share it;
            // grey text and cells off screen are filtered out. single() throws on zero or several
            // matches, and parent.parent climbs from the text to the whole cell.
            it.id == R.id.calendarDayText && (it as TextView).text == day.dayOfMonth.toString() &&
                it.currentTextColor != Color.GRAY && it.getGlobalVisibleRect(Rect())
        }.single().parent.parent as View

    /**
     * Reads only attached children, not every adapter item, so callers first wait for childCount
     * to match.
     */
    private fun RecyclerView.titles(): List<String> = (0 until childCount).map {
        getChildAt(it).findViewById<TextView>(R.id.textTitle)!!.text.toString()
    }

    /** Adds the film Morning Light (301) to the selected day from the add button's picker. */
    private fun addMorningLight(fragment: CalendarViewFragment) {
        fragment.binding.addVideoButton.performClick()
        val picker = fragment.searchListBottomSheetBinding.videoRecycler
        // The picker must show its rows before the query is typed, so the filter acts on a loaded
        // list.
        picker.waitForRows(3)
        fragment.searchListBottomSheetBinding.searchInput.setText("morning light")
        // Waiting for a bound holder at position 0, and not only for the count, keeps the lookup
        // below from returning null.
        waitFor { picker.adapter?.itemCount == 1 && picker.findViewHolderForAdapterPosition(0) != null }
        val film = picker.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Morning Light", film.findViewById<TextView>(R.id.textTitle)!!.text.toString())
        film.performClick()
        // Returns once the add request was sent, not once the day's list has updated.
        waitFor { received("calendar/add").isNotEmpty() }
    }

    @Test
    fun aMemberAddsAVideoToTodayMarksItWatchedAndRemovesIt() {
        val fragment = openCalendar()
        val today = LocalDate.now()
        // One planned video, or none on a day of rest.
        val planned = if (planVideo(today) == 0) 0 else 1
        assertTrue(fragment.binding.todayTitle.text.startsWith("Today, "))
        waitFor { fragment.binding.videoRecyclerView.adapter?.itemCount == planned }

        addMorningLight(fragment)
        val added = received("calendar/add").single().json()
        assertEquals("301", added["video_id"].asString)
        assertEquals(today.toString(), added["date"].asString)

        val list = fragment.binding.videoRecyclerView
        // Both counts are awaited so the rows exist as views. The added row is then found by
        // title, since its place relative to the plan's video is not fixed.
        waitFor { list.adapter?.itemCount == planned + 1 && list.childCount == planned + 1 }
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.textTitle)!!.text == "Morning Light" }

        row.findViewById<View>(R.id.threeDotMenu)!!.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.optionComplete)!!.performClick()
        waitFor { received("calendar/video/complete").isNotEmpty() }
        assertTrue(received("calendar/video/complete").single().json()["completed"].asBoolean)
        // Checks the stored state as well as the request: user 1's calendarDone map must gain a
        // true entry.
        waitFor { PlatformStandIn.user(1)!!.map<String, Boolean>("calendarDone").containsValue(true) }

        // The row is looked up again instead of reusing row, so the step still works if the list
        // rebound its views after completion.
        waitFor { list.childCount == planned + 1 }
        val again = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.textTitle)!!.text == "Morning Light" }
        again.findViewById<View>(R.id.threeDotMenu)!!.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.optionDelete)!!.performClick()
        waitFor { received("calendar/delete").isNotEmpty() }
        // The stored calendar list ends up empty while the plan's video still shows, so planned
        // videos are not kept in it.
        waitFor { PlatformStandIn.user(1)!!.list<Any>("calendar").isEmpty() }
        waitFor { list.childCount == planned && "Morning Light" !in list.titles() }
    }

    @Test
    fun thePickerOpenedASecondTimeSearchesOncePerEdit() {
        val fragment = openCalendar()
        fragment.binding.addVideoButton.performClick()
        fragment.searchListBottomSheetBinding.videoRecycler.waitForRows(3)
        fragment.bottomSheetDialog.dismiss()
        addMorningLight(fragment)
        // The picker was opened, loaded and dismissed once before, so exactly one search for the
        // typed key must reach the server.
        assertEquals(1, received("calendar/videos").count { it.query["key"] == "morning light" })
    }

    @Test
    fun removingTheOnlyVideoOfADayEmptiesItsListAndDropsItsDot() {
        val fragment = openCalendar()
        // The first day of rest within the next ten days; first() throws if there is none. For
        // example, from the 28th a rest day on the 2nd lies in the next month.
        val rest = (0L..9L).map { LocalDate.now().plusDays(it) }.first { planVideo(it) == 0 }
        if (YearMonth.from(rest) != YearMonth.now()) {
            fragment.binding.rightArrow.performClick()
            // cellOf only sees visible cells, so the test waits until the month has switched and
            // mDoBindsNeedsPaused is false.
            waitFor { fragment.mCurrentMonthInyearmonthValue == YearMonth.from(rest) && !fragment.mDoBindsNeedsPaused }
        }
        cellOf(fragment, rest).performClick()
        val list = fragment.binding.videoRecyclerView
        waitFor { list.adapter?.itemCount == 0 }
        addMorningLight(fragment)
        // The dot turns INVISIBLE rather than GONE when the day empties, so cell layout stays the
        // same.
        waitFor { list.childCount == 1 && cellOf(fragment, rest).findViewById<View>(R.id.calendarDayDot)!!.visibility == View.VISIBLE }

        list.getChildAt(0).findViewById<View>(R.id.threeDotMenu)!!.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.optionDelete)!!.performClick()
        waitFor { PlatformStandIn.user(1)!!.list<Any>("calendar").isEmpty() }
        waitFor { list.adapter?.itemCount == 0 && cellOf(fragment, rest).findViewById<View>(R.id.calendarDayDot)!!.visibility == View.INVISIBLE }
    }

    @Test
    fun aDayWithVideosListsThemAndADayOfRestListsNone() {
        val fragment = openCalendar()
        val month = java.time.YearMonth.now()
        // Every day of the current month, past days included; first() below throws if the month
        // lacks either kind of day.
        val days = (1..month.lengthOfMonth()).map { month.atDay(it) }
        val withVideo = days.first { planVideo(it) != 0 }
        val rest = days.first { planVideo(it) == 0 }
        val list = fragment.binding.videoRecyclerView

        cellOf(fragment, withVideo).performClick()
        waitFor { list.adapter?.itemCount == 1 && list.childCount == 1 }
        // The expected title comes from videos.json by the plan's video id for that day.
        val title = PlatformStandIn.data("videos.json").asJsonArray.map { it.asJsonObject }
            .first { it["video_id"].asInt == planVideo(withVideo) }["title"].asString
        assertEquals(listOf(title), list.titles())
        assertEquals(View.VISIBLE, cellOf(fragment, withVideo).findViewById<View>(R.id.calendarDayDot)!!.visibility)

        cellOf(fragment, rest).performClick()
        waitFor { list.adapter?.itemCount == 0 }
        assertEquals(View.INVISIBLE, cellOf(fragment, rest).findViewById<View>(R.id.calendarDayDot)!!.visibility)
    }
}
