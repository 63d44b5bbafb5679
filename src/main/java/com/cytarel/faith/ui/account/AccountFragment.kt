/*
 * Builds the account screen. onViewCreated binds every row view, fills in text from
 * LanguageChanges and stored SharedPreferenceUtility values, and uses stored flags to decide which
 * rows show. The click listeners then either navigate through the activity's nav controller or
 * open dialogs. Sign-out goes through a confirmation dialog: a guest is cleared and sent straight
 * to login, while any other user goes through logoutApiCall, which hands this fragment to
 * logoutRequest on the IO dispatcher. The shared ProgressDialog is created in onViewCreated, shown
 * when logout is confirmed, and cancelled by goToHomeFragment or goToLoginPage.
 */
package com.cytarel.faith.ui.account

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import com.bumptech.glide.Glide
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.JsonObject
import com.cytarel.faith.R
import com.cytarel.faith.common.LanguageChanges
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.customviews.ContactUsDialog
import com.cytarel.faith.customviews.LogoutDialogClass
import com.cytarel.faith.customviews.TVSignInCodeDialogueClass
import com.cytarel.faith.customviews.TypefacedTextViewBold
import com.cytarel.faith.customviews.TypefacedTextViewLight
import com.cytarel.faith.customviews.TypefacedTextViewSemiBold
import com.cytarel.faith.ui.MainActivity
import com.cytarel.faith.ui.MainActivityViewModel
import com.cytarel.faith.util.AppUtils
import com.cytarel.faith.webservice.AnalyticsApi
import com.cytarel.faith.webservice.ApiClient
import de.hdodenhof.circleimageview.CircleImageView
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import retrofit2.Call

/**
 * View fields are nullable and are assigned together in onViewCreated, so they hold nothing before
 * the view exists and keep the last bound views afterwards.
 */
class AccountFragment : Fragment() {

    /**
     * Set in onAttach and reset to null in onDetach. onViewCreated dereferences it with !!, so
     * that code relies on the fragment being attached, and the cast in onAttach assumes the host
     * is a MainActivity.
     */
    var contextFragment: MainActivity? = null

    /**
     * Both lateinit fields are assigned in onViewCreated; reading either one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var firebaseAuth: FirebaseAuth
    lateinit var googleSignInClient: GoogleSignInClient

    private var iv_person : CircleImageView? = null
    private var tv_user_name: TypefacedTextViewBold? = null
    private var tv_account: TypefacedTextViewSemiBold? = null
    private var tv_sign_out: TypefacedTextViewBold? = null
    private var tv_my_list: TypefacedTextViewBold? = null
    private var tv_darkMode: TypefacedTextViewBold? = null
    private var tv_podcast: TypefacedTextViewBold? = null
    private var tv_premium: TypefacedTextViewBold? = null
    private var tv_about: TypefacedTextViewBold? = null
    private var tv_signin_with_tv: TypefacedTextViewBold? = null
    private var tv_contact: TypefacedTextViewBold? = null
    private var tv_set_password: TypefacedTextViewBold? = null
    private var tv_login_type: TypefacedTextViewLight? = null
    private var tv_release: TypefacedTextViewLight? = null
    private var tv_version: TypefacedTextViewLight? = null
    private var ll_my_list: LinearLayout? = null
    private var ll_darkMode: LinearLayout? = null
    private var ll_podcast: LinearLayout? = null
    private var ll_premium: LinearLayout? = null
    private var ll_about: LinearLayout? = null
    private var ll_signin_with_tv: LinearLayout? = null
    private var ll_terms_of_use: LinearLayout? = null
    private var ll_privacy_policy: LinearLayout? = null
    private var ll_contact: LinearLayout? = null
    private var ll_set_password: LinearLayout? = null

    private var account_main: RelativeLayout? = null

    /**
     * Progress indicator shared by the logout flow. It is shown in the logout listener and
     * cancelled in goToHomeFragment and goToLoginPage.
     */
    var dialog: ProgressDialog? = null

