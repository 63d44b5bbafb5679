package com.cytarel.faith.util

import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.IOException
import java.net.SocketTimeoutException
import java.util.Collections

/**
 * J65: the handler the app installs at start swallows a network failure on a background thread,
 * and hands any other crash to the handler that was there before (the one that ends the app).
 */
@RunWith(RobolectricTestRunner::class)
class NetworkCrashSuppressionTest {

    private fun crashOnBackgroundThread(error: Throwable) {
        val thread = Thread { throw error }
        thread.start()
        thread.join()
    }

    @Test
    fun aNetworkFailureIsSwallowedAndAnyOtherCrashStillReachesThePreviousHandler() {
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() is SafeUncaughtExceptionHandler)

        crashOnBackgroundThread(RuntimeException("request failed", SocketTimeoutException("timeout")))
        crashOnBackgroundThread(IOException("connection reset"))
        assertEquals(emptyList<Throwable>(), reachedPrevious)

        val crash = IllegalStateException("a real fault")
        crashOnBackgroundThread(crash)
        assertEquals(listOf<Throwable>(crash), reachedPrevious)
    }

    companion object {
        private val reachedPrevious: MutableList<Throwable> = Collections.synchronizedList(mutableListOf())
        private var original: Thread.UncaughtExceptionHandler? = null

        // Runs before the application starts, so the app's handler wraps this one.
        @BeforeClass
        @JvmStatic
        fun installPreviousHandler() {
            original = Thread.getDefaultUncaughtExceptionHandler()
            Thread.setDefaultUncaughtExceptionHandler { _, error -> reachedPrevious.add(error) }
        }

        @AfterClass
        @JvmStatic
        fun restore() {
            Thread.setDefaultUncaughtExceptionHandler(original)
        }
    }
}
