/*
 * A single shared Cast result callback that logs the status code when a remote media load fails.
 */
package com.cytarel.faith.ui

import android.util.Log
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.api.ResultCallback

internal object RemoteMediaLoadCallback : ResultCallback<RemoteMediaClient.MediaChannelResult> {
    override fun onResult(mediaChannelResult: RemoteMediaClient.MediaChannelResult) {
        val status = mediaChannelResult.status
        // Successful loads need no handling, so only failures reach the log.
        if (!status.isSuccess) {
            Log.e("TAG", "Error loading Media : " + status.statusCode)
        }
    }
}
