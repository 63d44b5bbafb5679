/*
 * Supplies creation extras for a view model lookup. It uses the given producer's result when a
 * producer is set. Otherwise it uses the owner's default extras if the owner offers a default
 * factory, and empty extras if not.
 */
package com.cytarel.faith.ui.login_register

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import kotlin.Lazy

class ViewModelExtrasProducer(extrasProducer: (() -> CreationExtras)?,ownerDelegate:Lazy<ViewModelStoreOwner>):()->CreationExtras
{
    private val extrasProducer:(() -> CreationExtras)? = extrasProducer
    private val ownerDelegate: Lazy<ViewModelStoreOwner> = ownerDelegate
    override fun invoke(): CreationExtras {
         return  extrasProducer?.invoke() ?: ((ownerDelegate!!.value) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        ?: CreationExtras.Empty

    }

}
