/*
 * Binds each day cell of the month calendar. `create` builds a container that carries the click
 * callback. `bind` sets the day number and picks the cell's background, text color, video dot and
 * break cross from the fragment's video, streak and break date lists. Within the shown month the
 * order of precedence is selected date, then today, then break day, then streak day; dates from
 * adjacent months are shown grey. The lists are read again on every bind, so new data appears only
 * after the calendar rebinds the cells, as `fetchCalendarVideos` asks through
 * `notifyMonthChanged`.
 */
package com.cytarel.faith.ui.calendarviewscreen

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import com.cytarel.faith.R
import com.cytarel.faith.ui.calendarviewscreen.CalendarViewFragment.DayViewContainer
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.DayPosition
import com.kizitonwose.calendar.view.MonthDayBinder
import java.time.LocalDate

/**
 * The fragment supplies the date lists, the effective selected date and the resources used for
 * colors, so it must stay attached while cells are bound.
 */
class CalendarDayBinder(
    private val onDayClicked: (CalendarDay) -> Unit,
    private val fragment: CalendarViewFragment
) : MonthDayBinder<DayViewContainer> {

    override fun create(view: View): DayViewContainer {
        // Each container gets the same callback, so any cell can report its day when clicked.
        return DayViewContainer(view, onDayClicked)
    }

    override fun bind(container: DayViewContainer, data: CalendarDay) {
        // Containers are recycled, so the day must be replaced on every bind to match the cell now
        // shown.
        container.day = data
        container.textView.text = data.date.dayOfMonth.toString()
        val today = LocalDate.now()
        // Background shape of the day cell
        val background = container.selectedBackground.background.mutate() as GradientDrawable
        // This checks today's date, not the bound date, so the value is the same for every cell
        // and only matters in the today branch; dates are compared as ISO `yyyy-MM-dd` strings
        // from `LocalDate.toString()`.
        val streakCompletedToday =
            fragment.mDatesHaveVideosArray.any { it.date == today.toString() && it.watched == true }
        // A break day is any date whose ISO string appears in the break list, whatever its
        // position in the grid.
        val isBreakDay =
            fragment.mDatesHaveBreakArray.any { it.date == data.date.toString() }
        // `MonthDate` cells belong to the month being shown; dates from the previous or next month
        // go to the grey branch.
        if (data.position == DayPosition.MonthDate) {
            container.textView.visibility = View.VISIBLE
            // The selected check comes first, so a selected today shows the selected color rather
            // than the today color.
            if (data.date == fragment.getEffectiveSelectedDate()) {
                // Selected Date: filled background and white text
                container.selectedBackground.visibility = View.VISIBLE
                background.setColor(fragment.resources.getColor(R.color.selected_date_color))
                container.textView.setTextColor(fragment.resources.getColor(R.color.gph_white))
            } else if (data.date == today) {
                // Today's Date: filled background and white text
                container.selectedBackground.visibility = View.VISIBLE
                background.setColor(fragment.resources.getColor(R.color.current_date_color))
                container.textView.setTextColor(fragment.resources.getColor(R.color.gph_white))
                // When today's streak is done, the today color is replaced by the streak color
                // with a 2 px dark outline.
                if (streakCompletedToday) {
                    background.setColor(fragment.resources.getColor(R.color.streak_color))
                    background.setStroke(2, fragment.resources.getColor(R.color.colorPrimaryDark))
                    container.textView.setTextColor(fragment.resources.getColor(R.color.white))
                } else {
                    // A stroke of width 0 clears any outline left from an earlier bind of this
                    // recycled cell.
                    background.setStroke(0, 0)
                }
            } else if (isBreakDay) {
                // Break Date: Empty with green border and diagonal cross
                container.selectedBackground.visibility = View.VISIBLE
                background.setColor(Color.TRANSPARENT)
                // Break days get a 4 px light green outline over a clear fill.
                background.setStroke(4, fragment.resources.getColor(R.color.light_green))
                container.diagonalCross.visibility = View.VISIBLE
            }else {
                // other days: streak background if the streak was completed
                container.textView.setTextColor(fragment.resources.getColor(R.color.white))
                // The streak list holds the dates whose `watched` was true in the last response.
                val hasStreak =
                    fragment.mDatesHaveStreaksArray.any { it.date == data.date.toString() }
                if (hasStreak) {
                    container.selectedBackground.visibility = View.VISIBLE
                    background.setColor(fragment.resources.getColor(R.color.streak_color))
                    background.setStroke(0, 0)
                } else {
                    // `INVISIBLE` keeps the cell's layout size while hiding the background.
                    container.selectedBackground.visibility = View.INVISIBLE
                    background.setStroke(0, 0)
                }
            }
        } else {
            // days from adjacent months
            container.textView.setTextColor(Color.GRAY)
            // Adjacent-month cells only hide the background; their stroke and fill are left as
            // they were.
            container.selectedBackground.visibility = View.INVISIBLE
        }
        val hasVideo =
            fragment.mDatesHaveVideosArray.any { it.date == data.date.toString() }
        // The dot follows the video list for every cell, including dates from adjacent months.
        container.calendarDayDot.visibility = if (hasVideo) View.VISIBLE else View.INVISIBLE
        // This sets the cross for every position, so it decides the final state even after the
        // break branch above.
        container.diagonalCross.visibility =
            if (isBreakDay) View.VISIBLE else View.INVISIBLE
    }
}
