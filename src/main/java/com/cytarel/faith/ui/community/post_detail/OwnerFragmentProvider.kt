/*
 * Holds one fragment and returns that same fragment on every call.
 */
package com.cytarel.faith.ui.community.post_detail

import androidx.fragment.app.Fragment

internal class OwnerFragmentProvider(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
