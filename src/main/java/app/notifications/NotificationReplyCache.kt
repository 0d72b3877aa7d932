/*
 * Remembers, for each conversation id, the first notification action whose remote input looks like
 * a reply field. An input counts when its result key contains "reply" or equals one of the listed
 * keys. The matching action is then stored in replyActions, replacing any earlier one for that
 * conversation.
 */
package app.notifications

import android.annotation.SuppressLint
import android.app.Notification
import android.content.Context
import app.logging.Logger
import app.notification.reply.ConversationWhiteList
import app.tree.repository.TreeRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

@SuppressLint("NewApi")
class NotificationReplyCache @Inject constructor(
    @ApplicationContext private val context: Context,
    private val treeRepository: TreeRepository,
    private val whiteList: ConversationWhiteList
) {

    private val replyActions = HashMap<Long, Notification.Action>()
    private val replyKeys = listOf("direct_reply_input", "key_reply_text", "extra_remote_reply", "remote_input_key", "DirectNotificationConstants.DirectReply")

    fun cacheReplyAction(conversationId: Long, actions: List<Notification.Action>) {
        for (action in actions) {
            // Actions with no remote inputs are iterated as an empty array and skipped.
            for (r in (action.remoteInputs ?: arrayOf())) {
                Logger.logger.log("Result key from conversation ${r?.resultKey}")
                if (r?.resultKey?.contains("reply") == true || replyKeys.contains(r.resultKey)) {
                    replyActions[conversationId] = action
                    // Stops at the first match, so later actions in the list are never checked.
                    return
                }
            }
        }
    }

}
