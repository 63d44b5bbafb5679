/*
 * Gives each cell of a RecyclerView grid its share of the gaps from its adapter position alone.
 * The column comes from the position, the side offsets split gridSpacingPx, and rows after the
 * first get a top gap.
 */
package com.cytarel.faith.customviews

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Even gaps of gridSpacingPx between the cells of a grid with gridSize columns; no gap at the
 * outer edges. Each cell of a row gives up the same width, so the columns stay equal.
 */
class ItemDecorationAlbumColumns(private val gridSpacingPx: Int, private val gridSize: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val column = position % gridSize
        // With spacing 30 and gridSize 3, columns 0, 1 and 2 get left offsets of 0, 10 and 20 and
        // right offsets of 20, 10 and 0. Every cell gives up 20, and each gap between cells adds
        // up to 30.
        outRect.left = column * gridSpacingPx / gridSize
        outRect.right = gridSpacingPx - (column + 1) * gridSpacingPx / gridSize
        // The first row touches the top edge, so only later rows get a top gap.
        if (position >= gridSize) {
            outRect.top = gridSpacingPx
        }
    }
}
