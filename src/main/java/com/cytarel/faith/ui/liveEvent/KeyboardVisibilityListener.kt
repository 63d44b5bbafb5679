/*
 * Detects the on-screen keyboard on each layout pass by comparing the root view's height with the
 * bottom of the visible window frame. The callback fires only when the visible state flips.
 */
package com.cytarel.faith.ui.liveEvent

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

class KeyboardVisibilityListener(
    private val rootView: View,
    private val onKeyboardVisibilityChanged: (isKeyboardVisible: Boolean) -> Unit
) : ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Starts false, so a first layout with the keyboard hidden reports nothing.
     */
    private var isKeyboardVisible = false

    override fun onGlobalLayout() {
        val rect = Rect()
        rootView.getWindowVisibleDisplayFrame(rect)
        val screenHeight = rootView.height
        // For example, height 2000 and visible bottom 1200 give 800, above the 300 threshold, so
        // the keyboard counts as visible.
        val keypadHeight = screenHeight - rect.bottom
        val newStatus = keypadHeight > screenHeight * 0.15 // Keyboard is considered visible if it takes more than 15% of the screen height

        if (newStatus != isKeyboardVisible) {
            isKeyboardVisible = newStatus
            onKeyboardVisibilityChanged(isKeyboardVisible)
        }
    }
}
