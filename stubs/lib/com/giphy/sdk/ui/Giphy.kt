// Part of the stand-in for the Giphy SDK (its UI library is not served here). configure keeps the
// key the app is set up with; GiphyDialogFragment sends it with each GIF list request.
package com.giphy.sdk.ui

import android.content.Context

object Giphy {
    var apiKey: String? = null
        private set

    /**
     * Ignores context, which the SDK uses for setup.
     */
    fun configure(context: Context, apiKey: String?) {
        this.apiKey = apiKey
    }
}
