/*
 * Wraps a plain function as a LiveData Observer and passes every emitted value to that function.
 */
package com.cytarel.faith.ui.community.post_detail

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverAdapter(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(t: Any?) {

        this.function.invoke(t)

    }

    /**
     * Two adapters are equal when they wrap the same function, so a new adapter around that
     * function matches one already registered; hashCode uses the same delegate to stay consistent
     * with equals.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.functionDelegate
        } else {
            false
        }
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

}
