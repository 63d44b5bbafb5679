/*
 * Continues the splash flow by delegating straight to checkAndNavigate.
 */
package com.cytarel.faith.ui.splashscreen

internal fun SplashFragment.navigateAfterIpAddress() {
    checkAndNavigate()
}
