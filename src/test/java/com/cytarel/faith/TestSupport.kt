package com.cytarel.faith

import android.Manifest
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.ui.MainActivity
import com.cytarel.faith.util.GlobalAccessUtils
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.LicenseStandIn
import standin.PlatformStandIn
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger

/** Runs the main looper until [done] holds; the app's network calls answer on other threads. */
fun waitFor(timeoutMs: Long = 10000, done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        assertTrue("timed out waiting", System.currentTimeMillis() < deadline)
        Thread.sleep(20)
    }
}

/**
 * The app as its user meets it behind the licence gate (tests never store a licence): the stand-ins
 * run, the permissions the splash asks for are granted, MainActivity starts and its splash loads the
 * config, registers a guest and lands on the config's initial page.
 */
fun launchApp(): MainActivity {
    val activity = startApp()
    waitFor { activity.navController().currentDestination?.id != R.id.splashFragment }
    return activity
}

/** As [launchApp], without waiting for the splash to end. */
fun startApp(): MainActivity {
    retrofitAsOnADevice()
    LicenseStandIn.start()
    PlatformStandIn.start()
    // A new process holds no session yet; these live on in the test JVM between tests.
    GlobalAccessUtils.accessToken = ""
    TemplateApplication.appToken = ""
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.POST_NOTIFICATIONS
    )
    val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    launched = controller
    return controller.get()
}

private var launched: ActivityController<MainActivity>? = null

/** The app's screen recreated from its saved state, as the system does after a restored process. */
fun recreateApp(): MainActivity = launched!!.recreate().get()

/**
 * Closes the app that [launchApp] started, as leaving it would: its window goes, so nothing from one
 * test still lays out while the next one starts.
 */
fun closeApp() {
    launched?.pause()?.stop()?.destroy()
    launched = null
}

fun MainActivity.navController(): NavController =
    (supportFragmentManager.findFragmentById(R.id.fragmentContainerView) as NavHostFragment).navController

/** The fragment on screen in the navigation host. */
fun MainActivity.currentFragment(): Fragment? =
    supportFragmentManager.findFragmentById(R.id.fragmentContainerView)!!.childFragmentManager.primaryNavigationFragment

/**
 * Retrofit picks its platform once per class loader from java.vm.name: on a device ("Dalvik") it
 * answers enqueued calls on the main thread, on a JVM on OkHttp's threads.
 */
fun retrofitAsOnADevice() {
    val vm = System.getProperty("java.vm.name")
    System.setProperty("java.vm.name", "Dalvik")
    try {
        Class.forName("retrofit2.Platform", true, MainActivity::class.java.classLoader)
    } finally {
        System.setProperty("java.vm.name", vm)
    }
}

/**
 * Runs [block] with every answer of the stand-ins reaching the app [ms] later, as over a slow network:
 * each client of the app logs through OkHttp's logging interceptor, which logs an answer's status line
 * ("<-- 200 ...") on the call's thread before handing the answer on, so a log handler that waits holds it.
 */
fun <T> answersDelayed(ms: Long, block: () -> T): T {
    val logger = Logger.getLogger("okhttp3.OkHttpClient")
    val wait = object : Handler() {
        override fun publish(record: LogRecord) { if (record.message.startsWith("<-- ")) Thread.sleep(ms) }
        override fun flush() {}
        override fun close() {}
    }
    logger.addHandler(wait)
    try {
        return block()
    } finally {
        logger.removeHandler(wait)
    }
}
