/*
 * Acts as a function that returns the owner's ViewModelStore, resolving the shared Lazy owner on
 * the first call.
 */
package com.cytarel.faith.ui.login_register

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProvider(private val ownerDelegate: Lazy<ViewModelStoreOwner>):()->ViewModelStore{
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore

}
