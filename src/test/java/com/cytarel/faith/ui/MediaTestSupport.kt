/*
 * Brings the app up for media tests and finds things on home by scrolling, as a user would.
 * launchMedia resets PlatformStandIn, applies the config edits, restores the Firebase data and
 * sets up the Facebook provider, all before launchApp so that the splash reads them. A member id
 * is written only after the launch, replacing the guest that the splash stored. homeRail and
 * railItem wait on adapters that fill from network answers, and waitAdvancing moves the looper
 * clock, which waitFor leaves still.
 */
package com.cytarel.faith.ui

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cytarel.faith.R
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.currentFragment
import com.cytarel.faith.launchApp
import com.cytarel.faith.ui.homeScreen.HomeFragment
import com.cytarel.faith.waitFor
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.database.StandInData
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.Config
import standin.Host
import standin.PlatformStandIn
import standin.Received
import java.time.Duration

/**
 * The app behind the licence gate on a fresh stand-in (with [config] changed), the Facebook SDK
 * started as its provider starts it on a device, and the Firebase tree as its data file holds it.
 * A member id signs in that seeded member (users.json); null stays the guest the start registered.
 */
fun launchMedia(memberId: Int? = null, config: Map<String, String> = emptyMap()): MainActivity {
    PlatformStandIn.reset()
    config.forEach { (key, value) -> Config.set(key, value) }
    StandInData.restore()
    Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.redeemtv.FacebookInitProvider")
    val activity = launchApp()
    // Writing these after the launch overrides the guest id the splash saved, so later calls go
    // out as this member.
    if (memberId != null) {
        SharedPreferenceUtility.userId = memberId
        SharedPreferenceUtility.guest = false
    }
    return activity
}

/** The home rail titled [title], once home has loaded rails until it is there. */
fun MainActivity.homeRail(title: String): View {
    // The safe cast yields null while the splash or another screen is showing, and that counts as
    // zero rails.
    waitFor { (currentFragment() as? HomeFragment)?.binding?.rvCategoriesHomeList?.adapter?.itemCount ?: 0 > 0 }
    val home = currentFragment() as HomeFragment
    val rails = home.binding.rvCategoriesHomeList
    // Only bound view holders are searched, so a rail that has not been laid out is not found
    // until scrolling brings it in.
    fun find(): View? = (0 until rails.adapter!!.itemCount).mapNotNull { rails.findViewHolderForAdapterPosition(it)?.itemView }
        .firstOrNull { it.findViewById<TextView>(R.id.tv_title)?.text == title }
    while (find() == null) {
        val rows = rails.adapter!!.itemCount
        // Rails load page by page: scrolling the outer view to its bottom asks for more, and the
        // loop waits for the count to grow before searching again. If no new rows arrive, waitFor
        // times out instead of looping forever.
        home.binding.svScrollview.scrollTo(0, home.binding.svScrollview.getChildAt(0).height)
        waitFor { rails.adapter!!.itemCount > rows }
    }
    return find()!!
}

/** The item at [position] of a home rail's list. */
fun View.railItem(position: Int): View {
    val items = requireViewById<RecyclerView>(R.id.rv_video_grid)
    waitFor { items.findViewHolderForAdapterPosition(position) != null }
    return items.findViewHolderForAdapterPosition(position)!!.itemView
}

/** As waitFor, with the app's clock moving too (timers, delays, players). */
fun waitAdvancing(timeoutMs: Long = 20000, done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + timeoutMs
    while (true) {
        // Each pass advances the clock by 50 ms, so a one-second delay fires after about twenty
        // passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        if (done()) return
        assertTrue("timed out waiting", System.currentTimeMillis() < deadline)
        Thread.sleep(10)
    }
}

/**
 * Calls that PlatformStandIn recorded on the API host under the v1 prefix, for a path such as
 * "account/logout".
 */
fun received(path: String): List<Received> = PlatformStandIn.received(Host.API, "v1/$path")
