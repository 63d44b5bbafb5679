/*
 * Moves a sign-in-code dialog through request, result and wait states. generatePin disables the
 * buttons and fetches a code off the main thread; showPin re-enables them and either shows the
 * code and starts the resend countdown, or shows an error with a retry button. startResendTimer
 * swaps the countdown for the resend button when it ends, and dismiss cancels the shared timer so
 * that no tick reaches the views afterwards.
 */
package com.cytarel.faith.customviews

import android.app.Activity
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.Window
import androidx.activity.ComponentDialog
import androidx.lifecycle.lifecycleScope
import com.cytarel.faith.R
import com.cytarel.faith.common.LanguageChanges
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.databinding.DialogueTvSigninCodeBinding
import com.cytarel.faith.models.TVPinGenerationModel
import com.cytarel.faith.util.GlobalAccessUtils
import com.cytarel.faith.webservice.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Shows the code that signs the user in on a TV: the server generates it (user/code/generate) when
 * the dialog opens; a new one can be asked for once the resend countdown has run out.
 */
class TVSignInCodeDialogueClass(var activity: Activity) : ComponentDialog(activity) {

    private lateinit var binding: DialogueTvSigninCodeBinding
    /**
     * At most one countdown runs, because startResendTimer cancels the previous one before
     * replacing it.
     */
    private var resendTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogueTvSigninCodeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Loads the keyword strings before resend_code_in and resend are read below.
        LanguageChanges.initializeLanguageKeywords()

        binding.tvTitle.text = context.getString(R.string.tv_signin_title)
        binding.tvSteps.text = context.getString(R.string.tv_signin_steps)
        binding.tvTimer.text = LanguageChanges.resend_code_in
        binding.btResend.text = LanguageChanges.resend
        binding.btGenerateOrResend.text = context.getString(R.string.tv_signin_generate)
        // The timer row and retry button stay hidden until the first request returns.
        binding.llTimer.visibility = View.GONE
        binding.btGenerateOrResend.visibility = View.GONE

        binding.ivClose.setOnClickListener { dismiss() }
        binding.btGenerateOrResend.setOnClickListener { generatePin() }
        binding.btResend.setOnClickListener { generatePin() }
        // Requests a code as soon as the dialog is created.
        generatePin()
    }

    private fun generatePin() {
        // Both buttons stay disabled while a request is in flight, so a second tap cannot start a
        // parallel request.
        binding.btGenerateOrResend.isEnabled = false
        binding.btResend.isEnabled = false
        binding.tvTvSignInCode.text = context.getString(R.string.tv_signin_generating)
        // The coroutine belongs to the dialog's lifecycle, so it is cancelled when that lifecycle
        // is destroyed and showPin never runs for it.
        lifecycleScope.launch(Dispatchers.IO) {
            val pin = try {
                ApiClient.getRestService().getPinFromServer(
                    GlobalAccessUtils.accessToken,
                    SharedPreferenceUtility.publisher_id,
                    SharedPreferenceUtility.channelId,
                    SharedPreferenceUtility.userId,
                    SharedPreferenceUtility.countryCode,
                    "android-phone",
                    SharedPreferenceUtility.advertisingId,
                    SharedPreferenceUtility.ipAddress,
                    SharedPreferenceUtility.userAgent
                ).body()
            } catch (e: Exception) {
                // Any exception becomes null, and a null body ends up the same way; showPin treats
                // both as a failed response.
                null
            }
            // Views are only touched back on the main thread.
            withContext(Dispatchers.Main) { showPin(pin) }
        }
    }

    private fun showPin(pin: TVPinGenerationModel?) {
        binding.btGenerateOrResend.isEnabled = true
        binding.btResend.isEnabled = true
        // A body with success false counts as a failure even if it carries a code.
        if (pin != null && pin.success) {
            binding.tvTvSignInCode.text = pin.code.toString()
            binding.tvSteps.text = pin.message
            binding.btGenerateOrResend.visibility = View.GONE
            startResendTimer()
        } else {
            // Shows the server's message when there is one, otherwise the generic error text.
            binding.tvTvSignInCode.text = pin?.message ?: LanguageChanges.something_went_wrong
            binding.btGenerateOrResend.visibility = View.VISIBLE
            binding.llTimer.visibility = View.GONE
        }
    }

    private fun startResendTimer() {
        resendTimer?.cancel()
        binding.llTimer.visibility = View.VISIBLE
        binding.tvTimer.visibility = View.VISIBLE
        binding.tvTimerCount.visibility = View.VISIBLE
        binding.btResend.visibility = View.GONE
        resendTimer = object : CountDownTimer(RESEND_AFTER_MS, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Rounds up to whole seconds: 59400 ms gives 60 and shows " 01:00", and 1500 ms
                // gives 2 and shows " 00:02".
                val seconds = (millisUntilFinished + 999) / 1000
                binding.tvTimerCount.text = String.format(" %02d:%02d", seconds / 60, seconds % 60)
            }

            override fun onFinish() {
                binding.tvTimer.visibility = View.GONE
                binding.tvTimerCount.visibility = View.GONE
                binding.btResend.visibility = View.VISIBLE
            }
        }.start()
    }

    /**
     * Cancelling first stops onTick and onFinish from updating views after the dialog closes.
     */
    override fun dismiss() {
        resendTimer?.cancel()
        super.dismiss()
    }

    companion object {
        private const val RESEND_AFTER_MS = 60000L
    }
}
