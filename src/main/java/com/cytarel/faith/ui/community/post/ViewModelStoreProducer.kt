/*
 * Supplies the view-model store of the lazily resolved owner. The first call resolves the Lazy.
 */
package com.cytarel.faith.ui.community.post

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Producer class to return the ViewModelStore
 */
class ViewModelStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
