package com.cytarel.faith.ui.login_register

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProducer(ownerDelegate:()-> ViewModelStoreOwner) :() -> ViewModelStoreOwner
{
    private val ownerDelegate:()-> ViewModelStoreOwner = ownerDelegate
    override fun invoke(): ViewModelStoreOwner {
        return ownerDelegate!!()
    }

}
