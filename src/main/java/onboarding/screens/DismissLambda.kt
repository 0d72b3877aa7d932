/*
 * Wraps a callback as a function object whose invoke just calls it.
 */
package onboarding.screens

class DismissLambda(
    private val onDismiss: () -> Unit,
) : () -> Unit {
    override fun invoke(): Unit =
        onDismiss()
}
