/*
 * Gives browse tests a launch on an emptied PlatformStandIn, so that the calls it records and its
 * state belong to the current test alone. apiCalls filters those recorded calls, and
 * tapDrawerEntry reaches drawer items that have no header row.
 */
package com.cytarel.faith.ui

import android.view.View
import androidx.test.platform.app.InstrumentationRegistry
import com.cytarel.faith.R
import com.cytarel.faith.launchApp
import com.cytarel.faith.waitFor
import com.google.android.material.navigation.NavigationView
import standin.Host
import standin.PlatformStandIn
import standin.Received

/**
 * The app on home with the stand-in's state fresh, in touch mode as on a phone (no view takes
 * focus until it is touched).
 */
fun launchForBrowsing(): MainActivity {
    PlatformStandIn.reset()
    // Touch mode is set before the launch so that views come up without focus.
    InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
    return launchApp()
}

/** The API calls the app made with [method] to a path ending in [path], oldest first. */
fun apiCalls(method: String, path: String): List<Received> =
    PlatformStandIn.received(Host.API).filter { it.method == method && it.path.endsWith(path) }

/** The user opens the drawer from the toolbar and taps the entry titled [title] of its menu (a config entry with no row of its own). */
fun MainActivity.tapDrawerEntry(title: String) {
    requireViewById<View>(R.id.iv_menu).performClick()
    val menu = requireViewById<NavigationView>(R.id.navigationView).menu
    // Picks the first menu item whose title matches and fails with NoSuchElementException if there
    // is none; performIdentifierAction runs the handler a tap would run.
    menu.performIdentifierAction((0 until menu.size()).map { menu.getItem(it) }.first { it.title.toString() == title }.itemId, 0)
    // A condition that always holds idles the looper once, so the navigation posted by the tap
    // runs.
    waitFor { true }
}
