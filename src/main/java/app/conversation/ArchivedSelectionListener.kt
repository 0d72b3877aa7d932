/*
 * Turns archived-list tile events into actions. An added item opens its conversation when nothing
 * is selected, and otherwise toggles its selection. A removed item toggles through the parent
 * state's tagSelection. Both do nothing when there is no tree parent state.
 */
package app.conversation

import app.compat.MediaHelpers
import app.mainscreen.TileChangeListener
import app.model.Conversation
import app.tree.TagSelectionState

class ArchivedSelectionListener(
    private val fragment: ArchivedFragment,
    private val selection: TagSelectionState,
) : TileChangeListener {

    override fun onItemAdded(mergedEntity: Conversation) {
        MediaHelpers.getTreeParentState(fragment)?.apply {
            if (!selection.anySelected.value) {
                openConversation(mergedEntity)
            } else {
                selection.toggle(mergedEntity)
            }
        }
    }

    override fun onItemRemoved(entity: Conversation) {
        MediaHelpers.getTreeParentState(fragment)?.tagSelection?.toggle(entity)
    }
}
