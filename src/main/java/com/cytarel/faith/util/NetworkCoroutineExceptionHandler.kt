/*
 * Logs coroutine failures rather than letting them reach the thread's uncaught-exception handler,
 * and offers an IO dispatcher context with the handler already attached.
 */
package com.cytarel.faith.util

import android.util.Log

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers

class NetworkCoroutineExceptionHandler(key: CoroutineExceptionHandler.Key)
    : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {

    override fun handleException(
        context: CoroutineContext,
        exception: Throwable
    ) {
        Log.e("StreamApp", "Network coroutine failed", exception)
    }

    companion object {
        @JvmField
        val INSTANCE = NetworkCoroutineExceptionHandler(CoroutineExceptionHandler)

        // 🔥 Convenience for Dispatchers.IO
        @JvmStatic
        fun withIo(): CoroutineContext = Dispatchers.IO + INSTANCE
    }
}
