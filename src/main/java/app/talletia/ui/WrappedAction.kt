/*
 * Turns a no-argument action into an object. Both branches call it the same way, so variant does
 * not change what runs.
 */
package app.talletia.ui

internal class WrappedAction(private val variant: Int, private val action: Function0<Unit>) : Function0<Unit> {
    override fun invoke() {
        when (variant) {
            0 -> action.invoke()
            else -> action.invoke()
        }
    }
}
