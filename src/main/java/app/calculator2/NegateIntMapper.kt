/*
 * Truncates to Int, then negates, so 2.7 gives -2; Int.MIN_VALUE overflows back to itself.
 */
package app.calculator2

object `NegateIntMapper` : (Number) -> Number {
    override fun invoke(n: Number): Number = -n.toInt()
}
