/*
 * Shows the about screen. The title and description come from stored preferences, and the privacy
 * and terms labels come from LanguageChanges. Tapping either row opens the same terms-and-privacy
 * destination with "P" or "T" in the bundle. The host activity is cached in onAttach and cleared
 * in onDetach, and the back arrow goes through that reference. For right-to-left languages the
 * back arrow is mirrored, and the text views' direction follows the stored language code.
 */
package com.cytarel.faith.ui.about

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import com.cytarel.faith.R
import com.cytarel.faith.common.LanguageChanges
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.customviews.TypefacedTextViewBold
import com.cytarel.faith.customviews.TypefacedTextViewRegular
import com.cytarel.faith.customviews.TypefacedTextViewSemiBold
import com.cytarel.faith.ui.MainActivity
import com.cytarel.faith.util.AppUtils

class AboutFragment : Fragment() {

    private lateinit var tv_title: TypefacedTextViewSemiBold
    private lateinit var tv_about_description: TypefacedTextViewRegular
    private var tv_privacy_policy_about: TypefacedTextViewBold? = null
    private var tv_terms_about: TypefacedTextViewBold? = null
    private lateinit var iv_back: ImageView
    /**
     * Set in onAttach and nulled in onDetach; the back button does nothing while it is null.
     */
    var contextFragment: MainActivity? = null

    private lateinit var ll_privacy_policy: LinearLayout
    private lateinit var ll_terms_of_use: LinearLayout
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflated without attaching; the fragment manager adds the view to the container.
        return inflater.inflate(R.layout.fragment_about, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The host must be a MainActivity so that its home toolbar can be hidden.
        val mainActivity = requireActivity() as MainActivity
        mainActivity.makeHometoolbarBarGone()
        tv_title = requireView().findViewById<TypefacedTextViewSemiBold>(R.id.tv_title)
        tv_privacy_policy_about = requireView().findViewById<TypefacedTextViewBold>(R.id.tv_privacy_policy_about)
        tv_terms_about = requireView().findViewById<TypefacedTextViewBold>(R.id.tv_terms_about)
        tv_about_description = requireView().findViewById<TypefacedTextViewRegular>(R.id.tv_about_description)
        iv_back = requireView().findViewById<ImageView>(R.id.iv_back)
        tv_title.setText(SharedPreferenceUtility.getTab_title())
        tv_about_description.setText(SharedPreferenceUtility.getAbout_us())
        ll_privacy_policy = requireView().findViewById(R.id.ll_privacy_policy)
        ll_terms_of_use = requireView().findViewById(R.id.ll_terms_of_use)
        // Loads the keyword strings before the two labels below read them.
        LanguageChanges.initializeLanguageKeywords()
        tv_privacy_policy_about?.setText(LanguageChanges.privacy_policy)
        tv_terms_about?.setText(LanguageChanges.terms_of_use)

        iv_back.setOnClickListener {
            contextFragment?.onBackPressed()
        }
        ll_privacy_policy.setOnClickListener {
            var bundle = Bundle()
            // Both rows navigate through the same action; only this value, "P" or "T", differs.
            bundle.putString("web_view_select", "P")
            Navigation.findNavController(requireActivity(), R.id.fragmentContainerView)
                .navigate(R.id.action_aboutFragment_to_termsAndPrivacyFragment2, bundle)
        }
        ll_terms_of_use.setOnClickListener {
            var bundle = Bundle()
            bundle.putString("web_view_select", "T")
            Navigation.findNavController(requireActivity(), R.id.fragmentContainerView)
                .navigate(R.id.action_aboutFragment_to_termsAndPrivacyFragment2, bundle)
        }
        if (SharedPreferenceUtility.isSelectedLanguageRTL() == true) {
            // Flips the arrow horizontally so it points the other way in RTL layouts.
            iv_back.scaleX = -1f
        }

        // Each label's text direction is set from the stored language code.
        AppUtils.updateLayoutDirectionForTextView(tv_about_description,SharedPreferenceUtility.getLanguage_short_code())
        AppUtils.updateLayoutDirectionForTextView(tv_privacy_policy_about,SharedPreferenceUtility.getLanguage_short_code())
        AppUtils.updateLayoutDirectionForTextView(tv_terms_about,SharedPreferenceUtility.getLanguage_short_code())

    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only an Activity context is cached, and the cast assumes it is a MainActivity.
        if (context is Activity) {
            contextFragment = context as MainActivity
        }
    }

    override fun onDetach() {
        super.onDetach()
        this.contextFragment = null
    }
}
