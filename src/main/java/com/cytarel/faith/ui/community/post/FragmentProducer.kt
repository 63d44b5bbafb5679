package com.cytarel.faith.ui.community.post

import androidx.fragment.app.Fragment

/**
 * Producer class to return the fragment instance for viewModels delegate
 */
class FragmentProducer(private val fragment: Fragment) : () -> Fragment {
    /**
     * This always returns the same fragment it was built with.
     */
    override fun invoke(): Fragment = fragment
}
