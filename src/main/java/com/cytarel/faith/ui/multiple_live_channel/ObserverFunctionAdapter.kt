/*
 * Wraps a plain function as a LiveData Observer whose equality follows the wrapped function.
 */
package com.cytarel.faith.ui.multiple_live_channel

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/** Adapts a function with type `(T) -> Unit` to [Observer] */
internal class ObserverFunctionAdapter(private val function: (Any?) -> Unit) : Observer<Any?>,
    FunctionAdapter {
    override fun onChanged(value: Any?): Unit = function(value)

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        if (other == null || other !is Observer<*> || other !is FunctionAdapter)
            return false

        // Wrappers around the same function compare equal, and hashCode below follows the same
        // function.
        return functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int = functionDelegate.hashCode()
}
