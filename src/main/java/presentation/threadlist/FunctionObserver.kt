/*
 * Wraps a function as a lifecycle Observer that passes each changed value to it.
 */
package presentation.threadlist

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(val kind: Int = 0, val function: (T) -> Unit) : Observer<T>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun onChanged(value: T) {
        function.invoke(value)
    }

    /**
     * Equality and hashCode follow the wrapped function, so two wrappers around one function count
     * as the same observer.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
