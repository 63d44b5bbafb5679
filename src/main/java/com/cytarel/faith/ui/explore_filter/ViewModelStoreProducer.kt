/*
 * Returns the ViewModelStore of the lazily resolved owner, so the first call triggers that
 * resolution.
 */
package com.cytarel.faith.ui.explore_filter

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class ViewModelStoreProducer(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
