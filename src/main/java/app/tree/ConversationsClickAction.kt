/*
 * Menu click handler that queues the conversations action through the manager's dispatch.
 */
package app.tree

import app.callbacks3.TreeAction

class ConversationsClickAction(private val manager: TreeInputbarManager): Function0<Unit> {
    override fun invoke() {
        manager.dispatchAction(TreeAction.Conversations)
    }
}
