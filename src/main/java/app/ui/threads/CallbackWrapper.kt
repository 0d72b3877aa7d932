/*
 * Makes an action callable as a function; every kind runs the same action.
 */
package app.ui.threads

class CallbackWrapper(
    val kind: Int,
    val action: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        when (this.kind) {
            0 -> this.action()
            else -> this.action()
        }
    }
}
