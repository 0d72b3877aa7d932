/*
 * Wraps a lambda with an integer type tag; invoking it just runs the lambda.
 */
package app.search2

class DelegatingAction(val type: Int, val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
