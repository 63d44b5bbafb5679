// Stand-in for com.suke.widget.SwitchButton (an on/off switch view library that is not served here).
// The app only places it in a layout and binds it (LiveSchedulePopupBinding.sbReminder), so it is the
// served SwitchCompat under that name: checked state, toggling and its change listener come from there.
package com.suke.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat

/**
 * Unlike the library's SwitchButton, which extends View and has its own OnCheckedChangeListener
 * taking the SwitchButton, this is a SwitchCompat. Its listener is therefore CompoundButton's, and
 * the library's own layout attributes are not read.
 */
open class SwitchButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.switchStyle
) : SwitchCompat(context, attrs, defStyleAttr)
