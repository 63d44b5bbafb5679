/*
 * Neutral-button callback for the login/register alert that does nothing when clicked.
 */
package com.cytarel.faith.ui.explore_filter

import com.cytarel.faith.customviews.LoginRegisterAlert

class LoginRegisterNeutralListener : LoginRegisterAlert.OnLoginRegisterUserNeutral {
    override fun onLoginRegisterNeutralClick() {
    }
}
