/*
 * Returns the fragment's arguments bundle, and throws IllegalStateException when they were never
 * set, so callers always get a non-null Bundle.
 */
package com.cytarel.faith.ui.community.post_detail

import android.os.Bundle
import androidx.fragment.app.Fragment

class FragmentArgumentsProvider(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle {
        return fragment.arguments
            ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
