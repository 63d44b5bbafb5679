/*
 * Shorthand to hide a view without keeping its space, or to show it.
 */
package com.cytarel.faith.ui.community.post_detail.adapters

import android.view.View

internal fun View.gone() {
    visibility = View.GONE
}

internal fun View.visible() {
    visibility = View.VISIBLE
}
