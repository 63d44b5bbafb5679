package com.cytarel.faith.ui.videoplayerscreen

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.media3.session.MediaSessionService
import androidx.recyclerview.widget.RecyclerView
import com.cytarel.faith.R
import com.cytarel.faith.common.PlaybackService
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.currentFragment
import com.cytarel.faith.navController
import com.cytarel.faith.ui.MainActivity
import com.cytarel.faith.waitFor
import com.giphy.sdk.ui.views.GiphyDialogFragment
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import standin.Host
import standin.LicenseStandIn
import standin.PlatformStandIn
import standin.User
import java.time.Duration

/**
 * Robolectric binds no service by itself: the players' MediaControllers reach a PlaybackService
 * created here, as the system would bind it from the manifest entry. Destroy it after the test
 * (its media session's id is taken until then).
 */
fun bindPlaybackService(): ServiceController<PlaybackService> {
    val app = RuntimeEnvironment.getApplication()
    val component = ComponentName(app, PlaybackService::class.java)
    val intent = Intent(MediaSessionService.SERVICE_INTERFACE).setComponent(component)
    val controller = Robolectric.buildService(PlaybackService::class.java, intent).create()
    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, component, controller.get().onBind(intent))
    return controller
}

/** As launchApp(), keeping the activity's controller so a test can send the app to the background. */
fun launchAppController(): ActivityController<MainActivity> {
    LicenseStandIn.start()
    PlatformStandIn.start()
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.POST_NOTIFICATIONS
    )
    val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    waitFor { controller.get().navController().currentDestination?.id != R.id.splashFragment }
    return controller
}

/** Opens a video the way the show details screen does (its navigation arguments). */
fun MainActivity.openVideo(videoId: Int, showId: String, pageContext: String = "ShowDetails"): VideoPlayerFragment {
    navController().navigate(R.id.videoPlayerFragment, bundleOf(
        "videoId" to videoId, "videoTitle" to "", "showId" to showId, "isThisPlaylist" to false, "pageContext" to pageContext))
    waitFor { currentFragment() is VideoPlayerFragment && currentFragment()!!.view != null }
    return currentFragment() as VideoPlayerFragment
}

/** Picks the first GIF of the GIF picker a player's GIF button opened. */
fun MainActivity.pickFirstGif() {
    lateinit var grid: RecyclerView
    waitFor(20000) {
        val picker = supportFragmentManager.findFragmentByTag("giphy_dialog") as GiphyDialogFragment?
        grid = (picker?.view as LinearLayout?)?.getChildAt(1) as RecyclerView? ?: return@waitFor false
        grid.childCount > 0
    }
    grid.getChildAt(0).performClick()
}

/** The app's user (the guest the start registered) as the platform stand-in knows it. */
fun appUser(): User = PlatformStandIn.user(SharedPreferenceUtility.userId!!)!!

fun streamRequests(path: String) = PlatformStandIn.received(Host.API, path)

/**
 * As waitFor, with the clock the players run on moving too (a little per turn), so they buffer,
 * play and end.
 */
fun waitPlaying(timeoutMs: Long = 20000, done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        assertTrue("timed out waiting", System.currentTimeMillis() < deadline)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
        Thread.sleep(20)
    }
}
