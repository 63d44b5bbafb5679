// Part of the stand-in for the programme-guide library com.fenlebex.androidtvprogramguide (not served
// here): keeps lists scrolling together. Every attached RecyclerView the user scrolls moves the others
// by as much (the timeline and the programme rows sideways, the channel column and the rows up and
// down); a list attached later catches up with how far the others have gone.
package com.fenlebex.androidtvprogramguide.genericepg_lib.observable

import androidx.recyclerview.widget.RecyclerView

class Subject internal constructor(private val vertical: Boolean) {
    constructor() : this(false)

    /** How far each attached list has scrolled since it was attached. */
    private val offsets = HashMap<RecyclerView, Int>()
    private var offset = 0
    private var following = false

    private val listener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val own = offsets[recyclerView] ?: return
            val moved = if (vertical) dy else dx
            if (moved == 0) return
            offsets[recyclerView] = own + moved
            if (following) return
            offset = own + moved
            following = true
            offsets.keys.toList().forEach { if (it !== recyclerView) catchUp(it) }
            following = false
        }
    }

    internal fun attach(list: RecyclerView) {
        offsets[list] = 0
        list.removeOnScrollListener(listener)
        list.addOnScrollListener(listener)
        // After its first layout, when it has something to scroll.
        list.post {
            if (!offsets.containsKey(list)) return@post
            following = true
            catchUp(list)
            following = false
        }
    }

    internal fun detach(list: RecyclerView) {
        offsets.remove(list)
        list.removeOnScrollListener(listener)
    }

    /** All lists are back at their start (new adapters). */
    internal fun reset() {
        offset = 0
        offsets.replaceAll { _, _ -> 0 }
    }

    private fun catchUp(list: RecyclerView) {
        val by = offset - (offsets[list] ?: return)
        if (by == 0) return
        if (vertical) list.scrollBy(0, by) else list.scrollBy(by, 0)
    }
}
