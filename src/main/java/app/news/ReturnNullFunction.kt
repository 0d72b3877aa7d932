/*
 * One-argument function that ignores its argument and always returns null.
 */
package app.news

import kotlin.jvm.internal.Lambda

class ReturnNullFunction(arity: Int) : Lambda<Any?>(arity), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = null

    companion object {
        @JvmField
        val instance = ReturnNullFunction(1)
    }
}
