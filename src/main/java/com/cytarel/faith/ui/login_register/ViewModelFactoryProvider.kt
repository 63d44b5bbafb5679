/*
 * Acts as a function that yields the ViewModel factory, preferring the default factory of the
 * lazily resolved owner.
 */
package com.cytarel.faith.ui.login_register

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelFactoryProvider  (
    private val fragment: Fragment,
   private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    /**
     * Reading the value forces the Lazy owner; an owner lacking HasDefaultViewModelProviderFactory
     * falls back to the fragment's own default factory.
     */
    override fun invoke(): ViewModelProvider.Factory =
        ownerDelegate.value.let { owner ->
            owner as? HasDefaultViewModelProviderFactory
        }?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory

}
