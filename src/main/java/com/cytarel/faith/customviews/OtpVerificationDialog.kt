/*
 * Shows a full-screen dialog where the user types a one-time code and sends it to
 * `verifyOtpFromEmail` together with `userId` and values read from `SharedPreferenceUtility`.
 * Every HTTP response goes to the caller's `OnSubmitClick`, and the dialog closes itself only on
 * code 200. A 32-second `CountDownTimer`, started when the view is created and restarted by
 * resend, keeps the resend button disabled and grey until it finishes. The dialog never sends a
 * new code itself: the resend button only resets the input and timer, then tells
 * `ResendOtpClickListener`.
 */
package com.cytarel.faith.customviews

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment

import com.cytarel.faith.R
import com.cytarel.faith.common.LanguageChanges
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.models.LoginResponseModel
import com.cytarel.faith.otpView.OtpView
import com.cytarel.faith.ui.MainActivity
import com.cytarel.faith.webservice.ApiClient

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * `activity` serves only as the `Toast` context, while `text` fills the message line and `userId`
 * goes into the verify request.
 */
class OtpVerificationDialog(
    private val activity: Activity? = null,
    private val text: String = "",
    private val userId: Int = 0,
    private val onSubmitClick: OnSubmitClick? = null,
    private val resendOtpClickListener: ResendOtpClickListener? = null
) : DialogFragment() {
    private lateinit var tv_done: TextView
    private lateinit var btn_submit: LinearLayout
    private lateinit var btn_resend: LinearLayout
    private lateinit var tv_verf_code: TypefacedTextViewLight
    private lateinit var tv_resend_otp: TextView
    private lateinit var tv_msg: TypefacedTextViewLight
    private lateinit var et_otp: OtpView
    private lateinit var iv_back_to_page: ImageView
    private lateinit var tv_timer: TypefacedTextViewSemiBold
    private lateinit var resendCode: TypefacedTextViewSemiBold

    private var downTimer: String = ""
    private var minuteTimer: String = ""
    /**
     * `counterdown` holds the seconds shown in the timer label, and `minute` is reset to 0 and
     * only decremented while positive, so the minutes part stays " 00".
     */
    private var counterdown: Int = 0
    /**
     * The running timer is kept so `setTimer` and `onDestroy` can cancel it.
     */
    private var otpTimer: CountDownTimer? = null
    private var minute = 0

    interface ResendOtpClickListener {
        fun onResendOtpClicked()
    }

    interface OnSubmitClick {
        /**
         * Receives the raw response for every HTTP code, but not network failures, which end in
         * `onFailure`.
         */
        fun onSubmitButtonClick(loginResponseModel: Response<LoginResponseModel>?)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Shown again by the system after its activity was recreated (through the no-argument
        // constructor the defaults give), the dialog has lost its caller's callbacks, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_verify_otp, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as MainActivity).makeHometoolbarBarGone()
        // Must run first, because the lines below read `lateinit` views, and reading one before
        // assignment throws.
        initUI()
        // `Color.parseColor` throws `IllegalArgumentException` if the stored colour string cannot
        // be parsed.
        tv_timer.setTextColor(Color.parseColor(SharedPreferenceUtility.button_selection_color))
        resendCode.setTextColor(Color.parseColor(SharedPreferenceUtility.button_selection_color))

        // The keyword strings are filled here, so they must be set up before the labels below read
        // them.
        LanguageChanges.initializeLanguageKeywords()
        tv_verf_code.setText(LanguageChanges.verification_code)
        resendCode.setText(LanguageChanges.resend_code_in)
        tv_done.setText(LanguageChanges.done)
        tv_resend_otp.setText(LanguageChanges.resend)
        tv_msg.setText(text)

        // Clears only the underline bit and keeps the other paint flags.
        et_otp.setPaintFlags(et_otp.getPaintFlags() and Paint.UNDERLINE_TEXT_FLAG.inv())
        setTimer()
        // Returning true consumes the Done action after hiding the keyboard; any other action
        // returns false and gets default handling.
        et_otp.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(et_otp.getWindowToken(), 0)
                true
            } else false
        }
        btn_submit.setOnClickListener(View.OnClickListener {
            if (et_otp.getText() != null) {
                val otp = et_otp.getText().toString().trim()

                // Input that is only spaces trims to length 0, so "  " shows the error instead of
                // calling the API.
                if (otp.length == 0) {
                    et_otp.requestFocus()
                    et_otp.error = "Please enter OTP"
                    et_otp.isFocusable = true
                } else {
                    verifyOtpFromEmailApiCall(otp)
                }
            }
        })
        // Re-enables submit and restarts the lockout before notifying the caller, so a second tap
        // is blocked for another 32 seconds.
        btn_resend.setOnClickListener(View.OnClickListener {
            btn_submit.isEnabled = true
            btn_submit.isClickable = true
            setTimer()
            et_otp.getText()?.clear()
            et_otp.requestFocus()
            et_otp.isFocusable = true
            resendOtpClickListener?.onResendOtpClicked()
        })
        iv_back_to_page.setOnClickListener(View.OnClickListener { dismiss() })
    }

    /**
     * Cancelling any previous timer ensures only one timer updates the labels.
     */
    private fun setTimer() {
        if (otpTimer != null) {
            otpTimer!!.cancel()
        }
        tv_timer.setText(" 00:00")
        btn_resend.setEnabled(false)
        val resendDrawable = ResourcesCompat.getDrawable(resources, R.drawable.bg_outline_grey, null)
        btn_resend.setBackground(resendDrawable)
        tv_resend_otp.setTextColor(resources.getColor(R.color.coolGrey))
        // Starts at 32, matching the 32000 ms duration, because `CountDownTimer` calls `onTick`
        // once right at `start()` and then about once per second.
        counterdown = 32
        minute = 0
        minuteTimer = ""
        downTimer = ""
        otpTimer = object : CountDownTimer(32000, 1000) {
            override fun onTick(l: Long) {
                btn_resend.setEnabled(false)
                minuteTimer = " 0$minute"
                // Two-digit seconds: 32 gives "32", 9 gives "09", and 0 or below gives "00".
                downTimer = if (counterdown > 0) if (counterdown < 10) "0$counterdown" else counterdown.toString() + "" else "00"
                tv_timer.setText("$minuteTimer:$downTimer")

                if (minute > 0) {
                    minute--
                }
                counterdown--
            }

            // Unlocks resend, restores its white text and outlined background, and prompts the
            // user with an error on the OTP field.
            override fun onFinish() {
                tv_timer.setText(" 00:00")
                btn_resend.setEnabled(true)
                btn_submit.isEnabled = true
                et_otp.requestFocus()
                et_otp.error = "Please resend OTP"
                et_otp.isFocusable = true
                tv_resend_otp.setTextColor(resources.getColor(R.color.colorWhite))
                val resendDrawable = ResourcesCompat.getDrawable(resources, R.drawable.bg_outline, null)
                btn_resend.setBackground(resendDrawable)
                btn_resend.setClickable(true)
                btn_submit.isClickable = true
            }
        }.start()
    }

    private fun initUI() {
        iv_back_to_page = requireView().findViewById(R.id.iv_back_to_page)
        tv_done = requireView().findViewById(R.id.tv_done)
        tv_msg = requireView().findViewById(R.id.tv_verfication_code_number)
        tv_verf_code = requireView().findViewById(R.id.tv_verf_code)
        et_otp = requireView().findViewById(R.id.otp_view)
        btn_resend = requireView().findViewById(R.id.ll_resend)
        tv_resend_otp = requireView().findViewById(R.id.tv_resend_otp)
        tv_timer = requireView().findViewById(R.id.tv_timer)
        resendCode = requireView().findViewById(R.id.resendCode)
        btn_submit = requireView().findViewById(R.id.ll_done)
    }

    /**
     * Two fixed string literals travel with the stored device and channel values.
     */
    private fun verifyOtpFromEmailApiCall(otp: String) {
        val call = ApiClient.getRestService().verifyOtpFromEmail(
            userId,
            SharedPreferenceUtility.getCountryCode(),
            SharedPreferenceUtility.getPublisher_id(),
            "android-phone",
            SharedPreferenceUtility.advertisingId,
            SharedPreferenceUtility.getIpAddress(),
            SharedPreferenceUtility.getChannelId(),
            "8.322.1",
            otp,
            SharedPreferenceUtility.getUserAgent()
        )
        // The request runs asynchronously, and Retrofit on Android delivers these callbacks on the
        // main thread, where touching views is allowed.
        call!!.enqueue(object : Callback<LoginResponseModel> {
            override fun onResponse(
                call: Call<LoginResponseModel>,
                response: Response<LoginResponseModel>
            ) {
                val res_code = response.code()
                val loginResponseModel = response.body()
                // The caller is notified before the status check, so it sees rejected codes as
                // well as accepted ones.
                onSubmitClick?.onSubmitButtonClick(response)
                // Only exactly 200 closes the dialog; any other code clears the field for another
                // try.
                if (res_code == 200) {
                    dismiss()
                } else {
                    et_otp.setText("")
                    et_otp.requestFocus()
                    val errorMsg = loginResponseModel?.message
                    // A null or empty message shows no toast.
                    if (errorMsg != null && errorMsg.length != 0) {
                        Toast.makeText(activity, "" + errorMsg, Toast.LENGTH_SHORT).show()
                    }
                }
            }

            // The caller is not notified here, and the typed code stays in place.
            override fun onFailure(call: Call<LoginResponseModel>, t: Throwable) {
                Toast.makeText(activity, "Something went wrong. Please try again after sometime", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Sizing is done here because the dialog window exists by `onStart`.
     */
    override fun onStart() {
        super.onStart()
        val dialog = getDialog()
        // safety check
        if (dialog != null && dialog.window != null) {
            dialog.window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // `ColorDrawable(0)` is fully transparent, so only the layout's own background shows.
            dialog.window!!.setBackgroundDrawable(ColorDrawable(0))
            dialog.window!!.setGravity(Gravity.CENTER)
        }
    }

    /**
     * Cancelling stops pending ticks from updating views after the dialog is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (otpTimer != null) {
            otpTimer!!.cancel()
        }
    }
}
