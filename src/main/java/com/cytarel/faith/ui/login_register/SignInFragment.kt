/*
 * Runs the sign-in screen, offering email and password, Google, Facebook, email-link and guest
 * entry, and routes the user onward once the server accepts a login. onViewCreated binds the
 * views, applies the translated labels and the feature switches from SharedPreferenceUtility, and
 * wires every button. Social logins all end in fbLoginApiCall, whose HTTP status picks the next
 * step: register, link an account, confirm by one-time code, or save the user and fetch a session
 * token. The progress dialog field is shared by every network path, which shows it before a
 * request and dismisses it when the outcome is known. goToHomeFragment is the last stop: it
 * chooses home or language selection based on guest state, pageContext and the multi-language
 * switch.
 */
package com.cytarel.faith.ui.login_register

import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.facebook.login.widget.LoginButton
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.google.gson.JsonObject
import com.cytarel.faith.R
import com.cytarel.faith.common.AdvertisingIdAsyncTask
import com.cytarel.faith.common.LanguageChanges
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.customviews.AlertDialogRegisterScreen
import com.cytarel.faith.customviews.CustomAlertDialog
import com.cytarel.faith.customviews.LogoutAlertDialog
import com.cytarel.faith.customviews.NumberRegistrationAlert
import com.cytarel.faith.customviews.OtpVerificationDialog
import com.cytarel.faith.customviews.SessionExpiredDialogClass
import com.cytarel.faith.customviews.TypefacedTextViewBold
import com.cytarel.faith.customviews.TypefacedTextViewLight
import com.cytarel.faith.customviews.TypefacedTextViewRegular
import com.cytarel.faith.models.LoginResponseModel
import com.cytarel.faith.roomController.RoomPurchaseUserModel
import com.cytarel.faith.roomController.RoomPurchaseUserRepository
import com.cytarel.faith.ui.MainActivity
import com.cytarel.faith.ui.MainActivityViewModel
import com.cytarel.faith.util.AppUtils
import com.cytarel.faith.util.ConstantUtils
import com.cytarel.faith.webservice.AnalyticsApi
import com.cytarel.faith.webservice.ApiClient
import java.util.ArrayList
import java.util.Arrays
import java.util.Calendar
import java.util.LinkedHashMap
import java.util.Locale
import java.util.Objects
import java.util.TimeZone
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Hosted only by MainActivity, which onAttach casts its context to; the public methods that take a
 * response (goToHomeFragment, getUserSubscription, logoutPrompt, loginExceededAlertSubscription,
 * showAlertDialog) are the re-entry points for the processing helpers that get this fragment
 * passed in.
 */
class SignInFragment : Fragment() {

    /**
     * The single Facebook read permission requested by the login button, so the Graph request can
     * return an email address.
     */
    private val permissionEmail = "email"

    /**
     * Host activity, set in onAttach and cleared in onDetach; null outside that window, which is
     * why most uses go through ?. or let.
     */
    var contextFragment: MainActivity? = null

    private var fbLoginButton: LoginButton? = null

    /**
     * One progress dialog shared by every request in this fragment; created in onViewCreated, so
     * the many !! uses assume the view has been created first.
     */
    var dialog: ProgressDialog? = null
    /**
     * Server user id taken from a 201 social-login response and handed to the OTP dialog so it can
     * verify the code for that account.
     */
    var user_id = 0

    //firebase
    private lateinit var firebaseAuth: FirebaseAuth

    //Textview
    private var tv_have_account: TypefacedTextViewLight? = null
    private var tv_or: TypefacedTextViewLight? = null

    private var btLogin: TypefacedTextViewRegular? = null
    //facebook
    private var callbackManager: CallbackManager? = null
    //Layout
    private var cl_or: LinearLayout? = null

    private var tl_email: TextInputLayout? = null
    private var tl_password: TextInputLayout? = null
    var et_email: TextInputEditText? = null
    var et_password: TextInputEditText? = null

    /**
     * Facebook profile values filled by the Graph callback; fbEmailID is empty when the profile
     * has no email.
     */
    private var fbEmailID: String = ""
    private var fbtoken: String = ""
    private var fbUserName: String = ""
    private var fbId: String = ""

    //Add Authentication with Google
    lateinit var googleSignInClient: GoogleSignInClient
    private val RC_SIGN_IN = 123

    /**
     * Lowercased, trimmed email kept for the active login attempt; read later when saving user
     * details and when building the OTP prompt.
     */
    private var emailAddress = ""
    /**
     * Password stored with the user details after login; every social path resets it to an empty
     * string first, so only the email login keeps a real value here.
     */
    var password = ""
    /**
     * Screen size read in onViewCreated from the host's default display.
     */
    private var displayMetrics: DisplayMetrics? = null
    private var screenWidth = 0
    /**
     * Purchase list filled by loadPurchaseuserIDList with one entry per purchase user id.
     */
    var latestSearchlist: MutableList<RoomPurchaseUserModel>? = null
    private var screenHeight = 0
    private var first_name: String = ""
    private var last_name: String = ""

    /**
     * Navigation context passed in through the fragment arguments and forwarded in every outgoing
     * bundle, so the next screen knows where the login was started from.
     */
    var videoId = ""
    var videoTitle = ""
    var pageContext = ""

