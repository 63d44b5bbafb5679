/*
 * Wraps a Kotlin function as a LiveData Observer that passes each value on to it. Equality and
 * hashCode follow the wrapped function, so two adapters around the same function match each other.
 */
package com.cytarel.faith.ui.login_register

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

internal class ObserverFunctionAdapter(private val function: Function1<Any?, *>) :
    Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): kotlin.Function<*> = function

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter &&
                getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(o: Any?) {
        function.invoke(o)
    }
}
