package com.cytarel.faith.ui.account

import android.view.View

/** Lays the window out right-to-left or left-to-right as the language's direction says. */
internal fun rtlStateAction(fragment: AccountFragment): suspend (Boolean) -> Unit = { isRtl ->
    fragment.activity?.window?.decorView?.layoutDirection =
        if (isRtl) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
}
