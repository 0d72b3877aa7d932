/*
 * Calls the wrapped function. Id 0 returns its result, and any other id discards the result and
 * returns Unit.
 */
package gesture.longpress

class InvokeWrapper(private val id: Int, private val function0: Function0<Any?>) : Function0<Any?> {
    override operator fun invoke(): Any? {
        return when (this.id) {
            0 -> this.function0.invoke()
            else -> {
                this.function0.invoke()
                Unit
            }
        }
    }
}
