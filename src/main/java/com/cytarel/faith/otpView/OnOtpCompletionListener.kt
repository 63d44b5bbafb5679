/*
 * Single-method callback that is handed a nullable String through onOtpCompleted, so
 * implementations must handle null.
 */
package com.cytarel.faith.otpView

interface OnOtpCompletionListener {
    fun onOtpCompleted(otp: String?)
}
