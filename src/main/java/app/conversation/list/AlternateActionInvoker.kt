/*
 * Adapts a no-argument action to Function0; invoking it runs the action once, whatever mode holds.
 */
package app.conversation.list

class AlternateActionInvoker(
private val mode: Int,
    private val action: () -> Unit,
) : Function0<Unit> {

    override fun invoke() {
        when (mode) {
            0 -> {
                action()
            }
            else -> {
                action()
            }
        }
    }

}
