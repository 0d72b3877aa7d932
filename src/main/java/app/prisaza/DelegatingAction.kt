/*
 * Runs the wrapped action when invoked, and both mode branches do the same.
 */
package app.prisaza

class DelegatingAction(
    private val mode: Int,
    private val action: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        when (mode) {
            0 -> action()

            else -> action()
        }
    }
}
