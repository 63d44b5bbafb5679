/*
 * Collects an email address, checks it, and asks the login-link endpoint to send a sign-in link,
 * then opens the check-inbox screen. onViewCreated hides the main toolbar and navigation bar,
 * binds the views and sets their localized text, and reads the video arguments. It also wires the
 * Next button so it validates the input before calling sendEmailLoginLink. That call shows a
 * progress dialog the user cannot cancel, and every callback branch dismisses it. The page
 * context, video id and title are passed through unchanged to the next screen.
 */
package com.cytarel.faith.ui.login_link

import android.app.ProgressDialog
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject
import com.cytarel.faith.R
import com.cytarel.faith.common.LanguageChanges
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.customviews.TypefacedTextViewBold
import com.cytarel.faith.customviews.TypefacedTextViewRegular
import com.cytarel.faith.ui.MainActivity
import com.cytarel.faith.ui.login_link.model.LoginWithLinkResponseModel
import com.cytarel.faith.webservice.ApiClient
import java.util.regex.Pattern
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoginThroughEmail : Fragment() {
    private var etEmail: TextInputEditText? = null
    private var btNext: Button? = null
    private var tlEmail: TextInputLayout? = null
    private var btClose: ImageView? = null
    private var tv_return: TypefacedTextViewRegular? = null
    private var tv_login: TypefacedTextViewBold? = null
    private var progressDialog: ProgressDialog? = null
    /**
     * These three start empty and are replaced from the arguments. Because
     * getString(...).toString() is used, a missing key becomes the text "null" rather than staying
     * empty.
     */
    var pageContext = ""
    var videoId = ""
    var videoTitle = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_login_through_email, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (requireActivity() as MainActivity).makeHometoolbarBarGone()
        (requireActivity() as MainActivity).makeHomeNavigationBarGone()
        super.onViewCreated(view, savedInstanceState)
        // Called before any LanguageChanges text below is read.
        LanguageChanges.initializeLanguageKeywords()
        etEmail = view.findViewById(R.id.et_email)
        btNext = view.findViewById(R.id.nextButton)
        tlEmail = view.findViewById(R.id.tl_email)
        btClose = view.findViewById(R.id.bt_close)
        tv_return = view.findViewById(R.id.tv_return)
        tv_login = view.findViewById(R.id.tv_login)
        // Rounded fill for the Next button, using the color string stored in preferences.
        // Color.parseColor throws IllegalArgumentException if that string cannot be parsed.
        val sd = GradientDrawable()
        sd.shape = GradientDrawable.RECTANGLE
        sd.setColor(Color.parseColor(SharedPreferenceUtility.getButton_selection_color()))
        sd.cornerRadius = resources.getDimension(R.dimen.dimen_10dp)
        if (btNext != null) btNext!!.text = LanguageChanges.next
        if (tlEmail != null) tlEmail!!.hint = LanguageChanges.email
        if (tv_login != null) tv_login!!.text = LanguageChanges.login
        if (btNext != null) btNext!!.background = sd
        // Not cancelable, so only hideProgressDialog removes it while a request runs.
        progressDialog = ProgressDialog(context, R.style.MyTheme).apply {
            setCancelable(false)
        }
        if (arguments != null) {
            pageContext = requireArguments().getString("PageContext").toString()
            videoId = requireArguments().getString("videoId").toString()
            videoTitle = requireArguments().getString("videoTitle").toString()
        }
        // The return text and the close icon both just pop the back stack.
        tv_return?.setOnClickListener(View.OnClickListener { findNavController().popBackStack() })
        btClose?.setOnClickListener(View.OnClickListener { findNavController().popBackStack() })
        btNext?.setOnClickListener(View.OnClickListener {
            if (etEmail?.text != null) {
                // trim { it <= ' ' } strips leading and trailing characters up to the space code,
                // control characters included. The empty check runs first, so blank input shows
                // the required message instead of the invalid one.
                if (etEmail!!.text.toString().trim { it <= ' ' }.isEmpty()) {
                    tlEmail?.error = LanguageChanges.email_required_message
                    tlEmail?.requestFocus()
                    return@OnClickListener
                }
                if (!isValidEmail(etEmail!!.text.toString().trim { it <= ' ' })) {
                    tlEmail?.error = LanguageChanges.valid_email_message
                    tlEmail?.requestFocus()
                    return@OnClickListener
                }
                sendEmailLoginLink(etEmail!!.text.toString().trim { it <= ' ' })
            } else {
                // Reached only when the field's text is null.
                Toast.makeText(
                    activity,
                    LanguageChanges.email_required_message,
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }

    fun isValidEmail(email: String): Boolean {
        val EMAIL_PATTERN =
            "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$"
        val pattern = Pattern.compile(EMAIL_PATTERN)
        val matcher = pattern.matcher(email)
        return matcher.matches()
    }

    private fun sendEmailLoginLink(email: String) {
        showProgressDialog()
        val jsonObject = JsonObject()
        jsonObject.addProperty("email", email)

        // Sends {"email": email} as the body, plus stored user, country, publisher, advertising,
        // IP, channel and user-agent values and two fixed strings.
        val call = ApiClient.getRestService().emailLinkLogin(
            jsonObject,SharedPreferenceUtility.getUserId(),SharedPreferenceUtility.getCountryCode(),SharedPreferenceUtility.getPublisher_id(),"android-phone",
            SharedPreferenceUtility.getAdvertisingId(),SharedPreferenceUtility.getIpAddress(), SharedPreferenceUtility.getChannelId(),"8.322.1",
            SharedPreferenceUtility.getUserAgent()
        )

        call.enqueue(object : Callback<LoginWithLinkResponseModel> {
            override fun onResponse(
                call: Call<LoginWithLinkResponseModel>,
                response: Response<LoginWithLinkResponseModel>
            ) {
                // A 200 with a body navigates onward, and another code with a body shows the
                // server's message. No body, which Retrofit gives for any non-2xx response, shows
                // the not-registered text joined with the stored tab title.
                if (response.body() != null) {
                    val emailLoginLinkResponse = response.body()
                    if (response.code() == 200) {
                        val bundle = Bundle()
                        bundle.putString("PageContext", pageContext)
                        bundle.putString("videoId", videoId.toString())
                        bundle.putString("videoTitle", videoTitle)
                        bundle.putString("emailId", email)
                        // The returned data.id must be present, and it is passed on as userId.
                        bundle.putInt("userId", emailLoginLinkResponse!!.data!!.id!!)
                        Navigation.findNavController(requireActivity(), R.id.fragmentContainerView)
                            .navigate(R.id.action_email_link_login_to_checkInbox, bundle)
                        // The dialog is dismissed after the navigate call.
                        hideProgressDialog()
                    } else {
                        hideProgressDialog()
                        Toast.makeText(
                            context,
                            emailLoginLinkResponse?.message,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    hideProgressDialog()
                    Toast.makeText(
                        context,
                        LanguageChanges.email_not_registered + " " + SharedPreferenceUtility.getTab_title(),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            // Called for network or conversion errors. The dialog is hidden so the screen is
            // usable again.
            override fun onFailure(call: Call<LoginWithLinkResponseModel>, t: Throwable) {
                hideProgressDialog()
                Toast.makeText(context, LanguageChanges.something_went_wrong, Toast.LENGTH_SHORT)
                    .show()
            }
        })
    }

    /**
     * Does nothing if onViewCreated has not yet created the dialog.
     */
    fun showProgressDialog() {
        if (progressDialog != null) {
            progressDialog!!.show()
        }
    }

    /**
     * The isShowing check makes extra calls after dismissal do nothing.
     */
    fun hideProgressDialog() {
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
    }
}
