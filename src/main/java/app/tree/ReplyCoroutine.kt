/*
 * Sends the current search text as a reply, with the target taken from the manager's selected
 * conversation id. An id of -1 sends the text through the chat client. Any other id logs the
 * request, hands a delayed reply task to the reply database's executor, then clears the pending
 * search.
 */
package app.tree

import android.content.Context
import android.util.Log
import app.chatgpt.ChatGptClient
import app.reply.notification.DelayedReplyTask
import app.reply.notification.NotificationReplier

internal class ReplyCoroutine(
    private val manager: TreeConversationManager,
    private val ctx: Context,
) {
    suspend fun run() {
        val id = manager.selectedConversationId.value
        val msg = manager.searchText.value
        if (id == -1L) {
            ChatGptClient.sendMessage(ctx, msg)
        } else {
            val replier = NotificationReplier.getInstance(manager.context)
            // These re-read the same state flows as id and msg above, so they hold whatever values
            // are current at this point.
            val id = manager.selectedConversationId.value
            val text = manager.searchText.value
            val reply = manager.latestSelection
            replier.log("NotificationResponder - replyMessage id:$id")

            Log.d("NotificationResponder", "REPLYTEST replyMessage() called with: conversationId = [$id], replyText = [$text], replyInfo = [$reply], useAutomatedActions = [${true}], callbackFinal = [${null}]")

            // The task is handed to the executor rather than run inline in this coroutine.
            replier.conversationDb.executor.execute(DelayedReplyTask(
                replier,
                id,
                text,
                reply
            ))

            // Only this branch clears pendingSearch, and it does so right after handing off the
            // task.
            manager.pendingSearch.value = null
        }
    }
}
