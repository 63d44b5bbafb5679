/*
 * Reports keyboard show and hide changes by comparing the root view's height with the bottom of
 * its visible window frame on each global layout pass. The callback fires only when the visibility
 * result differs from the previous pass.
 */
package com.cytarel.faith.ui.videoplayerscreen

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Listener for detecting keyboard visibility changes
 */
internal class KeyboardVisibilityListener(
    private val rootView: View,
    private val onKeyboardVisibilityChanged: (Boolean) -> Unit
) : ViewTreeObserver.OnGlobalLayoutListener {

    private var isKeyboardVisible = false

    override fun onGlobalLayout() {
        val rect = Rect()
        rootView.getWindowVisibleDisplayFrame(rect)
        val screenHeight = rootView.height
        val keyboardHeight = screenHeight - rect.bottom
        val wasVisible = isKeyboardVisible

        // For example, a height of 2000 with rect.bottom 1200 gives 800, which is more than 300,
        // so the keyboard counts as visible.
        isKeyboardVisible = keyboardHeight > screenHeight * 0.15

        if (wasVisible != isKeyboardVisible) {
            onKeyboardVisibilityChanged(isKeyboardVisible)
        }
    }
}
