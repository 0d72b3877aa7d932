/*
 * Wraps a function as a LiveData Observer whose equality and hash follow the wrapped function, so
 * adapters around the same function compare equal.
 */
package app.tasks2

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverFunctionAdapter(private val function: (Any?) -> Any?) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        var equal = false
        if (other is Observer<*> && other is FunctionAdapter) {
            equal = function == other.functionDelegate
        }
        return equal
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int = function.hashCode()
}
