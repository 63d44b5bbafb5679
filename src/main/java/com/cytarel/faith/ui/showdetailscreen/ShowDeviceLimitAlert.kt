/*
 * Shows an alert telling the user the device limit is exceeded.
 */
package com.cytarel.faith.ui.showdetailscreen

internal fun ShowDetailsFragment.showDeviceLimitAlert() {
    alert("You have exceeded allowed device limit. Please log off from all your devices first and login again.")
}
