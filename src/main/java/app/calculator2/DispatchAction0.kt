/*
 * No-argument action that hands the callback a constant picked by kind: 0 sends
 * ComparisonOperator.EQUAL_TO, any other kind sends ConversationAction.RENAME.
 */
package app.calculator2

import app.feature.calculator.ComparisonOperator
import app.chat.message.ConversationAction

class DispatchAction0(
    private val kind: Int,
    private val callback: (Any) -> Unit
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> callback(ComparisonOperator.EQUAL_TO)
            else -> callback(ConversationAction.RENAME)
        }
    }
}
