/*
 * Wraps a lambda as an Observer whose onChanged passes each value to it.
 */
package com.cytarel.faith.ui.login_link

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Simple adapter to convert lambda to Observer
 */
internal class ObserverAdapter<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function
    override fun onChanged(t: T) {
        function(t)
    }
    override fun equals(other: Any?): Boolean {
        // Equality and hashCode use the wrapped function, so two adapters around the same lambda
        // are equal and hash alike.
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
