/*
 * Handles the neutral choice of the login or register alert; the callback does nothing.
 */
package com.cytarel.faith.ui.explore

import com.cytarel.faith.customviews.LoginRegisterAlert

class LoginRegisterNeutralListener : LoginRegisterAlert.OnLoginRegisterUserNeutral {
    override fun onLoginRegisterNeutralClick() {

    }
}
