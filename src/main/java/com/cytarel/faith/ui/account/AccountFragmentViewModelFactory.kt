/*
 * Picks a ViewModel factory on demand, preferring the lazily resolved owner's default factory and
 * otherwise the fragment's own.
 */
package com.cytarel.faith.ui.account

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class AccountFragmentViewModelFactory(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerDelegate.value
        // If the owner does not implement HasDefaultViewModelProviderFactory, the cast yields
        // null, so the fragment's default factory is returned instead.
        val backStackEntry = owner as? HasDefaultViewModelProviderFactory
        return backStackEntry?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
