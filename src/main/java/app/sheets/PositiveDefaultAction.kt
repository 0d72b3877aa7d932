/*
 * A stateless default positive action for FullBottomSheet; returns false.
 */
package app.sheets

internal object PositiveDefaultAction : () -> Boolean {
    override fun invoke() = false
}