    /**
     * viewModels without an owner producer scopes this instance to the fragment itself, not the
     * activity. It is read only by observeLanguageRTLorLTR.
     */
    internal val activityViewModel: MainActivityViewModel by viewModels(factoryProducer = AccountFragmentViewModelFactory(this, lazy { this }))

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val rootView = inflater.inflate(R.layout.fragment_account, container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Keywords are initialised first because every setText below reads LanguageChanges fields.
        LanguageChanges.initializeLanguageKeywords()

        (requireActivity() as MainActivity).makeHometoolbarBarGone()

        // this.view is the view returned by onCreateView. The non-null `as` casts mean a layout
        // missing any of these ids throws here instead of leaving a null field.
        iv_person = this.view?.findViewById<CircleImageView>(R.id.iv_person) as CircleImageView
        account_main = this.view?.findViewById<RelativeLayout>(R.id.account_main) as RelativeLayout
        tv_user_name = this.view?.findViewById<TypefacedTextViewBold>(R.id.tv_user_name) as TypefacedTextViewBold
        tv_account = this.view?.findViewById<TypefacedTextViewSemiBold>(R.id.tv_account) as TypefacedTextViewSemiBold
        tv_sign_out = this.view?.findViewById<TypefacedTextViewBold>(R.id.tv_sign_out) as TypefacedTextViewBold
        tv_my_list = this.view?.findViewById<TypefacedTextViewBold>(R.id.tv_my_list) as TypefacedTextViewBold
        tv_darkMode = this.view?.findViewById<TypefacedTextViewBold>(R.id.tv_darkMode) as TypefacedTextViewBold
        tv_podcast = this.view?.findViewById<TypefacedTextViewBold>(R.id.tv_podcast) as TypefacedTextViewBold
        tv_premium = this.view?.findViewById<TypefacedTextViewBold>(R.id.tv_premium) as TypefacedTextViewBold
        tv_about = this.view?.findViewById<TypefacedTextViewBold>(R.id.tv_about) as TypefacedTextViewBold
        tv_contact = this.view?.findViewById<TypefacedTextViewBold>(R.id.tv_contact) as TypefacedTextViewBold
        tv_signin_with_tv = this.view?.findViewById<TypefacedTextViewBold>(R.id.tv_signin_with_tv) as TypefacedTextViewBold
        tv_set_password = this.view?.findViewById<TypefacedTextViewBold>(R.id.tv_set_password) as TypefacedTextViewBold
        tv_login_type = this.view?.findViewById<TypefacedTextViewLight>(R.id.tv_login_type) as TypefacedTextViewLight
        tv_release = this.view?.findViewById<TypefacedTextViewLight>(R.id.tv_release) as TypefacedTextViewLight
        tv_version = this.view?.findViewById<TypefacedTextViewLight>(R.id.tv_version) as TypefacedTextViewLight
        ll_my_list = this.view?.findViewById<LinearLayout>(R.id.ll_my_list) as LinearLayout
        ll_podcast = this.view?.findViewById<LinearLayout>(R.id.ll_podcast) as LinearLayout
        ll_darkMode = this.view?.findViewById<LinearLayout>(R.id.ll_darkMode) as LinearLayout
        ll_premium = this.view?.findViewById<LinearLayout>(R.id.ll_premium) as LinearLayout
        ll_about = this.view?.findViewById<LinearLayout>(R.id.ll_about) as LinearLayout
        ll_signin_with_tv = this.view?.findViewById<LinearLayout>(R.id.ll_signin_with_tv) as LinearLayout
        ll_contact = this.view?.findViewById<LinearLayout>(R.id.ll_contact) as LinearLayout
        ll_terms_of_use = this.view?.findViewById<LinearLayout>(R.id.ll_terms_of_use) as LinearLayout
        ll_privacy_policy = this.view?.findViewById<LinearLayout>(R.id.ll_privacy_policy) as LinearLayout
        ll_set_password = this.view?.findViewById<LinearLayout>(R.id.ll_set_password) as LinearLayout

        tv_account?.setText(LanguageChanges.account)

        // Created once per view; logoutPrompt shows it later.
        dialog = ProgressDialog(getContext())
        dialog!!.setMessage(LanguageChanges.please_wait)
        // The same non-empty sub_id_2 check in goToPremiumFragment picks the destination, so the
        // label and the navigation target must stay in step: a non-empty id means "my
        // subscriptions" and the premium screen, otherwise "subscribe now" and the subscription
        // screen.
        val paymentFlag = TemplateApplication.sub_id_2
        if(paymentFlag != null && paymentFlag.isNotEmpty()){
            tv_premium?.setText(LanguageChanges.my_subscriptions)
        }else{
            tv_premium?.setText(LanguageChanges.subscribe_now)
        }

        // A missing or failing image URL falls back to the ic_user drawable, which is also shown
        // while loading, and the result is cropped to a circle.
        Glide.with(requireActivity())
            .load(SharedPreferenceUtility.user_image)
            .placeholder(R.drawable.ic_user)
            .error(R.drawable.ic_user)
            .circleCrop()
            .into(iv_person!!)

        // Only an explicit false hides the premium row; any other value leaves it visible.
        if(SharedPreferenceUtility.isSubscription_mandatory_flag == false){
            ll_premium!!.setVisibility(View.GONE)
        }

        firebaseAuth = FirebaseAuth.getInstance()
        firebaseAuth.currentUser

        // Needs contextFragment from onAttach, otherwise the !! throws.
        googleSignInClient = GoogleSignIn.getClient(contextFragment!!, GoogleSignInOptions.DEFAULT_SIGN_IN)

        tv_about?.setText(LanguageChanges.about_us)
        tv_sign_out?.setText(LanguageChanges.sign_out)
        tv_my_list?.setText(LanguageChanges.my_list)

        tv_contact?.setText(LanguageChanges.contact_support)

        tv_set_password?.setText(LanguageChanges.set_password)

        tv_darkMode?.setText(LanguageChanges.dark_mode)

        // Joins the tab title and the release keyword with a single space.
        tv_release?.setText(SharedPreferenceUtility.tab_title +" "+ LanguageChanges.release)

        // Trimmed user name, or empty when it is blank
        var userName = SharedPreferenceUtility.userName?.trim()?.isEmpty().let {
            // `it != false` holds for both true and null, so a null userName also gives "". The !!
            // in the else branch is reached only when the name is non-null and not blank, e.g. "
            // Ann " becomes "Ann".
            if (it != false){
                ""
            }else{
                SharedPreferenceUtility.userName!!.trim()
            }
        }
        // The name row collapses entirely when no name is stored.
        if (userName!=""){
            tv_user_name!!.setVisibility(View.VISIBLE)
        } else {
            tv_user_name!!.setVisibility(View.GONE)
        }
        tv_user_name!!.setText(userName)

        // Same null-or-blank rule as the name: the email is trimmed or replaced with "", but this
        // view stays visible either way.
        tv_login_type!!.setText(SharedPreferenceUtility.userEmail?.trim()?.isEmpty().let {
            if (it != false){
                ""
            }else{
                SharedPreferenceUtility.userEmail!!.trim()
            }
        })
        // The version text is a fixed literal; the same "8.322.1" string is passed to the logout,
        // guest and session requests below, so they must change together.
        tv_version!!.setText(" 8.322.1")


        // The "pageContext" string travels to the destination as a navigation argument.
        ll_my_list!!.setOnClickListener {
            val bundle = Bundle().apply {
                this.putString("pageContext", "My List")
            }
            goToMylistFragment(bundle)
        }

        ll_podcast!!.setOnClickListener {
            val bundle = Bundle().apply {
                this.putString("pageContext", "Audio")
            }
            goToPodcastFragment(bundle)
        }

        ll_premium!!.setOnClickListener {
            goToPremiumFragment()
        }

        // The flag is compared as the text "true", so null or any other string hides the row. The
        // click listener is attached only when the row is shown.
        if(SharedPreferenceUtility.change_theme_required == "true"){
            ll_darkMode!!.setVisibility(View.VISIBLE)
            ll_darkMode!!.setOnClickListener {
                goTodarkMode()
            }
        }else{
            ll_darkMode!!.setVisibility(View.GONE)
        }

        ll_about!!.setOnClickListener {
            goToAboutPage()
        }

        // Opens the TV sign-in code dialog; see pinGenerationApiCall.
        ll_signin_with_tv!!.setOnClickListener {
            pinGenerationApiCall()
        }

        ll_contact!!.setOnClickListener {
            showContactUsDialog()
        }

        // The listener below is attached either way, but a GONE row cannot be tapped.
        if(SharedPreferenceUtility.password_exists == "true"){
            ll_set_password?.setVisibility(View.GONE)
        }else{
            ll_set_password?.setVisibility(View.VISIBLE)
        }
        ll_set_password!!.setOnClickListener {
            goToSetPassword()
        }


        tv_sign_out!!.setOnClickListener {

            logoutPrompt()
        }

        // Text direction follows the stored language code, but only for these five labels.
        AppUtils.updateLayoutDirectionForTextView(tv_my_list!!, SharedPreferenceUtility.language_short_code)
        AppUtils.updateLayoutDirectionForTextView(tv_premium!!, SharedPreferenceUtility.language_short_code)
        AppUtils.updateLayoutDirectionForTextView(tv_about!!, SharedPreferenceUtility.language_short_code)
        AppUtils.updateLayoutDirectionForTextView(tv_contact!!, SharedPreferenceUtility.language_short_code)
        AppUtils.updateLayoutDirectionForTextView(tv_set_password!!, SharedPreferenceUtility.language_short_code)

        // Runs last, so for a guest every view and listener is already set up before the bottom
        // sheet opens over this screen.
        if (SharedPreferenceUtility.guest == true) {
            goToBottomSheetFragment()
        }
    }

