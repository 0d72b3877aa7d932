/*
 * A singleton no-argument callback that does nothing, used where an action is required.
 */
package app.prisaza

object NoOpAction5 : () -> Unit {
    override fun invoke() {
    }
}
