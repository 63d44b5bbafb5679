package com.cytarel.faith.ui.community.post

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Producer class to return the ViewModel creation extras
 */
class ViewModelCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    /**
     * A supplied extras producer takes priority, and the owner is only resolved when none is
     * given.
     */
    override fun invoke(): CreationExtras {
        // If we have a custom extras producer, use it
        if (extrasProducer != null) {
            return extrasProducer()
        }
        
        // Otherwise get the owner's default creation extras if possible
        val owner = ownerDelegate.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            // An owner without a default factory gets empty extras.
            CreationExtras.Empty
        }
    }
}
