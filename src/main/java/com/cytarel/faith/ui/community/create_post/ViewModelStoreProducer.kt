/*
 * Returns the owner's viewModelStore, resolving the Lazy owner on the first invoke if it is not
 * already resolved.
 */
package com.cytarel.faith.ui.community.create_post

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke() = ownerDelegate.value.viewModelStore
}
