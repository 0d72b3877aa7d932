/*
 * Adapts a one-argument function to a LiveData Observer. Equality and hash code follow the wrapped
 * function, so two wrappers around the same function compare equal.
 */
package app.mainlist

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverFunctionWrapper(
    val function: Function1<Any?, Unit>
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        // Only objects that are both an Observer and a FunctionAdapter can match.
        if (!(other is Observer<*>) || !(other is FunctionAdapter)) {
            return false
        }
        return function == other.functionDelegate
    }

    override fun getFunctionDelegate(): Function<*> =
        function

    override fun hashCode(): Int = function.hashCode()
}
