/*
 * Receives a drawable loaded by Glide and sets it as the icon of the given menu item; with a null
 * item the result goes unused.
 */
package com.cytarel.faith.ui

import android.graphics.drawable.Drawable
import android.view.MenuItem
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class BottomNavigationIconTarget(private val menuItem: MenuItem?) : CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        menuItem?.icon = resource
    }

    /**
     * Clearing the load leaves whatever icon was already set on the item.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
