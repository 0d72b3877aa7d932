/*
 * Converts any Number with toInt, so 3.9 becomes 3 and -3.9 becomes -3.
 */
package app.calculator2

object `IntValueMapper` : (Number) -> Int {
    override fun invoke(n: Number): Int = n.toInt()
}
