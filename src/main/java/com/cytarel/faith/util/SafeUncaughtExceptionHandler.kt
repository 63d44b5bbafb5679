/*
 * Wraps another uncaught-exception handler and swallows network-related crashes on background
 * threads, logging them instead. Everything else, including any crash on the main thread, is
 * forwarded to the delegate; with a null delegate, forwarded exceptions are simply dropped.
 */
package com.cytarel.faith.util

import android.os.Looper
import android.util.Log

import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException

open class SafeUncaughtExceptionHandler(
    private val delegate: Thread.UncaughtExceptionHandler?
) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(thread: Thread, exception: Throwable) {

        if (isNetworkError(exception) && thread !== Looper.getMainLooper().thread) {
            Log.e("StreamApp", "Suppressed network crash", exception)
            return
        }

        // Let default handler handle real crashes
        delegate?.uncaughtException(thread, exception)
    }

    companion object {
        /**
         * Walks the cause chain, so a RuntimeException wrapping a SocketTimeoutException matches
         * on the second step; the IOException check alone already covers both subclasses tested
         * above it.
         */
        private fun isNetworkError(error: Throwable?): Boolean {
            var current = error
            while (current != null) {
                if (current is ConnectException) return true
                if (current is SocketTimeoutException) return true
                if (current is IOException) return true
                current = current.cause
            }
            return false
        }
    }
}
