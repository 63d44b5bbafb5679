/*
 * Returns the host activity's view model store, so view models fetched through it are shared at
 * activity scope.
 */
package com.cytarel.faith.ui.showdetailscreen

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
