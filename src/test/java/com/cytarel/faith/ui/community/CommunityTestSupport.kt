/*
 * Helpers shared by the community tests: launchCommunity resets the data tree and signs a seeded
 * member in, and openCommunity drives the drawer to the post feed. tree reads one path of the
 * database, and rowWith and texts find list rows by their visible text. Each helper blocks through
 * waitFor until its result is present, so callers can act on that result straight away.
 */
package com.cytarel.faith.ui.community

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cytarel.faith.R
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.currentFragment
import com.cytarel.faith.launchApp
import com.cytarel.faith.ui.MainActivity
import com.cytarel.faith.ui.community.post.PostFeedFragment
import com.cytarel.faith.waitFor
import com.google.android.material.navigation.NavigationView
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.StandInData

/**
 * The app behind the licence gate with the community tree as the data file holds it. A member
 * id stands for a signed-in seeded member (users.json), whose users/{id} entry the tree holds.
 */
fun launchCommunity(memberId: Int? = 1): MainActivity {
    // Restores the tree before launching, so writes made by an earlier test never leak into this
    // one.
    StandInData.restore()
    val activity = launchApp()
    // With null the preferences are left untouched, so the app stays as launchApp left it.
    if (memberId != null) {
        SharedPreferenceUtility.userId = memberId
        SharedPreferenceUtility.guest = false
    }
    return activity
}

/** Opens the community from the drawer entry the config lists, as the user does. */
fun MainActivity.openCommunity(): PostFeedFragment {
    val navigation = requireViewById<NavigationView>(R.id.navigationView)
    // Matches the menu entry by its title rather than by an id; first throws if no entry reads
    // exactly Community.
    val entry = (0 until navigation.menu.size()).map { navigation.menu.getItem(it) }
        .first { it.title.toString() == "Community" }
    navigation.menu.performIdentifierAction(entry.itemId, 0)
    waitFor { currentFragment() is PostFeedFragment }
    return currentFragment() as PostFeedFragment
}

/** The value at [path] of the firebase-database stand-in's tree, read once. */
fun tree(path: String): DataSnapshot {
    var snapshot: DataSnapshot? = null
    // get() answers through a listener, so the snapshot is captured here and polled for below.
    FirebaseDatabase.getInstance().getReference(path).get().addOnSuccessListener { snapshot = it }
    waitFor { snapshot != null }
    return snapshot!!
}

/** Lays the list out on a tall screen so every row is bound. */
fun RecyclerView.layOut() {
    // The list is measured exactly 1080 px wide and up to 20000 px tall, then laid out at least
    // 20000 px tall, so these small lists have room to bind every row as a child.
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
    layout(0, 0, 1080, measuredHeight.coerceAtLeast(20000))
}

/** The row of the list showing [text], after laying the list out. */
fun RecyclerView.rowWith(text: String): View? {
    layOut()
    return (0 until childCount).map { getChildAt(it) }.firstOrNull { texts(it).any { t -> t.contains(text) } }
}

/**
 * Collects the text of every TextView under view, depth first; other leaf views add nothing.
 */
fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}
