/*
 * Implements the password-reset screen: it inflates the layout, hides the host's toolbar and
 * navigation bar, fills the labels with LanguageChanges text and styles the submit button. Tapping
 * submit, or pressing Done on the keyboard, validates the typed email and passes it to
 * forgotPasswordApiCall. That method runs the request on the IO dispatcher and reports the result
 * on the main thread through alert or a toast. The progress dialog field is shared by these paths,
 * and each one dismisses it before showing its own message. A touch listener set on every
 * non-EditText view closes the keyboard, using the activity stored in onAttach.
 */
package com.cytarel.faith.ui.login_register

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.TextView.OnEditorActionListener
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.cytarel.faith.R
import com.cytarel.faith.common.LanguageChanges
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.customviews.AlertDialogRegisterScreen
import com.cytarel.faith.customviews.TypefacedTextViewBold
import com.cytarel.faith.customviews.TypefacedTextViewRegular
import com.cytarel.faith.ui.MainActivity
import com.cytarel.faith.webservice.ApiClient
import java.util.Locale
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ResetFragment : Fragment() {
    private var tv_reset: TextView? = null
    private var bt_submit: TypefacedTextViewRegular? = null

    /**
     * Progress dialog for the current request; each submit replaces it, and forgotPasswordApiCall
     * and alert dismiss it only if it is showing.
     */
    var dialog: ProgressDialog? = null
    /**
     * Host activity set in onAttach and cleared in onDetach; hideSoftKeyBoard takes the focused
     * view's window token from it.
     */
    var contextFragment: MainActivity? = null
    private var tv_descr: TypefacedTextViewRegular? = null
    private var tv_Title: TypefacedTextViewBold? = null
    private var tv_return: TypefacedTextViewRegular? = null
    private var et_email: TextInputEditText? = null
    private var tl_email: TextInputLayout? = null

    //********************************
    // Override their functions here
    //********************************
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.activity_reset_password, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs before the LanguageChanges values are read into the labels further down.
        LanguageChanges.initializeLanguageKeywords()
        val rl_parent: ConstraintLayout? =
                view?.findViewById(R.id.cl_parent_reset_password)
        // The keyboard-hiding listeners are attached only when the root layout is found.
        if (rl_parent != null) // check if view is set
        {
            setupUI(rl_parent)
        }
        (requireActivity() as MainActivity).makeHometoolbarBarGone()
        (requireActivity() as MainActivity).makeHomeNavigationBarGone()

        // The submit button is the view with id tv_reset, so this field, not tv_reset, gets the
        // click handler.
        bt_submit = view?.findViewById(R.id.tv_reset)
        tv_descr = view?.findViewById(R.id.tv_descr)
        tv_return = view?.findViewById(R.id.tv_return)
        tv_Title = view?.findViewById(R.id.tv_Title)
        et_email = view?.findViewById(R.id.et_email)
        tl_email = view?.findViewById(R.id.tl_email)

        // Clears any error left on the field so the screen opens without a validation message.
        et_email?.error = null
        tl_email?.error = null

        tv_Title?.text = LanguageChanges.forgot_your_password
        bt_submit?.text = LanguageChanges.submit
        tv_descr?.text = LanguageChanges.reset_password_placeholder
        tv_return?.text = LanguageChanges.return_to_login
        tl_email?.hint = LanguageChanges.email

        val shape = GradientDrawable()
        shape.shape = GradientDrawable.RECTANGLE
        // Color.parseColor throws IllegalArgumentException if the stored string is not a color it
        // recognises.
        shape.setColor(Color.parseColor(SharedPreferenceUtility.button_selection_color))
        shape.cornerRadius = resources.getDimension(R.dimen.dimen_7dp)
        bt_submit?.background = shape

        requireView().findViewById<ImageView>(R.id.close_icon).setOnClickListener{
            findNavController().popBackStack()
        }

        // Done on the keyboard runs the same validation and request as tapping submit; returning
        // true consumes the action, and other actions return false so default handling continues.
        et_email?.setOnEditorActionListener(OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                bt_submit?.performClick()
                return@OnEditorActionListener true
            }
            false
        })

        tv_return?.setOnClickListener {
            // Looks up the activity's navigation host rather than this fragment's controller, then
            // goes to the login destination.
            val navController = Navigation.findNavController(
                    requireActivity(),
                    R.id.fragmentContainerView
            )
            navController.navigate(R.id.action_resetFragment_to_loginFragment)
            navController.popBackStack(R.id.resetFragment, true)
        }

        bt_submit?.setOnClickListener {

            // Old errors are cleared first, so only the result of this attempt is shown.
            et_email?.error = null
            tl_email?.error = null

            val email = et_email?.text.toString().trim { it <= ' ' }.lowercase(Locale.getDefault())

            // The empty check comes before the format check, so a blank field shows the required
            // message, and only an address that passes isValidEmail is sent.
            if (email.isEmpty()) {
                tl_email?.error = LanguageChanges.email_required_message
                tl_email?.requestFocus()
            } else if (!isValidEmail(email)) {
                tl_email?.error = LanguageChanges.valid_email_message
                tl_email?.requestFocus()
            } else {
                forgotPasswordApiCall(email)
            }
        }
    }
