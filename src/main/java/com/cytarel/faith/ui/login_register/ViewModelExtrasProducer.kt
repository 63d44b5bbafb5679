package com.cytarel.faith.ui.login_register

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import kotlin.Lazy

class ViewModelExtrasProducer(extrasProducer: (() -> CreationExtras)?,ownerDelegate2:Lazy<ViewModelStoreOwner>):()->CreationExtras
{
    private val extrasProducer:(() -> CreationExtras)? = extrasProducer
    private val ownerDelegate2: Lazy<ViewModelStoreOwner> = ownerDelegate2
    override fun invoke(): CreationExtras {
         return  extrasProducer?.invoke() ?: ((ownerDelegate2!!.value) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        ?: CreationExtras.Empty

    }

}
