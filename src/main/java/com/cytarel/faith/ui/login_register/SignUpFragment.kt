/*
 * Runs the sign-up screen: it localises and validates an email registration form, handles Google
 * sign-in, sends registration and social-login requests, and routes the user afterwards.
 * onViewCreated binds views and listeners; the sign-up button checks the fields in order and then
 * calls registerWithEmailApiCall, while the Google result arrives in onActivityResult and feeds
 * fbLoginApiCall. Server status codes choose between an OTP flow (showAlertDialog, then
 * showOtpVerificationPage), an account-linking prompt, or saving the user and calling
 * getSessionToken. State is shared through the fragment's fields (dialog, email, password,
 * user_id, first_name, last_name, pageContext) and SharedPreferenceUtility, and the fragment
 * itself is passed to helper calls launched on the IO dispatcher.
 */
package com.cytarel.faith.ui.login_register

import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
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
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController

import com.facebook.CallbackManager
import com.facebook.login.widget.LoginButton
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.google.gson.JsonObject
import com.cytarel.faith.R
import com.cytarel.faith.common.AdvertisingIdAsyncTask
import com.cytarel.faith.common.LanguageChanges
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.customviews.CustomAlertDialog
import com.cytarel.faith.customviews.LogoutAlertDialog
import com.cytarel.faith.customviews.NumberRegistrationAlert
import com.cytarel.faith.customviews.OtpVerificationDialog
import com.cytarel.faith.customviews.SessionExpiredDialogClass
import com.cytarel.faith.customviews.TypefacedTextViewBold
import com.cytarel.faith.customviews.TypefacedTextViewLight
import com.cytarel.faith.models.LoginResponseModel
import com.cytarel.faith.ui.MainActivity
import com.cytarel.faith.ui.MainActivityViewModel
import com.cytarel.faith.util.AppUtils
import com.cytarel.faith.util.ConstantUtils
import com.cytarel.faith.webservice.AnalyticsApi
import com.cytarel.faith.webservice.ApiClient

import java.util.Calendar
import java.util.Locale
import java.util.Objects
import java.util.TimeZone
import java.util.regex.Pattern

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Fragment whose form fields, progress dialog and navigation context are read again by the network
 * callbacks and helpers it passes itself to, so those fields must still hold the values set by the
 * current flow when a response arrives.
 */
