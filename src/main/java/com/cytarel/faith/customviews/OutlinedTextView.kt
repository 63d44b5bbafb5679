package com.cytarel.faith.customviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.cytarel.faith.R

class OutlinedTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Text size is copied once at construction. A later setTextSize does not reach this paint or
     * fillPaint.
     */
    private val borderPaint: Paint = Paint().apply {
        style = Paint.Style.STROKE
        // The stroke is centred on the glyph edge. With the fill drawn over it, about 6 px shows
        // outside each glyph.
        strokeWidth = 12f // Increase this value for a thicker border
        color = ContextCompat.getColor(context, R.color.toptrending_text_color)
        isAntiAlias = true
        textSize = this@OutlinedTextView.textSize // Sync with TextView text size
    }

    private val fillPaint: Paint = Paint().apply {
        style = Paint.Style.FILL
        // Captures the text color at construction only.
        color = currentTextColor // Default text color
        isAntiAlias = true
        textSize = this@OutlinedTextView.textSize // Sync with TextView text size
    }

    init {
        // Load the custom font from resources
        val typeface = ResourcesCompat.getFont(context, R.font.galvji_bold)
        // If the font fails to load, both paints keep the default typeface.
        typeface?.let {
            borderPaint.typeface = it
            fillPaint.typeface = it
        }
    }

    /**
     * super.onDraw is not called, so only the two passes below draw the text.
     */
    override fun onDraw(canvas: Canvas) {
        val text = text.toString()
        val textBounds = Rect()

        paint.getTextBounds(text, 0, text.length, textBounds)

        // Centres the measured bounds. For example, height 100 with bounds top -40 and bottom 0
        // gives centre -20, so the baseline is at 70.
        val x = width / 2f - textBounds.exactCenterX()
        val y = height / 2f - textBounds.exactCenterY()

        // Draw the border (outline) using the border color and stroke
        canvas.drawText(text, x, y, borderPaint)

        // Fill the text with the solid color
        canvas.drawText(text, x, y, fillPaint)
    }
}
