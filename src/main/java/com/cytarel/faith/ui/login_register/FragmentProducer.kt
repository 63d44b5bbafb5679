/*
 * Returns the same fragment it was built with each time it is invoked.
 */
package com.cytarel.faith.ui.login_register

import androidx.fragment.app.Fragment

class FragmentProducer(private var fragment: Fragment) :  Function0<Fragment> {
    override fun invoke(): Fragment
    {
        return fragment!!
    }

}