    /**
     * Applies stored theme colours to the background and most labels. Color.parseColor throws
     * IllegalArgumentException for a string it cannot parse, such as one without a leading # or a
     * known colour name.
     */
    private fun setAccountPageUI() {
        account_main?.setBackgroundColor(Color.parseColor(SharedPreferenceUtility.background_color))
        tv_user_name?.setTextColor(Color.parseColor(SharedPreferenceUtility.text_color))
        tv_sign_out?.setTextColor(Color.parseColor(SharedPreferenceUtility.text_color))
        tv_login_type?.setTextColor(Color.parseColor(SharedPreferenceUtility.text_color))
        tv_version?.setTextColor(Color.parseColor(SharedPreferenceUtility.text_color))
        tv_my_list?.setTextColor(Color.parseColor(SharedPreferenceUtility.text_color))
        tv_podcast?.setTextColor(Color.parseColor(SharedPreferenceUtility.text_color))
        tv_premium?.setTextColor(Color.parseColor(SharedPreferenceUtility.text_color))
        tv_about?.setTextColor(Color.parseColor(SharedPreferenceUtility.text_color))
        tv_signin_with_tv?.setTextColor(Color.parseColor(SharedPreferenceUtility.text_color))
        tv_contact?.setTextColor(Color.parseColor(SharedPreferenceUtility.text_color))
        tv_release?.setTextColor(Color.parseColor(SharedPreferenceUtility.text_color))
    }

