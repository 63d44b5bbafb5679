/*
 * Runs a paid-access flow for a live event inside a WebView. It obtains an app token (requesting a
 * session token first when none is stored), then fetches a per-user payment token, and finally
 * loads a payment page built from stored preferences, that token and the event id. Requests run on
 * lifecycleScope with Dispatchers.IO and switch to Main for UI work, while one shared
 * progressDialog is shown at start and dismissed on errors, on token arrival or on navigation. The
 * WebView client watches page starts for the configured success or failure URL: success refreshes
 * the user's subscriptions and routes to the player or home, and failure shows an alert that leads
 * to logout. Order matters: sessionToken must store the app token before fetchToken reads it, and
 * fetchToken must set token before loadWebView uses it.
 */
package com.cytarel.faith.ui.subscribe

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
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
import com.cytarel.faith.customviews.TypefacedTextViewLight
import com.cytarel.faith.ui.MainActivity
import com.cytarel.faith.util.AppUtils
import com.cytarel.faith.util.GlobalAccessUtils
import com.cytarel.faith.webservice.ApiClient

import java.util.Objects

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Later methods use the view fields cached in onViewCreated, so they assume that method has
 * already run.
 */
class SubscriptionLiveEventFragment : Fragment() {
    private var wv_subscription: WebView? = null
    /**
     * Hidden while the page loads and shown instead of the web area once a success or failure URL
     * starts.
     */
    private var rl_container_for_image: RelativeLayout? = null
    /**
     * Made visible by loadWebView and hidden again when a success or failure URL starts.
     */
    private var rl_main_container: RelativeLayout? = null
    private var rl_web_view: RelativeLayout? = null
    var tv_username: TypefacedTextViewLight? = null
    var tv_logout: TypefacedTextViewLight? = null
    /**
     * One dialog is reused for the whole flow. Its message is changed for loading, payment
     * processing and logout, and the navigation and error paths dismiss it when it is showing.
     */
    internal var progressDialog: ProgressDialog? = null
    /**
     * Payment token. It is empty until fetchToken stores the trimmed data field, and loadWebView
     * requires it to be non-null.
     */
    internal var token: String? = null
    /**
     * Read from the EventID argument. It is appended to the payment URL as ed and passed to the
     * player under the key eventId.
     */
    private var eventId: String = ""
    /**
     * Read from the Context argument. Only the value Live sends a confirmed subscriber to the
     * player instead of home.
     */
    internal var mcontext: String = ""
    /**
     * Set in onAttach and cleared in onDetach.
     */
    var contextFragment: MainActivity? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.activity_subscription, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Stored globally so the Toasts raised later from coroutines have a context to use.
        TemplateApplication.currentContext = this.context
        (requireActivity() as MainActivity).makeHometoolbarBarGone()

        // The ?.length == 0 test is true only for a stored empty string. A null value skips the
        // fetch, because null == 0 is false.
        if (SharedPreferenceUtility.getAdvertisingId()?.length == 0) {
            AdvertisingIdAsyncTask().execute()
        }
        if (SharedPreferenceUtility.getIpAddress()?.length == 0) {
            AppUtils.ipAddressApiCall()
        }
        // Created here, before any request is launched, so every later callback that touches the
        // dialog finds it set.
        progressDialog = ProgressDialog(context)
        progressDialog?.setCancelable(false)
        // Reset here; fetchToken replaces it before loadWebView runs.
        token = ""

        // Looked up through this.view, which holds the inflated layout by the time onViewCreated
        // runs.
        rl_container_for_image = this.view?.findViewById(R.id.rl_container_for_image)
        rl_main_container = this.view?.findViewById(R.id.rl_main_container)
        rl_web_view = this.view?.findViewById(R.id.rl_web_view)
        wv_subscription = this.view?.findViewById(R.id.wv_subscription)
        tv_logout = this.view?.findViewById(R.id.tv_logout)
        tv_username = this.view?.findViewById(R.id.tv_username)

        tv_username?.text = "Hi  ".plus(SharedPreferenceUtility.getUserName())
        rl_container_for_image?.visibility = View.GONE
        tv_logout?.setOnClickListener {
            signOut()
        }

