/*
 * A function object that ignores its argument and always returns null.
 */
package app.managetags

internal object NullReturningLambda : Function1<Any?, Void?> {
    override fun invoke(p1: Any?): Void? {
        return null
    }
}
