/*
 * Zero-argument function that returns the fragment it was constructed with.
 */
package com.cytarel.faith.ui.community.create_post

import androidx.fragment.app.Fragment

class FragmentProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment
}
