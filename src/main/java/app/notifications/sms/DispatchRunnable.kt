/*
 * Runs one piece of database work chosen by kind. Both arguments arrive untyped and are cast
 * inside run, so a kind paired with the wrong argument types throws a ClassCastException when the
 * runnable executes.
 */
package app.notifications.sms

import com.evbetro.bllocjavatree.data.databases.conversations.ConversationEntity
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationsRepository
import com.evbetro.bllocjavatree.data.databases.notificationsdatabase.NotificationEntity
import N3.Conversation

class DispatchRunnable(val kind: Int, val first: Any, val second: Any) :
    Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val handler = first as NotificationSmsHandler
                val conversationEntity = second as ConversationEntity
                // For kind 0, the message count is the size of the conversation's stored
                // notification list, and the entity is then saved again with that count.
                conversationEntity.messageCount = (handler.notificationDatabase.getConversationNotifications(conversationEntity.id) as ArrayList<NotificationEntity>).size
                handler.conversationDatabase.addConversation(conversationEntity, null)
            }
            // Kind 1 inserts a new row, whereas MultiTaskRunnable kind 1 updates an existing one.
            1 -> (first as ConversationsRepository).dao.insert(second as Conversation)
            else -> {
                val dispatcher = first as com.google.android.exoplayer2.drm.e_2.a_2
                (second as com.google.android.exoplayer2.drm.e_2).B(dispatcher.a, dispatcher.b)
            }
        }
    }
}
