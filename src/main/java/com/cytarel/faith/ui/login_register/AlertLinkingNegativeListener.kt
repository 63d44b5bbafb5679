package com.cytarel.faith.ui.login_register

import com.facebook.login.LoginManager
import com.cytarel.faith.R
import com.cytarel.faith.common.LanguageChanges
import com.cytarel.faith.customviews.NumberRegistrationAlert

/**
 * Runs when the user declines linking a number.
 */
class AlertLinkingNegativeListener(
    private val emailAddress: String, private val fragment: SignInFragment
) : NumberRegistrationAlert.OnNumberRegisterUserNegative {
    override fun onNumberRegisterNegativeClick() {
        fragment.alert(
            emailAddress
                    + LanguageChanges.is_already_registered_with + " " + fragment.getString(R.string.app_name) + "."
                    + LanguageChanges.please_login
        )
        // Also clears the Facebook login state.
        LoginManager.getInstance().logOut()
    }
}
