package com.cytarel.faith.ui.login_register

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.Lazy

class ViewModelFactoryProducer(thisViewModels: Fragment,ownerDelegate2:Lazy<ViewModelStoreOwner> ):()-> ViewModelProvider.Factory
{
    private val thisViewModels: Fragment = thisViewModels
    private val ownerDelegate2: Lazy<ViewModelStoreOwner> = ownerDelegate2
    override fun invoke(): ViewModelProvider.Factory {
        return (ownerDelegate2!!.value).let { if (it is HasDefaultViewModelProviderFactory) it.defaultViewModelProviderFactory else thisViewModels.defaultViewModelProviderFactory }

    }
}
