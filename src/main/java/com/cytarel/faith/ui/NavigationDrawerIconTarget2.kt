/*
 * Sets each drawable Glide delivers as the icon of the held menu item, skipping the assignment
 * when that item is null.
 */
package com.cytarel.faith.ui

import android.graphics.drawable.Drawable
import android.view.MenuItem
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class NavigationDrawerIconTarget2(private val menuItem: MenuItem?) : CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        menuItem?.icon = resource
    }

    /**
     * Clearing the load does not reset the item's current icon.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