    /**
     * Every navigation helper resolves the nav controller from the activity's
     * fragmentContainerView and uses an action defined on accountFragment. If this screen is not
     * the current destination, navigate throws IllegalArgumentException.
     */
    private fun goToAboutPage() {
        Navigation.findNavController(requireActivity(), R.id.fragmentContainerView)
            .navigate(R.id.action_accountFragment_to_aboutFragment)
    }

    private fun goToSetPassword() {
        Navigation.findNavController(requireActivity(), R.id.fragmentContainerView)
            .navigate(R.id.action_accountFragment_to_setPasswordFragment)
    }

    private fun goTodarkMode() {
        Navigation.findNavController(requireActivity(), R.id.fragmentContainerView)
            .navigate(R.id.action_accountFragment_to_darkModeFragment)
    }

    /**
     * Branches on the same sub_id_2 check as the label in onViewCreated. The subscription route
     * also passes "from" = "Main".
     */
    private fun goToPremiumFragment() {
        val paymentFlag = TemplateApplication.sub_id_2
        if(paymentFlag != null && paymentFlag.isNotEmpty()){
            Navigation.findNavController(requireActivity(), R.id.fragmentContainerView)
                .navigate(R.id.action_accountFragment_to_premiumFragment)
        } else{
            val bundle = Bundle()
            bundle.putString("from", "Main")
            Navigation.findNavController(requireActivity(), R.id.fragmentContainerView)
                .navigate(R.id.action_accountFragment_to_subscriptionFragment, bundle)
        }
    }

    private fun goToMylistFragment(bundle: Bundle) {
        Navigation.findNavController(requireActivity(), R.id.fragmentContainerView)
            .navigate(R.id.action_accountFragment_to_myListFragment, bundle)
    }

    private fun goToPodcastFragment(bundle: Bundle) {
        Navigation.findNavController(requireActivity(), R.id.fragmentContainerView)
            .navigate(R.id.action_accountFragment_to_podcastFragment, bundle)
    }

    /**
     * Opened automatically from onViewCreated for guest users.
     */
    private fun goToBottomSheetFragment() {
        Navigation.findNavController(requireActivity(), R.id.fragmentContainerView)
            .navigate(R.id.action_accountFragment_to_bottomSheetFragment)
    }

