/*
 * Always returns the same fragment it was constructed with.
 */
package com.cytarel.faith.ui.community.post_detail

import androidx.fragment.app.Fragment

class ThisFragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
