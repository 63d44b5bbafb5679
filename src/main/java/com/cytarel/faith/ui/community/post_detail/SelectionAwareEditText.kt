/*
 * Forwards each selection change, after the platform has handled it, to a single callback set from
 * outside. Setting a new callback replaces the old one.
 */
package com.cytarel.faith.ui.community.post_detail

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.R
import androidx.appcompat.widget.AppCompatEditText

/**
 * An EditText that reports every selection change, so the editors can light their formatting
 * buttons for the text under the cursor.
 */
class SelectionAwareEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * Holds at most one callback and stays null until a caller sets one; the safe call below skips
     * it while it is unset.
     */
    private var onSelectionChangedListener: ((Int, Int) -> Unit)? = null

    fun setOnSelectionChangedListener(listener: (selStart: Int, selEnd: Int) -> Unit) {
        onSelectionChangedListener = listener
    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        // The superclass runs first, so the new selection is already in place when the callback
        // reads it.
        super.onSelectionChanged(selStart, selEnd)
        // Called from the TextView constructor too, before the listener field is assigned.
        onSelectionChangedListener?.invoke(selStart, selEnd)
    }
}
