/*
 * Shows a payment page in a WebView and then routes the user by the result. On view creation it
 * reads the "sbid" argument. It then gets an app token through sessionToken if none is stored, and
 * a page token through fetchToken. fetchToken calls loadWebView, which builds the URL from the
 * stored payment base, the token and sbid. A WebViewClient watches page starts for the stored
 * success and failure URLs. Success runs updateSubscriptionIds, which navigates to the player or
 * home; failure shows an alert whose Ok logs out. Network calls run in lifecycleScope on
 * Dispatchers.IO and switch to Main before touching views, and the shared progressDialog is shown
 * and dismissed across these steps.
 */
package com.cytarel.faith.ui.subscribe

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation

import com.cytarel.faith.R
import com.cytarel.faith.common.AdvertisingIdAsyncTask
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.customviews.CustomAlertDialog
import com.cytarel.faith.customviews.LogoutAlertDialog
import com.cytarel.faith.customviews.LogoutDialogClass
import com.cytarel.faith.customviews.SessionExpiredDialogClass
import com.cytarel.faith.ui.MainActivity
import com.cytarel.faith.util.AppUtils
import com.cytarel.faith.util.GlobalAccessUtils
import com.cytarel.faith.webservice.ApiClient

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SubscriptionUpgradeFragment : Fragment() {

    /**
     * Toggled as a pair with rl_main_container: the main container shows while the page is live,
     * and the image container replaces it once the success or failure URL starts loading.
     */
    private var rl_container_for_image: RelativeLayout? = null
    private var rl_main_container: RelativeLayout? = null
    private var rl_web_view: RelativeLayout? = null

    /**
     * Reset to "" in onViewCreated and replaced only by a non-empty "sbid" argument, so
     * loadWebView's non-null assertion holds even with no arguments; an empty value gives a URL
     * ending in "&vd=".
     */
    private var sbid: String? = null
    private var from: String? = null

    private var wv_subscription: WebView? = null
    private var progressDialog: ProgressDialog? = null
    /**
     * Holds the trimmed page token from fetchToken; loadWebView appends it directly after the
     * payment base.
     */
    private var token: String? = null

    private var alertDialog: CustomAlertDialog? = null

    /**
     * Set in onAttach and cleared in onDetach; the back button goes through it, so a click after
     * detach does nothing.
     */
    var contextFragment: MainActivity? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.activity_subscription_upgrade, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Registers this fragment's context with TemplateApplication; the dialogs built later take
        // their activity from TemplateApplication.getCurrentActivity.
        TemplateApplication.setCurrentContext(context)
        // The cast assumes the host is MainActivity.
        requireActivity().also { (it as MainActivity).makeHometoolbarBarGone() }

        // Starts the fetch only when a stored id exists and is empty: a null id gives a null
        // length, and null == 0 is false, so nothing is fetched.
        if (SharedPreferenceUtility.getAdvertisingId()?.length == 0) {
            val adIdAsyncTask = AdvertisingIdAsyncTask();
            adIdAsyncTask.execute();
        }
        // Same rule as above: only an existing but empty IP address triggers the lookup.
        if (SharedPreferenceUtility.getIpAddress()?.length == 0) {
            AppUtils.ipAddressApiCall()
        }

        // Non-cancelable, so the user cannot dismiss the loading dialog while tokens are fetched;
        // fetchToken dismisses it on success.
        progressDialog = ProgressDialog(context)
        progressDialog!!.setCancelable(false)
        token =""
        sbid = ""
        from = ""

        // In onViewCreated this.view is the view returned by onCreateView, so these lookups search
        // the inflated layout.
        rl_container_for_image = this.view?.findViewById<RelativeLayout>(R.id.rl_container_for_image)
        rl_main_container = this.view?.findViewById<RelativeLayout>(R.id.rl_main_container)
        val iv_back = this.view?.findViewById<ImageView>(R.id.iv_back)

        rl_web_view = this.view?.findViewById<RelativeLayout>(R.id.rl_web_view)
        wv_subscription = this.view?.findViewById<WebView>(R.id.wv_subscription)

        // The image container stays hidden until a success or failure URL is reached.
        rl_container_for_image!!.visibility = View.GONE
        progressDialog!!.setMessage("Loading...")
        progressDialog!!.show()

        val bundleArgs = arguments
        val sbidArg = bundleArgs?.getString("sbid")
        if (sbidArg != null && sbidArg.isNotEmpty()) {
            sbid = sbidArg
        }

        val fromArg = bundleArgs?.getString("from")
        if (fromArg != null && fromArg.isNotEmpty()) {
            from = fromArg
        }

        iv_back?.setOnClickListener {
            contextFragment?.let { it1 -> it1.onBackPressed() }
        }

        // Two-step token flow: a stored app token goes straight to fetchToken; otherwise
        // sessionToken first obtains one and then calls fetchToken itself.
        val appToken = TemplateApplication.getAppToken()
        if (appToken != null && appToken.isNotEmpty()) {
            fetchToken()
        } else {
            // Reading the property runs its getter, which starts the request; the value itself is
            // Unit.
            sessionToken
        }

    }

    /**
     * Property whose getter does the work: each read launches a new session-token request. A null,
     * unsuccessful or empty response ends the chain silently, leaving the loading dialog showing.
     */
    val sessionToken: Unit
        get() {
            val appKey = SharedPreferenceUtility.getAppKey()
            val bundleID = SharedPreferenceUtility.getBundleID()
            val tokenService = ApiClient.token()

            lifecycleScope.launch(Dispatchers.IO) {
                val response = tokenService.getSessionToken(
                    appKey,
                    bundleID,
                    SharedPreferenceUtility.getFcmToken(),
                    SharedPreferenceUtility.getUserId(),
                    SharedPreferenceUtility.getCountryCode(),
                    SharedPreferenceUtility.getPublisher_id(),
                    "android-phone",
                    SharedPreferenceUtility.getAdvertisingId(),
                    SharedPreferenceUtility.getIpAddress(),
                    SharedPreferenceUtility.getChannelId(),
                    "8.322.1",
                    SharedPreferenceUtility.getUserAgent()
                )
                if (response != null) {
                    if (response.isSuccessful) {
                        val model = response.body()
                        if (model != null) {
                            // Switches to Main before storing the token and chaining into
                            // fetchToken, which launches its own IO coroutine.
                            withContext(Dispatchers.Main) {
                                Log.d("TAG_PREMIUM_VIDEO", "sample home: sessiontoken")
                                // This stored token is what fetchToken sends as its first
                                // argument.
                                TemplateApplication.setAppToken(model.token.toString())
                                SharedPreferenceUtility.setApp_Id(model.application_id)
                                SharedPreferenceUtility.setAdMobPubIds(
                                    model.banner_id,
                                    model.rewarded_id,
                                    model.interstitial_id,
                                    model.app_id,
                                    model.rewarded_status,
                                    model.interstitial_status,
                                    model.mopub_interstitial_id,
                                    model.mopub_banner_id,
                                    model.mopub_interstitial_status,
                                    model.mopub_rect_banner_id
                                )
                                fetchToken()
                            }
                        }
                    }
                }
            }
        }

    /**
     * Exchanges the app token for a page token read from the response's data field. On success it
     * dismisses the loading dialog, stores the trimmed token and loads the page. Any null,
     * unsuccessful or empty result does nothing further.
     */
    fun fetchToken() {
        val appKey = SharedPreferenceUtility.getAppKey()
        val bundleID = SharedPreferenceUtility.getBundleID()
        val tokenService = ApiClient.create()

        lifecycleScope.launch(Dispatchers.IO) {
            val response = tokenService.getToken(
                TemplateApplication.getAppToken(),
                SharedPreferenceUtility.getUserId(),
                SharedPreferenceUtility.getCountryCode(),
                SharedPreferenceUtility.getPublisher_id(),
                "android-phone",
                SharedPreferenceUtility.getAdvertisingId(),
                SharedPreferenceUtility.getIpAddress(),
                SharedPreferenceUtility.getChannelId(),
                "8.322.1",
                SharedPreferenceUtility.getUserAgent(),
            )
            if (response != null) {
                if (response.isSuccessful) {
                    response.body()?.let { it ->
                        withContext(Dispatchers.Main) {
                            // This local shadows the field, so the field is set through
                            // this@SubscriptionUpgradeFragment below.
                            val token = it.data
                            if (token != null) {
                                progressDialog?.let { if (it.isShowing) progressDialog?.dismiss() }
                                this@SubscriptionUpgradeFragment.token = token.trim()
                                Log.e("TOKEN", "token received")
                                // Already on Main, so this nested withContext keeps the same
                                // dispatcher.
                                withContext(Dispatchers.Main) {
                                    loadWebView()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a logout dialog on the current activity; its button runs logoutApiCall.
     */
    private fun signOut() {
        val ldc = TemplateApplication.getCurrentActivity()?.let {
            LogoutDialogClass(it, object : LogoutDialogClass.onLogoutClickListener {
                override fun onLogoutClicked() {
                    logoutApiCall()
                }
            })
        }
        // The transparent window background leaves only the dialog's own layout visible.
        ldc!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        ldc.show()
    }

    /**
     * Builds the URL by plain concatenation: payment base + token + "&vd=" + sbid. With base P,
     * token "abc" and sbid "12", the result is P + "abc&vd=12", so the stored base is expected to
     * end where the token can follow directly.
     */
    fun loadWebView() {
        rl_container_for_image!!.visibility = View.GONE
        rl_main_container!!.visibility = View.VISIBLE

        // A null payment value passes through ?.trim() as null, and toString() then turns it into
        // the text "null".
        val url = (SharedPreferenceUtility.getPayment()?.trim().toString()
                + token!!.trim()
                + "&vd=" + sbid!!.trim())
        Log.v("okhttp", "MAIN: loading subscription page")

        wv_subscription!!.settings.loadWithOverviewMode = true
        wv_subscription!!.settings.useWideViewPort = true
        // JavaScript and DOM storage are enabled for the payment page's scripts.
        wv_subscription!!.settings.javaScriptEnabled = true
        // Bypasses the cache, so every load fetches the page fresh from the network.
        wv_subscription!!.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        wv_subscription!!.settings.domStorageEnabled = true
        // Replaces the WebView's default user agent with a fixed iPhone Safari string.
        wv_subscription!!.settings.userAgentString =
            "Mozilla/5.0 (iPhone; CPU iPhone OS 9_3 like Mac OS X) AppleWebKit/601.1.46 (KHTML, like Gecko) Version/9.0 Mobile/13E233 Safari/601.1"
        // The client is attached before loadUrl, so the first page start already reaches
        // onPageStarted.
        wv_subscription!!.webViewClient = BoondockNationWebViewClient()

        wv_subscription!!.loadUrl(url)
    }

    /**
     * Shows a single Ok button whose neutral click always runs logoutApiCall. Because the dialog
     * is non-cancelable, the only way out is Ok and thus logout. It is used both for payment
     * failure and for the still-processing case.
     */
    private fun showAlertDialog(message: String) {
        val dialog: CustomAlertDialog? = TemplateApplication.getCurrentActivity()?.let {
            CustomAlertDialog(it,
                "ok",
                message,
                "Ok",
                "",
                null,
                null,
                object : CustomAlertDialog.OnOkClick {
                    override fun onOkClickNeutral() {
                        logoutApiCall()
                    }
                }, null)
        }
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog!!.setCancelable(false)
        dialog!!.show()
    }

    // Watches the payment page for the configured success and failure URLs.
    private inner class BoondockNationWebViewClient : WebViewClient() {
        /**
         * Dismisses the loading dialog once a finished URL contains the payment base. A null base
         * becomes "null" here, the same as in loadWebView.
         */
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            Log.v("okhttp", "FINISHED: url: $url")
            if (url.isNotEmpty() && url.contains(SharedPreferenceUtility.getPayment()?.trim().toString())) {
                progressDialog?.let { if (it.isShowing) progressDialog?.dismiss() }
            }
        }

        override fun onLoadResource(view: WebView, url: String) {
            super.onLoadResource(view, url)
            Log.v("okhttp", "onLoadResource: url: $url")
        }

        /**
         * Compares the whole trimmed URL with the stored success and failure values, ignoring
         * case. A URL that carries extra query parameters therefore does not match, and a null
         * stored value never matches.
         */
        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            val str = url.trim()
            if (str.isNotEmpty()) {
                if (str.equals(
                        SharedPreferenceUtility.getSuccess()?.trim(),
                        ignoreCase = true
                    )
                ) {
                    // Reuses the shared progress dialog with a new message while
                    // updateSubscriptionIds runs.
                    progressDialog?.setMessage("Please wait. We are processing the payment...")
                    progressDialog?.show()
                    rl_container_for_image?.visibility = View.VISIBLE
                    rl_main_container?.visibility = View.GONE
                    updateSubscriptionIds()
                } else if (str.equals(
                        SharedPreferenceUtility.getFailed()?.trim(),
                        ignoreCase = true
                    )
                ) {
                    rl_container_for_image?.visibility = View.VISIBLE
                    rl_main_container?.visibility = View.GONE
                    showAlertDialog("Sorry, your Subscription has failed.")
                }
            }
            Log.v("okhttp", "onPageStarted: url: $url")
        }
    }

    /**
     * Fetches the user's subscriptions with the access token. A forcible logout or an expired
     * session opens the matching dialog. Otherwise it stores the subscription ids and decides
     * between the player, home or a processing alert. Null, unsuccessful or empty responses do
     * nothing.
     */
    private fun updateSubscriptionIds() {
        val appKey = SharedPreferenceUtility.getAppKey()
        val bundleID = SharedPreferenceUtility.getBundleID()
        val tokenService = ApiClient.create()

        lifecycleScope.launch(Dispatchers.IO) {
            val response = tokenService.getUserSubscriptions(
                GlobalAccessUtils.getAccessToken(),
                SharedPreferenceUtility.getUserId(),
                SharedPreferenceUtility.getCountryCode(),
                SharedPreferenceUtility.getPublisher_id(),
                "android-phone",
                SharedPreferenceUtility.getAdvertisingId(),
                SharedPreferenceUtility.getIpAddress(),
                SharedPreferenceUtility.getChannelId(),
                "8.322.1",
                SharedPreferenceUtility.getUserAgent()
            )
            if (response != null) {
                if (response.isSuccessful) {
                    val model = response.body()
                    if (model != null) {
                        withContext(Dispatchers.Main) {
                            when {
                                model.forcibleLogout -> {
                                    loginExceededAlertSubscription()
                                }
                                model.session_expired -> {
                                    withContext(Dispatchers.Main) {
                                        logoutPrompt()
                                    }
                                }
                                else -> {
                                    // Collects each sub_id as a string; an empty data list still
                                    // stores an empty list.
                                    var sub_id1 = mutableListOf<String>()

                                    if (model.data.size != 0) {
                                        for (uold in model.data) {
                                            sub_id1.add(uold.sub_id.toString())
                                        }
                                    }

                                    TemplateApplication.setSub_id(sub_id1)

                                    // Routing depends on the list from getSub_id_2, not on the
                                    // list just stored. An empty list shows the processing alert,
                                    // and null goes to the else branch.
                                    val sub_id_2 = TemplateApplication.getSub_id_2()
                                    if (sub_id_2 != null && sub_id_2.size == 0) {
                                        progressDialog?.let { if (it.isShowing) progressDialog?.dismiss() }
                                        showAlertDialog("Your Subscription is being processed. Please try again after sometime.");
                                    } else {
                                        val subscriptionItemIdList = SharedPreferenceUtility.getSubscriptionItemIdList()
                                        // A null item list passes this check, because null != 0,
                                        // but finds no match and goes home. An empty list skips
                                        // routing entirely and leaves the dialog showing.
                                        if (subscriptionItemIdList?.size != 0) {
                                            var isExist: Boolean = false
                                            if (subscriptionItemIdList != null) {
                                                for (one in subscriptionItemIdList) {
                                                    for (two in sub_id_2!!) {
                                                        if (one == two) {
                                                            isExist = true
                                                            // This break leaves only the inner loop; the outer
                                                            // loop keeps running, but isExist stays true.
                                                            break
                                                        }
                                                    }
                                                }
                                            }
                                            // Any equal pair routes to the player. For example,
                                            // item ids ["5","9"] and sub_id_2 ["9"] match on "9",
                                            // so goToPlayer runs.
                                            if (isExist) goToPlayer() else goToHome()
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Non-cancelable session-expired dialog whose button runs logoutApiCall.
     */
    private fun logoutPrompt() {
        val sedc = TemplateApplication.getCurrentActivity()?.let {
            SessionExpiredDialogClass(it, object : SessionExpiredDialogClass.onLogoutClickListener {
                override fun onLogoutClicked() {
                    logoutApiCall()
                }
            })
        }
        sedc!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        sedc.setCancelable(false)
        sedc.show()
    }

    /**
     * Built from the fragment's context rather than the current activity; one button logs out this
     * session and the other logs out all sessions.
     */
    private fun loginExceededAlertSubscription() {
        val logoutAllDialog = context?.let {
            LogoutAlertDialog(
                it,
                object : LogoutAlertDialog.onLogoutClickListener {
                    override fun onLogoutClicked() {
                        logoutApiCall()
                    }

                    override fun onLogoutAllClicked() {
                        logoutAllApiCall()
                    }

                }, true
            )
        }

        logoutAllDialog!!.window!!.setBackgroundDrawable(
            ColorDrawable(
                Color.TRANSPARENT
            )
        )
        logoutAllDialog.setCancelable(false)
        logoutAllDialog.show()
    }

    /**
     * The user id is parsed with toInt, so a non-numeric id throws NumberFormatException inside
     * the coroutine, and a null id skips the call. Unlike logoutApiCall, success only clears data
     * and does not navigate.
     */
    private fun logoutAllApiCall() {
        val appKey = SharedPreferenceUtility.getAppKey()
        val bundleID = SharedPreferenceUtility.getBundleID()
        val tokenService = ApiClient.create()
        lifecycleScope.launch(Dispatchers.IO) {
            val response = SharedPreferenceUtility.getUserId()?.toInt()?.let {
                tokenService.logoutAll(
                    GlobalAccessUtils.getAccessToken(),
                    it,
                    SharedPreferenceUtility.getCountryCode(),
                    SharedPreferenceUtility.getPublisher_id(),
                    "android-phone",
                    SharedPreferenceUtility.getAdvertisingId(),
                    SharedPreferenceUtility.getIpAddress(),
                    SharedPreferenceUtility.getChannelId(),
                    "8.322.1",
                    SharedPreferenceUtility.getUserAgent()
                )
            }
            if (response != null) {
                if (response.isSuccessful) {
                    response.body()?.let {
                        // isSuccessful covers every 2xx code, but only 200 clears data; another
                        // 2xx with a body, such as 201, shows the failure toast.
                        if (response.code() == 200) {
                            withContext(Dispatchers.Main) {
                                AppUtils.clearData()
                            }
                        } else {
                            withContext(Dispatchers.Main) {
                                Toast.makeText(
                                    TemplateApplication.getCurrentContext(),
                                    "Unable to logout. Please try again.",
                                    Toast.LENGTH_SHORT
                                ).show()
                                Log.e("Logout", "api call failed")
                            }
                        }
                    }
                }
            }
        }
    }

    private fun logoutApiCall() {
        // The let only sets the message when a dialog exists.
        progressDialog?.let { progressDialog?.setMessage("Please wait...") }
        progressDialog?.show()
        val tokenService = ApiClient.create()
        lifecycleScope.launch(Dispatchers.IO) {
            // As in logoutAllApiCall, a missing user id skips the call. The "Please wait..."
            // dialog shown above is then dismissed below with a toast.
            val response = SharedPreferenceUtility.getUserId()?.toInt()?.let {
                tokenService.logout(
                    GlobalAccessUtils.getAccessToken(),
                    it,
                    SharedPreferenceUtility.getCountryCode(),
                    SharedPreferenceUtility.getPublisher_id(),
                    "android-phone",
                    SharedPreferenceUtility.getAdvertisingId(),
                    SharedPreferenceUtility.getIpAddress(),
                    SharedPreferenceUtility.getChannelId(),
                    "8.322.1",
                    SharedPreferenceUtility.getUserAgent()
                )
            }
            if (response != null) {
                if (response.isSuccessful) {
                    response.body()?.let {
                        if (response.code() == 200) {
                            withContext(Dispatchers.Main) {
                                AppUtils.clearData()
                                // Local data is cleared first, and goToHome then dismisses the
                                // "Please wait..." dialog and goes home.
                                goToHome()
                            }
                        } else {
                            // Called from the IO coroutine; showLogoutFailed switches to Main
                            // itself.
                            showLogoutFailed()
                            Log.e("Logout", "api call failed")
                        }
                    }
                }
            }
            // Covers a null response, such as a missing user id, and any non-2xx code. A
            // successful response with a null body reaches neither branch and leaves the "Please
            // wait..." dialog showing.
            if (response == null || !response.isSuccessful) {
                showLogoutFailed()
            }
        }
    }

    /**
     * Declared suspend and wrapped in withContext(Main), so IO coroutines can call it before it
     * touches UI.
     */
    private suspend fun showLogoutFailed() = withContext(Dispatchers.Main) {
        progressDialog?.let { progressDialog?.dismiss() }
        Toast.makeText(
            TemplateApplication.getCurrentContext(),
            "Unable to logout. Please try again",
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Reads "from" straight from the arguments through a local that shadows the field.
     * "videoPlayer", in any case, goes to the video player; a missing, empty or different value
     * goes home.
     */
    private fun goToPlayer() {
        var from = ""
        progressDialog?.let { if (it.isShowing) progressDialog?.dismiss() }
        val intent = Intent()
        if (arguments?.getString("from") != null) {
            if (arguments?.getString("from")!!.isNotEmpty()) {
                from = arguments?.getString("from")!!
            }
        }
        if (from.isNotEmpty()) {
            if (from.equals("videoPlayer", ignoreCase = true)) {
                Navigation.findNavController(requireActivity(), R.id.fragmentContainerView)
                    .navigate(R.id.action_subscriptionUpgradeFragment_to_videoPlayerFragment)
            } else {
                Navigation.findNavController(requireActivity(), R.id.fragmentContainerView)
                    .navigate(R.id.action_subscriptionUpgradeFragment_to_homeFragment)
            }
        } else {
            Navigation.findNavController(requireActivity(), R.id.fragmentContainerView)
                .navigate(R.id.action_subscriptionUpgradeFragment_to_homeFragment)
        }
    }

    /**
     * Dismisses any showing progress dialog before navigating so it does not outlive this screen.
     */
    private fun goToHome() {
        progressDialog?.let { if (it.isShowing) progressDialog?.dismiss() }
        Navigation.findNavController(requireActivity(), R.id.fragmentContainerView)
            .navigate(R.id.action_subscriptionUpgradeFragment_to_homeFragment)
    }

    /**
     * The cast assumes any Activity host is MainActivity.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Activity) {
            contextFragment = context as MainActivity
        }
    }

    /**
     * Clearing the reference stops the fragment from holding the activity after detach.
     */
    override fun onDetach() {
        super.onDetach()
        contextFragment = null
    }
}
