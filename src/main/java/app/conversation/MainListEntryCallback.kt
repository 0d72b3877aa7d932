package app.conversation

import androidx.recyclerview.widget.LinearLayoutManager
import app.compat.MediaHelpers
import app.mainscreen.TileChangeListener
import app.tree.TagSelectionState
import miravia.Conversation

/**
 * Binds an added conversation to the tree state, or toggles it in the selection while a
 * selection is active; a removed conversation is toggled in the tree state's selection.
 */
class MainListEntryCallback(
    private val fragment: ChatHost,
    private val selectionState: TagSelectionState
) : TileChangeListener {

    override fun onItemAdded(mergedEntity: Conversation) {
        // With no tree state there is nothing to bind or deselect, so the event is dropped.
        val chat = MediaHelpers.getTreeParentState(fragment) ?: return
        if (!selectionState.anySelected.value) {
            // chat.counter is taken from the list's layout manager before binding; the cast
            // requires a LinearLayoutManager.
            fragment.binding!!.mainScreenView.allConversations.getLayoutManager()
                .let { chat.counter = (it as LinearLayoutManager).v1() }
            chat.bindEntity(mergedEntity)
        } else {
            selectionState.toggle(mergedEntity)
        }
    }

    override fun onItemRemoved(entity: Conversation) {
        val chat = MediaHelpers.getTreeParentState(fragment) ?: return
        // No-op when the tree state has no selection.
        chat.selection?.toggle(entity)
    }
}
