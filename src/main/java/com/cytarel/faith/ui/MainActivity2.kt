package com.cytarel.faith.ui

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.cytarel.faith.LicenseActivity
import com.cytarel.faith.LicenseService
import com.cytarel.faith.R
import com.cytarel.faith.common.TemplateApplication

class MainActivity2 : AppCompatActivity() {
    var lastWord: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main2)
        contextFrag?.makeHomeNavigationBarGone()
        contextFrag?.setSessionIdCallDeviceAnalyticsAndCallPOP01()
        val receivedIntent = intent
        // Runs before MainActivity is started, so the TemplateApplication values are already in
        // place when it launches.
        handleIntent(receivedIntent)
        // Without a valid stored licence the link ends on the licence form, as the launcher does.
        val intent = Intent(this@MainActivity2, if (LicenseService(this).isLicensed) MainActivity::class.java else LicenseActivity::class.java)
        startActivity(intent)
        // Removes this activity so that Back from MainActivity does not return here.
        finish()

    }

    /**
     * Checks keywords in a fixed order: home, show-details/, news-info/, event/. A show, news or
     * event link takes its own branch even when its slug contains "home".
     */
    private fun handleIntent(intent: Intent) {
        intent.action
        // A missing data URI becomes the text "null", which matches no keyword and so falls
        // through to the empty values at the end.
        val appLinkData = intent.data.toString()
        // Check if the URI contains a specific keyword
        if (appLinkData.contains("home") && listOf("show-details/", "news-info/", "event/").none { appLinkData.contains(it) }) {
            Log.e("home?", appLinkData)

            // Extract the part of the URI from the last "/"
            lastWord =
                appLinkData.substring(appLinkData.lastIndexOf("/"))


            Log.e("home/?", lastWord)

            // Extract the showName
            showName =
                lastWord.substringAfter("/").substringBefore("?")
            Log.e("Actual home", showName)
            // Home stores lastWord as is, keeping the leading slash and any query, e.g.
            // "/home?ref=a". The other branches store only the name.
            TemplateApplication.affiliateValue = lastWord
            TemplateApplication.pageContext = "Home"

        } else {
            // Check if the URI contains a specific keyword
            if (appLinkData.contains("show-details/")) {
                // Check if the URI contains a "?"
                if (appLinkData.contains("?")) {

                    Log.e("showName?", appLinkData)

                    // Extract the part of the URI from the last "/"
                    lastWord =
                        appLinkData.substring(appLinkData.lastIndexOf("/"))

                    Log.e("showName/?", lastWord)

                    // Extract the showName
                    showName =
                        lastWord.substringAfter("/").substringBefore("?")
                    Log.e("Actual showName", showName)
                    TemplateApplication.affiliateValue = showName
                    TemplateApplication.pageContext = "ShowDetails"

                } else {
                    // If "?" is not found, extract the last word
                    lastWord =
                        appLinkData.substring(appLinkData.lastIndexOf("/") + 1)

                    Log.e("showName/", lastWord)
                    TemplateApplication.affiliateValue = lastWord
                    TemplateApplication.pageContext = "ShowDetails"
                }
            } else {
                // Check if the URI contains a specific keyword
                if (appLinkData.contains("news-info/")) {
                    // Check if the URI contains a "?"
                    if (appLinkData.contains("?")) {

                        // Extract the part of the URI from the last "/"
                        lastWord =
                            appLinkData.substring(appLinkData.lastIndexOf("/"))

                        // Extract the showName
                        showName =
                            lastWord.substringAfter("/").substringBefore("?")
                        TemplateApplication.affiliateValue = showName
                        TemplateApplication.pageContext = "NewsDetails"

                    } else {
                        // If "?" is not found, extract the last word
                        lastWord =
                            appLinkData.substring(appLinkData.lastIndexOf("/") + 1)

                        Log.e("showName news-info", lastWord)

                        TemplateApplication.affiliateValue = lastWord
                        TemplateApplication.pageContext = "NewsDetails"
                    }
                } else {
                    // Check if the URI contains a specific keyword
                    if (appLinkData.contains("event/")) {
                        // Check if the URI contains a "?"
                        if (appLinkData.contains("?")) {

                            // Extract the part of the URI from the last "/"
                            lastWord =
                                appLinkData.substring(appLinkData.lastIndexOf("/"))

                            // Extract the showName
                            showName =
                                lastWord.substringAfter("/").substringBefore("?")

                            TemplateApplication.affiliateValue = showName
                            TemplateApplication.pageContext = "Event"

                        } else {
                            // If "?" is not found, extract the last word
                            lastWord =
                                appLinkData.substring(appLinkData.lastIndexOf("/") + 1)

                            Log.e("eventName", lastWord)
                            TemplateApplication.affiliateValue = lastWord
                            TemplateApplication.pageContext = "Event"
                        }
                    } else {
                        Log.e("showName", "lastWord")
                        TemplateApplication.affiliateValue = ""
                        TemplateApplication.pageContext = ""
                    }
                }
            }
        }

        // Always set to the raw link text, even when no keyword matched.
        TemplateApplication.affiliatelink = appLinkData

        Log.e(
            "showName final:",
            "${TemplateApplication.affiliateValue}"
        )
    }

    var contextFrag: MainActivity? = null
    var showName = ""

}
