/*
 * Pads every RecyclerView item by a fixed pixel amount.
 */
package com.cytarel.faith.customviews

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * space on the left, right and bottom of every item, and above the first one, so neighbours are
 * one space apart.
 */
class SpacesItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = space
        outRect.right = space
        outRect.bottom = space
        // With space 8, item 0 gets 8 above and 8 below, and item 1 gets only 8 below, so each gap
        // is 8, not 16.
        if (parent.getChildLayoutPosition(view) == 0) {
            outRect.top = space
        }
    }
}
