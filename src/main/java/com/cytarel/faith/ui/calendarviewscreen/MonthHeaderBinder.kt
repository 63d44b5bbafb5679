/*
 * Writes the weekday title row of each month header as short uppercase day names in the device
 * locale. The container's tag works as a marker, so the titles are written only on the first bind
 * of each header view and a recycled header skips the loop.
 */
package com.cytarel.faith.ui.calendarviewscreen

import android.view.View
import android.widget.TextView
import androidx.core.view.children
import com.cytarel.faith.ui.calendarviewscreen.CalendarViewFragment.MonthViewContainer
import com.kizitonwose.calendar.core.CalendarMonth
import com.kizitonwose.calendar.core.daysOfWeek
import com.kizitonwose.calendar.view.MonthHeaderFooterBinder
import java.time.format.TextStyle
import java.util.Locale

class MonthHeaderBinder : MonthHeaderFooterBinder<MonthViewContainer> {

    override fun create(view: View): MonthViewContainer {
        return MonthViewContainer(view)
    }

    override fun bind(container: MonthViewContainer, data: CalendarMonth) {
        // The stored `yearMonth` is only the first month bound; the titles do not depend on the
        // month.
        if (container.titlesContainer.tag == null) {
            container.titlesContainer.tag = data.yearMonth

            // Each child must be a `TextView` and there can be at most seven, because each index
            // reads `daysOfWeek()` in order.
            container.titlesContainer.children.map { it as TextView }
                .forEachIndexed { index, textView ->
                    val dayOfWeek = daysOfWeek()[index]
                    val title = dayOfWeek.getDisplayName(
                        TextStyle.SHORT,
                        Locale.getDefault()
                    ).uppercase(Locale.getDefault())
                    textView.text = title
                }
        }
    }
}
