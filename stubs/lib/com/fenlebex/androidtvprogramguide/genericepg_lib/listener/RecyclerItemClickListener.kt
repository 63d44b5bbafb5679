// Part of the stand-in for the programme-guide library com.fenlebex.androidtvprogramguide (not served
// here): turns a tap on a programme of a guide row into OnItemClickListener.onItemClick with the
// programme's stream, the row and the programme's place in it.
package com.fenlebex.androidtvprogramguide.genericepg_lib.listener

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fenlebex.androidtvprogramguide.genericepg_lib.adapter.GenericProgramsAdapter
import com.fenlebex.androidtvprogramguide.genericepg_lib.model.BaseProgramModel

class RecyclerItemClickListener(
    context: Context,
    private val listener: OnItemClickListener<*>?,
    private val rowPosition: () -> Int
) : RecyclerView.SimpleOnItemTouchListener() {

    interface OnItemClickListener<T> {
        fun onItemClick(view: View?, live_link: String, rowPosition: Int, position: Int)
    }

    private val taps = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean = true
    })

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        val child = rv.findChildViewUnder(e.x, e.y) ?: return false
        if (taps.onTouchEvent(e)) {
            val position = rv.getChildAdapterPosition(child)
            if (position != RecyclerView.NO_POSITION) {
                val program = (rv.adapter as? GenericProgramsAdapter<*>)?.getItem(position) as? BaseProgramModel
                listener?.onItemClick(child, program?.live_link1 ?: "", rowPosition(), position)
            }
        }
        return false
    }
}
