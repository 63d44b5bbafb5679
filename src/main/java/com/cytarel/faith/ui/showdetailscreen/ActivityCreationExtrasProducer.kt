/*
 * Supplies CreationExtras for a view model lookup. A caller-given producer is asked first, and its
 * result is returned if it is non-null. Otherwise the extras come from the activity hosting the
 * fragment, which must be attached when invoke runs.
 */
package com.cytarel.faith.ui.showdetailscreen

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        var defaultViewModelCreationExtras: CreationExtras?
        if (extrasProducer != null) {
            defaultViewModelCreationExtras = extrasProducer.invoke()
            if (defaultViewModelCreationExtras != null) {
                return defaultViewModelCreationExtras
            }
        }
        // No producer or it gave nothing: use the activity's defaults
        defaultViewModelCreationExtras =
            fragment.requireActivity().defaultViewModelCreationExtras
        return defaultViewModelCreationExtras
    }
}
