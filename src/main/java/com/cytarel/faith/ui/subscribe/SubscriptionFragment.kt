/*
 * Shows a payment page in a web view and reacts to the addresses that page moves to. When the view
 * is created, the fragment picks a video or channel id from its arguments and stored preferences.
 * It then shows a blocking progress dialog and starts either a session check or a session-token
 * request on an IO coroutine. Each AppUtils call that receives this fragment can reach back
 * through its public methods, such as loadWebView, the dialog prompts and the navigation helpers.
 * The inner web view client compares page addresses with the stored success and failure addresses
 * to start the subscription update or a failure alert.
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
import android.view.Window
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout
import androidx.activity.addCallback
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
import com.cytarel.faith.webservice.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Objects

/**
 * Holds the ids, token and views that loadWebView and the web view client read after the
 * asynchronous calls started in onViewCreated come back.
 */
class SubscriptionFragment : Fragment() {
    /**
     * Set in onAttach and cleared in onDetach, so it is null whenever the fragment is not
     * attached.
     */
    var contextFragment: MainActivity? = null
    private var rl_container_for_image: RelativeLayout? = null
    private var rl_main_container: RelativeLayout? = null
    private var rl_web_view: RelativeLayout? = null
    private var wv_subscription: WebView? = null
    /**
     * Reset to an empty string on every view creation; loadWebView appends it after trimming, and
     * a null value there throws because of the non-null assertion.
     */
    var token: String? = null
    /**
     * Appended to the payment URL as "cn" for the live player and "vd" for the other video cases;
     * 0 when no id was resolved.
     */
    private var video: Long = 0
    var progressDialog: ProgressDialog? = null
    var tv_logout: TypefacedTextViewLight? = null
    var tv_username: TypefacedTextViewLight? = null
    private var channel: Long = 0
    /**
     * Holds the "from" argument read in onViewCreated; goToPlayer declares its own local value
     * instead of reading this field.
     */
    var from: String? = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.activity_subscription, container, false);
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Recorded before any dialog or API call below, so code that reads the app-wide current
        // context finds this fragment's context.
        TemplateApplication.currentContext = context
        (requireActivity() as MainActivity).makeHometoolbarBarGone()
        // A null id gives null for the length, which does not equal 0, so the lookup starts only
        // for a stored id that is present and empty.
        if (SharedPreferenceUtility.advertisingId?.length == 0) {
            val task = AdvertisingIdAsyncTask()
            task.execute()
        }
        // Same null rule as above: isEmpty on a null address yields null, which is not true, so no
        // address call is made.
        if (SharedPreferenceUtility.ipAddress?.isEmpty() == true) AppUtils.ipAddressApiCall()
        // The dialog cannot be cancelled by the user; it stays up until a page under the payment
        // URL finishes or a navigation or logout path dismisses it.
        progressDialog = ProgressDialog(context)
        progressDialog!!.setCancelable(false)
        // Cleared here so that a token from an earlier visit is not reused.
        token = ""
        rl_container_for_image = view.findViewById(R.id.rl_container_for_image)
        rl_main_container = view.findViewById(R.id.rl_main_container)
        rl_web_view = view.findViewById(R.id.rl_web_view)
        wv_subscription = view.findViewById(R.id.wv_subscription)
        tv_logout = view.findViewById(R.id.tv_logout)
        tv_username = view.findViewById(R.id.tv_username)
        // Produces text such as "Hi  Sam", with two spaces; a null stored name shows as "Hi
        // null".
        val userText = "Hi  " + SharedPreferenceUtility.userName
        tv_username?.setText(userText)

        // The image container is only made visible once the page reaches the success or failure
        // address.
        rl_container_for_image?.setVisibility(View.GONE)


        // The click opens a confirmation dialog first; no logout call is made until the user
        // confirms.
        tv_logout?.setOnClickListener(View.OnClickListener { signOut() })
        progressDialog!!.setMessage("Loading...")
        progressDialog!!.show()

        //Uses the app token when it is set, otherwise requests a session token first.
        Log.d("token subscription", if (TemplateApplication.appToken.isNullOrEmpty()) "empty" else "present")
        if (TemplateApplication.appToken != null && TemplateApplication.appToken!!.length > 0) {
            Log.d("token subscription", "fetchToken")
            fetchToken()
        } else {
            getSessionToken()
        }
        //The video / channel ids depend on the screen the subscription was opened from.
        when {
            // For "videoPlayer" or any unmatched value, video comes from the stored videoId and
            // channel is 0. For "channelPlayer", channel comes from the stored channelId. For
            // "LivePlayer", video comes from the LIVE_VIDEO_ID argument and channel keeps its
            // current value. A null stored id throws because of the non-null assertion, and a
            // non-numeric one throws from toLong.
            getArguments() != null && !getArguments()?.getString("from").isNullOrEmpty() -> {
                val type = getArguments()?.getString("from")
                from = (type)
                if (from.equals("videoPlayer", ignoreCase = true)) {
                    channel = 0
                    video = SharedPreferenceUtility.videoId!!.toLong()
                } else if (from.equals("channelPlayer", ignoreCase = true)) {
                    video = 0
                    channel = SharedPreferenceUtility.channelId!!.toLong()
                } else if (from.equals("LivePlayer", ignoreCase = true)) {
                    video = getArguments()!!.getLong("LIVE_VIDEO_ID")
                } else {
                    channel = 0
                    video = SharedPreferenceUtility.videoId!!.toLong()
                }
            }
            else -> {
                channel = 0
                video = SharedPreferenceUtility.videoId!!.toLong()
            }
        }
        // The callback is bound to the view lifecycle, so it is removed with the view; it pops
        // back to the home destination and keeps home on the stack.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { Navigation.findNavController(requireActivity(),R.id.fragmentContainerView)
                .popBackStack(R.id.homeFragment, false)}
    }

    /**
     * Requests a new session token with the stored app key and bundle id on an IO coroutine,
     * passing this fragment so the result can be delivered back to it.
     */
    fun getSessionToken()
    {
        val appKey = SharedPreferenceUtility.appKey
        val bundleId = SharedPreferenceUtility.bundleID
        val tokenSessionService = ApiClient.token()

        lifecycleScope.launch(Dispatchers.IO) {
            AppUtils.sessionToken(tokenSessionService ,appKey,bundleId, "8.322.1", this@SubscriptionFragment )
        }
    }

    /**
     * Used when an app token already exists; it checks the session on an IO coroutine instead of
     * requesting a new token.
     */
    fun fetchToken() {
        Log.d("webview userId", "" + SharedPreferenceUtility.userId)
        val appKey = SharedPreferenceUtility.appKey
        val bundleId = SharedPreferenceUtility.bundleID
        val restService = ApiClient.create()

        lifecycleScope.launch(Dispatchers.IO) {
            AppUtils.checkSessionViaSHADashApi( restService,"8.322.1", this@SubscriptionFragment)
        }
    }

    /**
     * Builds the dialog only when a current activity is known. If none is known, requireNonNull
     * below throws a NullPointerException before anything is shown.
     */
    private fun signOut() {
        val logoutDialogClass: LogoutDialogClass? = TemplateApplication.currentActivity?.let {
            LogoutDialogClass(
                it,
                object : LogoutDialogClass.onLogoutClickListener {
                    // Confirming closes any progress dialog, and logoutApiCall then shows it again
                    // with "Please wait...".
                    override fun onLogoutClicked() {
                        if (progressDialog != null) {
                            progressDialog?.dismiss()
                        }
                        logoutApiCall()
                    }
                })
        }
        Objects.requireNonNull<Window>(logoutDialogClass?.window).setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        logoutDialogClass?.show()
    }


    //Builds the payment url with the token and loads it in the web view.
    fun loadWebView() {
        rl_container_for_image?.setVisibility(View.GONE)
        rl_main_container?.setVisibility(View.VISIBLE)
        // With payment P, token T, video 42 and device id D, the default branch gives P + T +
        // "&vd=42&deviceId=D". If payment is null, the URL starts with the text "null", because
        // Kotlin concatenates a null String? as "null".
        var url = ""
        Log.d("video", "" + video.toString())
        Log.d("token", if (token.isNullOrEmpty()) "empty" else "present")
        Log.d("SharedPreferenceUtility.advertisingId", "" + SharedPreferenceUtility.advertisingId)
        // The live player sends the id under "cn", "showDetails" adds the subscriptionId argument
        // before "vd", and "Main" sends no id at all. The comparisons here are case-sensitive,
        // unlike the ones in onViewCreated.
        if (arguments?.getString("from") == "LivePlayer") {
            url =    SharedPreferenceUtility.payment?.trim()?.toString() +
                token!!.trim { it <= ' ' } + "&cn=" + video +
                    "&deviceId=" + SharedPreferenceUtility.advertisingId
        } else if (arguments?.getString("from") == "showDetails") {
            val subscriptionId = arguments?.getString("subscriptionId")
            url =
                  SharedPreferenceUtility.payment?.trim()?.toString()  +
                    token!!.trim { it <= ' ' } + "&subscriptionData=" + subscriptionId + "&vd=" + video +
                    "&deviceId=" + SharedPreferenceUtility.advertisingId
        } else if (arguments?.getString("from") == "Main") {
            url = SharedPreferenceUtility.payment?.trim()?.toString() + token!!.trim { it <= ' ' } +
                    "&deviceId=" + SharedPreferenceUtility.advertisingId
        } else {
            url = SharedPreferenceUtility.payment?.trim()?.toString() + token!!.trim { it <= ' ' } +
                    "&vd=" + video +
                    "&deviceId=" + SharedPreferenceUtility.advertisingId
        }
        Log.v("okhttp", "MAIN: url: " + SharedPreferenceUtility.payment?.trim())
        val webSettings = wv_subscription?.settings
        webSettings?.loadWithOverviewMode = true
        webSettings?.useWideViewPort = true
        webSettings?.javaScriptEnabled = true
        // Every load bypasses the cache, so the payment page is fetched fresh each time.
        webSettings?.cacheMode = WebSettings.LOAD_NO_CACHE
        webSettings?.domStorageEnabled = true
        // The web view sends a fixed mobile browser user-agent string instead of its own.
        webSettings?.userAgentString =
            "Mozilla/5.0 (iPhone; CPU iPhone OS 9_3 like Mac OS X) AppleWebKit/601.1.46 (KHTML, like Gecko) Version/9.0 Mobile/13E233 Safari/601.1"
        // The client is installed before loadUrl so the first page start is already observed.
        wv_subscription?.webViewClient = TemplateWebViewClient()
        wv_subscription?.loadUrl(url)
    }

    //Displays Alert dialog
    fun showAlertDialog(message: String?) {
        val alertDialog: CustomAlertDialog? = TemplateApplication.currentActivity?.let {
            CustomAlertDialog(
                it, "ok", message, "Ok", "",
                null, null,
                object : CustomAlertDialog.OnOkClick {
                    override fun onOkClickNeutral() {
                        logoutApiCall()
                    }
                }, null
            )
        }
        // requireNonNull throws when no current activity was available to build the dialog.
        Objects.requireNonNull<Window>(alertDialog?.window).setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog?.setCancelable(false)
        alertDialog?.show()
    }

    /**
     * An inner class, so it can change this fragment's views and progress dialog directly while
     * pages load.
     */
    private inner class TemplateWebViewClient : WebViewClient() {
        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // The match is exact equality, ignoring case and surrounding whitespace. A stored
            // success address S matches " s " but not "S?id=1". An empty address matches nothing.
            if (url.trim { it <= ' ' }.length > 0) {
                if (url.trim { it <= ' ' }.equals(SharedPreferenceUtility.success?.trim(), ignoreCase = true)) {
                    progressDialog?.setMessage("Please wait. We are processing the payment...")
                    progressDialog?.show()
                    rl_container_for_image?.setVisibility(View.VISIBLE)
                    rl_main_container?.setVisibility(View.GONE)
                    // Shows the processing message and the image container, then reports the new
                    // subscription on an IO coroutine.
                    updateSubscriptionIds()
                } else if (url.trim { it <= ' ' }.equals(SharedPreferenceUtility.failed?.trim(), ignoreCase = true)) {
                    rl_container_for_image?.setVisibility(View.VISIBLE)
                    rl_main_container?.setVisibility(View.GONE)
                    // The alert's Ok button calls logoutApiCall, so a failed payment ends in
                    // logout.
                    showAlertDialog("Sorry, your Subscription has failed.")
                }
            }
            Log.v("okhttp", "onPageStarted: url: $url")
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            Log.v("okhttp", "FINISHED: url: $url")
            if (url.length > 0) {
                // This is a substring test, so any page whose address contains the trimmed payment
                // URL closes the dialog. A null payment value becomes the text "null" here.
                if (url.contains(SharedPreferenceUtility.payment?.trim().toString())) {
                    if (progressDialog != null && progressDialog!!.isShowing) {
                        progressDialog!!.dismiss()
                    }
                }
            }
        }

        override fun onLoadResource(view: WebView, url: String) {
            super.onLoadResource(view, url)
            Log.v("okhttp", "onLoadResource: url: $url")
        }
    }

    /**
     * Sends the subscription update on an IO coroutine. This fragment is passed along so the
     * follow-up navigation, such as goToPlayer or goToHome, can be reached.
     */
    private fun updateSubscriptionIds() {
        Log.d("Subscription userId", "" + SharedPreferenceUtility.userId)
        val appKey = SharedPreferenceUtility.appKey
        val bundleId = SharedPreferenceUtility.bundleID
        val restService = ApiClient.create()

        lifecycleScope.launch(Dispatchers.IO) {
            AppUtils.getUpdateSubscriptionIdApi( restService,"8.322.1", this@SubscriptionFragment)
        }
    }

    //Displays session expired alert dialog
    fun logoutPrompt() {
        val alertDialog: SessionExpiredDialogClass? = TemplateApplication.currentActivity?.let {
            SessionExpiredDialogClass(
                it,
                object : SessionExpiredDialogClass.onLogoutClickListener {
                    override fun onLogoutClicked() {
                        logoutApiCall()
                    }
                })
        }
        Objects.requireNonNull<Window>(alertDialog?.window).setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog?.setCancelable(false)
        alertDialog?.show()
    }

    //Displays login exceeded popup alert dialog
    fun loginExceededAlertSubscription() {
        val context = context
        val alertDialog = context?.let {
            LogoutAlertDialog(
                it, object : LogoutAlertDialog.onLogoutClickListener {
                    override fun onLogoutClicked() {
                        logoutApiCall()
                    }

                    // Logging out of every device goes through logoutAllApiCall, which does not
                    // pass this fragment, so no callback into it follows.
                    override fun onLogoutAllClicked() {
                        logoutAllApiCall()
                    }
                }, true
            )
        }
        Objects.requireNonNull<Window>(alertDialog?.window).setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog?.setCancelable(false)
        alertDialog?.show()
    }


     // api call to logout from all devices
    private fun logoutAllApiCall() {
        val appKey = SharedPreferenceUtility.appKey
        val bundleId = SharedPreferenceUtility.bundleID
        val restService = ApiClient.create()

        lifecycleScope.launch(Dispatchers.IO) {
            AppUtils.logoutAllAPICall( restService,"8.322.1")
        }
    }

    //  api call for user logout
    private fun logoutApiCall() {
        progressDialog?.setMessage("Please wait...")
        progressDialog?.show()
        val restService = ApiClient.create()
        lifecycleScope.launch(Dispatchers.IO) {
            AppUtils.logoutAPI(restService,"8.322.1", this@SubscriptionFragment)
        }
    }

    //guest register api call
    fun guestRegister() {
        val advertisingId = SharedPreferenceUtility.advertisingId
        val restService = ApiClient.getRestService()

        lifecycleScope.launch(Dispatchers.IO) {
            AppUtils.guestRegisterAPI(restService ,advertisingId,"8.322.1" , this@SubscriptionFragment)
        }

    }

    //Get the session token
    fun getSessionToken_2() {
        // Throws if no FCM token is stored, because of the non-null assertion; the value itself is
        // only checked for emptiness in the log.
        val refreshToken: String = SharedPreferenceUtility.fcmToken!!
        Log.e("RefreshToken", if (refreshToken.isEmpty()) "empty" else "present")
        val tokenSessionService = ApiClient.token()
        lifecycleScope.launch(Dispatchers.IO) {
            // Unlike getSessionToken, this passes fixed key and bundle strings instead of the
            // stored appKey and bundleID.
            AppUtils.sessionToken(tokenSessionService ,"YOUR_APP_KEY", "YOUR_BUNDLE_ID", "8.322.1", this@SubscriptionFragment)
        }
    }

    //Navigates guest users to the home fragment
    fun goToHomeFragment() {
        if (progressDialog != null) {
            progressDialog!!.dismiss()
        }
        if (SharedPreferenceUtility.guest == true) {
            // The isAdded check keeps requireActivity from throwing when the result arrives after
            // the fragment has been detached.
            if (isAdded) {
                Navigation.findNavController(requireActivity(),R.id.fragmentContainerView)
                    .navigate(R.id.action_subscriptionFragment_to_homeFragment)
                (requireActivity() as MainActivity).removeAllFragmentsFromBackStack()
                (requireActivity() as MainActivity).refreshBottomNavigationMenu()
            }
        }
    }

    //Opens up the video that user subscribed from video player fragment else navigates to home layout
    fun goToPlayer() {
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
        val intent = Intent()
        val from: String
        // A missing, null or empty "from" argument becomes an empty string, which leads to the
        // home branch.
        if (arguments != null && arguments!!.getString("from") != null) {
            val type = arguments!!.getString("from")
            from =
                if (type != null && type!!.isNotEmpty()) {
                    arguments!!.getString("from")!!
                } else {
                    ""
                }
        } else {
            from = ""
        }

        if (from != null && from!!.length > 0) {
            // Only "videoPlayer", in any letter case, returns to the video player. For example,
            // "LivePlayer" or "channelPlayer" go home.
            if (from.equals("videoPlayer", ignoreCase = true)) {
                Navigation.findNavController(requireActivity(),R.id.fragmentContainerView)
                    .navigate(R.id.action_subscriptionFragment_to_videoPlayerFragment)
            } else {
                Navigation.findNavController(requireActivity(),R.id.fragmentContainerView)
                    .navigate(R.id.action_subscriptionFragment_to_homeFragment)
            }
        } else {
            Navigation.findNavController(requireActivity(),R.id.fragmentContainerView)
                .navigate(R.id.action_subscriptionFragment_to_homeFragment)
        }
    }

    //Goes to the home dashboard.
    fun goToHome() {
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
        Navigation.findNavController(requireActivity(),R.id.fragmentContainerView)
            .navigate(R.id.action_subscriptionFragment_to_homeFragment)
    }

    /**
     * The cast throws a ClassCastException if the host activity is not a MainActivity.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Activity) {
            contextFragment = context as MainActivity
        }
    }

    override fun onDetach() {
        super.onDetach()
        contextFragment = null
    }
}
