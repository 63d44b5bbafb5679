/*
 * Wraps a fixed Fragment as a Function0, so each invoke returns that same instance.
 */
package com.cytarel.faith.ui.login_register

import androidx.fragment.app.Fragment

class SignInFragmentViewModelsOwner(
    val fragment: Fragment,
) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
