/*
 * Sets the layout direction of the activity window's decor view from the flag. requireActivity
 * throws if the fragment is not attached, so this must run while the fragment has an activity.
 */
package com.cytarel.faith.ui.login_register

import android.view.View

/**
* Applies the RTL or LTR layout direction to the activity window.
*/

internal fun SignUpFragment.observeLanguageRTLorLTR(isRTL: Boolean) {
    if (isRTL) {
        requireActivity().window.decorView.layoutDirection = View.LAYOUT_DIRECTION_RTL
    } else if (!isRTL) {
        requireActivity().window.decorView.layoutDirection = View.LAYOUT_DIRECTION_LTR
    }
}
