/*
 * Picks the view model factory. It uses the owner's default factory when the owner provides one,
 * and otherwise the fragment's own default factory. Reading the lazy owner here resolves it on the
 * first invoke.
 */
package com.cytarel.faith.ui.login_register

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.Lazy

class ViewModelFactoryProducer(fragment: Fragment,ownerDelegate:Lazy<ViewModelStoreOwner> ):()-> ViewModelProvider.Factory
{
    private val fragment: Fragment = fragment
    private val ownerDelegate: Lazy<ViewModelStoreOwner> = ownerDelegate
    override fun invoke(): ViewModelProvider.Factory {
        return (ownerDelegate!!.value).let { if (it is HasDefaultViewModelProviderFactory) it.defaultViewModelProviderFactory else fragment.defaultViewModelProviderFactory }

    }
}
