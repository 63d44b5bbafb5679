/*
 * Chooses the ViewModelProvider.Factory for the owner, which is resolved lazily on the first
 * invoke.
 */
package com.cytarel.faith.ui.community.create_post

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryProducer(private val fragment: Fragment, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelProvider.Factory {
    /**
     * An owner that lacks a default factory, such as a bare ViewModelStoreOwner, falls back to the
     * fragment's own default factory.
     */
    override fun invoke() = (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
}
