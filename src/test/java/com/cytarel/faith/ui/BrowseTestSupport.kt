package com.cytarel.faith.ui

import androidx.test.platform.app.InstrumentationRegistry
import com.cytarel.faith.launchApp
import standin.Host
import standin.PlatformStandIn
import standin.Received

/**
 * The app on home with the stand-in's state fresh, in touch mode as on a phone (no view takes
 * focus until it is touched).
 */
fun launchForBrowsing(): MainActivity {
    PlatformStandIn.reset()
    InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
    return launchApp()
}

/** The API calls the app made with [method] to a path ending in [path], oldest first. */
fun apiCalls(method: String, path: String): List<Received> =
    PlatformStandIn.received(Host.API).filter { it.method == method && it.path.endsWith(path) }
