/*
 * Records a reply the user sent in a conversation. It looks up the conversation by service id and
 * messaging service, then sets its last-activity time, last text and sender ("sender_self") and
 * saves it through the repository. It then inserts a matching notification row with the same text
 * and the current time. Nothing is written when the conversation is missing or its messaging
 * service is telegram.
 */
package app.notification

import com.evbetro.bllocjavatree.data.databases.conversations.ConversationsRepository
import com.evbetro.bllocjavatree.data.databases.conversations.customnotifications.IdInService
import com.evbetro.bllocjavatree.data.databases.notificationsdatabase.NotificationDao
import com.evbetro.bllocjavatree.data.databases.notificationsdatabase.NotificationEntity

/**
 * Saves a sent reply to the local DB.
 */
class AddMessageToLocalDbCoroutine(
    private val handler: NotificationActionsHandler,
    private val idInService: IdInService,
    private val text: String,
) {

    suspend fun invokeSuspend() {
        val ctx = handler.context
        val conversationsRepo = ConversationsRepository.getInstance(ctx)
        val conversation = conversationsRepo.dao.findConversation(
            idInService.idInService,
            idInService.messagingService
        )
        // Without a stored conversation there is nothing to update and no id to attach the
        // notification row to.
        if (conversation == null) {
            return
        }
        if (conversation.messagingService == "telegram") {
            return
        }
        conversation.lastActivityTime = System.currentTimeMillis()
        conversation.lastMessageText = text
        conversation.lastSenderName = "sender_self"

        conversationsRepo.addConversation(conversation, null)

        val notification = NotificationEntity(
            conversation.id,
            "sender_self",
            conversation.getMessagingService(),
            "text",
            text,
            null,
            System.currentTimeMillis(),
            true,
            true,
            false,
        )

        NotificationDao.getInstance(ctx).insert(notification)
    }

}
