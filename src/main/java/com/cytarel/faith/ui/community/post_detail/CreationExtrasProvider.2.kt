package com.cytarel.faith.ui.community.post_detail

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {

    /**
     * An explicit extras producer takes priority over the owner's defaults.
     */
    override fun invoke(): CreationExtras {
        val extrasFactory = this.extrasProducer
        if (extrasFactory != null) {
            return extrasFactory.invoke()
        }

        val owner = ownerDelegate.value
        // Owners without default extras get CreationExtras.Empty.
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
