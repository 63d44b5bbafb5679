/*
 * A TextView that draws its text in the Montserrat Regular font from the app's assets, whether
 * built from code or from layout XML.
 */
package com.cytarel.faith.customviews

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

class TypefacedTextViewRegular(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    init {
        // The font file is read from the assets each time a view is created.
        val myFont = Typeface.createFromAsset(context.assets, "fonts/Montserrat-Regular.ttf")
        typeface = myFont
    }
}