//********************************
// Write your functions
//********************************

    fun forgotPasswordApiCall(email: String) {
        dialog = ProgressDialog(context, R.style.MyTheme)
        dialog!!.show()
        val apiService = ApiClient.getRestService()
        // The request runs on the IO dispatcher, and dialogs and toasts are shown after switching
        // to Main with withContext.
        lifecycleScope.launch(Dispatchers.IO) {
            val response = apiService.forgotPassword(
                email,
                SharedPreferenceUtility.countryCode,
                SharedPreferenceUtility.publisher_id,
                "android-phone",
                SharedPreferenceUtility.advertisingId,
                SharedPreferenceUtility.ipAddress,
                SharedPreferenceUtility.channelId,
                "8.322.1",
                SharedPreferenceUtility.userAgent
            )
            if (response != null) {
                if (response.isSuccessful) {
                    withContext(Dispatchers.Main) {
                        // A null success flag shows the server-error toast; true shows the
                        // check-mail alert; false shows the not-registered message with the app
                        // name added to the end.
                        if (response.body()?.success != null) {
                            val status = response.body()?.success
                            if (dialog != null && dialog!!.isShowing) {
                                dialog?.dismiss()
                            }
                            if (status == true) {
                                alert(LanguageChanges.please_check_mail)
                            } else alert(LanguageChanges.email_not_registered + getString(R.string.app_name))


                        } else {
                            if (dialog != null && dialog!!.isShowing) {
                                dialog?.dismiss()
                            }
                            Toast.makeText(context,
                                    getString(R.string.server_error), Toast.LENGTH_LONG).show()
                        }
                    }
                } else {
                    // Any non-2xx response gets the generic something-went-wrong toast.
                    if (dialog != null && dialog!!.isShowing) {
                        dialog?.dismiss()
                    }
                    withContext(Dispatchers.Main) {
                        Toast.makeText(context,
                                LanguageChanges.something_went_wrong, Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
    }

    /**
     * Dismisses the progress dialog, then shows the register-style dialog with a transparent
     * window background. A null message shows no dialog, but the progress dialog is still
     * dismissed.
     */
    fun alert(message: String?) {
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
        var alertDialogRegisterScreen: AlertDialogRegisterScreen? = null
        if (message != null) {
            alertDialogRegisterScreen = AlertDialogRegisterScreen(requireActivity() as Activity,
                    message)
        }
        alertDialogRegisterScreen?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialogRegisterScreen?.show()
    }

    //*********************************************************************************************************
//****************** These functions hide the keyboard when touching outside a text field ********
//*********************************************************************************************************

    fun setupUI(view: View) {
        // Set up touch listener for non-text box views to hide keyboard.
        if (view !is EditText) {
            // Returning false leaves the touch unconsumed, so the view still handles the touch as
            // usual after the keyboard is hidden.
            view.setOnTouchListener { v, event ->
                hideSoftKeyBoard()
                false
            }
        }

        //If a layout container, iterate over children and seed recursion.
        if (view is ViewGroup) {
            // Each child is passed back into setupUI, so every view in the tree except EditTexts
            // gets the listener.
            for (i in 0 until view.childCount) {
                val innerView = view.getChildAt(i)
                setupUI(innerView)
            }
        }
    }

    private fun hideSoftKeyBoard() {
        val imm = context?.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is hidden only while the input method is accepting text.
        if (imm.isAcceptingText) {
            imm.hideSoftInputFromWindow(contextFragment?.currentFocus?.windowToken,
                    0)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Activity) {
            // Any Activity host is cast to MainActivity; a host of another type throws
            // ClassCastException.
            contextFragment = context as MainActivity
        }
    }

    override fun onDetach() {
        super.onDetach()
        contextFragment = null
    }

    companion object {

        fun isValidEmail(email: String): Boolean {
            val pattern = Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$")
            val matcher = pattern.matcher(email)
            return matcher.matches()
        }
    }
}
