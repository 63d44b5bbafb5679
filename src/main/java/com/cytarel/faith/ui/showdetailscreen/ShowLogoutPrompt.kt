/*
 * Runs the fragment's logoutPrompt, with no extra steps around it.
 */
package com.cytarel.faith.ui.showdetailscreen

internal fun ShowDetailsFragment.showLogoutPrompt() {
    logoutPrompt()
}
