/*
 * Shows a bottom sheet that invites the user to register or sign in. Once the view exists, it
 * loads the localized strings from LanguageChanges into the sheet's text views, tints the email
 * card and sign-in text with the configured button colour, and wires taps to navigation actions on
 * the activity's fragmentContainerView controller. Users who are not guests skip the sheet
 * entirely, because getConfig sends them on to the account screen. The host MainActivity is held
 * in contextFragment from attach to detach.
 */
package com.cytarel.faith.ui.account

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.cardview.widget.CardView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.cytarel.faith.R
import com.cytarel.faith.common.LanguageChanges
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.customviews.TypefacedTextViewBold
import com.cytarel.faith.customviews.TypefacedTextViewLight
import com.cytarel.faith.customviews.TypefacedTextViewSemiBold
import com.cytarel.faith.ui.MainActivity
import com.cytarel.faith.util.AppUtils
import com.cytarel.faith.webservice.ApiClient

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Set in onAttach and cleared in onDetach, so it is non-null only while the fragment is
     * attached.
     */
    var contextFragment: MainActivity? = null
    private var iv_close_bottom: ImageView? = null
    private var cv_email: CardView? = null
    private var tv_sign_in: TypefacedTextViewBold? = null
    private var tv_terms_of_use: TypefacedTextViewBold? = null
    private var tv_privacy_policy: TypefacedTextViewBold? = null
    private var tv_register: TypefacedTextViewSemiBold? = null
    private var tv_have_account: TypefacedTextViewBold? = null
    private var tv_free_tv: TypefacedTextViewBold? = null
    private var tv_free_movies: TypefacedTextViewBold? = null
    private var tv_free_registration: TypefacedTextViewBold? = null
    private var tv_details: TypefacedTextViewSemiBold? = null
    private var tv_agree: TypefacedTextViewSemiBold? = null
    private var tv_and: TypefacedTextViewLight? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.bottom_sheet_account, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must run before any LanguageChanges field below is read, or those fields may not hold
        // the current language's text.
        LanguageChanges.initializeLanguageKeywords()
        (requireActivity() as MainActivity).makeHometoolbarBarGone()

        // A view id missing from the layout leaves its field null, and every later use is a safe
        // call, so that view is just skipped.
        iv_close_bottom = view?.findViewById(R.id.iv_close_bottom)
        cv_email = view?.findViewById(R.id.cv_email)
        tv_sign_in = view?.findViewById(R.id.tv_sign_in)
        tv_terms_of_use = view?.findViewById(R.id.tv_terms_of_use)
        tv_privacy_policy = view?.findViewById(R.id.tv_privacy_policy)
        tv_register = view?.findViewById(R.id.tv_register)
        tv_have_account = view?.findViewById(R.id.tv_have_account)
        tv_free_tv = view?.findViewById(R.id.tv_free_tv)
        tv_free_movies = view?.findViewById(R.id.tv_free_movies)
        tv_free_registration = view?.findViewById(R.id.tv_free_registration)
        tv_details = view?.findViewById(R.id.tv_details)
        tv_agree = view?.findViewById(R.id.tv_agree)
        tv_and = view?.findViewById(R.id.tv_and)

        tv_register?.text = LanguageChanges.register
        tv_free_tv?.text = LanguageChanges.free_tv
        tv_free_movies?.text = LanguageChanges.unlimited_movies
        tv_free_registration?.text = LanguageChanges.free_registration
        tv_have_account?.text = LanguageChanges.register_sign_in_text
        // Flattens the popup text onto one line. For example, "Watch\r\nfree  now" loses \r to
        // give "Watch\nfree  now", then \n becomes a space and the runs of spaces collapse, giving
        // "Watch free now".
        var details: String? = LanguageChanges.register_popup_text
        details = details?.replace("\r", "")
        details = details?.replace("\n", " ")?.replace("\\s{2,}".toRegex(), " ")
        tv_details?.text = details
        tv_privacy_policy?.text = LanguageChanges.privacy_policy
        tv_terms_of_use?.text = LanguageChanges.terms_of_use
        tv_sign_in?.text = LanguageChanges.login
        tv_agree?.text = LanguageChanges.register_agree_text
        tv_and?.text = LanguageChanges.and
        // Must come after tv_agree is set above, since it rewrites that text and swaps APP_NAME
        // for tab_title, or for "Default Name" when tab_title is null.
        tv_agree?.text =
            tv_agree?.text.toString().replace("APP_NAME", SharedPreferenceUtility.tab_title ?: "Default Name")

        // button_selection_color must be a string Color.parseColor accepts, such as "#RRGGBB", or
        // both calls throw.
        cv_email?.setCardBackgroundColor(Color.parseColor(SharedPreferenceUtility.button_selection_color))
        tv_sign_in?.setTextColor(Color.parseColor(SharedPreferenceUtility.button_selection_color))


        cv_email?.setOnClickListener {
            val bundle = Bundle()
            // The sign-up destination receives Source = "Account" in its arguments.
            bundle.putString("Source", "Account")
            Navigation.findNavController(requireActivity(), R.id.fragmentContainerView)
                .navigate(R.id.action_bottomSheetFragment_to_signUpFragment, bundle)

        }

        tv_sign_in?.setOnClickListener {
            Navigation.findNavController(requireActivity(), R.id.fragmentContainerView)
                .navigate(R.id.action_bottomSheetFragment_to_loginFragment)
        }

        tv_terms_of_use?.setOnClickListener {
            val bundle = Bundle()
            // Terms and privacy share one destination. They differ only in web_view_select, which
            // is "T" here and "P" below.
            bundle.putString("web_view_select", "T")
            Navigation.findNavController(requireActivity(), R.id.fragmentContainerView)
                .navigate(R.id.action_bottomSheetFragment_to_termsAndPrivacyFragment, bundle)
        }

        tv_privacy_policy?.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("web_view_select", "P")
            Navigation.findNavController(requireActivity(), R.id.fragmentContainerView)
                .navigate(R.id.action_bottomSheetFragment_to_termsAndPrivacyFragment, bundle)
        }

        iv_close_bottom?.setOnClickListener {
            // Uses the fragment's own nav controller to pop the sheet's destination off the back
            // stack.
            findNavController().popBackStack()
        }
        // A null guest flag counts the same as false, so the user is treated as signed in and
        // redirected.
        if (SharedPreferenceUtility.guest != true)
            getConfig()

        // Sets each feature text's layout direction from the stored language code.
        AppUtils.updateLayoutDirectionForTextView(tv_free_tv, SharedPreferenceUtility.language_short_code)
        AppUtils.updateLayoutDirectionForTextView(tv_free_movies, SharedPreferenceUtility.language_short_code)
        AppUtils.updateLayoutDirectionForTextView(tv_free_registration, SharedPreferenceUtility.language_short_code)
        AppUtils.updateLayoutDirectionForTextView(tv_details, SharedPreferenceUtility.language_short_code)

    }

    /**
     * Starts on the IO dispatcher and hops to Main for navigation, because navigation must run on
     * the main thread. lifecycleScope cancels the job if the fragment's lifecycle is destroyed
     * first.
     */
    private fun getConfig() {
        val service = ApiClient.create()
        lifecycleScope.launch(Dispatchers.IO) {
            // Signed-in users are taken to the account screen on the main thread
            withContext(Dispatchers.Main) {
                goToAccountFragment()
            }
        }
    }

    /**
     * Drops the alpha byte and pads to six hex digits. For example, 0xFF336699 gives "#336699" and
     * 0xFF0000FF gives "#0000FF".
     */
    fun getColorAsHexString(context: Context, colorResId: Int): String {
        val color = androidx.core.content.ContextCompat.getColor(context, colorResId)
        return String.format("#%06X", 0xFFFFFF and color)
    }

    /**
     * The navigate call throws IllegalArgumentException if the controller's current destination
     * has no action_bottomSheetFragment_to_accountFragment.
     */
    internal fun goToAccountFragment() {

        Navigation.findNavController(requireActivity(), R.id.fragmentContainerView)
            .navigate(R.id.action_bottomSheetFragment_to_accountFragment)


    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Activity)
            // Any other Activity subclass reaching this cast throws, so the fragment only supports
            // MainActivity hosts.
            contextFragment = context as MainActivity
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the reference keeps the detached fragment from holding on to the activity.
        contextFragment = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Only defers to the base class's dismiss handling.
        super.onDismiss(dialog)
    }
}
