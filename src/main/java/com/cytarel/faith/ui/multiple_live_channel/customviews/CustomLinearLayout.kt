package com.cytarel.faith.ui.multiple_live_channel.customviews

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The root of a guide programme cell (program_custom_item). */
class CustomLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr)
