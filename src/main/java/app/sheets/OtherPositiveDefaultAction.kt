/*
 * A stateless default action for BulletSheetFragment's button; returns false.
 */
package app.sheets

internal object OtherPositiveDefaultAction : () -> Boolean {
    override fun invoke() = false
}
