package com.cytarel.faith.ui

import com.cytarel.faith.customviews.LoginRegisterAlert

// Custom neutral click listener for the login/register dialog; does nothing
class LoginRegisterNeutralClickListener : LoginRegisterAlert.OnLoginRegisterUserNeutral {
    /**
     * Neutral clicks trigger nothing beyond the dialog's own behavior.
     */
    override fun onLoginRegisterNeutralClick() {
    }
}
