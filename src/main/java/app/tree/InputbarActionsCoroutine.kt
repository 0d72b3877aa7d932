/*
 * Logs its arguments, then loads the conversation list through the inputbar manager.
 */
package app.tree

import android.util.Log

internal class InputbarActionsCoroutine(private val manager: TreeInputbarManager) {
    suspend fun run(
        conversationId: Long,
        isInConversationFragment: Boolean
    ): Any {
        Log.d(
            "TreeInputbarManager",
            "inputbarActions called with: conversationId = $conversationId, isInConversationFragment = $isInConversationFragment"
        )
        // Inside the conversation fragment the passed id is used; elsewhere the manager's
        // requestedId is used and conversationId is ignored.
        return TreeInputbarManager.loadConversationList(
            manager, if (isInConversationFragment) conversationId else manager.requestedId
        )
    }
}
