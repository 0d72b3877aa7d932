/*
 * Runs two no-argument callbacks as one, always first then second.
 */
package app.conversation.list

class CombinedAction(
    val firstAction: () -> Unit,
    val secondAction: () -> Unit
) : () -> Unit {
    override fun invoke() {
        firstAction()
        secondAction()
    }
}
