/*
 * Wraps one call that dispatches a tag-selected action carrying the id of the given tag entity.
 */
package app.tree

import app.inputbar.InputbarAction
import app.tags.TagEntity

internal class ConversationSelectedAction(
    private val manager: TreeInputbarManager,
    private val conv: TagEntity
) {
    operator fun invoke() {
        manager.dispatchAction(InputbarAction.TagSelected(conv.id))
    }
}
