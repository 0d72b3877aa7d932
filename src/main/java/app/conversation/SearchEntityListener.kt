/*
 * Handles tile add and remove events for the search screen by changing the tree state found from
 * presenterKey. Both fields must be set before events arrive, or the casts throw. clear() drops
 * both fields.
 */
package app.conversation

import app.compat.ChatUtils
import app.mainscreen.TileChangeListener
import app.tree.TagSelectionState

class SearchEntityListener : TileChangeListener {

    var presenterKey: Any? = null
    var selectionState: Any? = null

    override fun onItemAdded(mergedEntity: Conversation) {
        ChatUtils.getTreeParentState(
            presenterKey as SearchConversationsFragment
        )?.let { state ->
            (selectionState as TagSelectionState).let {
                // When nothing is selected, the entity is added to the tree state. Once any
                // selection exists, the event toggles that entity's selection instead.
                if (!it.anySelected.value) {
                    state.add(mergedEntity)
                } else {
                    it.toggle(mergedEntity)
                }
            }
        }
    }

    override fun onItemRemoved(entity: Conversation) {
        ChatUtils.getTreeParentState(
            presenterKey as SearchConversationsFragment
        )?.tagSelectionState?.toggle(entity)
    }

    fun clear() {
        presenterKey = null
        selectionState = null
    }

}
