/*
 * Wraps a one-argument function as a LiveData Observer that passes each value to it. Equality and
 * hash code follow the wrapped function, so two adapters around the same function count as equal.
 */
package com.cytarel.faith.ui.explore_filter

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class ObserverFunctionAdapter<T>(private val function: Function1<T, Unit>) : Observer<T>, FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            this.functionDelegate == other.functionDelegate
        } else false
    }

    override fun hashCode(): Int {
        return this.functionDelegate.hashCode()
    }

    override fun getFunctionDelegate() = function

    override fun onChanged(value: T) {
        this.function.invoke(value)
    }
}
