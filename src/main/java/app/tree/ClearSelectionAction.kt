/*
 * Wraps one call that tells the inputbar manager the current selection was cleared.
 */
package app.tree

import app.inputbar.InputbarAction

internal class ClearSelectionAction(private val manager: TreeInputbarManager) {
    operator fun invoke() {
        manager.dispatchAction(InputbarAction.SelectionCleared)
    }
}
