/*
 * Shows the "check your inbox" step of email-link sign-in and polls the server every five seconds,
 * while the screen is resumed, to learn whether the link was tapped. A status reply can complete
 * the sign-in, fall back to a guest session on a ban or parental control, renew an expired token,
 * or raise a login-limit dialog. After a sign-in, the session-token and subscription requests run,
 * and goToHomeFragment then navigates on. That navigation depends on the page context taken from
 * the arguments and on purchase ids read from Room. The user can also resend the link or open a
 * mail app.
 */
package com.cytarel.faith.ui.login_link

import android.app.Activity
import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController

import com.google.gson.JsonObject
import com.cytarel.faith.R
import com.cytarel.faith.common.LanguageChanges
import com.cytarel.faith.common.SessionManager
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.customviews.LogoutAlertDialog
import com.cytarel.faith.customviews.SessionExpiredDialogClass
import com.cytarel.faith.customviews.TypefacedTextViewBold
import com.cytarel.faith.roomController.RoomPurchaseUserModel
import com.cytarel.faith.roomController.RoomPurchaseUserRepository
import com.cytarel.faith.ui.MainActivity
import com.cytarel.faith.ui.login_link.model.LoginStatusCheckResponseModel
import com.cytarel.faith.ui.login_link.model.LoginWithLinkResponseModel
import com.cytarel.faith.ui.login_register.FirstTimeInstallCallback
import com.cytarel.faith.webservice.AnalyticsApi
import com.cytarel.faith.webservice.ApiClient

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.Objects
import java.util.TimeZone

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The fragment owns one main-thread Handler that runs apiRunnable. The paths that end the flow or
 * leave the screen call stopApiCall, and onPause does it as well. The lateinit dialog and
 * latestSearchlist are both set in onViewCreated, which runs before onResume starts polling, so
 * the status callbacks can use them.
 */
@Suppress("DEPRECATION")
class CheckInbox : Fragment() {

    private var tvMsg: TextView? = null

    private var btClose: ImageView? = null
    private var btResendEmail: Button? = null
    private var btOpenEmail: Button? = null

