/*
 * Lets one owner serve both as a selection listener, relaying events to the owner's own listener,
 * and as a filter that tests whether a conversation is selected.
 */
package app.selection

import com.evbetro.bllocjavatree.ui.sections.mainscreen.multipleselection.MultipleSelection
import app.compat.MediaHelpers
import app.conversation.SearchConversationsFragment
import app.mainscreen.TileFilter
import model.Conversation

class MultipleSelectionDelegate(
    val owner: Any
) : MultipleSelection.SelectionListener, TileFilter {

    override fun onSelected(uiItem: Conversation?) {
        (owner as MultipleSelection).selectionListener?.onSelected(uiItem)
    }

    /**
     * Returns false for a null conversation, or when the tree parent state or its selection is
     * missing.
     */
    override fun test(t: Conversation?): Boolean {
        val fragment = owner as SearchConversationsFragment
        return t?.let { conversation ->
            MediaHelpers.getTreeParentState(fragment)?.selection?.isSelected(conversation.id)
        } ?: false
    }
}
