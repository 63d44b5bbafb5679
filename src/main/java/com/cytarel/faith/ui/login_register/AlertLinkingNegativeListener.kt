/*
 * Builds the listener for the negative button of NumberRegistrationAlert. The private constructor
 * takes the alert as a function, so each public constructor binds it to the alert method of its
 * own fragment type. On a click, the listener shows the message through that alert and then logs
 * out of the Facebook LoginManager.
 */
package com.cytarel.faith.ui.login_register

import androidx.fragment.app.Fragment
import com.facebook.login.LoginManager
import com.cytarel.faith.R
import com.cytarel.faith.common.LanguageChanges
import com.cytarel.faith.customviews.NumberRegistrationAlert

/**
 * Runs when the user declines linking a social account to the registered e-mail, on the sign-in
 * or the sign-up screen.
 */
class AlertLinkingNegativeListener private constructor(
    private val emailAddress: String, private val fragment: Fragment, private val alert: (String) -> Unit
) : NumberRegistrationAlert.OnNumberRegisterUserNegative {

    constructor(emailAddress: String, fragment: SignInFragment) : this(emailAddress, fragment, fragment::alert)

    constructor(emailAddress: String, register: SignUpFragment) : this(emailAddress, register, register::alert)

    override fun onNumberRegisterNegativeClick() {
        alert(
            emailAddress + " " + LanguageChanges.is_already_registered_with + " " + fragment.getString(R.string.app_name) + ". "
                    + LanguageChanges.please_login
        )
        LoginManager.getInstance().logOut()
    }
}
