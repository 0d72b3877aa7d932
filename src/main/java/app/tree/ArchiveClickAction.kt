/*
 * Menu click handler that queues the archive action through the manager's dispatch.
 */
package app.tree

import app.callbacks3.TreeAction

class ArchiveClickAction(private val manager: TreeInputbarManager): Function0<Unit> {
    override fun invoke() {
        manager.dispatchAction(TreeAction.Archive)
    }
}
