/*
 * A back-pressed handler that ignores the callback it is given.
 */
package com.cytarel.faith.ui.live

import androidx.activity.OnBackPressedCallback

private object OnBackPressedNoOp : (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) = Unit
}
