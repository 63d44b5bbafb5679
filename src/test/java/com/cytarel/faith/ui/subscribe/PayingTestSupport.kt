/*
 * Helpers shared by the subscribe tests. One signs member 1 in through the sign-in screen, and two
 * read that member and their plans back from the platform. Another finds the address a screen's
 * WebView was told to load. browse replays loading that address through the WebView's own client.
 * Robolectric's WebView loads nothing, so browse fetches the page over HTTP itself to see whether
 * the host redirects. texts and dialogSaying find views and dialogs by their displayed text.
 */
package com.cytarel.faith.ui.subscribe

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.cytarel.faith.R
import com.cytarel.faith.currentFragment
import com.cytarel.faith.ui.MainActivity
import com.cytarel.faith.ui.login_register.click
import com.cytarel.faith.ui.login_register.launchSignedOut
import com.cytarel.faith.ui.login_register.onHome
import com.cytarel.faith.ui.login_register.openSignIn
import com.cytarel.faith.ui.login_register.type
import com.cytarel.faith.waitFor
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.PlatformStandIn
import standin.User

/** The app with the seeded member (users.json, id 1) signed in through the sign-in screen, on home. */
fun launchMember(): MainActivity {
    // Each step goes through the real screens, and the function returns only once home is reached.
    val activity = launchSignedOut()
    activity.openSignIn()
    activity.type(R.id.et_email, "member@faith.example")
    activity.type(R.id.et_password, "faith123")
    activity.click(R.id.tv_sign_in_main)
    waitFor { activity.onHome() }
    return activity
}

/**
 * Member 1 is the seeded member signed in by launchMember. The !! throws if the platform has no
 * such user.
 */
fun member(): User = PlatformStandIn.user(1)!!

/** The plan ids [user] holds on the platform. */
fun User.plans(): List<Int> = standin.Subscriptions.held(this).map { it["sub_id"] as Int }

/** The WebView [id] of the screen on top, once it has been told to load a page; and that page. */
fun MainActivity.pageIn(id: Int): Pair<WebView, String> {
    // Every step is null-safe, because the fragment on top, its view or the WebView may not exist
    // yet. The wait ends once a WebView with this id has a recorded load.
    waitFor { currentFragment()?.view?.findViewById<WebView>(id)?.let { shadowOf(it).lastLoadedUrl } != null }
    val web = currentFragment()!!.requireView().requireViewById<WebView>(id)
    return web to shadowOf(web).lastLoadedUrl
}

/**
 * What the browser does with [url]: the page starts loading; when the host answers with a redirect, the
 * WebView's client is asked about the new address and, not taking it over, sees it start and finish.
 * Robolectric's WebView loads nothing, so the page is fetched here.
 */
fun WebView.browse(url: String) {
    // The client the screen installed on the WebView receives the same callbacks, in the same
    // order, as a real page load would produce.
    val client = webViewClient
    client.onPageStarted(this, url, null)
    client.onLoadResource(this, url)
    // Redirects are not followed, so the Location header can be read and handed to the client as
    // the next address.
    val response = OkHttpClient.Builder().followRedirects(false).build().newCall(Request.Builder().url(url).build()).execute()
    // use closes the response once the header is read.
    val location = response.use { it.header("Location") }
    // No redirect means the page finishes at url. With a redirect, the client is asked first, and
    // only if it does not take the address over does the load start and finish there.
    if (location == null) {
        client.onPageFinished(this, url)
    } else {
        // The String overload of shouldOverrideUrlLoading is deprecated but is the one called.
        @Suppress("DEPRECATION")
        if (!client.shouldOverrideUrlLoading(this, location)) {
            client.onPageStarted(this, location, null)
            client.onPageFinished(this, location)
        }
    }
    waitFor { true }
}

/**
 * TextView is tested before ViewGroup, and ViewGroups are walked depth-first in child order; other
 * views give nothing. A row with a name and a price TextView yields those two strings.
 */
fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** The showing dialog that says [message]. */
fun dialogSaying(message: String): Dialog {
    // message must equal a whole text, not part of one. The last matching shown dialog is
    // returned, so the newest one wins when several say the same.
    waitFor { ShadowDialog.getShownDialogs().any { it.isShowing && message in texts(it.window!!.decorView) } }
    return ShadowDialog.getShownDialogs().last { it.isShowing && message in texts(it.window!!.decorView) }
}
