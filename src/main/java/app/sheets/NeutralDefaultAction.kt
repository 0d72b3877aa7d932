/*
 * A stateless default neutral action that simply returns false.
 */
package app.sheets

internal object NeutralDefaultAction : () -> Boolean {
    override fun invoke() = false
}
