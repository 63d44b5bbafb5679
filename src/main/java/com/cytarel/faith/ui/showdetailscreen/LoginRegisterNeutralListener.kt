/*
 * Answers the login/register alert's neutral click by doing nothing.
 */
package com.cytarel.faith.ui.showdetailscreen

import com.cytarel.faith.customviews.LoginRegisterAlert

class LoginRegisterNeutralListener : LoginRegisterAlert.OnLoginRegisterUserNeutral {
    override fun onLoginRegisterNeutralClick() {}
}
