/*
 * Takes a drawable delivered by Glide and makes it the menu item's icon, doing nothing with it
 * when the item is null.
 */
package com.cytarel.faith.ui

import android.graphics.drawable.Drawable
import android.view.MenuItem
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class NavigationDrawerIconTarget(private val menuItem: MenuItem?) : CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        menuItem?.icon = resource
    }

    /**
     * The icon already set stays on the item when the load is cleared.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
