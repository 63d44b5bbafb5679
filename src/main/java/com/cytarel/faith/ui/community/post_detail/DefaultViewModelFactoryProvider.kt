package com.cytarel.faith.ui.community.post_detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Provides a ViewModelProvider.Factory for a Fragment.
 *
 * If the ownerDelegate implements HasDefaultViewModelProviderFactory, its factory is used;
 * otherwise, we fallback to the fragment's default factory.
 */
class DefaultViewModelFactoryProvider(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    /**
     * The factory is looked up on every call rather than cached, so the owner's factory is read
     * only when a ViewModel is requested.
     */
    override fun invoke(): ViewModelProvider.Factory {
        // Reading the Lazy here creates the owner on first use.
        val owner = ownerDelegate.value
        // Cast the owner to HasDefaultViewModelProviderFactory if it implements the interface
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
