/*
 * Calls the activity's license status check and then schedules itself to run again.
 */
package com.cytarel.faith.ui

import android.util.Log

class StatusCheckRunnable(private val activity: MainActivity) : Runnable {
    override fun run() {
        Log.d("LicenseCheck", "statusCheckRunnable: Executing periodic check")
        activity.checkLicenseStatus()
        // Reposting this same instance repeats the check every 60 seconds until it is removed from
        // the handler.
        activity.statusCheckHandler.postDelayed(this, 60000L)
    }
}