class SignUpFragment : Fragment() {
    private var bt_signup: TypefacedTextViewBold? = null
    private var callbackManager: CallbackManager? = null
    private var cl_or: LinearLayout? = null
    /**
     * Single progress dialog shared by every request path: shown before a call and dismissed by
     * whichever handler ends the flow. It is created in onViewCreated, and the many dialog!! uses
     * throw if a method runs before that.
     */
    internal var dialog: ProgressDialog? = null
    internal var et_email: TextInputEditText? = null
    private var et_name: TextInputEditText? = null
    internal var et_password: TextInputEditText? = null
    private var fbLoginButton: LoginButton? = null
    private var ll_signin: LinearLayout? = null
    private var tl_email: TextInputLayout? = null
    private var tl_name: TextInputLayout? = null
    private var tl_password: TextInputLayout? = null
    private var tv_have_account: TypefacedTextViewLight? = null
    private var tv_login: Button? = null
    private var tv_or: TypefacedTextViewLight? = null
    /**
     * Set from a 201 social-login response and handed to OtpVerificationDialog so the code the
     * user types is checked against that account.
     */
    internal var user_id: Int = 0
    private var deviceId: String = ""
    /**
     * Starts as "0"; the sign-up button sets it to "1" just before registering.
     */
    private var verified: String = "0"
    private var c_code: String = ""
    private var email: String = ""
    /**
     * Holds the typed password after email sign-up and the empty string after Google sign-in;
     * saveUserDetails stores whichever value is here at that moment.
     */
    internal var password: String = ""
    internal var phoneNo: String = ""
    /**
     * Always empty; passed as the login type when the OTP flow saves the user.
     */
    private val loginType: String = ""
    private var fbEmailID: String = ""
    private var fbtoken: String = ""
    private var fbUserName: String = ""
    /**
     * Nullable; registerWithEmailApiCall derives the login type from it and resets it to "" when
     * it is null or empty.
     */
    private var fbId: String? = ""
    private var first_name: String = ""
    private var last_name: String = ""
    /**
     * Copied from the navigation arguments; goToHomeFragment compares it with "Upcoming_event" and
     * "VideoPlayer" to choose where to go after a successful login.
     */
    var pageContext: String = ""
    var videoId: String = ""
    var videoTitle: String = ""
    private lateinit var firebaseAuth: FirebaseAuth
    lateinit var googleSignInClient: GoogleSignInClient
    private val fbUserImagePath: String = ""
    /**
     * Host activity, set in onAttach and cleared in onDetach; the Google client, Firebase sign-in
     * and the OTP dialog depend on it being set.
     */
    var contextFragment: MainActivity? = null
    var versionName = "8.322.1"
    /**
     * Obtained with viewModels(), so the instance is scoped to this fragment rather than shared
     * with the activity.
     */
    internal val activityViewModel: MainActivityViewModel by viewModels()
    /**
     * From the "Source" argument; the value "Account" hides the sign-in row.
     */
    var sourcePage: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.activity_sign_up, container, false)
    }

    /**
     * Wires the whole screen. LanguageChanges is initialised first, before any of its text is read
     * into labels and hints below.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        LanguageChanges.initializeLanguageKeywords()
        (requireActivity() as MainActivity).makeHometoolbarBarGone()
        (requireActivity() as MainActivity).makeHomeNavigationBarGone()
        dialog = ProgressDialog(context)
        dialog!!.setMessage(LanguageChanges.please_wait)

        // The cast throws if the root layout is missing; setupUI then walks every child so that
        // touching outside a text field hides the keyboard.
        val clParent = this.view?.findViewById<View>(R.id.cl_parent_sign_up) as ConstraintLayout
        // Set up touch listener for non-text box views to hide keyboard.
        setupUI(clParent)
        // Publishes this fragment's context through TemplateApplication.currentContext.
        TemplateApplication.currentContext = context
        // The advertising id and IP address are fetched only when the cached values are empty. The
        // !! throws if the stored value is null, and the sign-up button later reads advertisingId
        // with !! as well.
        if ((SharedPreferenceUtility.advertisingId!!).isEmpty()) {
            AdvertisingIdAsyncTask().execute()
        }
        if ((SharedPreferenceUtility.ipAddress!!).isEmpty()) {
            AppUtils.ipAddressApiCall()
        }

        // getString returns null for a missing key and toString turns that into the text "null",
        // so a missing PageContext reaches goToHomeFragment as "null" and falls through to its
        // last branch.
        if (arguments != null) {
            pageContext = arguments?.getString("PageContext").toString()
            Log.d("pagecontext", pageContext.toString())
            videoId = getArguments()?.getString("videoId").toString()
            videoTitle = getArguments()?.getString("videoTitle").toString()
            sourcePage = getArguments()?.getString("Source").toString()
        }

        tl_name = view?.findViewById(R.id.tl_name)
        tl_email = view?.findViewById(R.id.tl_email)
        et_email = view?.findViewById(R.id.et_email)
        et_name = view?.findViewById(R.id.et_name)
        et_password = view?.findViewById(R.id.et_password)
        tl_password = view?.findViewById(R.id.tl_password)
        ll_signin = view?.findViewById(R.id.ll_signin)
        tv_have_account = view?.findViewById(R.id.tv_have_account)
        tv_or = view?.findViewById(R.id.tv_or)
        cl_or = view?.findViewById(R.id.cl_or)
        dialog = ProgressDialog(context)
        dialog!!.setMessage(LanguageChanges.please_wait)
        tv_login = view?.findViewById(R.id.tv_sign_in)
        bt_signup = view?.findViewById(R.id.tv_sign_up_main)
        fbLoginButton = view?.findViewById(R.id.fb_login_button)
        val googleSignInButton = view?.findViewById<TypefacedTextViewBold>(R.id.google_sign_in_button)
        val loginEmailButton = view?.findViewById<Button>(R.id.email_link_login)

        // Every visible label comes from LanguageChanges, so the screen follows the selected
        // language rather than string resources.
        bt_signup?.setText(LanguageChanges.register)
        tl_name?.setHint(LanguageChanges.user_name)
        tl_email?.setHint(LanguageChanges.email)
        tl_password?.setHint(LanguageChanges.password)
        googleSignInButton?.text = LanguageChanges.google_sign_in
        tv_have_account?.setText(LanguageChanges.register_sign_in_text)
        tv_or?.setText(LanguageChanges.or)
        tv_login?.setText(LanguageChanges.login)

        // Clears any error left on the fields and their layouts so the form starts without
        // messages.
        et_name?.setError(null)
        et_email?.setError(null)
        et_password?.setError(null)
        tl_password?.setError(null)
        tl_email?.setError(null)
        tl_name?.setError(null)


        // The sign-in text colour comes from a stored colour string; Color.parseColor throws
        // IllegalArgumentException for text it cannot parse.
        tv_login?.setTextColor(Color.parseColor(SharedPreferenceUtility.button_selection_color))

        // Opening from the Account page hides the "already have an account" row; any other source
        // shows it.
        if (sourcePage == "Account") {
            ll_signin?.visibility = View.GONE
        } else {
            ll_signin?.visibility = View.VISIBLE
        }


        // The Google button and its "or" divider appear only when both flags are exactly "true";
        // any other value, including null, hides both.
        if (SharedPreferenceUtility.social_login_required.equals("true")) {
            if (SharedPreferenceUtility.google_login_required.equals("true")) {
                cl_or?.visibility = View.VISIBLE
                googleSignInButton?.visibility = View.VISIBLE
            } else {
                cl_or?.visibility = View.GONE
                googleSignInButton?.visibility = View.GONE
            }

        } else {
            cl_or?.visibility = View.GONE
            googleSignInButton?.visibility = View.GONE
        }


        // The ID token requested with the client id from resources is what onActivityResult later
        // turns into a Firebase credential, and requestEmail makes the account email available for
        // the social-login request.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.default_client_id))
            .requestEmail()
            .build()
        // contextFragment was set in onAttach, which runs before onViewCreated, so the !! holds on
        // this path.
        googleSignInClient = GoogleSignIn.getClient(contextFragment!!, gso)
        googleSignInButton?.setOnClickListener {
            val signInIntent = googleSignInClient.signInIntent
            // Request code 100 must match the check in onActivityResult, or the Google result is
            // ignored.
            startActivityForResult(signInIntent, 100)
        }
        val vCloseIcon = this.view?.findViewById<View>(R.id.close_icon) as ImageView
        vCloseIcon.setOnClickListener {
            findNavController().popBackStack()
        }

        // Email-link login receives the same page context, video id and title so it can return to
        // the same place after login.
        loginEmailButton?.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("PageContext", pageContext)
            bundle.putString("videoId", videoId.toString())
            bundle.putString("videoTitle", videoTitle)
            Navigation.findNavController(requireActivity(), R.id.fragmentContainerView)
                .navigate(R.id.action_signUpFragment_to_login_through_email, bundle)
        }
        // firebaseAuth is lateinit and must be assigned here, before any Google result reaches
        // onActivityResult.
        firebaseAuth = FirebaseAuth.getInstance()
        firebaseAuth.currentUser

        // Navigates to login and then pops signUpFragment inclusively, so Back from login does not
        // return to this screen.
        tv_login?.setOnClickListener {
            val navController = Navigation.findNavController(requireActivity(), R.id.fragmentContainerView)
            navController.navigate(R.id.action_signUpFragment_to_loginFragment)
            navController.popBackStack(R.id.signUpFragment, true)

        }


        // Checks run in a fixed order: name present, email present, email format, password
        // present, password at least 6 characters. The first failure puts its message on that
        // field's layout, focuses it and stops. Example: name "Ann", email "ann@x" passes the
        // first two checks and fails the format check, because isValidEmail needs a final dot and
        // at least two letters.
        bt_signup?.setOnClickListener {
            // trim with it <= ' ' strips spaces and control characters from both ends before each
            // emptiness test.
            if (et_name?.text.toString().trim { it <= ' ' }.isEmpty()) {


                tl_name?.error = LanguageChanges.name_placeholder
                tl_name?.isFocusable = true
                tl_name?.requestFocus()


            } else if (et_email?.text.toString().trim { it <= ' ' }.isEmpty()) {


                tl_email?.error = LanguageChanges.email_placeholder
                tl_email?.isFocusable = true
                tl_email?.requestFocus()
            } else if (!isValidEmail(et_email?.text.toString().trim { it <= ' ' })) {

                tl_email?.error = LanguageChanges.email_validation
                tl_email?.isFocusable = true
                tl_email?.requestFocus()

            } else if (et_password?.text.toString().trim { it <= ' ' }.isEmpty()) {

                tl_password?.isErrorEnabled = true
                tl_password?.error = LanguageChanges.password_placeholder
                tl_password?.isFocusable = true
                tl_password?.requestFocus()

            } else if (et_password?.text.toString().trim { it <= ' ' }.length < 6) {

                // Length is counted after trimming, so " abc12 " counts as 5 and fails.
                tl_password?.isErrorEnabled = true
                tl_password?.error = LanguageChanges.password_validation_app
                tl_password?.isFocusable = true
                tl_password?.requestFocus()

            } else {
                // The advertising id is used as the device id; the !! throws if it is still null
                // at this point.
                deviceId = SharedPreferenceUtility.advertisingId!!
                dialog!!.show()
                hideSoftKeyBoard()

                // Example: a stored countryCode of "91" gives c_code "+91".
                verified = "1"
                c_code = ("+" + SharedPreferenceUtility?.countryCode)

                // Email is lowercased with the default locale and both it and the password are
                // trimmed; the last name and phone go out empty, and the device type is the fixed
                // text "android-phone".
                email = et_email?.text.toString().trim { it <= ' ' }.lowercase(Locale.getDefault())
                password = et_password?.text.toString().trim { it <= ' ' }
                phoneNo = ""
                registerWithEmailApiCall(email, password, et_name?.text.toString().trim { it <= ' ' }, "", phoneNo, SharedPreferenceUtility.advertisingId!!, "android-phone", verified, c_code)

            }


        }
        // Clears the password error once the field reaches 6 characters, the same minimum the
        // submit check uses. It counts raw characters, spaces included, and never sets an error
        // itself.
        et_password?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.length > 6 || s.length == 6) {
                    et_password?.error = null
                    tl_password?.error = null
                    tl_password?.isErrorEnabled = false
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })

    }

    /**
     * Handles the Google sign-in result for request code 100. On success it fills the name fields,
     * sends the social-login request with the Google id, and separately signs in to Firebase with
     * the account's ID token; the social-login request does not wait for the Firebase result.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100) {
            val accountTask = GoogleSignIn.getSignedInAccountFromIntent(data)
            if (accountTask.isSuccessful) {
                password = ""
                // Splits the display name on spaces: "Mary Ann Lee" gives first "Mary" and last
                // "Ann", and a single word gives an empty last name. The given and family names
                // read next replace both values, and toString turns a missing part into "null".
                val acctNames = accountTask.result.displayName.toString().split(" ")
                if (acctNames.size > 1) {
                    first_name = acctNames[0]
                    last_name = acctNames[1]
                } else {
                    first_name = acctNames[0]
                    last_name = ""
                }
                first_name = accountTask.result.givenName.toString()
                last_name = accountTask.result.familyName.toString()
                Log.e("FirstName", first_name)

                Log.e("LastName", last_name)
                password = ""
                // The Facebook id is empty, the Google account id fills the google id, and the
                // login type is "google"; the display name is what saveUserDetails stores as the
                // user name on a 200.
                fbLoginApiCall("", accountTask.result.id.toString(), "google", accountTask.result.email.toString(), accountTask.result.displayName.toString())

                try {
                    val account = accountTask.getResult(ApiException::class.java)
                    if (account != null) {
                        val authCredential: AuthCredential = GoogleAuthProvider.getCredential(account.idToken, null)
                        if (null != contextFragment) {
                            // Firebase sign-in runs only while the fragment is attached, with the
                            // completion listener bound to the host activity.
                            firebaseAuth.signInWithCredential(authCredential).addOnCompleteListener(contextFragment as Activity) { task ->
                                task.isSuccessful
                            }
                        }
                    }
                } catch (e: ApiException) {
                    e.printStackTrace()
                }
            }
        }
    }

    //    social media user login api
    private fun fbLoginApiCall(fbId: String, googleId: String, login_type: String, emailAddress: String, fbUserName: String) {

        // Shows the progress dialog only if it is not already showing, since this can follow a
        // path that showed it.
        if (dialog != null) {
            if (!dialog!!.isShowing) dialog!!.show()
        }

        // first_name and last_name come from the fields set in onActivityResult, not from the
        // parameters; guest_user_id carries the user id currently stored in preferences.
        val jsonObject = JsonObject()
        jsonObject.addProperty("facebook_id", fbId)
        jsonObject.addProperty("google_id", googleId)
        jsonObject.addProperty("login_type", login_type)
        jsonObject.addProperty("first_name", first_name)
        jsonObject.addProperty("last_name", last_name)
        jsonObject.addProperty("email", emailAddress)
        jsonObject.addProperty("guest_user_id", SharedPreferenceUtility.userId)

        // The header values come from preferences plus the fixed device type and fixed app string;
        // the !! throws if the service returns no Call.
        val call: Call<LoginResponseModel> = ApiClient.getRestService().loginViaSocialMedia(jsonObject, SharedPreferenceUtility.userId, SharedPreferenceUtility.countryCode,
            SharedPreferenceUtility.publisher_id, "android-phone", SharedPreferenceUtility.advertisingId, SharedPreferenceUtility.ipAddress,
            SharedPreferenceUtility.channelId, "8.322.1", SharedPreferenceUtility.userAgent)!!
        // enqueue sends the request asynchronously and Retrofit delivers the callbacks on the main
        // thread, so these handlers may touch views and dialogs.
        call.enqueue(object : Callback<LoginResponseModel> {

            override fun onResponse(call: Call<LoginResponseModel>, loginResponseModel: Response<LoginResponseModel>) {
                val statusCode: Int = loginResponseModel.code()
                // The HTTP code selects the outcome: 203 and 500 show the HTTP status message, 204
                // asks whether to link accounts, and every other code is handled by inspecting the
                // body.
                when (statusCode) {
                    203 -> {

                        if (dialog!!.isShowing) dialog!!.dismiss()

                        // context?.let skips the toast when the fragment is no longer attached.
                        context?.let { Toast.makeText(it, loginResponseModel.message(), Toast.LENGTH_SHORT).show() }

                    }
                    // The 204 branch reads no body; it reuses the same ids and email for the
                    // linking prompt.
                    204 -> {
                        if (dialog!!.isShowing) dialog!!.dismiss()
                        showAlertForLinkingAccount(fbId, googleId, login_type, emailAddress)
                    }
                    500 -> {
                        if (dialog!!.isShowing) dialog!!.dismiss()
                        context?.let { Toast.makeText(it, loginResponseModel.message(), Toast.LENGTH_SHORT).show() }
                    }
                    else -> {
                        // Inside the body branch, 200 means logged in, 201 means OTP verification
                        // is needed, and any other code shows the server message when there is
                        // one.
                        if (null != loginResponseModel.body()) {
                            val model = loginResponseModel.body()

                            when (statusCode) {
                                200 -> {

                                    // Uses the first entry of data; data!! and [0] throw when data
                                    // is null or empty. The password stored here is the current
                                    // field value, which the Google path set to "".
                                    SharedPreferenceUtility.saveUserDetails(model!!.data!![0].user_id, fbUserName, emailAddress, password,
                                        model.data!![0].login_type, "", "", "", false, model.data!![0].phone, model.data!![0].image)
                                    // guest is cleared before getSessionToken so later steps see a
                                    // signed-in user; goToHomeFragment's first branch tests this
                                    // flag.
                                    SharedPreferenceUtility.guest = false
                                    getSessionToken()

                                }
                                // The progress dialog stays up here; showOtpVerificationPage
                                // dismisses it once the user accepts the OTP notice.
                                201 -> {
                                    // account still needs OTP verification
                                    user_id = model!!.data!![0].user_id
                                    email = emailAddress
                                    showAlertDialog()

                                }
                                else -> {
                                    if (dialog!!.isShowing) dialog!!.dismiss()
                                    if (null != model!!.message && model.message.isNotEmpty()) {
                                        context?.let { Toast.makeText(it, "" + model.message, Toast.LENGTH_SHORT).show() }
                                    }
                                }
                            }
                        } else {
                            if (dialog!!.isShowing) dialog!!.dismiss()
                            context?.let { Toast.makeText(it, LanguageChanges.something_went_wrong + loginResponseModel.body().toString(), Toast.LENGTH_SHORT).show() }
                        }
                    }
                }

            }

            // Transport failures (no network, timeout, parse errors) land here; the toast includes
            // the throwable and the call text.
            override fun onFailure(call: Call<LoginResponseModel>, t: Throwable) {
                if (dialog!!.isShowing) dialog!!.dismiss()
                context?.let { Toast.makeText(it, LanguageChanges.something_went_wrong + t + "   " + call, Toast.LENGTH_SHORT).show() }


            }
        })

    }

    /**
     * Asks whether to link the social login to an existing account. Yes calls
     * linkSocialAccountApiCall with the same ids; No is handled by AlertLinkingNegativeListener,
     * which receives the email and this fragment.
     */
    private fun showAlertForLinkingAccount(fbId: String, googleId: String, login_type: String, emailAddress: String) {

        if (dialog!!.isShowing) dialog!!.dismiss()

        hideSoftKeyBoard()
        // Built on the host activity, so requireActivity throws if this runs after the fragment
        // detached.
        val alertDialogFacbook = NumberRegistrationAlert(requireActivity() as Activity, LanguageChanges.account_link_message.toString(), LanguageChanges.yes.toString(), LanguageChanges.no.toString(), AlertLinkingNegativeListener(emailAddress, this), object : NumberRegistrationAlert.OnNumberRegisterUserPositive {
            override fun onNumberRegisterPositiveClick() {

                linkSocialAccountApiCall(fbId, googleId, login_type, emailAddress)

            }
        })

        Objects.requireNonNull(alertDialogFacbook.window)?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Not cancelable, so the user must choose Yes or No to leave the prompt.
        alertDialogFacbook.setCancelable(false)
        alertDialogFacbook.show()
    }

    //    Link Social Account Api Call
    private fun linkSocialAccountApiCall(fbId: String, googleId: String, login_type: String, emailAddress: String) {

        // The same guard as the social login keeps the progress dialog from being shown twice.
        if (dialog != null) {
            if (!dialog!!.isShowing) dialog!!.show()
        }
        // Same body as the social-login request, except it adds language_id and leaves out
        // guest_user_id.
        val jsonObject = JsonObject()
        jsonObject.addProperty("facebook_id", fbId)
        jsonObject.addProperty("google_id", googleId)
        jsonObject.addProperty("language_id", SharedPreferenceUtility?.selected_language_id.toString())
        jsonObject.addProperty("login_type", login_type)
        jsonObject.addProperty("first_name", first_name)
        jsonObject.addProperty("last_name", last_name)
        jsonObject.addProperty("email", emailAddress)


        // Headers match the social-login call, so the server sees the same device and channel
        // identity.
        val call: Call<LoginResponseModel> = ApiClient.getRestService().linkSocialAccount(jsonObject, SharedPreferenceUtility.userId, SharedPreferenceUtility.countryCode,
            SharedPreferenceUtility.publisher_id, "android-phone", SharedPreferenceUtility.advertisingId, SharedPreferenceUtility.ipAddress,
            SharedPreferenceUtility.channelId, "8.322.1", SharedPreferenceUtility.userAgent)!!
        // The response is handled by SignUpFragmentLinkSocialAccountCallback, which receives the
        // email and this fragment so it can drive the dialogs and navigation here.
        call.enqueue(SignUpFragmentLinkSocialAccountCallback(emailAddress, this))
    }


    /**
     * Registers a new user with email and password.
     */
    private fun registerWithEmailApiCall(email: String, password: String, firstName: String, lastName: String, phone: String, deviceId: String, deviceType: String, verified: String, c_code: String) {
        // The login type is "facebook" only when fbId is non-null and non-empty; otherwise the
        // type is empty and fbId is normalised to "", so the JSON never carries a null
        // facebook_id. This fragment only ever sets fbId to "", so sign-up here sends an empty
        // type.
        var type = ""
        if (fbId != null) {
            if (fbId!!.isNotEmpty()) {
                type = "facebook"
            } else {
                type = ""
                fbId = ""
            }
        } else {
            type = ""
            fbId = ""
        }

        dialog?.show()
        hideSoftKeyBoard()
        val login_type = type
        val facebook_id = fbId
        // Combines the form values passed in with location, publisher, IP and guest user id from
        // preferences; the password is sent as typed after trimming.
        val jsonObject = JsonObject()
        jsonObject.addProperty("user_email", email)
        jsonObject.addProperty("password", password)
        jsonObject.addProperty("language_id", SharedPreferenceUtility?.selected_language_id.toString())
        jsonObject.addProperty("first_name", firstName)
        jsonObject.addProperty("last_name", lastName)
        jsonObject.addProperty("phone", phone)
        jsonObject.addProperty("device_id", deviceId)
        jsonObject.addProperty("device_type", deviceType)
        jsonObject.addProperty("login_type", login_type)
        jsonObject.addProperty("facebook_id", facebook_id)
        jsonObject.addProperty("verified", verified)
        jsonObject.addProperty("c_code", c_code)
        jsonObject.addProperty("country_code", SharedPreferenceUtility.countryCode)
        jsonObject.addProperty("latitude", SharedPreferenceUtility.latitude)
        jsonObject.addProperty("longitude", SharedPreferenceUtility.longitude)
        jsonObject.addProperty("pubid", SharedPreferenceUtility.publisher_id)
        jsonObject.addProperty("ipaddress", SharedPreferenceUtility.ipAddress)
        jsonObject.addProperty("guest_user_id", SharedPreferenceUtility.userId)

        println("""SharedPreferenceUtility.channelId ${SharedPreferenceUtility}.channelId""")

        // call holds the REST service itself, not a prepared Call; RegisterWithEmailApiCall builds
        // and runs the request.
        val call = ApiClient.getRestService()
            // Runs on the IO dispatcher inside the fragment's lifecycleScope, so the work is
            // cancelled when the fragment is destroyed. The type is handed over in a
            // Ref.ObjectRef, a mutable holder the callee receives by reference.
            lifecycleScope.launch(Dispatchers.IO) {
                RegisterWithEmailApiCall(call,jsonObject,"8.322.1",this@SignUpFragment,email,password,Ref.ObjectRef<String>().apply { element = type })()
            }

    }


    /**
     * Tells the user an OTP was sent; its only button opens the verification dialog. It is built
     * on TemplateApplication's current activity, and nothing is created when that is null.
     */
    internal fun showAlertDialog() {
        var alertDialogChannel: CustomAlertDialog? = null
        val message = LanguageChanges.otp_message
        // The dialog takes the fixed "ok" value, the message, and the localised OK label as its
        // neutral button; only the neutral callback is supplied.
        alertDialogChannel = TemplateApplication.getCurrentActivity()?.let {
            CustomAlertDialog(it, "ok", message, LanguageChanges.ok.toString(), "", null, null,
                object : CustomAlertDialog.OnOkClick {
                    override fun onOkClickNeutral() {
                        showOtpVerificationPage()
                    }
                }, null)
        }


        Objects.requireNonNull(alertDialogChannel?.window)?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialogChannel?.setCancelable(false)
        alertDialogChannel?.show()
    }

    /**
     * Opens the OTP entry dialog for user_id with the stored email shown under the prompt. The
     * dialog performs the verification and hands the raw response back to the submit callback
     * here.
     */
    private fun showOtpVerificationPage() {

        if (dialog!!.isShowing) dialog!!.dismiss()
        val message: String = LanguageChanges.please_type_verification_code.toString() + "\n"+email

        val otpDialog = activity?.let {
            // Built only while the fragment has an activity; otherwise otpDialog is null and
            // nothing is shown.
            OtpVerificationDialog(it, message, user_id, object : OtpVerificationDialog.OnSubmitClick {
                override fun onSubmitButtonClick(loginResponseModel: Response<LoginResponseModel>?) {
                    dialog!!.show()
                    var verificationModel: LoginResponseModel? = loginResponseModel?.body()

                    var responseCode: Int? = loginResponseModel?.code()
                    // Only a 200 with a non-empty data list completes login. Any other outcome
                    // dismisses the progress dialog and shows the server message in an alert when
                    // one exists.
                    if (responseCode == 200) {
                        if (verificationModel?.data != null && verificationModel.data.isNotEmpty()) {


                            SharedPreferenceUtility.guest = false
                            // Saves the verified user with the email, password and phone held in
                            // this fragment, an always-empty login type and an empty image.
                            SharedPreferenceUtility.saveUserDetails(verificationModel.data[0].user_id, verificationModel.data[0].user_name, email, password, loginType, "", "", "", false, phoneNo, "")

                            hideSoftKeyBoard()
                            getSessionToken()

                        } else {
                            // A 200 with no data still fails; an empty or missing message shows no
                            // alert, so the user sees only the progress dialog closing.
                            if (dialog!!.isShowing) dialog!!.dismiss()
                            if (null != verificationModel?.message && verificationModel.message.isNotEmpty()) {
                                alert(verificationModel.message)
                            }
                        }
                    } else {
                        if (dialog!!.isShowing) dialog!!.dismiss()
                        if (null != verificationModel?.message && verificationModel.message.isNotEmpty()) {
                            alert(verificationModel.message)
                        }
                    }


                }

            }, object : OtpVerificationDialog.ResendOtpClickListener {
                override fun onResendOtpClicked() {

                    resendOtp()


                }
            })
        }

        // Cancelable, so the user may back out and leave the account unverified.
        otpDialog?.isCancelable = true
        // Shown through the host activity's supportFragmentManager, and only while contextFragment
        // is set.
        contextFragment?.supportFragmentManager?.let { otpDialog?.show(it, otpDialog.tag) }
    }

    /**
     * Shows progress and asks the server for a new code through ResendOtpApiCall on the IO
     * dispatcher, passing this fragment for the response handling.
     */
    private fun resendOtp() {

        dialog!!.show()
        // Requires a non-null fcmToken: the !! throws otherwise; the token is only logged here.
        val token = SharedPreferenceUtility.fcmToken
        Log.e("RefreshToken", token!!)
        val service = ApiClient.create()

        lifecycleScope.launch(Dispatchers.IO) {
             ResendOtpApiCall(service,this@SignUpFragment)()
        }

    }

    /**
     * Dismisses the progress dialog first so the message is not hidden behind it, then shows a
     * plain dialog whose OK button just closes it.
     */
    fun alert(message: String?) {
        if (dialog!!.isShowing) {
            dialog!!.dismiss()
        }
        val alertDialog = AlertDialog.Builder(context)
        alertDialog.setMessage(message)
        alertDialog.setPositiveButton("OK", null)
        Log.d("ALERT", ("Showing alert dialog: $message"))
        alertDialog.create().show()
    }

    /**
     * Shared helpers that need no fragment instance: email format checking and the analytics
     * report.
     */
    companion object {

        private const val EMAIL = "email"

        fun isValidEmail(email: String?): Boolean {

            // The pattern is compiled on every call; matches() requires the whole string to fit,
            // not just a part of it.
            var regex = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$"

            return Pattern.compile(regex).matcher(email).matches()
        }

        private var width: Int = 0
        private var height: Int = 0

        /**
         * Sends a one-off analytics record describing the device, location, identifiers and stored
         * user, via AnalyticsApi's scalar client. Any exception while building or enqueuing the
         * call is logged and swallowed, so sign-in navigation continues regardless.
         */
        internal fun firstTimeInstallAnalyticsApiCall(context: Context) {

            val userAgentForEmulator = "Mozilla/5.0 (Linux; Android 5.1.1; NEO-U1 Build/LMY47V; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/58.0.3029.83 Safari/537.36"

            val device_make = Build.MANUFACTURER
            val device_model = Build.MODEL

            var deviceId = SharedPreferenceUtility.advertisingId.toString()
            // Epoch seconds: timeInMillis counts from the epoch whatever the time zone, so for
            // example 1700000000123 ms becomes 1700000000.
            val currentTimeInSecondsLong = Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis / 1000

            // The session id is the seconds value followed by the device id as text: 1700000000
            // and "abc" give "1700000000abc".
            val sessionId = currentTimeInSecondsLong.toString() + deviceId


            val ipAddress = SharedPreferenceUtility.ipAddress.toString()

            var userAgentResponse: String
            // Takes the WebView's user-agent string; if constructing the WebView throws, the fixed
            // fallback string is used instead. Creating a WebView off the main thread throws,
            // which would also end up here.
            userAgentResponse = try {
                WebView(context).settings.userAgentString

            } catch (e: Exception) {
                userAgentForEmulator

            }

            // An empty user agent is treated like a failure and replaced by the same fallback.
            if (userAgentResponse.isEmpty()) userAgentResponse = userAgentForEmulator

            val ua = userAgentResponse.toString()


            // Every field goes out as text or as the stored preference value; width and height are
            // sent as their string forms.
            val jsonObject = JsonObject()
            jsonObject.addProperty("timestamp", currentTimeInSecondsLong.toString())
            jsonObject.addProperty("user_id", SharedPreferenceUtility.userId.toString())
            jsonObject.addProperty("device_id", deviceId)
            jsonObject.addProperty("device_type", "Android")
            jsonObject.addProperty("latitude", SharedPreferenceUtility.latitude)
            jsonObject.addProperty("longitude", SharedPreferenceUtility.longitude)
            jsonObject.addProperty("country", SharedPreferenceUtility.country)
            jsonObject.addProperty("city", SharedPreferenceUtility.city)
            jsonObject.addProperty("ua", ua)
            jsonObject.addProperty("ip_address", ipAddress)
            jsonObject.addProperty("channel_id", SharedPreferenceUtility.channelId)
            jsonObject.addProperty("advertiser_id", SharedPreferenceUtility.advertisingId)
            jsonObject.addProperty("app_id", SharedPreferenceUtility.app_Id)
            jsonObject.addProperty("session_id", sessionId)
            jsonObject.addProperty("width", width.toString())
            jsonObject.addProperty("height", height.toString())
            jsonObject.addProperty("device_make", device_make)
            jsonObject.addProperty("device_model", device_model)
            jsonObject.addProperty("user_name", SharedPreferenceUtility.userName)
            jsonObject.addProperty("user_email", SharedPreferenceUtility.userEmail)
            jsonObject.addProperty("publisherid", SharedPreferenceUtility.publisher_id)
            try {
                Log.e("000##", " FRST: api about to call")

                // enqueue is asynchronous; FirstTimeInstallCallback handles the reply, and a null
                // Call is skipped by the safe call.
                val call: Call<String>? = AnalyticsApi.createScalar().firstTimeInstall(jsonObject)
                call?.enqueue(FirstTimeInstallCallback())

            } catch (e: Exception) {
                Log.e("000##", "exception: FRST - $e")
            }
        }

    }

    /** NAVIGATION METHODS */

    internal fun goToHomeFragment(languageId: String?) {
        // The registered device's details go to the analytics host.
        firstTimeInstallAnalyticsApiCall(requireContext())
        // Runs after a successful login: it reports the install, closes the progress dialog, then
        // picks the next screen from the guest flag, pageContext and languageId.
        Log.d("pageContext", pageContext.toString())
        if (dialog!!.isShowing) {
            dialog!!.dismiss()
        }




        // When guest is still true and the fragment is attached, it goes home and clears the back
        // stack; this branch does not return, so the pageContext checks below still run
        // afterwards.
        if (SharedPreferenceUtility.guest == true) {
            Log.d("isAdded", isAdded.toString())
            if (isAdded) {
                Navigation.findNavController(requireActivity(), R.id.fragmentContainerView).let {
                    it.navigate(R.id.action_signUpFragment_to_homeFragment)
                    it.popBackStack(R.id.signUpFragment, true)
                    (requireActivity() as MainActivity).removeAllFragmentsFromBackStack()
                    (requireActivity() as MainActivity).refreshBottomNavigationMenu()
                }
            }
        }
        // For an upcoming event the context bundle travels with the navigation, so the next screen
        // can act on that video.
        if (pageContext.equals("Upcoming_event")) {
            val bundle = Bundle()
            bundle.putString("PageContext", pageContext)
            bundle.putString("videoId", videoId.toString())
            bundle.putString("videoTitle", videoTitle)

            if (SharedPreferenceUtility.multi_language_required.equals("true")) {
                // With multiple languages enabled and no language chosen (null, empty or the text
                // "null"), the user goes to language selection first; otherwise straight home with
                // the stack popped up to homeFragment inclusive.
                if (languageId.isNullOrEmpty() || languageId == "null") {

                    val navOptions = NavOptions.Builder().setPopUpTo(R.id.languageSelectionFragment, true).build()
                    Navigation.findNavController(requireActivity(), R.id.fragmentContainerView).let {
                        it.navigate(R.id.action_signUpFragment_to_languageSelectionFragment, bundle, navOptions)
                        (requireActivity() as MainActivity).refreshBottomNavigationMenu()
                    }
                } else {

                    Navigation.findNavController(requireActivity(), R.id.fragmentContainerView).let {
                        val navOptions = NavOptions.Builder().setPopUpTo(R.id.homeFragment, true).build()
                        it.navigate(R.id.action_signUpFragment_to_homeFragment, bundle, navOptions)
                        (requireActivity() as MainActivity).refreshBottomNavigationMenu()
                    }

                }
            } else {
                Navigation.findNavController(requireActivity(), R.id.fragmentContainerView).let {
                    it.navigate(R.id.action_signUpFragment_to_homeFragment, bundle)
                    it.popBackStack(R.id.signUpFragment, true)
                    (requireActivity() as MainActivity).refreshBottomNavigationMenu()
                }
            }

        } else if (pageContext.equals("VideoPlayer")) {
            // The video-player context goes back to the player only when a single language is in
            // use; with multiple languages it follows the same language-or-home rule as above.
            val bundle = Bundle()
            bundle.putString("PageContext", pageContext)
            bundle.putString("videoId", videoId.toString())
            bundle.putString("videoTitle", videoTitle)
            if (SharedPreferenceUtility.multi_language_required.equals("true")) {
                if (languageId.isNullOrEmpty() || languageId == "null") {


                    val navOptions = NavOptions.Builder().setPopUpTo(R.id.languageSelectionFragment, true).build()
                    Navigation.findNavController(requireActivity(), R.id.fragmentContainerView).let {
                        it.navigate(R.id.action_signUpFragment_to_languageSelectionFragment, bundle, navOptions)
                        (requireActivity() as MainActivity).refreshBottomNavigationMenu()
                    }
                } else {

                    Navigation.findNavController(requireActivity(), R.id.fragmentContainerView).let {
                        val navOptions = NavOptions.Builder().setPopUpTo(R.id.homeFragment, true).build()
                        it.navigate(R.id.action_signUpFragment_to_homeFragment, bundle, navOptions)
                        (requireActivity() as MainActivity).refreshBottomNavigationMenu()
                    }

                }
            } else {
                // The player receives videoId as an Int, so videoId must be numeric text here;
                // toInt throws NumberFormatException for anything else, including "null".
                val bundle1 = Bundle()
                bundle1.putString("PageContext", pageContext)
                bundle1.putInt("videoId", videoId.toInt())
                bundle1.putString("videoTitle", videoTitle)
                Navigation.findNavController(requireActivity(), R.id.fragmentContainerView).let {
                    it.navigate(R.id.action_signUpFragment_to_videoPlayerFragment, bundle1)
                    it.popBackStack(R.id.signUpFragment, true)
                    // Both signUpFragment and loginFragment are popped, so Back from the player
                    // skips the authentication screens.
                    it.popBackStack(R.id.loginFragment, true)
                    (requireActivity() as MainActivity).refreshBottomNavigationMenu()
                }
            }


        } else {
            // Any other context navigates only while attached, because the navigation calls below
            // need the activity.
            if (isAdded) {
                val bundle = Bundle()
                bundle.putString("PageContext", pageContext)
                bundle.putString("videoId", videoId.toString())
                bundle.putString("videoTitle", videoTitle)
                if (SharedPreferenceUtility.multi_language_required.equals("true")) {
                    if (languageId.isNullOrEmpty() || languageId == "null") {

                        val navOptions = NavOptions.Builder().setPopUpTo(R.id.languageSelectionFragment, true).build()
                        Navigation.findNavController(requireActivity(), R.id.fragmentContainerView).let {
                            it.navigate(R.id.action_signUpFragment_to_languageSelectionFragment, bundle, navOptions)
                            (requireActivity() as MainActivity).refreshBottomNavigationMenu()
                        }
                    } else {

                        Navigation.findNavController(requireActivity(), R.id.fragmentContainerView).let {
                            val navOptions = NavOptions.Builder().setPopUpTo(R.id.homeFragment, true).build()
                            it.navigate(R.id.action_signUpFragment_to_homeFragment, bundle, navOptions)
                            (requireActivity() as MainActivity).refreshBottomNavigationMenu()
                        }

                    }
                } else {
                    Navigation.findNavController(requireActivity(), R.id.fragmentContainerView).let {
                        val navOptions = NavOptions.Builder().setPopUpTo(R.id.homeFragment, true).build()
                        it.navigate(R.id.action_signUpFragment_to_homeFragment, bundle, navOptions)
                        (requireActivity() as MainActivity).refreshBottomNavigationMenu()
                    }
                }
            }
        }
    }


    /**
     * Requests a session token on the IO dispatcher using the app key and bundle id from
     * ConstantUtils. It requires a non-null fcmToken, since the !! throws otherwise, and passes
     * this fragment to sessionTokenRequest for the response handling.
     */
    internal fun getSessionToken() {
        val token = SharedPreferenceUtility.fcmToken
        Log.e("RefreshToken", token!!)
        val service = ApiClient.token()
        lifecycleScope.launch(Dispatchers.IO) {
            sessionTokenRequest(service,ConstantUtils.appKey, ConstantUtils.bundleId, "8.322.1",this@SignUpFragment)
        }
    }

    /**
     * Collects rtlState for as long as lifecycleScope is active; collectLatest cancels the
     * handling of an older value when a newer one arrives, and each value goes to the one-argument
     * observeLanguageRTLorLTR.
     */
    internal fun observeLanguageRTLorLTR() {
        lifecycleScope.launch {
            // The call passes the collected value, so it resolves to the one-argument form, not
            // back to this method.
            activityViewModel.rtlState.collectLatest { observeLanguageRTLorLTR(it) }
        }
    }

    /**
     * Fetches the user's subscription on the IO dispatcher and passes languageId through to
     * userSubscriptionRequest along with this fragment. It requires a non-null fcmToken.
     */
    internal fun getUserSubscription(languageId: String?) {
        val token = SharedPreferenceUtility.fcmToken
        Log.e("RefreshToken", token!!)
        val service = ApiClient.create()
        lifecycleScope.launch(Dispatchers.IO) {
           userSubscriptionRequest(service,"8.322.1",this@SignUpFragment,languageId)

        }
    }

    //    Logout Api Call
    private fun logoutApiCall() {
        // Logs out this device: shows progress, then runs the two-argument logoutApiCall on the IO
        // dispatcher. It requires a non-null fcmToken.
        dialog!!.show()
        val token = SharedPreferenceUtility.fcmToken
        Log.e("RefreshToken", token!!)
        val service = ApiClient.create()
        lifecycleScope.launch(Dispatchers.IO) {
        logoutApiCall(service,"8.322.1")
        }
    }

    /**
     * Same as the single logout but runs the two-argument logoutAllApiCall on the IO dispatcher;
     * it also requires a non-null fcmToken.
     */
    private fun logoutAllApiCall(){
        dialog!!.show()
        val token = SharedPreferenceUtility.fcmToken
        Log.e("RefreshToken", token!!)
        val service = ApiClient.create()
        lifecycleScope.launch(Dispatchers.IO) {
            logoutAllApiCall(service,"8.322.1")
        }
    }

    /**
     * Shown when the login limit is exceeded: it closes progress and offers logging out this
     * device or all devices, each of which starts its own request.
     */
    internal fun loginExceededAlertSubscription() {
        if (dialog!!.isShowing) {
            dialog!!.dismiss()
        }

        // Created only while attached; with no context nothing is shown. The true argument is
        // passed straight to LogoutAlertDialog.
        val logoutAlertDialog = context?.let {
            LogoutAlertDialog(it, object : LogoutAlertDialog.onLogoutClickListener {
                override fun onLogoutClicked() {
                    logoutApiCall()
                }

                override fun onLogoutAllClicked() {
                  logoutAllApiCall()
                }
            },true)
        }

        Objects.requireNonNull(logoutAlertDialog?.window)
            ?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        logoutAlertDialog?.setCancelable(false)
        logoutAlertDialog?.show()


    }

    /**
     * Tells the user the session expired; its only action is the single-device logout. It is built
     * on TemplateApplication's current activity, and not cancelable.
     */
    internal fun logoutPrompt() {

        // A null current activity leaves sedc null, and the safe calls below then show nothing.
        val sedc = TemplateApplication.getCurrentActivity()?.let { activity ->
            SessionExpiredDialogClass(activity, object : SessionExpiredDialogClass.onLogoutClickListener {
                override fun onLogoutClicked() {

                    //session expired then logout
                    logoutApiCall()

                }
            })
        }
        Objects.requireNonNull(sedc?.window)?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        sedc?.setCancelable(false)

        sedc?.show()

    }


    /**
     * Recursively walks the view tree so that touching anything except a text field hides the
     * keyboard.
     */
    fun setupUI(view: View) {
        // Set up touch listener for non-text box views to hide keyboard.
        if (view !is EditText) {
            // Returning false leaves the touch unconsumed, so clicks and scrolling still work; any
            // touch listener already set on these views is replaced.
            view.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View, event: MotionEvent): Boolean {
                    hideSoftKeyBoard()
                    return false
                }
            })
        }

        //If a layout container, iterate over children and seed recursion.
        if (view is ViewGroup) {
            // Recurses into each child, so nested containers get the same listener at every depth.
            for (i in 0 until view.childCount) {
                val innerView = view.getChildAt(i)
                setupUI(innerView)
            }
        }
    }

    /**
     * Hides the keyboard for this fragment's window; if the fragment is detached, requireActivity
     * throws and the exception is only logged.
     */
    internal fun hideSoftKeyBoard() {
        try {
            val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Uses the fragment view's window token, so it affects only the window this fragment
            // is in.
            imm.hideSoftInputFromWindow(view?.windowToken, 0)
        } catch (e: Exception) {
            Log.e("Exception", " " + e.message)
        }

    }

    /**
     * Captures the host so the Google client and dialogs can use it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Activity) {
            // The cast throws ClassCastException if the host activity is not a MainActivity.
            contextFragment = context as MainActivity
        }


    }

    /**
     * Clearing the host here means Google results or OTP dialogs that arrive after detach skip the
     * code that needs it.
     */
    override fun onDetach() {
        super.onDetach()
        contextFragment = null

    }


}
