/*
 * Wraps a function as a lifecycle Observer that passes each changed value to it. Equality and hash
 * code follow the wrapped function, so two adapters around the same function count as equal.
 */
package com.cytarel.faith.ui.explore

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Adapts a function to an Observer
class ObserverFunctionAdapter(private val function: (value: Any?) -> Unit) : Observer<Any?> ,
    FunctionAdapter{

    override fun getFunctionDelegate() = function

    override fun equals(other: Any?) = other is Observer<*> && other is FunctionAdapter
            && getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode() = getFunctionDelegate().hashCode()

    override fun onChanged(value: Any?) = function.invoke(value)
}
