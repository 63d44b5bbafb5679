/*
 * Returns the host activity's default view model factory on each call; the fragment must be
 * attached at that time.
 */
package com.cytarel.faith.ui.showdetailscreen

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProducer(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
