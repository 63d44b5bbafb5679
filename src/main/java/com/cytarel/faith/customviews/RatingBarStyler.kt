package com.cytarel.faith.customviews

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.widget.RatingBar

object RatingBarStyler {

    // Replaces the progress drawable with flat layers: the empty part below, the filled part on top
    fun setRatingBarStyle(context: Context?, ratingBar: RatingBar, filledColor: Int, emptyColor: Int) {
        // LayerDrawable draws index 0 first, so the empty layer must come before the filled one.
        val drawables = arrayOf(createShapeDrawable(emptyColor), createShapeDrawable(filledColor))
        ratingBar.progressDrawable = LayerDrawable(drawables)
    }

    private fun createShapeDrawable(color: Int): Drawable {
        // A solid rectangle that fills whatever bounds it is given.
        val shape = RectShape()
        val drawable = ShapeDrawable(shape)
        drawable.paint.color = color
        return drawable
    }
}
