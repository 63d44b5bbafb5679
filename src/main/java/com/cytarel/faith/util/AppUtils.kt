/*
 * Gathers the app's shared helpers in one object: device checks (root, tablet, network) and a
 * background IP lookup that fills SharedPreferenceUtility. It also holds text helpers for layout
 * direction, relative time, schedule days, a small markdown renderer and link stripping, plus the
 * clearing of the signed-in user's stored data and forwarding entry points for the payment
 * screen's calls. Most helpers read or write the preference store and TemplateApplication's state,
 * so their results depend on what earlier calls stored there.
 */
package com.cytarel.faith.util

import android.content.Context
import android.content.res.Configuration
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import com.cytarel.faith.common.LanguageChanges
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.ui.subscribe.SubscriptionFragment
import com.cytarel.faith.ui.subscribe.guestRegister
import com.cytarel.faith.ui.subscribe.requestToken
import com.cytarel.faith.webservice.ApiClient
import com.facebook.FacebookSdk
import com.facebook.login.LoginManager
import java.io.File
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

object AppUtils {

    /**
     * Each path is checked with File.exists on every read of isDeviceRooted, and any one present
     * counts as rooted.
     */
    private val suPaths = listOf(
        "/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su",
        "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
        "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"
    )

    // Links, bold italic, bold, italic around underline, underline, italic: the markup the
    // community editors write ([text](url), **, _, __).
    private val markdownPattern = Regex(
        """\[([^\]]+)]\(([^)\s]+)\)|\*\*\*(.+?)\*\*\*|\*\*(.+?)\*\*|_(__.+?__)_|__(.+?)__|_(.+?)_|\*(.+?)\*""",
        RegexOption.DOT_MATCHES_ALL
    )

    /** A device with an su binary or a test-keys build. */
    val isDeviceRooted: Boolean
        get() = Build.TAGS?.contains("test-keys") == true || suPaths.any { File(it).exists() }

    /**
     * A Boolean property named isDeviceRooted already has a JVM getter isDeviceRooted(), so the
     * function needs another JVM name to avoid a signature clash. Kotlin callers see both, and
     * both recompute the check.
     */
    @JvmName("checkDeviceRooted")
    fun isDeviceRooted(): Boolean = isDeviceRooted

