/*
 * Holds a calendar day cell's text and dot views and passes taps on the cell to onDayClicked with
 * the last bound day, ignoring taps made before any day is bound.
 */
package com.cytarel.faith.ui.calendarviewscreen

import android.view.View
import android.widget.TextView
import com.cytarel.faith.R
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.view.ViewContainer

class DayViewContainer(view: View, private val onDayClicked: (CalendarDay) -> Unit
) : ViewContainer(view) {
    lateinit var day: CalendarDay
    val textView: TextView = view.findViewById(R.id.calendarDayText)
    val calendarDayDot: View = view.findViewById(R.id.calendarDayDot)

    init {
        view.setOnClickListener {
            if (::day.isInitialized) {
                onDayClicked(day)
            }
        }
    }
}
