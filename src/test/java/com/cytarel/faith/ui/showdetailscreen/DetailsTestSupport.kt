/*
 * Shared helpers for screen tests. signedInBefore and forgetWhatMemberKept set up and take down a
 * member, both on PlatformStandIn and in the app's saved preferences. PlatformRequests filters API
 * traffic from a point onward. blankForMissingScreens lets navigation reach destinations whose
 * fragment class cannot be created. viewsIn and waitForRows search for views and wait for rows.
 * Tests call signedInBefore before launching the app, and call forgetWhatMemberKept afterwards for
 * the same user id.
 */
package com.cytarel.faith.ui.showdetailscreen

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.cytarel.faith.R
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.ui.MainActivity
import com.cytarel.faith.waitFor
import standin.Host
import standin.PlatformStandIn
import standin.Received

/**
 * A member who signed in on this device before: the app starts as [userId] (the stand-in knows this
 * device as one of the member's).
 */
fun signedInBefore(userId: Int) {
    PlatformStandIn.start()
    // The same device id goes into the member's device list and into the app's advertisingId, and
    // the two must match for the device to count as the member's.
    val device = "details-test-device"
    PlatformStandIn.user(userId)!!.list<String>("devices").add(device)
    SharedPreferenceUtility.advertisingId = device
    SharedPreferenceUtility.saveUserDetails(userId, "Member", "member@faith.example", "", "email", "Mary", "Member", "", false, "", "")
}

/** Takes back what a test left with [userId] on the platform (the app's session stays valid). */
fun forgetWhatMemberKept(userId: Int) {
    // Returns quietly when the platform has no such user.
    val user = PlatformStandIn.user(userId) ?: return
    user.list<String>("devices").remove("details-test-device")
    // The collections are cleared in place rather than replaced, so whatever else holds them sees
    // them empty.
    listOf("watchlist", "likedShows", "subscriptions", "calendar").forEach { user.list<Any>(it).clear() }
    listOf("ratings", "calendarDone").forEach { user.map<String, Any>(it).clear() }
}

/** The requests the platform gets from now on, by path under either API version. */
class PlatformRequests {
    /**
     * Records how many requests came before construction; to drops that many, so only later
     * requests count.
     */
    private val before = PlatformStandIn.received(Host.API).size

    fun to(path: String): List<Received> =
        PlatformStandIn.received(Host.API).drop(before).filter { it.path == "v1/$path" || it.path == "v2/$path" }
}

/**
 * Destinations whose screens are not in this build yet open as blank fragments, so navigating to
 * them can be checked (the navigation and its arguments are the app's own).
 */
fun MainActivity.blankForMissingScreens() {
    val host = supportFragmentManager.findFragmentById(R.id.fragmentContainerView) as NavHostFragment
    val real = host.childFragmentManager.fragmentFactory
    // Wraps the existing factory: known classes still come from it, and only a failed
    // instantiation falls back.
    host.childFragmentManager.fragmentFactory = object : FragmentFactory() {
        override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
            try {
                real.instantiate(classLoader, className)
            } catch (e: Fragment.InstantiationException) {
                // A plain Fragment creates no view, so such a destination shows nothing, but its
                // back stack entry and arguments are real.
                Fragment()
            }
    }
}

/** The views under [root] (itself included) that [match] accepts. */
fun viewsIn(root: View, match: (View) -> Boolean): List<View> {
    val found = mutableListOf<View>()
    // Walks depth first, each parent before its children, so results come in view tree order.
    fun walk(view: View) {
        if (match(view)) found += view
        if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
    }
    walk(root)
    return found
}

/** Waits until the list shows at least [count] rows. */
fun RecyclerView.waitForRows(count: Int = 1) {
    // Requires both adapter items and attached children, because items alone do not mean the rows
    // are laid out. A missing adapter counts as zero.
    waitFor { (adapter?.itemCount ?: 0) >= count && childCount >= count }
}
