package com.cytarel.faith.ui.login_register

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps a lambda as a LiveData Observer.
 */
internal class ObserverFunctionAdapter(private val function: Function1<Any?, *>) :
    Observer<Any?>, FunctionAdapter {

    override val functionDelegate: kotlin.Function<*>
        get() = function

    /**
     * Adapters around the same function compare equal, so an observer can be removed with a new
     * wrapper.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter &&
                functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun onChanged(o: Any?) {
        function.invoke(o)
    }
}