    /**
     * A transparent window background removes the default dialog frame, so only the dialog's own
     * layout is visible.
     */
    private fun showContactUsDialog() {
        val contactUsDialog = ContactUsDialog(requireActivity())
        contactUsDialog.window!!.setBackgroundDrawable(
            ColorDrawable(
                Color.TRANSPARENT
            )
        )
        contactUsDialog.show()
    }

    /**
     * Called before goToLoginPage on guest logout, so stored session data is wiped before the
     * login screen appears.
     */
    internal fun clearData(){
        AppUtils.clearData()
    }

    private fun pinGenerationApiCall() {
        // requireContext() is the host activity here, so the cast holds while the fragment is
        // attached. Despite the name, this only shows a dialog.
        val tvd = TVSignInCodeDialogueClass(requireContext() as Activity)
        tvd.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back press and outside taps cannot close it; the dialog has to dismiss itself.
        tvd.setCancelable(false)
        tvd.show()
    }
    private fun logoutPrompt() {
        // The dialog is built on TemplateApplication.currentContext, not this fragment's context,
        // so that value must be a non-null Activity when sign-out is tapped.
        val ldc = LogoutDialogClass(TemplateApplication.currentContext!! as Activity , object : LogoutDialogClass.onLogoutClickListener {
            override fun onLogoutClicked(){
                // Shown before either branch. The guest branch cancels it almost at once in
                // goToLoginPage.
                dialog?.show()
                val guestLogin = SharedPreferenceUtility.guest
                if (guestLogin == true){
                    clearData()
                    goToLoginPage()
                }else{
                    logoutApiCall()
                }
            }
        })
        ldc.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        ldc.setCancelable(false)
        ldc.show()
    }


