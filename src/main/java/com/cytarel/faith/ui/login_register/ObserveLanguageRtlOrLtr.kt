/*
 * Sets the activity window's layout direction from a single flag, so views that inherit their
 * direction from the decor view follow it.
 */
package com.cytarel.faith.ui.login_register

import androidx.core.view.ViewCompat

fun SignInFragment.observeLanguageRtlOrLtr(
    isLanguageReadFromRight: Boolean,
) {
    if (isLanguageReadFromRight) {
        requireActivity().window.decorView.layoutDirection = ViewCompat.LAYOUT_DIRECTION_RTL
    } else if (!isLanguageReadFromRight) {
        requireActivity().window.decorView.layoutDirection = ViewCompat.LAYOUT_DIRECTION_LTR
    }
}
