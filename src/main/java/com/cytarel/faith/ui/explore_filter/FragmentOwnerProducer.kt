/*
 * Function object that returns the fragment given at construction on every call.
 */
package com.cytarel.faith.ui.explore_filter

import androidx.fragment.app.Fragment

class FragmentOwnerProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
