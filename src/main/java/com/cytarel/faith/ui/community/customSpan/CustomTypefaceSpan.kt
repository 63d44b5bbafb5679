/*
 * Text span that sets a chosen Typeface when drawing and when measuring, and imitates bold or
 * italic when the paint's previous typeface had a style the new one lacks.
 */
package com.cytarel.faith.ui.community.customSpan

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

class CustomTypefaceSpan(family: String, private val newType: Typeface)
    : TypefaceSpan(family) {

    override fun updateDrawState(ds: TextPaint) {
        applyCustomTypeFace(ds, newType)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyCustomTypeFace(paint, newType)
    }

    private fun applyCustomTypeFace(paint: Paint, tf: Typeface) {
        val oldStyle = paint.typeface?.style ?: Typeface.NORMAL
        val newStyle = tf.style
        // Keeps only the style bits the new face drops, for example old BOLD_ITALIC (3) and new
        // ITALIC (2) gives 3 and not 2 = 1, so bold is faked.
        val fakeStyle = oldStyle and newStyle.inv()

        if (fakeStyle and Typeface.BOLD != 0) {
            paint.isFakeBoldText = true
        }

        if (fakeStyle and Typeface.ITALIC != 0) {
            // A negative skew slants the glyphs to the right, which imitates italic.
            paint.textSkewX = -0.25f
        }

        paint.typeface = tf
    }
}
