/*
 * Shows either the terms of use or the privacy policy in a WebView, chosen by the
 * "web_view_select" argument. onViewCreated hides the home toolbar through the hosting
 * MainActivity, reads both addresses from SharedPreferenceUtility, sets up the WebView and loads
 * the chosen page with the app token added as a query parameter. A WebChromeClient removes the
 * progress bar once loading reports full progress. A non-cancelable progress dialog is built in
 * onViewCreated and is shown or hidden only through showProgressDialog and hideProgressDialog.
 */
package com.cytarel.faith.ui.about

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.os.StrictMode
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.cytarel.faith.R
import com.cytarel.faith.common.LanguageChanges
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.common.TemplateApplication.Companion.getAppToken
import com.cytarel.faith.customviews.TypefacedTextViewSemiBold
import com.cytarel.faith.ui.MainActivity

class TermsAndPrivacyFragment : Fragment(){

    var contextFragment: MainActivity? = null
    var wv_layout: WebView? = null
    var policyUrl: String = ""
    var termsUrl: String = ""
    /**
     * Created in onViewCreated with the MyTheme style and made non-cancelable, so once shown it
     * stays up until hideProgressDialog dismisses it.
     */
    private var progressDialog: ProgressDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.activity_terms_and_privacy, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        val contextFragment = requireActivity() as MainActivity
        contextFragment.makeHometoolbarBarGone()

        // If the getter returns null, Kotlin's toString turns it into the text "null", and that
        // text becomes the base of the loaded address.
        termsUrl = SharedPreferenceUtility.getTerms_and_conditions_url().toString()
        policyUrl = SharedPreferenceUtility.getPrivacy_policy_url().toString()
        wv_layout = view.findViewById(R.id.wv_layout) as WebView

        // This VM policy applies to the whole process, not just this screen; it detects every VM
        // violation and only logs it.
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().detectAll().penaltyLog().build())

        val ivBack = view.findViewById<ImageView>(R.id.iv_back)
        val tvTitle = view.findViewById<TypefacedTextViewSemiBold>(R.id.tv_title)
        val progressBar = view.findViewById<ProgressBar>(R.id.pb_progressbar)

        SharedPreferenceUtility.getButton_selection_color()

        progressDialog = ProgressDialog(context, R.style.MyTheme)
        progressDialog?.setCancelable(false)

        ivBack.visibility = View.INVISIBLE
        tvTitle.visibility = View.VISIBLE

        ivBack.setOnClickListener {
            this.contextFragment?.onBackPressed()
        }

        val arguments: Bundle? = arguments
        val webViewSelect = arguments?.getString("web_view_select")

        // "T" selects terms and "P" selects privacy; any other value, or a missing argument, loads
        // nothing and leaves the title text unchanged.
        if ("T" == webViewSelect) {
            tvTitle.text = LanguageChanges.terms_of_use

            val settings = wv_layout!!.settings
            settings.setLoadWithOverviewMode(true)
            settings.useWideViewPort = true
            settings.javaScriptEnabled = true
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
            settings.domStorageEnabled = true
            wv_layout!!.settings.userAgentString = "Mozilla/5.0 (iPhone; CPU iPhone OS 9_3 like Mac OS X) AppleWebKit/601.1.46 (KHTML, like Gecko) Version/9.0 Mobile/13E233 Safari/601.1"
            // The base address and the token are each trimmed before "?antkn=" joins them; for
            // example, base "terms " and token " abc" give "terms?antkn=abc".
            val url = termsUrl.trim() + "?antkn=" + getAppToken().trim()
            wv_layout!!.loadUrl(url)
        } else if ("P" == webViewSelect) {
            tvTitle.text = LanguageChanges.privacy_policy
            val settings = wv_layout!!.settings
            settings.setLoadWithOverviewMode(true)
            settings.useWideViewPort = true
            settings.javaScriptEnabled = true
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
            settings.domStorageEnabled = true
            wv_layout!!.settings.userAgentString = "Mozilla/5.0 (iPhone; CPU iPhone OS 9_3 like Mac OS X) AppleWebKit/601.1.46 (KHTML, like Gecko) Version/9.0 Mobile/13E233 Safari/601.1"

            val url = policyUrl.trim() + "?antkn=" + getAppToken().trim()

            wv_layout!!.loadUrl(url)
        }
        // Set the background color of the WebView
        wv_layout!!.setBackgroundColor(
            ContextCompat.getColor(
                TemplateApplication.currentContext!!,
                R.color.color_darkgray_appbg
            )
        )
        // Progress reaches 100 when the page finishes loading; only then is the spinner removed
        // and the WebView made visible, and nothing shows the spinner again on later loads.
        wv_layout!!.setWebChromeClient(object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                if (newProgress == 100) {
                    progressBar.visibility = View.GONE
                    wv_layout?.visibility = View.VISIBLE
                }
            }
        })
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Activity) {
        }
    }

    /**
     * Nothing in this class calls it; before onViewCreated builds the dialog, progressDialog is
     * null and the call does nothing.
     */
    fun showProgressDialog() {
        progressDialog?.show()
    }

    // Checks that a WebView can be created and destroyed
    private fun destroyWebView() {
        // Any exception from building, configuring or destroying the temporary WebView is caught
        // and logged, so it never reaches the caller.
        try {
            val webView = android.webkit.WebView(requireContext())
            webView.settings.javaScriptEnabled = true
            webView.addJavascriptInterface(object {}, "dummy") // Just for initialization
            webView.destroy()
            // If no exception occurs, WebView is available
            Log.d("WebViewInit", "WebView initialized successfully")
        } catch (e: Exception) {
            // If exception occurs, WebView is not available or failed to initialize
            Log.e("WebViewInit", "Error initializing WebView", e)
        }
    }

    /**
     * Checking isShowing first means a call when the dialog was never shown, or before it exists,
     * has no effect.
     */
    fun hideProgressDialog() {
        progressDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

}
