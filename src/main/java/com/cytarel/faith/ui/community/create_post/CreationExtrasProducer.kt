/*
 * Supplies the CreationExtras used when creating a ViewModel, preferring an explicit producer and
 * otherwise the owner's defaults.
 */
package com.cytarel.faith.ui.community.create_post

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProducer(private val extrasProducer: (() -> CreationExtras)?, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    /**
     * The owner is only resolved when no producer was given, and an owner without default-factory
     * support yields CreationExtras.Empty.
     */
    override fun invoke() = extrasProducer?.invoke() ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
}