        progressDialog?.setMessage("Loading...")
        // Shown before any request starts; fetchToken or an error path dismisses it.
        progressDialog?.show()
        if (arguments != null) {
            // Calling toString on a missing argument gives the text null, so eventId and mcontext
            // are never Kotlin null. A missing Context therefore never equals Live.
            eventId = (arguments?.getString("EventID")).toString()
            mcontext = (arguments?.getString("Context")).toString()
        }

        // When an app token is already held, the flow skips straight to the payment token.
        // Otherwise, reading sessionToken starts the request that obtains one and then calls
        // fetchToken.
        if (TemplateApplication.getAppToken() != null && TemplateApplication.getAppToken()!!.length > 0) {
            fetchToken()
        } else {
            sessionToken
        }
    }

    /**
     * The getter does the work. Each read launches a session token request and returns Unit, so
     * the bare read in onViewCreated is what starts it.
     */
    val sessionToken: Unit
        get() {
            val appKey = SharedPreferenceUtility.getAppKey()
            val bundleID = SharedPreferenceUtility.getBundleID()
            val client = ApiClient.token()
            // Runs on IO and switches to Main for the dialog, Toast and token storage. The job is
            // cancelled with the fragment's lifecycle.
            lifecycleScope.launch(Dispatchers.IO) {
                // Any thrown exception becomes null, so network errors fall into the same failure
                // branch as bad responses.
                val response = try { client.getSessionToken(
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
                    SharedPreferenceUtility.getUserAgent(),
                ) } catch (e: Exception) { null }
                // Covers thrown errors, non-2xx codes and empty bodies: the loader is dismissed
                // and a Toast is shown. The checks below then do nothing further for these cases.
                if (response == null || !response.isSuccessful || response.body() == null) {
                    withContext(Dispatchers.Main) {
                        progressDialog?.dismiss()
                        Toast.makeText(
                            TemplateApplication.getCurrentContext(),
                            "Unable to load. Please try again.",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                if (response != null) {

                    if (response.isSuccessful) {
                        val sessionTokenResponse = response.body()
                        if (sessionTokenResponse != null) {
                            withContext(Dispatchers.Main) {
                                Log.d("TAG_PREMIUM_VIDEO", "sample home: sessiontoken")
                                // Stored first because fetchToken reads the app token from
                                // TemplateApplication. Calling fetchToken before this line would
                                // send the old or missing token.
                                TemplateApplication.setAppToken(sessionTokenResponse.token.toString())
                                SharedPreferenceUtility.setApp_Id(sessionTokenResponse.application_id)

                                // Ad unit ids and statuses from the same response are saved to
                                // preferences in one call.
                                SharedPreferenceUtility.setAdMobPubIds(
                                    sessionTokenResponse.banner_id,
                                    sessionTokenResponse.rewarded_id,
                                    sessionTokenResponse.interstitial_id,
                                    sessionTokenResponse.app_id,
                                    sessionTokenResponse.rewarded_status,
                                    sessionTokenResponse.interstitial_status,
                                    sessionTokenResponse.mopub_interstitial_id,
                                    sessionTokenResponse.mopub_banner_id,
                                    sessionTokenResponse.mopub_interstitial_status,
                                    sessionTokenResponse.mopub_rect_banner_id
                                )

                                // Continues the chain from Main; fetchToken launches its own IO
                                // coroutine.
                                fetchToken();
                            }
                        }
                    }
                }

            }
        }

    /**
     * Second step: exchanges the app token for the payment token used in the URL. Only a
     * successful response with non-null data dismisses the loader and loads the page. A thrown
     * error dismisses the loader with no message, and other outcomes stop without further UI
     * changes.
     */
    fun fetchToken() {

        val appKey = SharedPreferenceUtility.getAppKey()
        val bundleID = SharedPreferenceUtility.getBundleID()
        val client = ApiClient.create()
        lifecycleScope.launch(Dispatchers.IO) {
            val response = try { client.getToken(
                TemplateApplication.getAppToken(),
                SharedPreferenceUtility.getUserId(),
                SharedPreferenceUtility.getCountryCode(),
                SharedPreferenceUtility.getPublisher_id(),
                "android-phone",
                SharedPreferenceUtility.getAdvertisingId(),
                SharedPreferenceUtility.getIpAddress(),
                SharedPreferenceUtility.getChannelId(),
                "8.322.1",
                SharedPreferenceUtility.getUserAgent()
            ) } catch (e: Exception) {
                // Dismissed here because the null result returned from this catch matches no
                // branch below.
                withContext(Dispatchers.Main) { progressDialog?.dismiss() }
                null
            }

            if (response != null) {
                if (response!!.isSuccessful) {
                    var tokenResponse = response.body()
                    if (tokenResponse != null) {

                        withContext(Dispatchers.Main) {
                            if (tokenResponse.data != null) {
                                if (progressDialog != null && progressDialog!!.isShowing()) {
                                    progressDialog?.dismiss()
                                }
                                // Trimmed so stray whitespace around the data does not end up
                                // inside the URL.
                                token = tokenResponse.data?.trim()
                                withContext(Dispatchers.Main) {
                                    // Already on Main, so this withContext runs loadWebView in
                                    // place.
                                    loadWebView();
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Opens the logout confirmation over the current activity, and confirming it calls
     * logoutApiCall. If no current activity is set, ldc is null and nothing is shown.
     */
    private fun signOut() {
        val ldc = TemplateApplication.getCurrentActivity()
            ?.let {
                LogoutDialogClass(it,object :LogoutDialogClass.onLogoutClickListener{
                    override fun onLogoutClicked() {
                        logoutApiCall();
                    }
                }
                )
            }
        // Clears the window background so only the dialog's own layout is drawn.
        Objects.requireNonNull(ldc?.getWindow())?.setBackgroundDrawable(
            ColorDrawable(
                Color.TRANSPARENT
            )
        )
        ldc?.show()
    }
    /**
     * Shows the web area and loads the payment page with the settings below. It must run on Main
     * after token has been set.
     */
    fun loadWebView() {
        rl_container_for_image?.visibility = View.GONE
        rl_main_container?.visibility = View.VISIBLE
        // Built as payment prefix, then token, then &ed= and eventId, then &deviceId= and the
        // advertising id. The prefix must therefore end where the token value begins. Example:
        // prefix P?t=, token abc, event 42 and id X give P?t=abc&ed=42&deviceId=X. The trim lambda
        // drops spaces and control characters.
        val url = SharedPreferenceUtility.getPayment()?.trim() + token!!.trim { it <= ' ' } + "&ed=" + eventId + "&deviceId=" + SharedPreferenceUtility.getAdvertisingId()
        val webSettings = wv_subscription?.settings
        webSettings?.setLoadWithOverviewMode(true)
        webSettings?.setUseWideViewPort(true)
        webSettings?.javaScriptEnabled = true
        // Each load skips the cache, so the payment page is fetched fresh every time.
        webSettings?.cacheMode = WebSettings.LOAD_NO_CACHE
        webSettings?.domStorageEnabled = true
        // Replaces the default agent with a fixed mobile Safari string for every request made from
        // this view.
        webSettings?.userAgentString =
            "Mozilla/5.0 (iPhone; CPU iPhone OS 9_3 like Mac OS X) AppleWebKit/601.1.46 (KHTML, like Gecko) Version/9.0 Mobile/13E233 Safari/601.1"
        // The client is set before loadUrl so the first page's callbacks reach it.
        wv_subscription?.webViewClient = TemplateWebViewClient()
        wv_subscription?.loadUrl(url)
    }

    /**
     * Declared inner so it can use the fragment's dialog, views and navigation helpers.
     */
    private inner class TemplateWebViewClient : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            Log.v("okhttp","FINISHED: url: $url")
            if (url.length > 0) {
                // The loader is dismissed only once a finished page's URL contains the trimmed
                // payment prefix. Example: with prefix P, a page finishing on P?t=abc dismisses
                // it, while pages outside that prefix leave it as it is.
                if (url.contains(SharedPreferenceUtility.getPayment()?.trim().toString())) {
                    if (progressDialog != null && progressDialog!!.isShowing()) {
                        progressDialog?.dismiss()
                    }
                }
            }
        }

        override fun onLoadResource(view: WebView, url: String) {
            super.onLoadResource(view, url)
            Log.v("okhttp","onLoadResource: url: $url")
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)

            // The payment page ends on the configured success or failure URL
            if (url.trim { it <= ' ' }.length > 0) {
                // Requires an exact match after trimming, with only case ignored. A trailing query
                // or path on the loaded URL means no match. Example: A/OK matches a stored a/ok,
                // but a/ok?x=1 does not.
                if (url.trim { it <= ' ' }.equals(
                        SharedPreferenceUtility.getSuccess()?.trim(),
                        ignoreCase = true
                    )
                ) {
                    // The loader is reused with a new message. It stays up until
                    // updateSubscriptionIds navigates away or shows an alert.
                    progressDialog?.setMessage("Please wait. We are processing the payment...")
                    progressDialog?.show()
                    rl_container_for_image?.visibility = View.VISIBLE
                    rl_main_container?.visibility = View.GONE
                    // The server's subscription list decides where the user goes next.
                    updateSubscriptionIds()
                } else {if (url.trim { it <= ' ' }.equals(
                        SharedPreferenceUtility.getFailed()?.trim(),
                        ignoreCase = true
                    )
                ) {
                    rl_container_for_image?.visibility = View.VISIBLE
                    rl_main_container?.visibility = View.GONE
                    // The alert's OK button calls logoutApiCall.
                    showAlertDialog("Sorry, your Subscription has failed.")
                }
                }
            }
            Log.v("okhttp","onPageStarted: url: $url")
        }
    }

    /**
     * Shows a non-cancellable alert with one button, and its OK callback runs logoutApiCall.
     * Nothing is shown when no current activity is set.
     */
    internal fun showAlertDialog(message: String) {
        val customAlertDialog = TemplateApplication.getCurrentActivity()
            ?.let { CustomAlertDialog(it, "ok", message, "Ok", "", null, null,object :CustomAlertDialog.OnOkClick{
                override fun onOkClickNeutral() {
                    logoutApiCall();
                }


            }, null) }
        Objects.requireNonNull(customAlertDialog?.getWindow())?.setBackgroundDrawable(
            ColorDrawable(
                Color.TRANSPARENT
            )
        )
        customAlertDialog?.setCancelable(false)
        customAlertDialog?.show()
    }
    /**
     * Fetches the user's subscriptions after a payment success URL and routes on the result.
     * Forcible logout is checked before session expiry, and session expiry is checked before the
     * normal subscription check.
     */
    private fun updateSubscriptionIds() {
        val appKey = SharedPreferenceUtility.getAppKey()
        val bundleID = SharedPreferenceUtility.getBundleID()
        val client = ApiClient.create()
        lifecycleScope.launch(Dispatchers.IO) {
            val response = try { client.getUserSubscriptions(
                GlobalAccessUtils.getAccessToken(),
                SharedPreferenceUtility.getUserId(),
                SharedPreferenceUtility.getCountryCode(),
                SharedPreferenceUtility.getPublisher_id(),
                "android-phone",
                SharedPreferenceUtility.getAdvertisingId(),
                SharedPreferenceUtility.getIpAddress(),
                SharedPreferenceUtility.getChannelId(),
                "8.322.1",
                SharedPreferenceUtility.getUserAgent(),

            ) } catch (e: Exception) { null }

            // Any failure, including a thrown error turned into null, goes home. The branches
            // below then add nothing for these cases.
            if (response == null || !response.isSuccessful || response.body() == null) {
                withContext(Dispatchers.Main) {
                    goToHome()
                }
            }
            if (response != null) {

                if (response.isSuccessful) {
                            val userSubscriptionsResponse = response.body()
                            if (userSubscriptionsResponse != null) {

                                withContext(Dispatchers.Main) {
                                    val check = userSubscriptionsResponse.forcibleLogout
                                    if (check) {
                                        loginExceededAlertSubscription()
                                    } else if (userSubscriptionsResponse.session_expired) {
                                        withContext(Dispatchers.Main) {
                                            logoutPrompt()
                                        }
                                    } else {
                                        // Each entry's sub_id is converted to a string. Entries
                                        // must be non-null because of the !! below.
                                        var subscription_ids: MutableList<String> = ArrayList()
                                        if (userSubscriptionsResponse.data.size != 0) {
                                            for (i in userSubscriptionsResponse.data.indices) {
                                                subscription_ids.add(userSubscriptionsResponse.data[i]!!.sub_id.toString())
                                            }
                                        }
                                        // The list is stored through setSub_id, while the checks
                                        // below read getSub_id_2.
                                        TemplateApplication.setSub_id(subscription_ids)
                                        // A null list fails this test, because null == 0 is false,
                                        // and falls to the else branch.
                                        if (TemplateApplication.getSub_id_2()?.size == 0) {
                                            if (progressDialog != null && progressDialog!!.isShowing) {
                                                progressDialog?.dismiss()
                                            }
                                            // An empty list gets this alert, and dismissing it
                                            // with OK leads to logout.
                                            showAlertDialog("Your Subscription is being processed. Please try again after sometime.")
                                        } else {
                                            var flag: Boolean
                                            val subscriptionIds =
                                                SharedPreferenceUtility.getSubscriptionItemIdList()
                                            // A non-null but empty item list skips this block
                                            // and goes home.
                                            if (subscriptionIds == null || subscriptionIds.size != 0) {
                                                flag = false
                                                if (subscriptionIds != null) {
                                                    for (subId in subscriptionIds) {
                                                        // break leaves only the inner loop. The outer loop
                                                        // keeps going, but flag stays true once set.
                                                        // Example: stored items [a, b] against [b] set flag
                                                        // when b is reached.
                                                        for (mSubId in TemplateApplication.getSub_id_2()!!) {
                                                            if (subId == mSubId) {
                                                                flag = true
                                                                break
                                                            }
                                                        }
                                                    }
                                                }
                                                if (flag) {
                                                    // Only a matching id together with Context Live
                                                    // opens the player. A match in any other context
                                                    // still goes home.
                                                    if (mcontext == "Live") {
                                                        goToPlayer()
                                                    } else {
                                                        goToHome()
                                                    }
                                                } else {
                                                    goToHome()
                                                }
                                            } else {
                                                goToHome()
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
     * Shows a non-cancellable session-expired dialog over the current activity, and its button
     * calls logoutApiCall.
     */
    internal fun logoutPrompt() {
            val sedc = TemplateApplication.getCurrentActivity()
                ?.let { SessionExpiredDialogClass(it,object :SessionExpiredDialogClass.onLogoutClickListener{
                    override fun onLogoutClicked() {
                        logoutApiCall();
                    }
                }) }
            Objects.requireNonNull(sedc?.getWindow())?.setBackgroundDrawable(
                ColorDrawable(
                    Color.TRANSPARENT
                )
            )
            sedc?.setCancelable(false)
            sedc?.show()
    }
    /**
     * Built on the fragment context rather than the current activity. Its two callbacks call
     * logoutApiCall and logoutAllApiCall.
     */
    internal fun loginExceededAlertSubscription() {

       val loginExceeded =  context?.let { LogoutAlertDialog(it, object : LogoutAlertDialog.onLogoutClickListener {
            override fun onLogoutClicked() {
                logoutApiCall()
            }

            override fun onLogoutAllClicked() {
                logoutAllApiCall()
            }
        }, true) }
        Objects.requireNonNull(loginExceeded?.getWindow())?.setBackgroundDrawable(
            ColorDrawable(
                Color.TRANSPARENT
            )
        )

        loginExceeded?.setCancelable(false)
        loginExceeded?.show()
    }

    /**
     * Shows no loader and does not navigate, and a 200 response only clears stored data. With no
     * stored user id, no request is made. A thrown exception is not caught in this method.
     */
    private fun logoutAllApiCall() {
        val appKey = SharedPreferenceUtility.getAppKey()
        val bundleID = SharedPreferenceUtility.getBundleID()
        val client = ApiClient.create()
        lifecycleScope.launch(Dispatchers.IO) {
            var userID = SharedPreferenceUtility.getUserId()
            val logoutAllResponse = userID?.let {
                client.logoutAll(
                    GlobalAccessUtils.getAccessToken(),
                    it,
                    SharedPreferenceUtility.getCountryCode(),
                    SharedPreferenceUtility.getPublisher_id(),
                    "android-phone",
                    SharedPreferenceUtility.getAdvertisingId(),
                    SharedPreferenceUtility.getIpAddress(),
                    SharedPreferenceUtility.getChannelId(),
                    "8.322.1",
                    SharedPreferenceUtility.getUserAgent(),

                    )
            }

            if (logoutAllResponse != null) {

                if (logoutAllResponse.isSuccessful) {
                            val logoutResponse = logoutAllResponse.body()
                            if (logoutResponse != null) {
                                withContext(Dispatchers.Main) {
                                    // isSuccessful already means 2xx, so this else handles other
                                    // 2xx codes that carry a body, such as 201.
                                    if (logoutAllResponse.code() == 200) {
                                        AppUtils.clearData()
                                    } else {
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

    /**
     * Shows the loader before the request. A 200 response clears data and goes home, and goToHome
     * dismisses the loader.
     */
    private fun logoutApiCall() {
        progressDialog?.setMessage("Please wait...")
        progressDialog?.show()

        val client = ApiClient.create()
        lifecycleScope.launch(Dispatchers.IO) {
            var userID = SharedPreferenceUtility.getUserId()
            val logoutResponse = userID?.let {
                client.logout(
                    GlobalAccessUtils.getAccessToken(),
                    it,
                    SharedPreferenceUtility.getCountryCode(),
                    SharedPreferenceUtility.getPublisher_id(),
                    "android-phone",
                    SharedPreferenceUtility.getAdvertisingId(),
                    SharedPreferenceUtility.getIpAddress(),
                    SharedPreferenceUtility.getChannelId(),
                    "8.322.1",
                    SharedPreferenceUtility.getUserAgent(),

                    )
            }

            // A null user id skips the request entirely, so none of the branches below run.
            if (logoutResponse != null) {

                if (logoutResponse.isSuccessful) {
                            val logoutResponseResp = logoutResponse.body()
                            if (logoutResponseResp != null) {
                                withContext(Dispatchers.Main) {
                                    if (logoutResponse.code() == 200) {
                                        AppUtils.clearData()
                                        goToHome()
                                    } else {
                                        if (progressDialog != null) {
                                            progressDialog?.dismiss()
                                        }

                                        Toast.makeText(
                                            TemplateApplication.getCurrentContext(),
                                            "Unable to logout. Please try again",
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
    /**
     * Passes the event id under the key eventId, which differs from the EventID key this fragment
     * reads.
     */
    internal fun goToPlayer() {
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog?.dismiss()
        }
         var bundle = Bundle()
         bundle.putString(
             "eventId",
             eventId
         )
        // findNavController needs the host activity to contain fragmentContainerView with a
        // NavController whose graph holds this action.
        Navigation.findNavController(requireActivity(), R.id.fragmentContainerView)
            .navigate(R.id.action_subscriptionLiveEventFragment_to_channelLiveEventPlayerFragment,bundle)
    }

    internal fun goToHome() {
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog?.dismiss()
        }
        Navigation.findNavController(requireActivity(), R.id.fragmentContainerView)
            .navigate(R.id.action_subscriptionLiveEventFragment_to_homeFragment)
    }

    /**
     * The host must be MainActivity, because any other Activity fails this cast with
     * ClassCastException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Activity) {
            contextFragment = context as MainActivity
        }
    }
    override fun onDetach() {
        super.onDetach()
        // Cleared so the fragment keeps no activity reference after detach.
        contextFragment = null
    }

}
