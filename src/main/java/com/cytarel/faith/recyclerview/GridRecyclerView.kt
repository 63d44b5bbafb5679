/*
 * RecyclerView that gives each child grid row and column data for layout animations when its
 * layout manager is a GridLayoutManager, so a GridLayoutAnimationController can stagger the items
 * across the grid. With any other layout manager, or with no adapter set, it falls back to
 * RecyclerView's default parameters.
 */
package com.cytarel.faith.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.GridLayoutAnimationController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridRecyclerView : RecyclerView {

    /**
     * Each constructor asserts the context is non-null, so passing null throws a
     * NullPointerException before the view exists.
     */
    constructor(context: Context?) : super(context!!) {}
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context!!,
        attrs,
        defStyle
    ) {
    }

    override fun attachLayoutAnimationParameters(
        child: View,
        params: ViewGroup.LayoutParams, index: Int, count: Int
    ) {
        val mLayoutManager = layoutManager
        // Grid data can only be computed once an adapter exists and the span count is known from a
        // GridLayoutManager.
        if (adapter != null && mLayoutManager is GridLayoutManager) {
            // Reuses any parameters already attached to the child and stores new ones on it
            // otherwise, because the animation controller reads them back from the child's
            // LayoutParams.
            var animationParams =
                params.layoutAnimationParameters as? GridLayoutAnimationController.AnimationParameters
            if (animationParams == null) {
                animationParams = GridLayoutAnimationController.AnimationParameters()
                params.layoutAnimationParameters = animationParams
            }
            val columns = mLayoutManager.spanCount
            animationParams!!.count = count
            animationParams.index = index
            animationParams.columnsCount = columns
            // Integer division: with count 9 and 3 columns there are 3 rows.
            animationParams.rowsCount = count / columns
            // Items are laid out from the last one backwards, so rows and columns are counted from the end
            val invertedIndex = count - 1 - index
            // Worked example with count 9 and 3 columns: index 0 gives invertedIndex 8, so column
            // 0 and row 0, while index 8 gives invertedIndex 0, so column 2 and row 2.
            animationParams.column = columns - 1 - invertedIndex % columns
            animationParams.row = animationParams.rowsCount - 1 - invertedIndex / columns
        } else {
            super.attachLayoutAnimationParameters(child, params, index, count)
        }

    }
}
