package com.cytarel.faith.ui.login_register

import com.facebook.login.LoginManager
import com.cytarel.faith.R
import com.cytarel.faith.common.LanguageChanges
import com.cytarel.faith.customviews.NumberRegistrationAlert

class AlertLinkingNegativeListener(private var emailAddress: String,private var register:SignUpFragment):
    NumberRegistrationAlert.OnNumberRegisterUserNegative {
    override fun onNumberRegisterNegativeClick() {

        val message: String =
            emailAddress+" "+ LanguageChanges.is_already_registered_with()+" "+ register.getString(R.string.app_name)+". "+ LanguageChanges.getPlease_login()
        register.alert(message)
        LoginManager.getInstance().logOut()
    }

}
