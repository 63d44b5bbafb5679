/*
 * Replaces a `RatingBar`'s progress drawable with two flat rectangles in caller-given colours. The
 * empty colour spans the full width, and the filled colour is clipped from the start edge.
 */
package com.cytarel.faith.customviews

import android.content.Context
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.view.Gravity
import android.widget.RatingBar

object RatingBarStyler {

    // Replaces the progress drawable with flat layers: the empty part below, the filled part on top
    fun setRatingBarStyle(context: Context?, ratingBar: RatingBar, filledColor: Int, emptyColor: Int) {
        val drawables = arrayOf<Drawable>(
            createShapeDrawable(emptyColor),
            ClipDrawable(createShapeDrawable(filledColor), Gravity.START, ClipDrawable.HORIZONTAL)
        )
        val layers = LayerDrawable(drawables)
        // These ids let `RatingBar` find its layers. It sets the clip level of the progress layer,
        // so a higher rating reveals more of the filled colour.
        layers.setId(0, android.R.id.background)
        layers.setId(1, android.R.id.progress)
        ratingBar.progressDrawable = layers
    }

    /**
     * A plain `RectShape` with no size stretches to whatever bounds the layer receives.
     */
    private fun createShapeDrawable(color: Int): Drawable {
        val shape = RectShape()
        val drawable = ShapeDrawable(shape)
        drawable.paint.color = color
        return drawable
    }
}
