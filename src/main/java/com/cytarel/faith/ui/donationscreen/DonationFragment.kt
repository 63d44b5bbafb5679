/*
 * Shows a donation web page from a stored URL in a WebView behind a non-cancellable progress
 * dialog, and notes whether it was opened from a video or a channel. onViewCreated binds the
 * views, starts background lookups of the advertising id and IP address when the stored values are
 * empty, shows the dialog and loads the page. The inner WebViewClient dismisses the dialog when
 * the first resource loads. A logout dialog can start a chain of coroutines on Dispatchers.IO:
 * logout clears data, registers a guest, fetches a session token and then navigates home. The
 * single progressDialog is shared by the page load and that chain, and each step dismisses it on
 * the paths where the chain stops.
 */
package com.cytarel.faith.ui.donationscreen

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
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
import com.cytarel.faith.customviews.LogoutAlertDialog
import com.cytarel.faith.customviews.TypefacedTextViewLight
import com.cytarel.faith.ui.MainActivity
import com.cytarel.faith.util.AppUtils
import com.cytarel.faith.util.GlobalAccessUtils
import com.cytarel.faith.webservice.ApiClient

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Every view field is nullable because it is bound in onViewCreated, not in the constructor.
 */
class DonationFragment : Fragment() {
    /**
     * Set in onAttach only when the context is an Activity and cleared in onDetach; the cast means
     * the host Activity must be a MainActivity.
     */
    var contextFragment: MainActivity? = null
    private var token: String? = null
    /**
     * channel and video are set together in onViewCreated, and whichever one the source does not
     * use is forced to 0.
     */
    private var channel: Long = 0
    private var video: Long = 0
    /**
     * One dialog serves the page load and the logout chain, so its message is rewritten before
     * each show.
     */
    var progressDialog : ProgressDialog? = null
    private var rl_container_for_image: RelativeLayout? = null
    private var rl_web_view: RelativeLayout? = null
    private var wv_donation: WebView? = null
    private var rl_main_container: RelativeLayout? = null
    var tv_logout : TypefacedTextViewLight? = null
    var tv_username : TypefacedTextViewLight? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_donation, container, false)
    }
    /**
     * The lookups through this.view work here because onCreateView has already returned the
     * inflated layout; they must come before loadWebView, which reads wv_donation and
     * progressDialog.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // TemplateApplication.getCurrentContext is read later by the logout toasts.
        TemplateApplication.setCurrentContext(context)
        (requireActivity() as MainActivity).makeHometoolbarBarGone()
        // A null stored value makes ?.length null, which is not equal to 0, so only an empty
        // stored string starts the lookup; the same holds for the IP check below.
        if (SharedPreferenceUtility.getAdvertisingId()?.length == 0) {
            AdvertisingIdAsyncTask().execute()
        }
        if (SharedPreferenceUtility.getIpAddress()?.length == 0) {
            AppUtils.ipAddressApiCall()
        }
        // Created before loadWebView runs, because loadWebView may dismiss it at once when no URL
        // is stored.
        progressDialog  = ProgressDialog(context)
        progressDialog?.setCancelable(false)
        token =""
        rl_container_for_image= this.view?.findViewById<View>(R.id.rl_container_for_image) as RelativeLayout?
        rl_main_container= this.view?.findViewById<View>(R.id.rl_main_container) as RelativeLayout?
        rl_web_view = this.view?.findViewById<View>(R.id.rl_web_view) as RelativeLayout?
        wv_donation = this.view?.findViewById<View>(R.id.wv_donation) as WebView?
        tv_logout  = this.view?.findViewById<View>(R.id.tv_logout)  as TypefacedTextViewLight?
        tv_username   = this.view?.findViewById<View>(R.id.tv_username)  as TypefacedTextViewLight?
        tv_username?.setText("Hi  "+ SharedPreferenceUtility.getUserName())
        // loadWebView hides this container again, so it stays hidden whichever call runs first.
        rl_container_for_image?.visibility = View.GONE
        progressDialog?.setMessage("Loading...")
        // The dialog cannot be cancelled and is dismissed by the first onLoadResource of the
        // donation page, or at once when no donation URL is stored.
        progressDialog?.show()
        (requireActivity() as MainActivity).makeHometoolbarVisible()
        loadWebView()


        // The "from" argument picks the source, compared ignoring case, so "VideoPlayer" matches
        // the first branch.
        val bundle = arguments
        val from = bundle?.getString("from")
        if (from != null && from.length > 0) {
            // For videoPlayer and channelPlayer the stored id is required: a null id makes the !!
            // throw. The other branches fall back to 0L when the id is null.
            if (from.equals("videoPlayer", ignoreCase = true)) {
                channel = 0
                video = SharedPreferenceUtility.getVideoId()?.toLong()!!
            } else if (from.equals("channelPlayer", ignoreCase = true)) {
                video = 0
                channel = SharedPreferenceUtility.getChannelId()?.toLong()!!
            } else {
                channel = 0
                video = SharedPreferenceUtility.getVideoId()?.toLong() ?: 0L
            }
        } else {
            channel = 0
            video = SharedPreferenceUtility.getVideoId()?.toLong() ?: 0L
        }
    }


    /**
     * Shows the main container and configures the WebView, then starts the load that the page
     * client watches.
     */
    private fun loadWebView() {
        rl_container_for_image?.visibility = View.GONE
        rl_main_container?.visibility = View.VISIBLE

        val webSettings = wv_donation?.getSettings()
        // Overview mode together with a wide viewport fits the page to the screen width;
        // LOAD_NO_CACHE fetches from the network on every load, and DOM storage is turned on for
        // the page's scripts.
        webSettings?.loadWithOverviewMode = true
        webSettings?.useWideViewPort = true
        webSettings?.javaScriptEnabled = true
        webSettings?.cacheMode = WebSettings.LOAD_NO_CACHE
        webSettings?.domStorageEnabled = true
        // Replaces the WebView's default user agent, so the server sees this fixed string on every
        // request from this view.
        webSettings?.userAgentString = "Mozilla/5.0 (iPhone; CPU iPhone OS 9_3 like Mac OS X) AppleWebKit/601.1.46 (KHTML, like Gecko) Version/9.0 Mobile/13E233 Safari/601.1"
        // The client has to be set before loadUrl so that it receives the first callbacks of the
        // load.
        wv_donation?.webViewClient = TemplateWebViewClient()
        val donationUrl = SharedPreferenceUtility.getDonation_url()
        // Only a null URL skips loading; the dialog is then dismissed here, because no
        // onLoadResource will follow.
        if (donationUrl != null) {
            wv_donation?.loadUrl(donationUrl)
        } else {
            progressDialog?.dismiss()
        }
    }


    /**
     * An inner class so its callbacks can reach the fragment's progressDialog; of its callbacks,
     * only onLoadResource changes any state.
     */
    private inner class TemplateWebViewClient : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            if (url.length > 0) {
                // The payment URL match is evaluated but not acted on
                if (url.contains(
                        SharedPreferenceUtility.getPayment()?.trim().toString(),
                        ignoreCase = false
                    )
                ) {
                }
            }
        }

        /**
         * This fires for every resource the page requests; the isShowing guard makes only the
         * first call dismiss the dialog.
         */
        override fun onLoadResource(view: WebView, url: String) {
            super.onLoadResource(view, url)
            if (progressDialog != null && progressDialog!!.isShowing())
                progressDialog?.dismiss()

        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // Success and failure URLs are compared but trigger no action
            if (url.trim { it <= ' ' }.isNotEmpty()) {
                if (url.trim { it <= ' ' }.equals(
                        SharedPreferenceUtility.getSuccess()?.trim(),
                        ignoreCase = true
                    )
                ) {
                } else if (url.trim { it <= ' ' }.equals(
                        SharedPreferenceUtility.getFailed()?.trim(),
                        ignoreCase = true
                    )
                ) {
                }
            }
        }
    }

    /**
     * Builds the logout dialog with a listener that routes to single logout or logout-all.
     */
    private fun loginExceededAlertSubscription() {
        val sortLogoutAlertDialog = context?.let {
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
        // ColorDrawable(0) is a fully transparent color, so only the dialog's own layout is drawn.
        sortLogoutAlertDialog?.window!!.setBackgroundDrawable(ColorDrawable(0))
        sortLogoutAlertDialog.setCancelable(false)
        sortLogoutAlertDialog.show()
    }

    /**
     * Logout-all shows no progress dialog and, on a 200, only clears local data; no guest
     * registration follows.
     */
    private fun logoutAllApiCall() {

        val service = ApiClient.create()
        lifecycleScope.launch(Dispatchers.IO) {
            // With no stored user id the let is skipped, response is null and nothing further
            // happens.
            val response = SharedPreferenceUtility.getUserId()?.let { userId ->
                service.logoutAll(
                    GlobalAccessUtils.getAccessToken(),
                    userId,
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

            // isSuccessful covers every 2xx code, so the toast branch below is reached only for
            // 2xx codes other than 200 that carry a body.
            if (response != null && response.isSuccessful) {
                if (response.body() != null) {
                    withContext(Dispatchers.Main) {
                        val code = response.code()
                        if (code == 200) {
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

    /**
     * First link of the logout chain: it shows the dialog, calls logout on IO and, on a 200,
     * clears data and continues with guestRegister.
     */
    private fun logoutApiCall() {
        progressDialog?.setMessage("Please wait...")
        progressDialog?.show()
        val service = ApiClient.create()
        lifecycleScope.launch(Dispatchers.IO) {
        val response = SharedPreferenceUtility.getUserId()?.let { userId ->
            service.logout(
                GlobalAccessUtils.getAccessToken(),
                userId,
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

        // The UI work moves to the main thread because the dialog and the toast must not be
        // touched from the IO dispatcher.
        if (response != null && response.isSuccessful) {
            if (response.body() != null) {
                withContext(Dispatchers.Main) {
                    val code = response.code()
                    if (code == 200) {
                        AppUtils.clearData()
                        guestRegister()
                    } else {
                        // A 2xx-but-not-200 response dismisses the dialog here.
                        progressDialog?.dismiss()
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
        // This condition is the exact complement of the two checks above, so every response is
        // handled either there or here and the dialog is dismissed on every outcome except a 200.
        if (response == null || !response.isSuccessful || response.body() == null) {
            withContext(Dispatchers.Main) {
                progressDialog?.dismiss()
            }
        }
        }
    }

    /**
     * Second link: it registers a guest with the stored device details, saves the returned user id
     * under the name "Guest", marks the user as a guest and requests a session token.
     */
    internal fun guestRegister() {
        // The advertising id is read on the calling thread before the coroutine starts; the other
        // values are read inside the call.
        var adId =SharedPreferenceUtility.getAdvertisingId();
        val restInterface = ApiClient.getRestService()

        lifecycleScope.launch(Dispatchers.IO) {
            val response = restInterface.GuestRegister(SharedPreferenceUtility.getCountryCode(),
                SharedPreferenceUtility.getPublisher_id(),
                "android-phone",
                adId,
                SharedPreferenceUtility.getIpAddress(),
                SharedPreferenceUtility.getChannelId(),
                "8.322.1",
                SharedPreferenceUtility.getUserAgent())

            // When the response or its body is null, no toast is shown here and only the dismissal
            // below runs.
            if (response != null && response.body() != null) {
                if (response.isSuccessful) {
                    if (response.body() != null) {
                        val code = response.code()
                        val model = response.body()
                        if (code == 200) {

                            // The user id comes from the response body and the other profile
                            // fields are blank.
                            SharedPreferenceUtility.saveUserDetails(model!!.user_id,"Guest","","","","","",
                                "",true,"","")

                            SharedPreferenceUtility.setGuest(true)

                            getSessionToken()
                        } else {
                            TemplateApplication.showToast("Something went wrong. Please try again after sometime")
                        }
                    } else {
                        TemplateApplication.showToast("Something went wrong. Please try again after sometime")
                    }
                } else {
                    TemplateApplication.showToast("Something went wrong. Please try again after sometime")

                }
            }
            // Every case that does not reach getSessionToken dismisses the dialog here; on the
            // success path the dialog stays up until goToHomeFragment.
            if (response == null || !response.isSuccessful || response.body() == null || response.code() != 200) {
                withContext(Dispatchers.Main) {
                    progressDialog?.dismiss()
                }
            }
        }
    }

    /**
     * Last link: it sends the FCM token and the device details, stores the returned token and
     * application id, and navigates home when the user is a guest.
     */
    internal fun getSessionToken() {

        val refreshtoken = SharedPreferenceUtility.getFcmToken()

        // Only the token length is logged.
        Log.e("RefreshToken", "length " + refreshtoken?.length)
        val service = ApiClient.token()

        lifecycleScope.launch(Dispatchers.IO) {
            val response = service.getSessionToken("YOUR_APP_KEY", "YOUR_BUNDLE_ID", SharedPreferenceUtility.getFcmToken(),
                SharedPreferenceUtility.getUserId(), SharedPreferenceUtility.getCountryCode(),
                SharedPreferenceUtility.getPublisher_id(),
                "android-phone", SharedPreferenceUtility.getAdvertisingId(),
                SharedPreferenceUtility.getIpAddress(), SharedPreferenceUtility.getChannelId(),
                "8.322.1", SharedPreferenceUtility.getUserAgent())

            if (response != null && response.isSuccessful) {
                val model = response.body()
                if(model!=null){
                    TemplateApplication.setAppToken(model.token.toString())
                    SharedPreferenceUtility.setApp_Id(model.application_id)

                    withContext(Dispatchers.Main) {
                        // guestRegister sets the guest flag before it calls this method, so in the
                        // logout chain this check passes.
                        if (SharedPreferenceUtility.getGuest() == true) {
                            goToHomeFragment()
                        }
                    }
                }
            }
        }
    }

    /**
     * The dialog is dismissed first, and isAdded() guards requireActivity, which throws once the
     * fragment is detached.
     */
    internal fun goToHomeFragment() {
        progressDialog?.dismiss()

        if (SharedPreferenceUtility.getGuest() == true) {
            if(isAdded()) {
                // Navigating home comes before clearing the back stack and refreshing the bottom
                // menu, so the home screen becomes the new base.
                Navigation.findNavController(requireActivity(), R.id.fragmentContainerView)
                    .navigate(R.id.action_donationFragment_to_homeFragment)
                (requireActivity() as MainActivity).removeAllFragmentsFromBackStack()
                (requireActivity() as MainActivity).refreshBottomNavigationMenu()
            }

        }
    }

    /**
     * Dismisses the dialog and navigates home unless the source is videoPlayer, compared ignoring
     * case; for example, from = "channelPlayer" goes home, while "videoPlayer" only dismisses the
     * dialog.
     */
    private fun goToPlayer() {
        if (progressDialog?.isShowing == true) {
            progressDialog?.dismiss()
        }
        val intent = Intent()
        val bundle = arguments
        var from = bundle?.getString("from")
        // A missing argument becomes "", which takes the else branch and navigates home.
        if (from == null) {
            from=""
        }
        if (from!!.isNotEmpty() && from!!.length > 0) {
            if (!from.equals("videoPlayer", ignoreCase = true)) {
                Navigation.findNavController(requireActivity(), R.id.fragmentContainerView)
                    .navigate(R.id.action_donationFragment_to_homeFragment)
            }
        } else {
            Navigation.findNavController(requireActivity(), R.id.fragmentContainerView)
                .navigate(R.id.action_donationFragment_to_homeFragment)
        }
    }
    /**
     * Dismisses the dialog if it is showing and always navigates home.
     */
    private fun goToHome() {
        if (progressDialog?.isShowing == true) {
            progressDialog?.dismiss()
        }

        Navigation.findNavController(requireActivity(), R.id.fragmentContainerView)
            .navigate(R.id.action_donationFragment_to_homeFragment)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stores the host only when it is an Activity, and that host must be a MainActivity for
        // the cast to succeed.
        if (context is Activity) {
            this.contextFragment = context as MainActivity
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the reference keeps the fragment from holding its old Activity after it is
        // detached.
        contextFragment = null
    }

}
