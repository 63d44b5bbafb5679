/*
 * A Glide target that sets a loaded drawable as a menu item's icon, and a null item turns the load
 * into a no-op.
 */
package com.cytarel.faith.ui

import android.graphics.drawable.Drawable
import android.view.MenuItem
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class MenuIconTarget(private val menuItem: MenuItem?) : CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        menuItem?.icon = resource
    }

    /**
     * Clearing the load leaves the last icon in place.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
