/*
 * Clears any pending search on click by setting the manager's pendingSearch state to null.
 */
package app.conversation

import android.view.View
import app.tree.TreeConversationManager

class ConversationClearClickListener(
    private val conversationManager: TreeConversationManager,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        conversationManager.run {
            pendingSearch.value = null
        }
    }
}