    /**
     * Filled from the fragment arguments and passed on in the navigation bundles. goToHomeFragment
     * compares it with "Upcoming_event" and "VideoPlayer" to choose which back-stack entry to pop.
     */
    var pageContext: String = ""
    var videoId: String = ""
    var videoTitle: String = ""
    /**
     * Plain progress dialog shown by the logout requests and dismissed by goToHomeFragment and by
     * the ban and parental-control branches. It is lateinit, so nothing may touch it before
     * onViewCreated.
     */
    lateinit var dialog: ProgressDialog
    var contextFragment: MainActivity? = null
    /**
     * Bound to the main looper, so each status pass runs on the UI thread. removeCallbacks in
     * stopApiCall clears every pending post of apiRunnable at once.
     */
    val handler = Handler(Looper.getMainLooper())
    private var width = 0
    private var height = 0
    private var tv_login: TypefacedTextViewBold? = null
    /**
     * Address shown in the message and saved as userEmail when a status reply reports a completed
     * sign-in.
     */
    var emailId: String = ""
    /**
     * Comes from the "userId" argument and is sent as the first parameter of each status check. It
     * is separate from SharedPreferenceUtility.userId, which is sent next to it.
     */
    var userId = 0
    private lateinit var displayMetrics: DisplayMetrics
    /**
     * One poll pass enqueues checkLoginStatus and then, without waiting for the reply, schedules
     * itself again in 5000 ms. Polling therefore continues through failures and unknown codes
     * until stopApiCall removes it. Each startApiCall begins its own chain of reposts.
     */
    val apiRunnable = object : Runnable {
        override fun run() {
            Log.d("App logger", "Api call run")
            val call1 = ApiClient.getRestService().checkLoginStatus(
                userId,
                SharedPreferenceUtility.userId,
                SharedPreferenceUtility.countryCode,
                SharedPreferenceUtility.publisher_id,
                "android-phone",
                SharedPreferenceUtility.advertisingId,
                SharedPreferenceUtility.ipAddress,
                SharedPreferenceUtility.channelId,
                "8.322.1",
                SharedPreferenceUtility.userAgent
            )
            call1!!.enqueue(object : Callback<LoginStatusCheckResponseModel> {
                override fun onResponse(
                    call: Call<LoginStatusCheckResponseModel>,
                    response: Response<LoginStatusCheckResponseModel>
                ) {
                    // A null body or null data is ignored, and the next pass simply tries again.
                    // Within data, code 200 and code 401 are handled; any other code shows the
                    // generic error toast.
                    if (response.body() != null) {
                        val dataObj = response.body()?.data
                        if (dataObj != null) {
                            if (dataObj.code == 200) {
                                // Status "0" stops polling and opens the login-limit dialog.
                                // Status "1" completes the sign-in. Any other value stores
                                // check_login_link_id, and polling continues.
                                when (dataObj.login_status) {
                                    "0" -> {
                                        Toast.makeText(
                                            context,
                                            LanguageChanges.exceeded_message,
                                            Toast.LENGTH_SHORT
                                        )
                                            .show()
                                        stopApiCall()
                                        loginExceededAlertSubscription()
                                    }

                                    "1" -> {
                                        // Reply fields go into preferences first and are then
                                        // copied into SessionManager from those preferences, so
                                        // both hold the same values. The email comes from this
                                        // screen's address, not from the reply.
                                        SharedPreferenceUtility.initializeMap(dataObj)
                                        SharedPreferenceUtility.initializeSession(dataObj)
                                        SharedPreferenceUtility.isAccountDeleted = dataObj.is_account_deleted
                                        SharedPreferenceUtility.userName = dataObj.username
                                        SharedPreferenceUtility.userId = dataObj.user_id
                                        SharedPreferenceUtility.userEmail = emailId
                                        SharedPreferenceUtility.publisher_id = dataObj.publisher_id
                                        SharedPreferenceUtility.isLoginRequired = LanguageChanges.isLoginEnabled
                                        SessionManager.instance.getUserId =
                                            SharedPreferenceUtility.userId
                                        SessionManager.instance.getUserName =
                                            SharedPreferenceUtility.userName
                                        SessionManager.instance.getEmail =
                                            SharedPreferenceUtility.userEmail
                                        SessionManager.instance.getJwtToken =
                                            SharedPreferenceUtility.jwt
                                        Log.d("&&**", SessionManager.instance.getUserId.toString() +
                                                "//" + SessionManager.instance.getUserName +
                                                "//" + SessionManager.instance.getEmail)
                                        SharedPreferenceUtility.isSessionExist = true
                                        // The session token, then the plans, then home, as the
                                        // e-mail sign-in goes (SessionRequests.kt). goToHomeFragment
                                        // calls stopApiCall, so polling stops once the plans are in.
                                        getSessionToken()
                                    }

                                    else -> {
                                        SharedPreferenceUtility.checkLoginLinkId = response.body()
                                            ?.data?.check_login_link_id.toString()
                                    }
                                }
                                // The current UTC time in the "yyyy-MM-dd HH:mm:ss" pattern. It is
                                // only kept, as accountBannedTime, when the account is banned.
                                val simpleDateFormat = SimpleDateFormat(
                                    "yyyy-MM-dd HH:mm:ss",
                                    Locale.US
                                )
                                simpleDateFormat.timeZone =
                                    TimeZone.getTimeZone("UTC")
                                val dateTime = simpleDateFormat.format(Calendar.getInstance(
                                    TimeZone.getTimeZone("UTC")).time).trim { it <= ' ' }
                                // The ban and parental-control checks run for every code-200
                                // reply, whatever login_status was.
                                if (dataObj.is_accounted_banned == true) {
                                    Log.d("StatusCode:403", "logout")
                                    SharedPreferenceUtility.accountBannedTime = dateTime
                                    SharedPreferenceUtility.glid = null
                                    // Setting userId to 1 and guest to true sends goToHomeFragment
                                    // down its guest branch. The tokens and the session are
                                    // cleared only when isBiometricRequired is "true".
                                    SharedPreferenceUtility.userId = 1
                                    SharedPreferenceUtility.guest = true
                                    if (LanguageChanges.isBiometricRequired.equals(
                                            "true",
                                            ignoreCase = true
                                        )
                                    ) {
                                        SharedPreferenceUtility.biometricIsAuthenticated = false
                                        SharedPreferenceUtility.isUserIsTokenExpired = false
                                        SharedPreferenceUtility.originalJwt = ""
                                        SharedPreferenceUtility.accessToken = ""
                                        SharedPreferenceUtility.refreshToken = ""
                                        SessionManager.instance.removeSession()
                                    }
                                    goToHomeFragment()
                                    dialog.dismiss()
                                }
                                // Parental control drops to a guest state without navigating.
                                // Polling stops, and a non-cancelable dialog offers the logout
                                // request.
                                if (dataObj.is_parental_control_on == true) {
                                    dialog.dismiss()
                                    SharedPreferenceUtility.userId = 1
                                    SharedPreferenceUtility.guest = true
                                    SharedPreferenceUtility.biometricIsAuthenticated = false
                                    SharedPreferenceUtility.isUserIsTokenExpired = false
                                    SharedPreferenceUtility.originalJwt = ""
                                    SharedPreferenceUtility.accessToken = ""
                                    SharedPreferenceUtility.refreshToken = ""
                                    SessionManager.instance.removeSession()
                                    stopApiCall()
                                    logoutPrompt()
                                }
                            } else if (dataObj.code == 401) {
                                // With a renewed token, both the preferences and SessionManager
                                // get the new access token before the immediate retry.
                                if (dataObj.isAccessTokenRenewed == true) {
                                    Log.d("App logger", "new token")
                                    SharedPreferenceUtility.accessToken = dataObj.new_access_token
                                    SessionManager.instance.setJwtToken(dataObj.new_access_token!!)
                                    // Retries at once with the renewed token. The delayed run
                                    // queued earlier in this pass is removed first.
                                    stopApiCall()
                                    startApiCall()
                                } else {
                                    Log.d("App logger", "old token")
                                    // When biometrics are required, the user is sent to the
                                    // sign-in screen as a guest. Otherwise the stored session data
                                    // is cleared and goToHomeFragment runs. Both cases end with
                                    // the multiple-login toast.
                                    if (LanguageChanges.isBiometricRequired.equals(
                                            "true",
                                            ignoreCase = true
                                        )
                                    ) {
                                        SharedPreferenceUtility.isLogoutAccess = true
                                        stopApiCall()
                                        findNavController()
                                            .navigate(R.id.action_loginFragment_to_signInFragment)
                                        SharedPreferenceUtility.isSessionExist = false
                                        SharedPreferenceUtility.userId = 1
                                        SharedPreferenceUtility.guest = true
                                        SharedPreferenceUtility.userEmail = ""
                                        SharedPreferenceUtility.userName = ""
                                        SessionManager.instance.removeSession()
                                    } else {
                                        SharedPreferenceUtility.clearSessionData()
                                        goToHomeFragment()
                                    }
                                    Toast.makeText(
                                        context,
                                        LanguageChanges.we_have_noticed_multiple_login,
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            } else {
                                val text = LanguageChanges.something_went_wrong
                                Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                }

                // Failures are ignored here; the delayed repost after enqueue still fires, so the
                // next pass retries.
                override fun onFailure(call: Call<LoginStatusCheckResponseModel>, t: Throwable) {
                }
            })
            // Poll the login status again in five seconds
            handler.postDelayed(this, 5000)
        }

    }
    private var progressDialog: ProgressDialog? = null
    var latestSearchlist: MutableList<RoomPurchaseUserModel>? = null
    /**
     * Fills latestSearchlist with one model per purchaseUserID. A LinkedHashMap keyed by the id as
     * text drops null rows and keeps the last model for a repeated id, so ids 5, 7, 5 give two
     * entries. The observer is bound to the host activity, so nothing is observed when
     * contextFragment is null. Each emission appends to the same list rather than replacing it.
     * The list starts empty, so goToHomeFragment can read it before the first emission arrives.
     */
    private fun loadPurchaseuserIDList() {
        latestSearchlist = ArrayList()

        val repository = RoomPurchaseUserRepository(TemplateApplication.currentContext)
        contextFragment?.let {
            repository.getTasks()?.observe(it) {
                if (it != null) {
                    val userIdMap = it.mapNotNull { it?.let { model ->
                        model.purchaseUserID.toString() to model
                    } }.toMap(LinkedHashMap())

                    // Convert the map values to a list
                    val userIds = userIdMap.values.toList()
                    latestSearchlist?.addAll(userIds)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_check_inbox, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The keyword texts must be loaded before the labels below read them from LanguageChanges.
        LanguageChanges.initializeLanguageKeywords()
        (requireActivity() as MainActivity).makeHometoolbarBarGone()
        (requireActivity() as MainActivity).makeHomeNavigationBarGone()
        super.onViewCreated(view, savedInstanceState)
        btResendEmail = view.findViewById(R.id.postButton)
        btOpenEmail = view.findViewById(R.id.open_email)
        tv_login = view.findViewById(R.id.tv_login)
        btClose = view.findViewById(R.id.bt_close)
        tvMsg = view.findViewById(R.id.tv_msg)

        // Created here with the attached context, which makes the lateinit field usable by the
        // status callbacks and logout requests.
        dialog = ProgressDialog(context)
        dialog.setMessage(LanguageChanges.please_wait)

        progressDialog = ProgressDialog(context, R.style.MyTheme)
        progressDialog?.setCancelable(false)

        tv_login?.text = LanguageChanges.check_your_inbox
        btResendEmail?.text = LanguageChanges.resend_email
        btOpenEmail?.text = LanguageChanges.open_email_app

        // The open-email button gets a rounded rectangle filled with the stored
        // button_selection_color.
        val drawableDetail = GradientDrawable()
        drawableDetail.shape = GradientDrawable.RECTANGLE
        drawableDetail.setColor(Color.parseColor(SharedPreferenceUtility.button_selection_color)) // Specify the color you want as a background
        drawableDetail.cornerRadius = resources.getDimension(R.dimen.dimen_10dp)
        btOpenEmail?.background = drawableDetail


        // The screen size in pixels is read through the host activity and later sent as width and
        // height in the analytics payload. Without a host, both stay 0.
        displayMetrics = DisplayMetrics()
        contextFragment?.let { fragment ->
            fragment.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        }

        height = displayMetrics.heightPixels
        width = displayMetrics.widthPixels
        val pm = requireActivity().packageManager

        // Each string argument passes through a string template, so a missing key is stored as the
        // text "null". A missing userId reads as 0.
        if (arguments != null) {
            pageContext = "${arguments?.getString("PageContext")}"
            videoId = "${arguments?.getString("videoId")}"
            videoTitle = "${arguments?.getString("videoTitle")}"
            emailId = "${arguments?.getString("emailId")}"
            userId = arguments?.getInt("userId")!!
        }

       val desiredText = LanguageChanges.login_with_email_message?.replace("EMAIL", "<strong>$emailId</strong>")
        tvMsg?.text = Html.fromHtml(desiredText)

        // Close returns to the email-link screen with the page context and video details, but not
        // the email. Polling stops after the navigate call.
        btClose?.setOnClickListener { view ->
            val args = Bundle()
            args.putString("PageContext", pageContext)
            args.putString("videoId", videoId.toString())
            args.putString("videoTitle", videoTitle)
            val navController = Navigation.findNavController(
                requireActivity(),
                R.id.fragmentContainerView
            )
            navController.navigate(
                R.id.action_checkInbox_to_email_link_login,
                args
            )
            stopApiCall()
        }

        btResendEmail?.setOnClickListener { view ->
            sendEmailLoginLink(emailId)
        }

        // ACTION_MAIN with CATEGORY_APP_EMAIL opens a mail app's main screen, not a compose
        // screen. When no app matches, startActivity throws and a toast is shown instead.
        btOpenEmail?.setOnClickListener { view ->
            try {
                val intent = Intent(Intent.ACTION_MAIN)
                intent.addCategory(Intent.CATEGORY_APP_EMAIL)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            } catch (exception: ActivityNotFoundException) {
                Toast.makeText(
                    requireContext(),
                    "There is no email client installed.",
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
        }

        // Purchase ids start loading here so that goToHomeFragment can decide whether to start
        // billing.
        loadPurchaseuserIDList()

        // The callback is tied to the view lifecycle, so it goes away with the view. It stops
        // polling before popping the back stack.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            true
        ) {
            stopApiCall()
            // Handle the back button event
            findNavController().popBackStack()
        }
    }

    /**
     * Polling runs only while the fragment is resumed. Returning from the mail app reaches
     * onResume, which checks the status at once.
     */
    override fun onPause() {
        stopApiCall()
        super.onPause()
    }

    override fun onResume() {
        startApiCall()
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * The progress dialog is hidden on any reply or on failure. The bundle
     * built below is not passed anywhere.
     */
    private fun sendEmailLoginLink(email:String){
        // Sends the same client parameters as the status check, with a body of the form {"email":
        // address}.
        showProgressDialog()
        val jsonObject = JsonObject()
        jsonObject.addProperty("email", "$email")
        val call1 = ApiClient.getRestService()
            .emailLinkLogin(
                jsonObject,
                SharedPreferenceUtility.userId,
                SharedPreferenceUtility.countryCode,
                SharedPreferenceUtility.publisher_id,
                "android-phone",
                SharedPreferenceUtility.advertisingId,
                SharedPreferenceUtility.ipAddress,
                SharedPreferenceUtility.channelId,
                "8.322.1",
                SharedPreferenceUtility.userAgent
            )
        call1!!.enqueue(object : Callback<LoginWithLinkResponseModel?> {
            override fun onResponse(
                call: Call<LoginWithLinkResponseModel?>,
                loginwithlinkresponse: Response<LoginWithLinkResponseModel?>
            ) {
                // A reply without a body, or with a code other than 200, hides the dialog and
                // shows the error toast. A 200 reply with a body shows a success toast and
                // replaces the message with a fixed English text. That text names the emailId
                // field, which is the value this method is called with.
                if (loginwithlinkresponse.body() == null || loginwithlinkresponse.code() != 200) {
                    hideProgressDialog()
                    Toast.makeText(context, LanguageChanges.something_went_wrong, Toast.LENGTH_SHORT)
                        .show()
                }
                if (loginwithlinkresponse.body() != null) {
                    val response = loginwithlinkresponse.body()
                    if (loginwithlinkresponse.code() == 200) {
                        val args = Bundle()
                        args.putString("PageContext", pageContext)
                        args.putString("videoId", videoId.toString())
                        args.putString("videoTitle", videoTitle)
                        args.putString("emailId",email)
                        args.putInt("userId", response!!.data!!.id!!)
                        Toast.makeText(
                            activity,
                            "Mail successfully sent!",
                            Toast.LENGTH_SHORT
                        ).show()

                        val emailIdMessage = "We emailed <b>$emailId</b> a log in link. Tap it and you'll be logged into the app automatically"
                        tvMsg?.text = Html.fromHtml(emailIdMessage)

                        hideProgressDialog()
                    }
                }
            }

            override fun onFailure(
                call: Call<LoginWithLinkResponseModel?>,
                t: Throwable
            ) {
                hideProgressDialog()
                Toast.makeText(context, LanguageChanges.something_went_wrong, Toast.LENGTH_SHORT)
                    .show()
            }
        })
    }

    /**
     * Posts the runnable for an immediate run. Every call starts a separate chain of five-second
     * reposts, and stopApiCall removes all of them.
     */
    fun startApiCall() {
        Log.d("App logger", "Api call started")
        handler.post(apiRunnable)
    }

    fun stopApiCall() {
        Log.d("App logger", "Api call stopped")
        handler.removeCallbacks(apiRunnable)
    }

    /**
     * Does nothing once the fragment is detached. Otherwise it dismisses the progress dialog,
     * stops polling, sends the analytics event, decides on billing, and navigates according to
     * guest state, language settings and pageContext.
     */
    internal fun goToHomeFragment() {
        if (isAdded) {
            if (dialog.isShowing) {
                dialog.dismiss()
            }
            stopApiCall()
            // The signed-in device's details go to the analytics host.
            firstTimeInstallAnalyticsApiCall(requireContext())
            // latestSearchlist must already be set by loadPurchaseuserIDList. Billing starts when
            // the list is empty or when no entry matches the current user. For ids ["12","34"]:
            // user 34 first sets "34", then matches, resets to "" and breaks, so no billing. User
            // 56 keeps "56", so billing starts.
            val countPurchaseList = latestSearchlist?.size
            var isPurchaseUserLogin : String = ""
            if (countPurchaseList!! > 0){
                for (item in latestSearchlist as MutableList<RoomPurchaseUserModel>){
                    if (item.purchaseUserID == "${SharedPreferenceUtility.userId}")
                    {
                        isPurchaseUserLogin = ""
                        break
                    }else{
                        isPurchaseUserLogin = "${SharedPreferenceUtility.userId}"
                    }
                }
                if (isPurchaseUserLogin != ""){
                    (requireActivity() as MainActivity).callBillingFunction()
                }
            }else{
                (requireActivity() as MainActivity).callBillingFunction()
            }

            // Guests go home, except in one case. When multi-language is on and the selected
            // language id is exactly 0, they go to language selection instead. A null id or any
            // other value goes home.
            if (SharedPreferenceUtility.guest == true) {
                if (SharedPreferenceUtility.multi_language_required.equals("true")) {
                    val selectedLanguage = SharedPreferenceUtility.selected_language_id
                    if (selectedLanguage == null || selectedLanguage != 0) {
                        if (isAdded) {
                            val navController = Navigation.findNavController(
                                requireActivity(),
                                R.id.fragmentContainerView
                            )
                            navController.navigate(R.id.action_checkInbox_to_homeFragment)
                            (requireActivity() as MainActivity).removeAllFragmentsFromBackStack()
                            (requireActivity() as MainActivity).refreshBottomNavigationMenu()
                        }
                    } else {
                        val navController = Navigation.findNavController(requireActivity(), R.id.fragmentContainerView)
                        navController.navigate(R.id.action_checkInbox_to_languageSelectionFragment)
                    }
                } else {
                    val navController = Navigation.findNavController(
                        requireActivity(),
                        R.id.fragmentContainerView
                    )
                    navController.navigate(R.id.action_checkInbox_to_homeFragment)
                    (requireActivity() as MainActivity).removeAllFragmentsFromBackStack()
                    (requireActivity() as MainActivity).refreshBottomNavigationMenu()
                }
            } else {
                // For a signed-in user coming from "Upcoming_event" or "VideoPlayer", the bundle
                // carries the context on. popBackStack(R.id.loginFragment, true) removes the login
                // screen and everything above it.
                if (pageContext == "Upcoming_event") {
                    val bundle = Bundle()
                    bundle.putString("PageContext", pageContext)
                    bundle.putString("videoId", videoId.toString())
                    bundle.putString("videoTitle", videoTitle)
                    if (SharedPreferenceUtility.multi_language_required.equals("true")) {
                        val controller = Navigation.findNavController(
                            requireActivity(),
                            R.id.fragmentContainerView
                        )
                        controller.navigate(
                            R.id.action_checkInbox_to_languageSelectionFragment,
                            bundle
                        )
                        controller.popBackStack(R.id.loginFragment, true)
                    } else {
                        val controller = Navigation.findNavController(
                            requireActivity(),
                            R.id.fragmentContainerView
                        )
                        controller.navigate(R.id.action_checkInbox_to_homeFragment, bundle)
                        controller.popBackStack(R.id.loginFragment, true)

                    }
                } else if (pageContext == "VideoPlayer") {
                    val bundle = Bundle()
                    bundle.putString("PageContext", pageContext)
                    bundle.putString("videoId", videoId.toString())
                    bundle.putString("videoTitle", videoTitle)
                    if (SharedPreferenceUtility.multi_language_required.equals("true")) {
                        val controller = Navigation.findNavController(
                            requireActivity(),
                            R.id.fragmentContainerView
                        )
                        controller.navigate(
                            R.id.action_checkInbox_to_languageSelectionFragment,
                            bundle
                        )
                        controller.popBackStack(R.id.loginFragment, true)
                        Log.d("SignIntolanguage selection", "language selection")
                    } else {
                        val controller = Navigation.findNavController(
                            requireActivity(),
                            R.id.fragmentContainerView
                        )
                        controller.navigate(R.id.action_checkInbox_to_homeFragment, bundle)
                        controller.popBackStack(R.id.loginFragment, true)
                        Log.d("SignIntolanguage selection", "language selection")
                    }
                } else {
                    // Any other context pops this screen itself, clears the activity's fragments
                    // and refreshes the bottom navigation. The path without multi-language takes
                    // its NavController from TemplateApplication's current activity.
                    if (isAdded) {
                        val bundle = Bundle()
                        bundle.putString("PageContext", pageContext)
                        bundle.putString("videoId", videoId.toString())
                        bundle.putString("videoTitle", videoTitle)
                        if (SharedPreferenceUtility.multi_language_required.equals("true")) {
                            val controller = Navigation.findNavController(
                                requireActivity(),
                                R.id.fragmentContainerView
                            )
                            controller.navigate(
                                R.id.action_checkInbox_to_languageSelectionFragment,
                                bundle
                            )
                            controller.popBackStack(R.id.fragment_check_inbox, true)
                            (requireActivity() as MainActivity).removeAllFragmentsFromBackStack()
                            (requireActivity() as MainActivity).refreshBottomNavigationMenu()
                            Log.d("SignIntolanguage selection", "language selection")
                        } else {
                            stopApiCall()
                            val activity = TemplateApplication.getCurrentActivity()
                            if (activity != null) {
                                val controller = Navigation.findNavController(
                                    activity,
                                    R.id.fragmentContainerView
                                )
                                controller.navigate(R.id.action_checkInbox_to_homeFragment, bundle)
                                controller.popBackStack(R.id.fragment_check_inbox, true)
                            }
                            (requireActivity() as MainActivity).removeAllFragmentsFromBackStack()
                            (requireActivity() as MainActivity).refreshBottomNavigationMenu()
                            Log.d("SignIntolanguage selection", "language selection")
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs sessionTokenRequest on the IO dispatcher inside lifecycleScope, so the coroutine is
     * tied to the fragment's lifecycle. fcmToken must be set, or the !! throws before anything is
     * sent.
     */
    private fun getSessionToken(){
        val fcm_token = SharedPreferenceUtility.fcmToken!!
        Log.e("RefreshToken", fcm_token)

        val service = ApiClient.token()
        lifecycleScope.launch(Dispatchers.IO) {
            sessionTokenRequest(service, com.cytarel.faith.util.ConstantUtils.appKey, com.cytarel.faith.util.ConstantUtils.bundleId, "8.322.1", this@CheckInbox)
        }
    }

    /**
     * Same pattern as getSessionToken, but with ApiClient.create() and userSubscriptionRequest. It
     * receives this fragment so the request can call back into it.
     */
    internal fun getUserSubscription(){
        val fcm_token = SharedPreferenceUtility.fcmToken!!
        Log.e("RefreshToken", fcm_token)

        val service = ApiClient.create()
        lifecycleScope.launch(Dispatchers.IO) {
            userSubscriptionRequest(service, "8.322.1", this@CheckInbox)
        }
    }

    /**
     * Builds the analytics payload from preferences and device data and sends it to AnalyticsApi.
     * session_id is the UTC time in seconds followed by the advertising id; for example, 1000 and
     * "ab" give "1000ab". The user agent comes from a new WebView, with the fixed browser string
     * used when that throws or returns an empty string.
     */
    fun firstTimeInstallAnalyticsApiCall(context: Context) {
        val user_agent_browser =
            "Mozilla/5.0 (Linux; Android 5.1.1; NEO-U1 Build/LMY47V; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/58.0.3029.83 Safari/537.36"
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        val adid = "" + SharedPreferenceUtility.advertisingId
        val timestamp = Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis / 1000
        val sesson_id = timestamp.toString() + adid
        val ip_address = "" + SharedPreferenceUtility.ipAddress

        val uA = try {
            val webview = WebView(context)
            webview.settings.userAgentString!!
        } catch (e: Exception) {
            user_agent_browser
        }
        val user_agent = if (uA.isEmpty()) user_agent_browser else uA

        val deviceId = "" + SharedPreferenceUtility.advertisingId
        val jsonObject = JsonObject()
        jsonObject.addProperty("timestamp", timestamp.toString())
        jsonObject.addProperty("user_id", "" + SharedPreferenceUtility.userId)
        jsonObject.addProperty("device_id", deviceId)
        jsonObject.addProperty("device_type", "Android")
        jsonObject.addProperty("latitude", SharedPreferenceUtility.latitude)
        jsonObject.addProperty("longitude", SharedPreferenceUtility.longitude)
        jsonObject.addProperty("country", SharedPreferenceUtility.country)
        jsonObject.addProperty("city", SharedPreferenceUtility.city)
        jsonObject.addProperty("ua", user_agent)
        jsonObject.addProperty("ip_address", ip_address)
        jsonObject.addProperty("channel_id", SharedPreferenceUtility.channelId)
        jsonObject.addProperty("advertiser_id", SharedPreferenceUtility.advertisingId)
        jsonObject.addProperty("app_id", SharedPreferenceUtility.app_Id)
        jsonObject.addProperty("session_id", sesson_id)
        jsonObject.addProperty("width", "" + width)
        jsonObject.addProperty("height", "" + height)
        jsonObject.addProperty("device_make", manufacturer)
        jsonObject.addProperty("device_model", model)
        jsonObject.addProperty("user_name", SharedPreferenceUtility.userName)
        jsonObject.addProperty("user_email", SharedPreferenceUtility.userEmail)
        jsonObject.addProperty("publisherid", SharedPreferenceUtility.publisher_id)
        try {
            Log.e("000##", " FRST: api about to call")
            // When createScalar returns no call, the method returns without sending. Exceptions
            // while creating or enqueuing the call are only logged.
            val callbackCall =
                AnalyticsApi.createScalar().firstTimeInstall(jsonObject) ?: return
            callbackCall.enqueue(FirstTimeInstallCallback())
        } catch (e: Exception) {
            Log.e("000##", "exception: FRST - $e")
        }
    }

    /**
     * Shows the progress dialog, then runs the two-argument logoutApiCall on the IO dispatcher.
     * That is a different function, chosen by its parameters.
     */
    private fun logoutApiCall(){
        dialog.show()
        val fcm_token = SharedPreferenceUtility.fcmToken!!
        Log.e("RefreshToken", fcm_token)

        val service = ApiClient.create()
        lifecycleScope.launch(Dispatchers.IO) {
            logoutApiCall(service, "8.322.1")
        }
    }

    /**
     * Built on TemplateApplication's current activity, with a transparent window background and no
     * cancel. Its logout click calls logoutApiCall.
     */
    private fun logoutPrompt() {
        val activity: Activity? = TemplateApplication.getCurrentActivity()
        val dialog : SessionExpiredDialogClass? = activity?.let { it ->
            SessionExpiredDialogClass(it, object : SessionExpiredDialogClass.onLogoutClickListener {
                override fun onLogoutClicked() {
                    logoutApiCall()
                }

            })
        }
        Objects.requireNonNull(dialog?.window)?.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
        dialog?.setCancelable(false)
        dialog?.show()
    }


    /**
     * The isShowing check refers to the progress-dialog field. The local dialog declared below
     * shadows that field only from its own line on.
     */
    private fun loginExceededAlertSubscription() {
        if (dialog.isShowing)
            dialog.dismiss()
        var dialog : LogoutAlertDialog? = context?.let {
            LogoutAlertDialog(it, object : LogoutAlertDialog.onLogoutClickListener {
                override fun onLogoutClicked() {
                    logoutApiCall()
                }

                override fun onLogoutAllClicked() {
                    logoutAllApiCall()
                    // With the other devices signed out, the next status check can sign this one in.
                    handler.postDelayed(apiRunnable, 5000)
                }

            }, true)
        }

        Objects.requireNonNull(dialog?.getWindow())?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCancelable(false)
        dialog?.show()
    }

    /**
     * Same as logoutApiCall but runs the two-argument logoutAllApiCall. The caller in
     * loginExceededAlertSubscription then queues a status pass five seconds later.
     */
    private fun logoutAllApiCall(){
        dialog.show()
        val fcm_token = SharedPreferenceUtility.fcmToken!!
        Log.e("RefreshToken", fcm_token)

        val service = ApiClient.create()
        lifecycleScope.launch(Dispatchers.IO) {
            logoutAllApiCall(service, "8.322.1")
        }
    }
    /**
     * Keeps the host as MainActivity for the display metrics and the purchase observer. onDetach
     * clears it again.
     */
    override fun onAttach(context1: Context) {
        super.onAttach(context1)
        if (context1 is Activity) {
            contextFragment = context1 as MainActivity
        }
    }

    override fun onDetach() {
        super.onDetach()
        contextFragment = null
    }

    /**
     * progressDialog is created in onViewCreated, so before that this does nothing.
     */
    fun showProgressDialog(){
        if (progressDialog != null){
            progressDialog?.show()
        }
    }
    /**
     * Dismisses only a dialog that exists and is showing, so repeated calls from the response
     * paths are harmless.
     */
    fun hideProgressDialog(){
        if (progressDialog != null){
            if (progressDialog!!.isShowing){
                progressDialog!!.dismiss()
            }
        }
    }
}
