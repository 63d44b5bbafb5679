package com.cytarel.faith.ui.videoplayerscreen

import android.util.Log

/**
 * Error callback for the comments request that only logs the failure
 */
internal object CommentsErrorLogger : (Void?) -> Unit {
    /**
     * The argument is ignored; the failure is only logged at debug level.
     */
    override fun invoke(p1: Void?) {
        Log.d("VideoProvider", "commentsFunction: error")
    }
}