    fun isTablet(context: Context?): Boolean {
        if (context == null) return false
        // The size bits of screenLayout are compared with >=, so both large and xlarge screens
        // count, and a null context counts as not a tablet.
        return (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >=
            Configuration.SCREENLAYOUT_SIZE_LARGE
    }

    @Suppress("DEPRECATION")
    fun isOnline(): Boolean {
        // No current context, or a service that is not a ConnectivityManager, reads as offline.
        // Otherwise only a connected active network counts.
        val manager = TemplateApplication.currentContext
            ?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        return manager.activeNetworkInfo?.isConnected == true
    }

    /** Looks up this device's public IP and where it is, and stores them, in the background. */
    fun ipAddressApiCall() {
        // A fresh scope is made per call, so nothing cancels the lookup and callers get no result;
        // a failed answer changes nothing.
        CoroutineScope(NetworkCoroutineExceptionHandler.withIo()).launch {
            val response = ApiClient.createIPService().fetchIPAddress()
            if (response.isSuccessful) {
                response.body()?.run {
                    // countryCode and the IP (query) are only overwritten when present, so an
                    // answer without them keeps the last stored values. The other fields are
                    // written as they come.
                    countryCode?.let { SharedPreferenceUtility.countryCode = it }
                    SharedPreferenceUtility.city = city
                    SharedPreferenceUtility.latitude = lat.toString()
                    SharedPreferenceUtility.longitude = lon.toString()
                    SharedPreferenceUtility.region = region
                    query?.let { SharedPreferenceUtility.ipAddress = it }
                    SharedPreferenceUtility.country = country
                    SharedPreferenceUtility.channelTimeZone = timezone
                }
            }
        }
    }

    /** Lays the text out right-to-left for a right-to-left language, left-to-right otherwise. */
    fun updateLayoutDirectionForTextView(textView: TextView?, languageShortCode: String?) {
        if (textView == null) return
        // A null or empty code counts as left-to-right; e.g. "ar" gives RTL and "en" gives LTR.
        val rtl = !languageShortCode.isNullOrEmpty() &&
            TextUtils.getLayoutDirectionFromLocale(Locale(languageShortCode)) == View.LAYOUT_DIRECTION_RTL
        textView.layoutDirection = if (rtl) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
        textView.textDirection = if (rtl) View.TEXT_DIRECTION_RTL else View.TEXT_DIRECTION_LTR
        textView.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
    }

    /** How long ago a time in Unix seconds was, in the words of the selected language. */
    fun getTimeAgo(timestampInSeconds: Long?): String {
        if (timestampInSeconds == null) return ""
        // A time in the future gives a negative diff and therefore "just now".
        val diff = System.currentTimeMillis() / 1000 - timestampInSeconds
        return when {
            diff < 60L -> LanguageChanges.just_now
            // Each tier truncates: 90000 s is 1 day, 1000000 s is 11 days and so 1 week, 5000000 s
            // is 57 days and so 1 month (30-day months), and a year is 365 days.
            diff < 3600L -> "${TimeUnit.SECONDS.toMinutes(diff)} ${LanguageChanges.minutes_ago}"
            diff < 86400L -> "${TimeUnit.SECONDS.toHours(diff)} ${LanguageChanges.hours_ago}"
            diff < 604800L -> "${TimeUnit.SECONDS.toDays(diff)} ${LanguageChanges.days_ago}"
            diff < 2592000L -> "${TimeUnit.SECONDS.toDays(diff) / 7} ${LanguageChanges.weeks_ago}"
            diff < 31536000L -> "${TimeUnit.SECONDS.toDays(diff) / 30} ${LanguageChanges.month_ago}"
            else -> "${TimeUnit.SECONDS.toDays(diff) / 365} ${LanguageChanges.years_ago}"
        }
    }

    /**
     * The day a schedule item starts on, seen from now: "" once it has ended, "Today",
     * "Tomorrow", or the weekday's name.
     */
    fun getDay(startDateTime: Date, endDateTime: Date): String {
        val now = Calendar.getInstance()
        if (endDateTime.before(now.time)) return ""
        val start = Calendar.getInstance().apply { time = startDateTime }
        // Adding a day through Calendar rolls over months and years, so on 31 December tomorrow is
        // 1 January of the next year, which sameDay tells apart by comparing the year too.
        val tomorrow = (now.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, 1) }
        // Any other start gets just its weekday name in the default locale, including an earlier
        // day of an item still running or a date weeks ahead.
        return when {
            sameDay(start, now) -> "Today"
            sameDay(start, tomorrow) -> "Tomorrow"
            else -> start.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault()) ?: ""
        }
    }

    private fun sameDay(a: Calendar, b: Calendar) =
        a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)

    fun displayMarkdownContent(textView: TextView, markdown: String) {
        textView.text = renderMarkdown(markdown)
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Copies the text between matches as it is. For each match it renders the inner text
     * recursively so markup can nest, then spans the rendered part. E.g. "**a _b_**" gives "a b",
     * with italic on b and bold on all three characters.
     */
    private fun renderMarkdown(text: String): SpannableStringBuilder {
        val out = SpannableStringBuilder()
        var last = 0
        for (match in markdownPattern.findAll(text)) {
            out.append(text, last, match.range.first)
            val groups = match.groups
            val start = out.length
            // Groups 3 to 8 hold the inner text of the styled forms. A link has none of them, so
            // its visible text is group 1. Group 5 keeps its __ markers, so the recursion
            // underlines and the else branch italicises.
            val inner = (3..8).firstNotNullOfOrNull { groups[it] }?.value ?: groups[1]!!.value
            out.append(renderMarkdown(inner))
            val spans = when {
                groups[1] != null -> listOf(URLSpan(groups[2]!!.value))
                groups[3] != null -> listOf(StyleSpan(Typeface.BOLD_ITALIC))
                groups[4] != null -> listOf(StyleSpan(Typeface.BOLD))
                groups[6] != null -> listOf(UnderlineSpan())
                else -> listOf(StyleSpan(Typeface.ITALIC))
            }
            spans.forEach { out.setSpan(it, start, out.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }
            last = match.range.last + 1
        }
        out.append(text, last, text.length)
        return out
    }

    /** Links stay coloured and underlined but no longer take taps (the card does). */
    fun stripClickableLinksButKeepStyle(textView: TextView) {
        // The spans are edited on a copy and set back, since textView.text need not be editable.
        val text = SpannableStringBuilder(textView.text)
        // Links keep the view's link colour, or its text colour when it has none.
        val linkColor = textView.linkTextColors?.defaultColor ?: textView.currentTextColor
        for (span in text.getSpans(0, text.length, ClickableSpan::class.java)) {
            val start = text.getSpanStart(span)
            val end = text.getSpanEnd(span)
            text.removeSpan(span)
            text.setSpan(ForegroundColorSpan(linkColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            text.setSpan(UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        textView.text = text
        textView.movementMethod = null
    }

    /** Forgets the signed-in user, as the logout calls do before the app registers a guest again. */
    fun clearData() {
        SharedPreferenceUtility.saveUserDetails(0, "", "", "", "", "", "", "", false, "", "")
        SharedPreferenceUtility.setGuest(false)
        SharedPreferenceUtility.setFirstTimeInstall(false)
        SharedPreferenceUtility.setChannelId("")
        SharedPreferenceUtility.setShowId("0")
        SharedPreferenceUtility.setVideoId(0)
        SharedPreferenceUtility.setSession_Id("")
        // Both the stored subscription ids and the in-memory TemplateApplication.sub_id are
        // emptied, so premium checks see no held plan until new ids are loaded.
        SharedPreferenceUtility.setSubscriptionItemIdList(ArrayList())
        TemplateApplication.sub_id = ArrayList()
        SharedPreferenceUtility.isUserHasAnySubscriptionTaken = false
        if (FacebookSdk.isInitialized()) LoginManager.getInstance().logOut()
    }

    // The payment screen's network calls; their bodies live in ui/subscribe.
    suspend fun sessionToken(service: ApiClient.TokenService, appKey: String, bundleId: String, version: String, fragment: SubscriptionFragment) = com.cytarel.faith.ui.subscribe.sessionToken(service, appKey, bundleId, version, fragment)
    /**
     * requestToken and guestRegister are extension functions on SubscriptionFragment, hence the
     * fragment receiver; the others are top-level functions in ui.subscribe.
     */
    suspend fun checkSessionViaSHADashApi(service: ApiClient.UsersService, version: String, fragment: SubscriptionFragment) = fragment.requestToken(service, version)
    suspend fun getUpdateSubscriptionIdApi(service: ApiClient.UsersService, version: String, fragment: SubscriptionFragment) = com.cytarel.faith.ui.subscribe.fetchUserSubscriptions(service, version, fragment)
    suspend fun logoutAPI(service: ApiClient.UsersService, version: String, fragment: SubscriptionFragment) = com.cytarel.faith.ui.subscribe.logout(service, version, fragment)
    suspend fun logoutAllAPICall(service: ApiClient.UsersService, version: String) = com.cytarel.faith.ui.subscribe.logoutAll(service, version)
    suspend fun guestRegisterAPI(service: ApiClient.RestInterface, deviceId: String, version: String, fragment: SubscriptionFragment) = fragment.guestRegister(service, deviceId, version)
}
