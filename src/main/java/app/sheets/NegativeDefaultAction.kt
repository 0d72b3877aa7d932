/*
 * A stateless default negative action that simply returns false.
 */
package app.sheets

internal object NegativeDefaultAction : () -> Boolean {
    override fun invoke() = false
}
