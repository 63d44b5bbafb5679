/*
 * Handles a category pick from the picker dialog. It shows the chosen name and keeps only channels
 * tagged with that category. It then recomputes the fragment's time bounds from their programs and
 * rebuilds the grid through the shared Ref holders.
 */
package com.cytarel.faith.ui.multiple_live_channel

import android.util.Log
import androidx.appcompat.app.AlertDialog
import com.cytarel.faith.models.MultipleLiveData
import com.cytarel.faith.models.category
import kotlin.jvm.internal.Ref

class CategoryListener(
    private val fragment: MultipleLiveFragment,
    private val multipleLiveData: Ref.ObjectRef<MultipleLiveData>,
    private val dialog: Ref.ObjectRef<AlertDialog?>,
    private val channelList: MultipleLiveData
) : Function2<category, Int, Unit> {

    override fun invoke(selectedItem: category, position: Int) {
        fragment.binding.customSpinner.setText(selectedItem.categoryName)

        // Filter the schedule list based on the matching categoryId
        val filteredSchedule = multipleLiveData.element!!.schedule.filter { channelSchedule ->
            channelSchedule.categories.any { category ->
                category.categoryId == selectedItem.categoryId
            }
        }
        multipleLiveData.element!!.schedule = filteredSchedule
        multipleLiveData.element?.schedule?.forEach { channelSchedule ->
            channelSchedule.schedule.forEach { program ->
                if (program.end > fragment.mLastCellInARow) {
                    fragment.mLastCellInARow = program.end
                }
                // end is scaled by 1000 onto the millisecond clock. With end 3600, the program
                // counts only if midnight plus 3,600,000 ms is still ahead of now.
                if (fragment.getMidnightEpochTime() + program.end * 1000 > System.currentTimeMillis()) {
                    // -1 marks the start time as unset, so the first qualifying program always
                    // sets it.
                    if (fragment.mFirstCellsStartTime == -1 || program.start < fragment.mFirstCellsStartTime) {
                        fragment.mFirstCellsStartTime = program.start
                    }
                }
            }
        }
        fragment.timelineList = arrayListOf()
        fragment.setAdapterOnceCalled = false
        fragment.setupmultilivedata(multipleLiveData.element)
        dialog.element?.dismiss()

        Log.d("App logger", "Multilive data1 ${multipleLiveData.element!!.schedule.size}")

        // Refills the holder from channelList so the next pick filters the full schedule rather
        // than this filtered one.
        multipleLiveData.element = fragment.deepCopy(channelList)
        Log.d("App logger", "Multilive data2 ${multipleLiveData.element!!.schedule.size}")
    }
}
