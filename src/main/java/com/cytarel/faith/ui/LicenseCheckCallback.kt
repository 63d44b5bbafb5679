/*
 * Sends the activity to the license screen when validation returns invalid, while valid results
 * and errors do nothing.
 */
package com.cytarel.faith.ui

import com.cytarel.faith.LicenseService

internal class LicenseCheckCallback(private val activity: MainActivity) :
    LicenseService.ValidationCallback {
    override fun onSuccess(valid: Boolean, detail: String?) {
        if (!valid) {
            activity.goToLicenseScreen()
        }
    }
    override fun onError(message: String?) {}
}
