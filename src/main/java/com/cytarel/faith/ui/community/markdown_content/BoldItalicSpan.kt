/*
 * Renders text in bold italic, setting the typeface for both measuring and drawing so laid-out
 * widths match the glyphs drawn.
 */
package com.cytarel.faith.ui.community.markdown_content

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class BoldItalicSpan : MetricAffectingSpan() {
    override fun updateMeasureState(textPaint: TextPaint) {
        textPaint.typeface = Typeface.create(textPaint.typeface, Typeface.BOLD_ITALIC)
    }

    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.typeface = Typeface.create(textPaint.typeface, Typeface.BOLD_ITALIC)
    }
}