    /**
     * viewModels() gives a model scoped to this fragment, not one shared with the activity.
     */
    private val activityViewModel: MainActivityViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout root is inflated without attaching it; all view lookups happen in
        // onViewCreated through requireView().
        return inflater.inflate(R.layout.activity_sign_in, container, false)
    }

    /**
     * Setup runs in a fixed order: keyword texts are loaded before any label is set, the progress
     * dialog exists before any listener can show it, and feature switches decide visibility before
     * the click handlers are attached.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must come first because every label and the progress message below read their text from
        // LanguageChanges.
        LanguageChanges.initializeLanguageKeywords()
        (requireActivity() as MainActivity).makeHometoolbarBarGone()
        (requireActivity() as MainActivity).makeHomeNavigationBarGone()
        // Created once per view; all network methods reuse this instance.
        dialog = ProgressDialog(context)
        dialog!!.setMessage(LanguageChanges.please_wait)
        displayMetrics = DisplayMetrics()
        // With no host activity attached the metrics are left at their defaults, so both screen
        // sizes read as 0.
        contextFragment?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        screenHeight = displayMetrics!!.heightPixels
        screenWidth = displayMetrics!!.widthPixels
        // Stored globally because the Facebook toast and the Room repository read their context
        // from TemplateApplication and not from this fragment.
        TemplateApplication.currentContext = context

        // A missing key makes getString return null, and toString turns that into the text "null",
        // so these fields hold "null" and not an empty string when the caller did not supply them.
        if (arguments != null) {
            pageContext = arguments?.getString("PageContext").toString()
            videoId = arguments?.getString("videoId").toString()
            videoTitle = arguments?.getString("videoTitle").toString()
        }
        // Advertising id and IP address are sent as request headers and analytics fields, so they
        // are fetched ahead of time when nothing is cached; the !! calls assume the stored values
        // are never null.
        if (SharedPreferenceUtility.getAdvertisingId()!!.isEmpty())
            AdvertisingIdAsyncTask().execute()
        if (SharedPreferenceUtility.getIpAddress()!!.isEmpty())
            AppUtils.ipAddressApiCall()
        // Views are found after inflation; the nullable fields are kept for use by later methods,
        // while the locals serve only the listeners set up below.
        val cl_sign_in: ConstraintLayout = requireView().findViewById(R.id.cl_sign_in)
        val ll_signup: LinearLayout = requireView().findViewById(R.id.ll_signup)
        val tv_sign_up: Button = requireView().findViewById(R.id.tv_sign_up)


        val ll_skip: LinearLayout = requireView().findViewById(R.id.ll_skip)
        val tv_skip: TypefacedTextViewBold = requireView().findViewById(R.id.tv_skip)
        btLogin = requireView().findViewById(R.id.tv_sign_in_main)
        et_email = requireView().findViewById(R.id.et_email)
        tl_email = requireView().findViewById(R.id.tl_email)
        et_password = requireView().findViewById(R.id.et_password)
        tl_password = requireView().findViewById(R.id.tl_password)
        tv_have_account = requireView().findViewById(R.id.tv_have_account)
        tv_or = requireView().findViewById(R.id.tv_or)
        cl_or = requireView().findViewById(R.id.cl_or)
        fbLoginButton = requireView().findViewById(R.id.fb_login_button)




        // Labels come from the active language's keywords and not from string resources, so
        // switching language changes them without new layouts.
        tl_email?.setHint(LanguageChanges.email)
        btLogin?.setText(LanguageChanges.sign_in)
        tv_or?.setText(LanguageChanges.or)
        tv_sign_up.setText(LanguageChanges.sign_up)
        tl_password?.setHint(LanguageChanges.password)
        tv_skip.setText(LanguageChanges.skip)


        val tv_forgot_password: Button = requireView().findViewById(R.id.tv_forgot_password)
        val img_close_sign_in: ImageView = requireView().findViewById(R.id.close_icon)
        // The close icon just pops this screen off the navigation stack with no other cleanup.
        img_close_sign_in.setOnClickListener {
            findNavController().popBackStack()
        }

        tv_forgot_password.setText(LanguageChanges.forgot_your_password)
//Google Signin

        val google_sign_in_button =
            requireView().findViewById<TypefacedTextViewBold?>(R.id.google_sign_in_button)


        google_sign_in_button?.setText(LanguageChanges.google_sign_in)
//Email Link Signin
        val email_link_login =
            requireView().findViewById<Button?>(R.id.email_link_login)


        email_link_login?.setText(LanguageChanges.sign_in_via_email)

        // Builds a rounded, solid background in the configured selection colour; Color.parseColor
        // throws IllegalArgumentException if the stored colour text cannot be parsed.
        val border = GradientDrawable()
        border.shape = GradientDrawable.RECTANGLE
        border.setColor(Color.parseColor(SharedPreferenceUtility.getButton_selection_color()))
        border.cornerRadius = resources.getDimension(R.dimen.dimen_7dp)
        email_link_login?.background = border


        // Called on the root layout so that touching anywhere outside a text field hides the
        // keyboard.
        setupUI(cl_sign_in)
        // The flag is a nullable Boolean compared with true, so a missing value hides the sign-up
        // row.
        if (SharedPreferenceUtility.getSignup_required() == true) {
            ll_signup.visibility = View.VISIBLE
        } else {
            ll_signup.visibility = View.GONE
        }
        if (SharedPreferenceUtility.getSkip_login_required() == true) {
            ll_skip.visibility = View.VISIBLE
        } else {
            ll_skip.visibility = View.GONE
        }

        // Builds the account prompt as HTML, for example "New to " followed by the tab title in a
        // font tag carrying the selection colour, so only the title appears in that colour.
        val tempOne = LanguageChanges.new_to + " "
        val tab_title = SharedPreferenceUtility.getTab_title()
        val tempTwo =
            "<font color='" + SharedPreferenceUtility.getButton_selection_color() + "'>" + tab_title + "</font>"
        tv_have_account?.setText(
            Html.fromHtml(
                tempOne + tempTwo
            ))
        // Clears leftover validation errors so the screen opens without error messages.
        et_email?.error = null
        tl_email?.error = null
        tl_password?.error = null
        et_password?.error = null
        // These switches are stored as text, so only the exact string "true" enables Facebook;
        // null or any other value hides both the button and the separator.
        if (SharedPreferenceUtility.getSocial_login_required().equals("true") && SharedPreferenceUtility.getFacebook_login_required().equals("true")) {
            cl_or?.visibility = View.VISIBLE
            fbLoginButton?.visibility = View.VISIBLE
        } else {
            cl_or?.visibility = View.GONE
            fbLoginButton?.visibility = View.GONE
        }
        // Google needs both the general social switch and its own switch to be "true".
        if (SharedPreferenceUtility.getSocial_login_required().equals("true") && SharedPreferenceUtility.getGoogle_login_required().equals("true")) {
            google_sign_in_button?.visibility = View.VISIBLE
            cl_or?.visibility = View.VISIBLE
        } else {
            cl_or?.visibility = View.VISIBLE
            google_sign_in_button?.visibility = View.GONE
        }

        // The email-link button depends only on its own switch, not on the social-login switch.
        if (SharedPreferenceUtility.getLogin_with_magic_link_required().equals("true")) {
            email_link_login?.visibility = View.VISIBLE
            cl_or?.visibility = View.VISIBLE
        } else {
            email_link_login?.visibility = View.GONE
        }


//google signin
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.default_client_id))
            .requestEmail()
            .build()
        // Requesting the ID token is what allows onActivityResult to build a Firebase credential
        // later; the client is built on the host activity, so contextFragment has to be attached
        // here.
        googleSignInClient = GoogleSignIn.getClient(contextFragment as Activity, gso)
        // Request code 100 is the value onActivityResult checks to recognise the Google result.
        google_sign_in_button?.setOnClickListener {
            val signInIntent = googleSignInClient.signInIntent
            startActivityForResult(signInIntent, 100)
        }


        // Hands the same three navigation values to the email-link screen so it can continue the
        // same return path.
        email_link_login?.setOnClickListener {
            val pageContextNew = Bundle()
            pageContextNew.putString("PageContext", pageContext)
            pageContextNew.putString("videoId", videoId)
            pageContextNew.putString("videoTitle", videoTitle)
            Navigation.findNavController(
                requireActivity(),
                R.id.fragmentContainerView
            ).navigate(
                R.id.action_loginFragment_to_login_through_email,
                pageContextNew
            )
        }


        // The Firebase instance is needed later by onActivityResult to sign in with the Google
        // credential.
        firebaseAuth = FirebaseAuth.getInstance()
        firebaseAuth.currentUser

        //Button clicks SIGNIN
        btLogin?.setOnClickListener {
            // Validation steps: empty email, bad email format, then empty password, each setting
            // the error on its own input layout and moving focus there; the request is sent only
            // when all three pass.
            var email = et_email?.text.toString().trim { it <= ' ' }
            if (email.isNotEmpty()) {
                if (isValidEmail(email)) {
                    val password = et_password?.text.toString().trim { it <= ' ' }
                    // Only emptiness is checked here; the six-character threshold in the text
                    // watcher below only clears errors.
                    if (password.isEmpty()) {
                        tl_password?.isErrorEnabled = true
                        tl_password?.error = LanguageChanges.password_placeholder
                        tl_password?.requestFocus()
                    } else {
                        hideSoftKeyBoard()

                        emailAddress =
                            et_email?.text.toString().trim { it <= ' ' }.lowercase(Locale.getDefault())
                        this@SignInFragment.password = et_password?.text.toString().trim { it <= ' ' }
                        loginApiCall(emailAddress, this@SignInFragment.password)
                    }
                } else {
                    tl_email?.error = LanguageChanges.invalid_email_id
                    tl_email?.requestFocus()
                }
            } else {
                tl_email?.error = LanguageChanges.email_placeholder
                tl_email?.requestFocus()
            }
        }
        // Removes the password error once the text reaches six characters: typing "abcde" leaves
        // the error, and the sixth character clears it.
        et_password?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                val text = charSequence.toString()
                // Equal to text.length >= 6.
                if (text.length > 6 || text.length == 6) {
                    et_password?.error = null
                    tl_password?.error = null
                    tl_password?.isErrorEnabled = false
                }
            }

        })

        // Forwards the navigation context to sign-up so a registration started here can return the
        // user to the same place.
        tv_sign_up.setOnClickListener {
            val pageContextNew = Bundle()
            pageContextNew.putString("PageContext", pageContext)
            pageContextNew.putString("videoId", videoId)
            pageContextNew.putString("videoTitle", videoTitle)
            findNavController().navigate(
                R.id.action_loginFragment_to_signUpFragment,
                pageContextNew
            )
        }

        // The reset screen receives no arguments, unlike the sign-up and email-link screens.
        tv_forgot_password.setOnClickListener {
            Navigation.findNavController(requireActivity() , R.id.fragmentContainerView).navigate(R.id.action_loginFragment_to_resetFragment)

        }
        // Guest entry is available only when ll_skip is visible, as set by the skip-login switch
        // above.
        tv_skip.setOnClickListener {
            skipLogin()
        }
        // FB.. .
        LoginManager.getInstance().logOut()
        // Any earlier Facebook session is logged out just before this, so the button always starts
        // a new login; the CallbackManager then routes the login result to the callback registered
        // below.
        callbackManager = CallbackManager.Factory.create()
        // Only the email read permission is asked for, which is the field the Graph request later
        // reads.
        fbLoginButton!!.setReadPermissions(Arrays.asList(permissionEmail))

        // Callback registration
        fbLoginButton!!.registerCallback(callbackManager!!, object : FacebookCallback<LoginResult> {
            // After a successful login the access token is used for a Graph "me" request; the
            // backend call is made from inside that request's callback, not here.
            override fun onSuccess(loginResult: LoginResult) {
                Log.e("FACB", "onSuccess")
                Log.e("FACB", "onSuccess" + loginResult.accessToken)
                Log.e("FACB", "onSuccess" + loginResult.recentlyDeniedPermissions)
                Log.e("FACB", "onSuccess" + loginResult.recentlyGrantedPermissions)
                // The Graph callback is where the social-login request is actually sent; a null
                // JSON body skips it without any message.
                val request = GraphRequest.newMeRequest(
                    loginResult.accessToken
                ) { `object`, response ->
                    if (`object` != null) {
                        AfterLogin(`object`)
                    }
                    // getString throws JSONException if name or id is missing, which the catch
                    // below logs, so then no login request is made.
                    val fbjsonObject = response?.jsonObject
                    if (fbjsonObject != null) {
                        try {
                            Log.e("FACB", "onSuccess" + fbjsonObject)
                            //FB Response
                            if (fbjsonObject.has("email")) {
                                // Missing email becomes the marker "null" and then the empty
                                // string two steps later, so fbEmailID is either a real address or
                                // "".
                                fbEmailID = fbjsonObject.getString("email")
                            } else {
                                fbEmailID = "null"
                            }
                            fbUserName = fbjsonObject.getString("name")
                            fbId = fbjsonObject.getString("id")
                            if (fbEmailID == "null") {
                                fbEmailID = ""
                            }
                            val nameArray =
                                fbUserName.split("\\s+".toRegex()).dropLastWhile { it.isEmpty() }
                                    .toTypedArray()
                            // Offline, the user gets a toast and nothing is sent.
                            if (AppUtils.isOnline()) {

                                emailAddress = fbEmailID
                                if (emailAddress.isNotEmpty())
                                    emailAddress = fbEmailID.lowercase(Locale.getDefault()).trim { it <= ' ' }
                                // Social logins keep no password, so the value saved by
                                // saveUserDetails after a 200 reply is empty.
                                password = ""
                                dialog!!.show()
                                Log.e("FACB", "onSuccess>>fbLoginApiCall")
                                Log.e("FACB", "onSuccess>>fbLoginApiCall>>fbId$fbId")

                                // The Facebook id goes in the first slot and the Google id is
                                // empty; the Google path fills the slots the other way round.
                                fbLoginApiCall(fbId, "", "facebook", emailAddress, fbUserName)

                            } else {
                                Log.e("FACB", "onSuccess>>no internet")
                                Toast.makeText(
                                    TemplateApplication.currentContext,
                                    "Please check your Internet connection.",
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        } catch (e: JSONException) {
                            Log.e("FACB", "JSONException>>" + e.message)
                            e.printStackTrace()
                        }
                    }
                }
                // The fields parameter limits the Graph reply to id, name and email, the only keys
                // read above.
                val parameters = Bundle()
                parameters.putString("fields", "id,name,email")
                request.parameters = parameters
                request.executeAsync()
            }

            // Cancel and error are only logged, leaving the screen as it was.
            override fun onCancel() {
                Log.e("FACB", "onCancel>>")
            }

            override fun onError(exception: FacebookException) {
                Log.e("FACB", "onError>>")
            }
        })
    }

    /**
     * Receives the result of the Google sign-in intent started with request code 100; other
     * request codes pass through with no action.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100) {
            val task: Task<GoogleSignInAccount> =
                GoogleSignIn.getSignedInAccountFromIntent(data)
            // A failed or cancelled Google sign-in leaves the screen unchanged and shows nothing.
            if (task.isSuccessful) {
                password = ""
                val account: GoogleSignInAccount = task.result
                val displayName = account.displayName.toString()
                val words = displayName.split(" ")

                // The names taken by splitting the display name are replaced two lines later by
                // the given and family names; toString turns a missing name into the text "null",
                // which fbLoginApiCall then sends as first_name or last_name.
                first_name = words[0]
                last_name = if (words.size > 1) words[1] else ""
                first_name = account.givenName.toString()
                last_name = account.familyName.toString()
                Log.e("FirstName", first_name)
                Log.e("LastName", last_name)
                password = ""
                // Sends the Google account id as google_id with an empty Facebook id; the server
                // reply drives the rest of the flow in fbLoginApiCall.
                fbLoginApiCall(
                    "",
                    account.id.toString(),
                    "google",
                    account.email.toString(),
                    account.displayName.toString()
                )

                // Signed in successfully, authenticate with Firebase.
                try {
                    // getResult with ApiException rethrows a task failure as that type; the task
                    // is already known to be successful here, so this re-reads the same account to
                    // get its ID token.
                    val account =
                        task.getResult(ApiException::class.java)
                    if (account != null) {
                        val Token = account.idToken
                        // The credential uses the ID token requested in the sign-in options; the
                        // access token argument is null.
                        val credential = GoogleAuthProvider.getCredential(Token, null)
                        // Firebase sign-in runs only while a host activity is attached, and its
                        // outcome is not acted on.
                        if (contextFragment != null)
                            firebaseAuth.signInWithCredential(credential)
                                .addOnCompleteListener(contextFragment as Activity) { task ->
                                    task.isSuccessful
                                }
                    }
                } catch (e: ApiException) {
                    e.printStackTrace()
                }
            }
        }
    }


    /**
     * Copies the current Facebook access token string into fbtoken; any exception is printed and
     * ignored.
     */
    private fun AfterLogin(`object`: JSONObject) {
        try {
            val accessToken = AccessToken.getCurrentAccessToken()
            if (accessToken != null) {
                fbtoken = accessToken.token
            }
        } catch (E: Exception) {
            E.printStackTrace()
        }
    }

    /**
     * Shows a plain system alert with one OK button that closes it.
     */
    fun showAlert(context: Context, message: String) {
        val builder = AlertDialog.Builder(context)
        builder.setMessage(message)
        builder.setPositiveButton(LanguageChanges.ok_caps) { dialog, which -> dialog.dismiss() }
        val alertDialog = builder.create()
        alertDialog.show()
    }

    /**
     * Sends the social login for both Facebook and Google, then picks the next step from the HTTP
     * status: 203 opens registration, 204 offers account linking, 500 shows the server's status
     * message, 200 saves the user and requests a session token, 201 starts one-time code
     * verification, and any other status with a body shows its message.
     */
    private fun fbLoginApiCall(
        fbUserId: String,
        googleId: String,
        loginType: String,
        emailAddress: String,
        fbUserName: String
    ) {
        // Shows the progress dialog only if it is not already up, since the Facebook path may have
        // shown it before calling this.
        if (dialog != null && !dialog!!.isShowing) {
            dialog!!.show()
        }
        // The body carries both ids, so the server can tell the providers apart by login_type and
        // by which id is filled in.
        val jsonObject = JsonObject()
        jsonObject.addProperty("facebook_id", fbUserId)
        jsonObject.addProperty("google_id", googleId)
        jsonObject.addProperty("login_type", loginType)
        jsonObject.addProperty("first_name", first_name)
        jsonObject.addProperty("last_name", last_name)
        jsonObject.addProperty("email", emailAddress)
        // The current stored user id goes along as guest_user_id, as well as in the headers.
        jsonObject.addProperty("guest_user_id", SharedPreferenceUtility.getUserId())
        val restService = ApiClient.getRestService()
        // Header values come from stored preferences, so an advertising id or IP address that has
        // not been fetched yet is sent as it is stored.
        val call = restService.loginViaSocialMedia(
            jsonObject,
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
        // The call is enqueued, so Retrofit delivers onResponse or onFailure asynchronously; the
        // responseCode checks rely on statuses 203, 204 and 500 being tested before the body.
        call!!.enqueue(object : Callback<LoginResponseModel?> {
            override fun onResponse(
                call: Call<LoginResponseModel?>,
                loginResponseModelResponse: Response<LoginResponseModel?>
            ) {
                // Example: a 203 goes to registration even with an empty body, while a 404 whose
                // body is null ends in the last else branch and its generic toast.
                val responseCode = loginResponseModelResponse.code()
                if (responseCode == 203) {
                    if (dialog!!.isShowing) {
                        dialog!!.dismiss()
                    }
                    goToRegisterScreen(pageContext)

                } else if (responseCode == 204) {
                    // 204 closes the progress dialog before the linking prompt so both dialogs are
                    // not shown together.
                    if (dialog!!.isShowing) {
                        dialog!!.dismiss()
                    }
                    showAlertForLinkingAccount(fbUserId, googleId, loginType, emailAddress)
                } else if (responseCode == 500) {
                    if (dialog!!.isShowing) {
                        dialog!!.dismiss()
                    }
                    context?.let { Toast.makeText(it, loginResponseModelResponse.message(), Toast.LENGTH_SHORT).show() }
                } else if (loginResponseModelResponse.body() != null) {
                    // Both the 200 and 201 branches read data[0] through !!, so they expect a
                    // non-empty data list in the body.
                    val loginResponseModel: LoginResponseModel = loginResponseModelResponse.body()!!
                    // On 200 the user is stored as a signed-in user (guest flag false) before the
                    // session token is requested, so the token step sees the new user id.
                    if (responseCode == 200) {
                        SharedPreferenceUtility.saveUserDetails(
                            loginResponseModel.data!![0].user_id,
                            fbUserName,
                            emailAddress,
                            password,
                            loginResponseModel.data!![0].login_type,
                            "",
                            "",
                            "",
                            false,
                            loginResponseModel.data!![0].phone,
                            loginResponseModel.data!![0].image
                        )
                        // Marking the user as no longer a guest decides which branch
                        // goToHomeFragment later takes.
                        SharedPreferenceUtility.setGuest(false)
                        getSessionToken()
                    } else if (responseCode == 201) {
                        // On 201 the user id and email are kept for the OTP dialog, and the
                        // progress dialog stays visible until showOtpVerificationPage dismisses
                        // it.
                        user_id = loginResponseModel.data!![0].user_id
                        this@SignInFragment.emailAddress = emailAddress
                        showAlertDialog()
                    } else {
                        // Any other status with a body shows the server message only when it is
                        // present and not empty.
                        if (dialog!!.isShowing) {
                            dialog!!.dismiss()
                        }
                        if (loginResponseModel.message != null) {
                            val message: String? = loginResponseModel.message
                            if (message != null) {
                                if (message.isNotEmpty()) {
                                    context?.let { Toast.makeText(it, "" + loginResponseModel.message, Toast.LENGTH_SHORT).show() }
                                }
                            }
                        }
                    }
                } else {
                    // A status outside the cases above with no body gives the generic error text.
                    if (dialog!!.isShowing) {
                        dialog!!.dismiss()
                    }
                    context?.let { Toast.makeText(it,
                        LanguageChanges.something_went_wrong + loginResponseModelResponse.body().toString(),
                        Toast.LENGTH_SHORT
                    ).show() }
                }
            }

            // Network or conversion failures close the progress dialog and show the error text
            // followed by the throwable and the call.
            override fun onFailure(call: Call<LoginResponseModel?>, t: Throwable) {
                if (dialog!!.isShowing) {
                    dialog!!.dismiss()
                }
                context?.let { Toast.makeText(it, LanguageChanges.something_went_wrong + t + "   " + call, Toast.LENGTH_SHORT).show() }
            }
        })
    }

    /**
     * Opens sign-up with the caller's page context and the stored video values, for the case the
     * server reports the social account has no registration yet.
     */
    private fun goToRegisterScreen(pageContext: String) {
        val pageContextNew = Bundle()
        pageContextNew.putString("PageContext", pageContext)
        pageContextNew.putString("videoId", videoId)
        pageContextNew.putString("videoTitle", videoTitle)
        Navigation.findNavController(
            requireActivity(),
            R.id.fragmentContainerView
        ).navigate(
            R.id.action_loginFragment_to_signUpFragment,
            pageContextNew
        )
    }


    /**
     * Asks whether to link the social account to an existing one; Yes repeats the same ids through
     * linkSocialAccountApiCall and No goes to AlertLinkingNegativeListener with the email.
     */
    private fun showAlertForLinkingAccount(
        fbUserId: String,
        googleId: String,
        loginType: String,
        emailAddress: String
    ) {

        // The progress dialog is closed first so that only the question is on screen.
        if (dialog!!.isShowing) {
            dialog!!.dismiss()
        }

        hideSoftKeyBoard()

        // The translated keywords are nullable, and toString makes a missing keyword appear as the
        // text "null".
        val message: String = LanguageChanges.account_link_message.toString()
        val firstButton: String = LanguageChanges.yes.toString()
        val secondButton: String = LanguageChanges.no.toString()

        // The negative listener receives this fragment and the email, so it can act on the
        // fragment after the dialog closes.
        val negativeClick = AlertLinkingNegativeListener(emailAddress, this@SignInFragment)
        val positiveClick =
            object : NumberRegistrationAlert.OnNumberRegisterUserPositive {
                override fun onNumberRegisterPositiveClick() {
                    linkSocialAccountApiCall(
                        fbUserId, googleId, loginType, emailAddress
                    )
                }
            }

        // NumberRegistrationAlert is reused here with the linking message and yes/no labels.
        val rd = NumberRegistrationAlert(
            requireActivity() as Activity,
            message,
            firstButton,
            secondButton,
            negativeClick,
            positiveClick
        )

        // A transparent window background lets the dialog's own layout define its visible shape.
        Objects.requireNonNull(rd.window)?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Not cancelable, so the user must choose Yes or No before doing anything else.
        rd.setCancelable(false)
        rd.show()
    }

    /**
     * Closes the progress dialog and shows the message in an AlertDialogRegisterScreen; a null
     * message throws because of the !!.
     */
    fun alert(message: String?) {

        if (dialog!!.isShowing) {
            dialog!!.dismiss()
        }

        AlertDialogRegisterScreen(
            requireActivity() as Activity,
            message!!
        ).apply {
            this.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            this.show()
        }
    }

    /**
     * Same ids and headers as fbLoginApiCall, but the body also carries the selected language id
     * and has no guest_user_id; the reply is handled by LinkSocialAccountCallback with the email
     * and this fragment.
     */
    private fun linkSocialAccountApiCall(
        fbUserId: String,
        googleId: String,
        loginType: String,
        emailAddress: String
    ) {
        if (dialog != null && !dialog!!.isShowing) {
            dialog!!.show()
        }
        val jsonObject = JsonObject()
        jsonObject.addProperty("facebook_id", fbUserId)
        jsonObject.addProperty("google_id", googleId)
        // toString on the stored language id sends the text "null" when no language has been
        // selected.
        jsonObject.addProperty(
            "language_id",
            SharedPreferenceUtility.getSelected_language_id().toString()
        )
        jsonObject.addProperty("login_type", loginType)
        jsonObject.addProperty("first_name", first_name)
        jsonObject.addProperty("last_name", last_name)
        jsonObject.addProperty("email", emailAddress)
        val restService = ApiClient.getRestService()
        val call = restService.linkSocialAccount(
            jsonObject,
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
        call!!.enqueue(LinkSocialAccountCallback(emailAddress, this@SignInFragment))
    }

    /**
     * Skip login
     */
    private fun skipLogin() {
        // The progress dialog is shown here; closing it is left to the skipLogin overload that
        // receives the service.
        if (dialog != null && !dialog!!.isShowing) {
            dialog!!.show()
        }

        // The advertising id serves as the device id for guest entry.
        val adId = SharedPreferenceUtility.getAdvertisingId()
        val apiServices = ApiClient.getRestService()

        // The request runs on the IO dispatcher, tied to the fragment's lifecycle, so it is
        // cancelled if the fragment is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            skipLogin(
                ri = apiServices,
                deviceId = adId,
                versionName = "8.322.1"
            )
        }
    }

    /**
     * Requests a new session token with the app key and bundle id, then passes the reply and this
     * fragment to sessionTokenProcessing; any exception goes to tokenCatch.
     */
    fun getSessionToken() {
        // The !! requires a stored FCM token; without one it throws before any request starts.
        val refreshToken = SharedPreferenceUtility.getFcmToken()!!
        Log.e("RefreshToken", refreshToken)

        val apiServices = ApiClient.token()

        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val tokenResponse = apiServices.getNewToken(
                    ConstantUtils.appKey,
                    ConstantUtils.bundleId
                )

                // Passing the fragment lets the processing step call back into methods such as
                // getUserSubscription and goToHomeFragment.
                sessionTokenProcessing(
                    tokenResponse = tokenResponse, appVersion = "8.322.1",
                    fragment = this@SignInFragment
                )

            } catch (e: Exception) {
                tokenCatch(e)
            }
        }
    }

    /**
     * Collects the view model's RTL flag and hands every new value to observeLanguageRtlOrLtr;
     * collectLatest drops a handler still running when a newer value arrives.
     */
    fun observeLanguageRTLorLTR() {
        // Runs on the main dispatcher within the fragment's lifecycle scope, so collection stops
        // when the fragment is destroyed.
        lifecycleScope.launch {
            activityViewModel.rtlState.collectLatest { isRtl ->
                observeLanguageRtlOrLtr(isRtl)
            }
        }
    }

    //API CALL
    private fun loginApiCall(emailAddress: String, password: String) {

        // Shown unconditionally, unlike the other calls, which check isShowing first.
        if (dialog != null)
            dialog!!.show()

        val advertisingId = SharedPreferenceUtility.getAdvertisingId().toString()
        val timestamp =
            Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis / 1000L
        val refreshToken = SharedPreferenceUtility.getFcmToken()!!
        Log.e("RefreshToken", refreshToken)

        val apiServices = ApiClient.getRestService()

        // Email and password are handed to the loginApiCall overload with named arguments,
        // together with this fragment so its result can reach the methods here.
        lifecycleScope.launch(Dispatchers.IO) {
            loginApiCall(
                tokenService = apiServices,
                email = emailAddress,
                password = password,
                version = "8.322.1",
                fragment = this@SignInFragment
            )
        }
    }

    /**
     * Loads stored purchase users from Room and keeps one entry per purchase user id in
     * latestSearchlist, refreshed each time the LiveData emits.
     */
    private fun loadPurchaseuserIDList() {
        val repository =
            RoomPurchaseUserRepository(TemplateApplication.currentContext)

        // Observation is tied to the host activity's lifecycle, so nothing is observed when no
        // activity is attached.
        contextFragment?.let {
            repository.getTasks()?.observe(
                it
            ) { tasks: List<RoomPurchaseUserModel?>? ->
                // De-duplicate the purchases by user id, keeping the last entry for each id
                val tasks = ArrayList(
                    LinkedHashMap<String, RoomPurchaseUserModel>().apply {
                        // put replaces the value for a repeated key but keeps its first position,
                        // so [A(id 1), B(id 2), C(id 1)] becomes [C, B]; null rows are dropped
                        // first.
                        tasks?.filterNotNull()?.forEach {
                            put(it.purchaseUserID.toString(), it)
                        }
                    }.values
                )
                // A new list is built on every emission, replacing the earlier one instead of
                // adding to it.
                latestSearchlist = ArrayList<RoomPurchaseUserModel>()
                latestSearchlist?.addAll(tasks)
            }

        }

    }

    /**
     * After otp is generated alert message
     */
    fun showAlertDialog() {
        // Tells the user a one-time code was sent; its single OK button opens the code entry
        // dialog.
        val message = LanguageChanges.otp_message

        // Uses the application's current activity rather than this fragment's context, so the
        // dialog can open from the async callback that reached this method.
        val context = TemplateApplication.currentActivity

        // This local shadows the progress dialog field, so the calls below act on the
        // CustomAlertDialog only.
        var dialog: CustomAlertDialog? = null
        context?.let {
            dialog = CustomAlertDialog(
                it,
                LanguageChanges.ok.toString(),
                message,
                LanguageChanges.ok.toString(),
                "",
                null,
                null,
                object : CustomAlertDialog.OnOkClick {
                    // The neutral OK is the only listener given; the positive and negative slots
                    // are null.
                    override fun onOkClickNeutral() {
                        showOtpVerificationPage()
                    }
                }, null
            )
        }

        // Not cancelable, so the user can only continue to code entry.
        Objects.requireNonNull(dialog?.window)
            ?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCancelable(false)
        dialog?.show()
    }

    /**
     * To verify OTP
     */
    private fun showOtpVerificationPage() {

        // Closes the progress dialog that stayed up after the 201 reply.
        if (dialog!!.isShowing) {
            dialog!!.dismiss()
        }

        var loginType = ""
        var loginVia: String
        var email: String? = ""
        var phoneNo = ""

        // The prompt shows the code instruction, a line break and the email the code was sent to.
        email = emailAddress

        loginVia = LanguageChanges.please_type_verification_code + "\n" + email

        val activity = activity


        // Built only while an activity is attached, with user_id so the dialog can verify the code
        // for that account.
        val otpVerificationDialog = activity?.let {
            OtpVerificationDialog(
                it,
                loginVia,
                user_id,
                object : OtpVerificationDialog.OnSubmitClick {
                    // The dialog makes the verification call and hands back the raw Retrofit
                    // response; a null response behaves like a non-200 status with no message.
                    override fun onSubmitButtonClick(response: Response<LoginResponseModel>?) {
                        // Shown again because a successful verification continues into
                        // getSessionToken.
                        dialog!!.show()

                        val responseCode = response?.code()
                        val model = response?.body()
                        // Success needs both a 200 status and a non-empty data list; a 200 with
                        // empty data is handled like an error and shows the message if there is
                        // one.
                        if (responseCode == 200) {
                            if (model?.data != null && model.data!!.isNotEmpty()) {
                                SharedPreferenceUtility.setGuest(false)
                                // The user is saved with an empty login type and phone number, as
                                // those local variables are never changed.
                                SharedPreferenceUtility.saveUserDetails(model.data!![0].user_id, model.data!![0].user_name, emailAddress, this@SignInFragment.password, loginType, "", "", "", false, phoneNo, model.data!![0].image)
                                hideSoftKeyBoard()
                                getSessionToken()
                            } else {
                                if (dialog!!.isShowing) {
                                    dialog!!.dismiss()
                                }

                                if (model?.message != null && model.message!!.isNotEmpty()) {
                                    this@SignInFragment.alert(model.message!!)
                                }
                            }
                        } else {

                            if (dialog!!.isShowing) {
                                dialog!!.dismiss()
                            }

                            if (model?.message != null && model.message!!.isNotEmpty()) {
                                this@SignInFragment.alert(model.message!!)
                            }
                        }

                    }
                },
                object : OtpVerificationDialog.ResendOtpClickListener {
                    // Resending runs in this fragment, so the progress dialog covers it too.
                    override fun onResendOtpClicked() {
                        resendOtp()
                    }
                },
            )
        }

        // Shown through the host's fragment manager with this fragment's tag; cancelable, unlike
        // the alert before it.
        otpVerificationDialog?.apply {
            isCancelable = true
            contextFragment?.let {
                show(it.supportFragmentManager, tag)
            }
        }
    }

    /**
     * Resend OTP
     */
    private fun resendOtp() {
        // Shows progress and sends the resend request on the IO dispatcher; on an exception the
        // dialog is closed and the error goes to resendOtpCatching.
        dialog!!.show()

        val refreshToken = SharedPreferenceUtility.getFcmToken()!!
        Log.e("RefreshToken", refreshToken)

        // ApiClient.create here, while getSessionToken uses ApiClient.token and the login calls
        // use ApiClient.getRestService.
        val apiServices = ApiClient.create()

        lifecycleScope.launch(Dispatchers.IO) {
            try {
                resendOtp(apiServices)

            } catch (e: Exception) {
                if (dialog!!.isShowing) {
                    dialog!!.dismiss()
                }
                resendOtpCatching(e)
            }
        }
    }

    /**
     * Final routing after login: guests go to home, and otherwise the multi-language switch and
     * languageId decide between home and language selection, always forwarding the page context
     * and video values.
     */
    fun goToHomeFragment(languageId: String?) {
        // The signed-in device's details go to the analytics host.
        firstTimeInstallAnalyticsApiCall(requireContext())

        // The first analytics report is queued before navigation, since it only needs the stored
        // preferences and a context.
        if (dialog!!.isShowing) {
            dialog!!.dismiss()
        }
        if (dialog!!.isShowing) {
            dialog!!.dismiss()
        }
        // A guest goes home without bundle arguments, and the activity's back stack is emptied so
        // back does not return to sign-in.
        if (SharedPreferenceUtility.getGuest() == true) {
            Navigation.findNavController(
                requireActivity(),
                R.id.fragmentContainerView
            ).navigate(R.id.action_loginFragment_to_homeFragment)
            (requireActivity() as MainActivity).removeAllFragmentsFromBackStack()
            (requireActivity() as MainActivity).refreshBottomNavigationMenu()
        } else if (pageContext.equals("Upcoming_event")) {
            // Each page-context branch builds the same three-value bundle, so the next screen can
            // return to the event or video the login was started from.
            val pageContextNew = Bundle()
            pageContextNew.putString("PageContext", pageContext)
            pageContextNew.putString("videoId", videoId)
            pageContextNew.putString("videoTitle", videoTitle)
            // With multi-language on, a usable languageId goes home and a missing one sends the
            // user to choose a language first.
            if (SharedPreferenceUtility.getMulti_language_required().equals("true")) {
                // The text "null" is rejected too, because ids passed through toString elsewhere
                // can arrive as that string.
                if (!languageId.isNullOrEmpty() && languageId != "null") {
                    // isAdded is checked because this method can be reached from an async reply
                    // after the fragment has been removed, when requireActivity would throw.
                    if (isAdded){
                        Log.d("App logger", "loginfragment")
                        val navController = Navigation.findNavController(
                            requireActivity(),
                            R.id.fragmentContainerView
                        )
                        navController.navigate(
                            R.id.action_loginFragment_to_homeFragment,
                            pageContextNew
                        )
                        // Pops the back stack down to and including the login destination once the
                        // navigation to home has been made.
                        navController.popBackStack(
                            R.id.loginFragment,
                            true
                        )
                        (requireActivity() as MainActivity).removeAllFragmentsFromBackStack()
                        (requireActivity() as MainActivity).refreshBottomNavigationMenu()
                    }

                } else {
                    // Language selection gets the same bundle, so after a language is chosen the
                    // flow can still reach the original page.
                    val navController = Navigation.findNavController(
                        requireActivity(),
                        R.id.fragmentContainerView
                    )
                    navController.navigate(
                        R.id.action_loginFragment_to_languageSelectionFragment,
                        pageContextNew
                    )
                    (requireActivity() as MainActivity).refreshBottomNavigationMenu()
                }
            } else {
                // With multi-language off the languageId is ignored and home is always the target.
                val navController = Navigation.findNavController(
                    requireActivity(),
                    R.id.fragmentContainerView
                )
                navController.navigate(
                    R.id.action_loginFragment_to_homeFragment,
                    pageContextNew
                )
                navController.popBackStack(
                    R.id.loginFragment,
                    true
                )
            }


        } else if (pageContext.equals("VideoPlayer")) {

            // Same routing as the event branch; only the page context value forwarded in the
            // bundle differs.
            val pageContextNew = Bundle()
            pageContextNew.putString("PageContext", pageContext)
            pageContextNew.putString("videoId", videoId)
            pageContextNew.putString("videoTitle", videoTitle)

            // The language-selection path here is logged after either inner branch, not only when
            // language selection is opened.
            if (SharedPreferenceUtility.getMulti_language_required().equals("true")) {
                if (!languageId.isNullOrEmpty() && languageId != "null") {
                    if (isAdded){
                        Log.d("App logger", "loginfragment")
                        val navController = Navigation.findNavController(
                            requireActivity(),
                            R.id.fragmentContainerView
                        )
                        navController.navigate(
                            R.id.action_loginFragment_to_homeFragment,
                            pageContextNew
                        )
                        navController.popBackStack(
                            R.id.loginFragment,
                            true
                        )
                        (requireActivity() as MainActivity).removeAllFragmentsFromBackStack()
                        (requireActivity() as MainActivity).refreshBottomNavigationMenu()
                    }

                } else {
                    val navController = Navigation.findNavController(
                        requireActivity(),
                        R.id.fragmentContainerView
                    )
                    navController.navigate(
                        R.id.action_loginFragment_to_languageSelectionFragment,
                        pageContextNew
                    )
                    (requireActivity() as MainActivity).refreshBottomNavigationMenu()
                }
                Log.d("SignIntolanguage selection", "language selection")
            } else {
                val navController = Navigation.findNavController(
                    requireActivity(),
                    R.id.fragmentContainerView
                )
                navController.navigate(
                    R.id.action_loginFragment_to_homeFragment,
                    pageContextNew
                )
                navController.popBackStack(
                    R.id.loginFragment,
                    true
                )
                (requireActivity() as MainActivity).refreshBottomNavigationMenu()
                Log.d("SignIntolanguage selection", "language selection")
            }


        } else {
            // The fallback branch also covers a pageContext of "null", which is what a missing
            // argument becomes in onViewCreated.
            if (isAdded){
                val pageContextNew = Bundle()
                pageContextNew.putString("PageContext", pageContext)
                pageContextNew.putString("videoId", videoId)
                pageContextNew.putString("videoTitle", videoTitle)
                // Same three-way decision as the branches above, inside a single isAdded guard.
                if (SharedPreferenceUtility.getMulti_language_required().equals("true")) {
                    if (!languageId.isNullOrEmpty() && languageId != "null") {
                        if (isAdded){
                            Log.d("App logger", "loginfragment")
                            val navController = Navigation.findNavController(
                                requireActivity(),
                                R.id.fragmentContainerView
                            )
                            navController.navigate(
                                R.id.action_loginFragment_to_homeFragment,
                                pageContextNew
                            )
                            navController.popBackStack(
                                R.id.loginFragment,
                                true
                            )
                            (requireActivity() as MainActivity).removeAllFragmentsFromBackStack()
                            (requireActivity() as MainActivity).refreshBottomNavigationMenu()
                        }

                    } else {
                        val navController = Navigation.findNavController(
                            requireActivity(),
                            R.id.fragmentContainerView
                        )
                        navController.navigate(
                            R.id.action_loginFragment_to_languageSelectionFragment,
                            pageContextNew
                        )
                        (requireActivity() as MainActivity).refreshBottomNavigationMenu()
                    }
                } else {
                    // With multi-language off, the fallback goes home and also empties the
                    // activity back stack and refreshes the bottom menu.
                    Log.d("App logger", "loginfragment")
                    val navController = Navigation.findNavController(
                        requireActivity(),
                        R.id.fragmentContainerView
                    )
                    navController.navigate(R.id.action_loginFragment_to_homeFragment, pageContextNew)
                    navController.popBackStack(
                        R.id.loginFragment,
                        true
                    )
                    (requireActivity() as MainActivity).removeAllFragmentsFromBackStack()
                    (requireActivity() as MainActivity).refreshBottomNavigationMenu()
                }
            }

        }
    }

    //API CALL FOR GET USER SUBSCRIPTION DETAILS
    fun getUserSubscription(languageId: String) {
        // Closes the progress dialog before the request, so the subscription lookup runs without a
        // visible indicator.
        if (dialog!!.isShowing) {
            dialog!!.dismiss()
        }

        // Requires a stored FCM token for the same reason as getSessionToken.
        val refreshToken = SharedPreferenceUtility.getFcmToken()!!
        Log.e("RefreshToken", refreshToken)

        val apiServices = ApiClient.create()

        // The reply, this fragment and languageId go to userSubscriptionProcessing, which can then
        // pass the language on to goToHomeFragment; exceptions close the dialog and go to
        // userSubscriptionCatching.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val response =
                    apiServices.getUserSubscriptionDetails("8.322.1")

                userSubscriptionProcessing(response, this@SignInFragment, languageId)

            } catch (e: Exception) {
                if (dialog!!.isShowing) {
                    dialog!!.dismiss()
                }
                userSubscriptionCatching(e)
            }
        }
    }

    //Logout
    fun logoutPrompt() {
        // Shown on the application's current activity; if none is set, no dialog is created.
        val context = TemplateApplication.currentActivity

        val rd = context?.let {

            // The only action offered is logout, which calls logoutApiCall.
            SessionExpiredDialogClass(it, object : SessionExpiredDialogClass.onLogoutClickListener {
                override fun onLogoutClicked() {
                    logoutApiCall()
                }
            })
        }

        Objects.requireNonNull(rd?.window)?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        rd?.setCancelable(false)
        rd?.show()
    }

    /**
     * Offers logging out this device or all devices when the account has reached its login limit,
     * as the callback pair shows.
     */
    fun loginExceededAlertSubscription() {

        if (dialog!!.isShowing) {
            dialog!!.dismiss()
        }

        val context = context

        // Shadows the progress dialog field, which was already dismissed just above.
        var dialog: LogoutAlertDialog? = null
        context?.let {
            // The true flag is passed straight to LogoutAlertDialog; the two listener methods map
            // to single and all-device logout.
            dialog = LogoutAlertDialog(it,
                object : LogoutAlertDialog.onLogoutClickListener {
                    override fun onLogoutClicked() {
                        logoutApiCall()
                    }

                    override fun onLogoutAllClicked() {
                        logoutAllApiCall()
                    }
                },
                true
            )
        }

        Objects.requireNonNull(dialog?.window)
            ?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCancelable(false)
        dialog?.show()
    }

    /**
     * Shows progress, sends the logout with the service and version name, and on an exception
     * closes progress and hands the error to logoutCatching.
     */
    private fun logoutApiCall() {
        dialog!!.show()

        val refreshToken = SharedPreferenceUtility.getFcmToken()!!
        Log.e("RefreshToken", refreshToken)

        // Both logout paths use ApiClient.create, like resendOtp and getUserSubscription.
        val apiServices = ApiClient.create()

        lifecycleScope.launch(Dispatchers.IO) {
            try {
                logoutApiCall(apiServices, "8.322.1")

            } catch (e: Exception) {
                if (dialog!!.isShowing) {
                    dialog!!.dismiss()
                }
                logoutCatching(e)
            }
        }
    }

    /**
     * Like logoutApiCall, but also passes this fragment so the handling step can call back into
     * it.
     */
    private fun logoutAllApiCall() {
        dialog!!.show()

        val refreshToken = SharedPreferenceUtility.getFcmToken()!!
        Log.e("RefreshToken", refreshToken)

        val apiServices = ApiClient.create()

        lifecycleScope.launch(Dispatchers.IO) {
            try {
                logoutAllApiCall(apiServices, "8.322.1", this@SignInFragment)

            } catch (e: Exception) {
                if (dialog!!.isShowing) {
                    dialog!!.dismiss()
                }
                logoutAllCatching(e)
            }
        }
    }

    //Setup UI

    fun setupUI(view: View) {
        //Set up touch listener for non-text box views to hide keyboard.
        if (view !is EditText) {
            // Every view that is not a text field hides the keyboard on touch; any touch listener
            // already set on those views is replaced.
            view.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View, event: MotionEvent): Boolean {
                    hideSoftKeyBoard()
                    // Returning false leaves the touch unconsumed, so a tapped button still hides
                    // the keyboard and then gets its click.
                    return false
                }
            })
        }
        //If a layout container, iterate over children and seed recursion.
        if (view is ViewGroup) {
            // Recursing into children makes nested layouts behave the same as direct children of
            // the root.
            for (i in 0 until view.childCount) {
                val innerView = view.getChildAt(i)
                setupUI(innerView)
            }
        }
    }

    /**
     * Hides SoftKeyBoard
     */
    private fun hideSoftKeyBoard() {
        // requireActivity throws when the fragment is detached, so the catch keeps a late call
        // from crashing; a null window token has no effect.
        try {
            val inputManager =
                requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(view?.windowToken, 0)
        } catch (e: Exception) {
            Log.e("Exception", " " + e.message)
        }
    }

    /**
     * Runs before onViewCreated, so contextFragment is set when the Google client and metrics need
     * it; a host activity other than MainActivity makes the cast throw ClassCastException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Activity) {
            contextFragment = context as MainActivity
        }
    }

    /**
     * Clearing the reference keeps async callbacks from using an activity that is gone; they see
     * null and skip their work.
     */
    override fun onDetach() {
        super.onDetach()
        contextFragment = null
    }

    /**
     * Shared helpers with no instance state: email validation and the first-install analytics
     * report, which goToHomeFragment triggers after every successful login.
     */
    companion object {
        private var height = 0
        private var width = 0
        private const val EMAIL = "email"

        //  Validation of email address
        fun isValidEmail(email: String?): Boolean {
            val pattern: Pattern

            val EMAIL_PATTERN =
                "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$"
            pattern = Pattern.compile(EMAIL_PATTERN)
            val matcher = pattern.matcher(email)
            return matcher.matches()
        }

        /**
         * Builds a JSON record of device, location, user and session details from stored
         * preferences and sends it asynchronously to the analytics service; failures to create the
         * call are only logged.
         */
        fun firstTimeInstallAnalyticsApiCall(context: Context) {
            // Fallback user agent used when a WebView cannot be created or reports an empty one.
            val defaultUA =
                "Mozilla/5.0 (Linux; Android 5.1.1; NEO-U1 Build/LMY47V; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/58.0.3029.83 Safari/537.36"
            val device_make: String
            device_make = Build.MANUFACTURER
            val device_model: String
            device_model = Build.MODEL

            // Missing preference values become the text "null" through toString.
            val advertisingId = SharedPreferenceUtility.getAdvertisingId().toString()
            // Milliseconds divided by 1000 give whole UTC seconds, for example 1234567 ms becomes
            // 1234.
            val timestamp =
                Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                    .timeInMillis / 1000L
            // The session id joins the seconds and the advertising id with no separator: timestamp
            // 1234 and id "xyz" give "1234xyz".
            val session_id = timestamp.toString() + advertisingId
            val ipaddress = SharedPreferenceUtility.getIpAddress().toString()
            var ua: String
            // Reading the user agent needs a WebView, whose creation can throw, for example when
            // no WebView implementation is available; any exception falls back to the default
            // string.
            try {
                val webView = WebView(context)
                val webSettings = webView.settings
                ua = webSettings.userAgentString
                if (ua.isEmpty()) {
                    ua = defaultUA
                }
            } catch (e: Exception) {
                ua = defaultUA
            }
            val analyticsadvertiser_id = SharedPreferenceUtility.getAdvertisingId().toString()
            // Some fields are sent as strings from toString and others as the stored values
            // directly, so absent values may appear as "null" text or as JSON null.
            val jsonObject = JsonObject()
            jsonObject.addProperty("timestamp", timestamp.toString())
            jsonObject.addProperty("user_id", SharedPreferenceUtility.getUserId().toString())
            jsonObject.addProperty("device_id", analyticsadvertiser_id)
            jsonObject.addProperty("device_type", "Android")
            jsonObject.addProperty("latitude", SharedPreferenceUtility.getLatitude())
            jsonObject.addProperty("longitude", SharedPreferenceUtility.getLongitude())
            jsonObject.addProperty("country", SharedPreferenceUtility.getCountry())
            jsonObject.addProperty("city", SharedPreferenceUtility.getCity())
            jsonObject.addProperty("ua", ua)
            jsonObject.addProperty("ip_address", ipaddress)
            jsonObject.addProperty("channel_id", SharedPreferenceUtility.getChannelId())
            jsonObject.addProperty("advertiser_id", SharedPreferenceUtility.getAdvertisingId())
            jsonObject.addProperty("app_id", SharedPreferenceUtility.getApp_Id())
            jsonObject.addProperty("session_id", session_id)
            jsonObject.addProperty("width", width.toString())
            jsonObject.addProperty("height", height.toString())
            jsonObject.addProperty("device_make", device_make)
            jsonObject.addProperty("device_model", device_model)
            jsonObject.addProperty("user_name", SharedPreferenceUtility.getUserName())
            jsonObject.addProperty("user_email", SharedPreferenceUtility.getUserEmail())
            jsonObject.addProperty("publisherid", SharedPreferenceUtility.getPublisher_id())

            // Only errors raised while creating or enqueueing the call are caught here; the reply
            // itself goes to FirstTimeInstallCallback.
            try {
                Log.e("000##", " FRST: api about to call")
                // createScalar may return null, in which case call?. skips the request without any
                // log.
                val call = AnalyticsApi.createScalar().firstTimeInstall(jsonObject)
                call?.enqueue(FirstTimeInstallCallback())
            } catch (e: java.lang.Exception) {
                Log.e("000##", "exception: FRST - $e")
            }
        }
    }
}
