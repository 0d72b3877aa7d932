/*
 * Shared no-argument callback that does nothing when invoked.
 */
package syroto

object EmptyAction : () -> Unit {
    override fun invoke() = Unit
}
