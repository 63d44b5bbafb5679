package com.cytarel.faith.ui

import android.view.View

// Apply the layout direction for the current language
internal suspend fun MainActivity.applyLayoutDirection(rtl: Boolean) {
    // Set on the decor view, so children at the default inherit direction.
    when {
        rtl -> window.decorView.layoutDirection =
            View.LAYOUT_DIRECTION_RTL

        !rtl -> window.decorView.layoutDirection =
            View.LAYOUT_DIRECTION_LTR
    }
}