    private fun logoutApiCall() {
        // A null fcmToken throws here before any request is launched. Only the token's length is
        // logged.
        val REFRESH_TOKEN = SharedPreferenceUtility.fcmToken!!
        Log.e("RefreshToken", "token length ${REFRESH_TOKEN.length}")
        val restService = ApiClient.create()

        // Runs on an IO thread inside the fragment's lifecycleScope, so it is cancelled when the
        // fragment is destroyed. Any view work reached through the passed fragment must move back
        // to the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            logoutRequest(restService, "8.322.1" ,this@AccountFragment)
        }
    }

    /**
     * Uses the stored advertising id and the fixed version string, on the same IO dispatch pattern
     * as logoutApiCall.
     */
    internal fun guestRegister(){
        val advertisingId = SharedPreferenceUtility.advertisingId
        val restService = ApiClient.getRestService()

        lifecycleScope.launch(Dispatchers.IO) {
            guestRegisterRequest(restService, advertisingId, "8.322.1", this@AccountFragment)
        }
    }

    /**
     * The token is only checked for null and logged, and the !! throws if it is missing. The
     * request gets fixed app identifiers and the version literal instead.
     */
    internal fun getSessionToken(){
        var token = SharedPreferenceUtility.fcmToken!!
        Log.e("RefreshToken", "token length ${token.length}")

        val apiService = ApiClient.token()

        lifecycleScope.launch(Dispatchers.IO) {
            sessionTokenRequest( apiService, "sampleappandroid", "com.example.sampleapp", "8.322.1", this@AccountFragment )
        }
    }

    /**
     * collectLatest cancels the running action whenever rtlState emits again. Each call starts
     * another collector that lives until the fragment's lifecycle is destroyed, not just its view.
     */
    internal fun observeLanguageRTLorLTR() {
        lifecycleScope.launch {
            activityViewModel.rtlState.collectLatest(
                rtlStateAction(this@AccountFragment)
            )
        }
    }

    /**
     * Builds one JSON snapshot of device, location and user details from stored values and sends
     * it asynchronously as a first-install event.
     */
    fun deviceAnalyticsApiCall(context: Context) {
        val devicemanufacturer = Build.MANUFACTURER
        val devicemodel = Build.MODEL
        val deviceid = SharedPreferenceUtility.advertisingId.toString()
        // Converts epoch milliseconds to whole seconds; the UTC zone does not change the epoch
        // value, e.g. 1234567890123 ms gives 1234567890.
        val ts = Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis / 1000
        // The seconds value and the device id are concatenated with no separator, e.g. 1234567890
        // and "abc" give "1234567890abc"; a null advertisingId contributes the text "null".
        val sessionId = ts.toString() + deviceid
        val ip = SharedPreferenceUtility.ipAddress.toString()
        val wv = "Mozilla/5.0 (Linux; Android 5.1.1; NEO-U1 Build/LMY47V; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/58.0.3029.83 Safari/537.36"

        // Use the WebView user agent, falling back to a fixed one when it is unavailable or empty
        val webViewUa: String = try {
            // Creating a WebView off the main thread, or on a device without one, throws, and the
            // catch then uses the fixed agent string.
            WebView(context).settings.userAgentString!!
        } catch (exception: Exception) {
            wv
        }
        // Covers a WebView that returns an empty agent string.
        val ua: String = if (webViewUa.isNotEmpty()) webViewUa else wv


        val advertiser_id = SharedPreferenceUtility.advertisingId.toString()
        val deviceInfo = JsonObject()
        deviceInfo.addProperty("timestamp", ts.toString())
        deviceInfo.addProperty("user_id", SharedPreferenceUtility.userId.toString())
        deviceInfo.addProperty("device_id", advertiser_id)
        deviceInfo.addProperty("device_type", "Android")
        deviceInfo.addProperty("latitude", SharedPreferenceUtility.latitude)
        deviceInfo.addProperty("longitude", SharedPreferenceUtility.longitude)
        deviceInfo.addProperty("country", SharedPreferenceUtility.country)
        deviceInfo.addProperty("city", SharedPreferenceUtility.city)
        deviceInfo.addProperty("ua", ua)
        deviceInfo.addProperty("ip_address", ip)
        deviceInfo.addProperty(
            "channel_id",
            SharedPreferenceUtility.channelId
        )
        // advertisingId is sent twice. device_id uses toString, so a null id becomes the text
        // "null", while here a null is added as a JSON null.
        deviceInfo.addProperty("advertiser_id", SharedPreferenceUtility.advertisingId)
        deviceInfo.addProperty("app_id", SharedPreferenceUtility.app_Id)
        deviceInfo.addProperty("session_id", sessionId)
        deviceInfo.addProperty("width", SharedPreferenceUtility.screenWidth.toString())
        deviceInfo.addProperty("height", SharedPreferenceUtility.screenHeight.toString())
        deviceInfo.addProperty("device_make", devicemanufacturer)
        deviceInfo.addProperty("device_model", devicemodel)
        deviceInfo.addProperty("user_name", SharedPreferenceUtility.userName)
        deviceInfo.addProperty("user_email", SharedPreferenceUtility.userEmail)
        deviceInfo.addProperty("publisherid", SharedPreferenceUtility.publisher_id)

        try {

            Log.e("000##", " FRST: api about to call")
            // Only exceptions raised while building or enqueuing the call are caught here; the
            // response or network failure is handled by DeviceAnalyticsCallback.
            val call: Call<String>? = AnalyticsApi.createScalar().firstTimeInstall(deviceInfo)
            call?.enqueue(DeviceAnalyticsCallback())
        } catch (exception: Exception) {
            Log.e("000##", "exception: FRST - $exception")
        }

    }

    /**
     * Always cancels the progress dialog, but navigates only for a guest while the fragment is
     * still added, because requireActivity would throw after detach. The back stack is cleared
     * after navigating, so Home becomes the only entry, and the bottom menu is then rebuilt.
     */
    internal fun goToHomeFragment(){
        dialog?.cancel()
        val guestLogin = SharedPreferenceUtility.guest
        if (guestLogin == true && isAdded) {
            Navigation.findNavController(requireActivity(), R.id.fragmentContainerView)
                .navigate(R.id.action_accountFragment_to_homeFragment)
            (requireActivity() as MainActivity).removeAllFragmentsFromBackStack()
            (requireActivity() as MainActivity).refreshBottomNavigationMenu()
        }
    }

    /**
     * Marks the session as guest before navigating. popUpTo accountFragment with inclusive true
     * removes this screen, so back from login does not return to it.
     */
    fun goToLoginPage() {

        dialog?.cancel()
        SharedPreferenceUtility.guest = true
        val navController = Navigation.findNavController(requireActivity(), R.id.fragmentContainerView)
        navController.navigate(R.id.action_accountFragment_to_loginFragment, null,
            NavOptions.Builder().setPopUpTo(R.id.accountFragment, true).build())

    }

    /**
     * Only Activity contexts are stored, and each one is cast to MainActivity.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Activity) {
            contextFragment = context as MainActivity
        }
    }

    /**
     * Dropping the reference keeps this fragment from holding the activity after detach; code
     * using contextFragment afterwards sees null.
     */
    override fun onDetach() {
        super.onDetach()
        contextFragment = null
    }

}
