package app.notifications.reader

import app.ui2.ResultDispatcher
import android.graphics.drawable.Icon
import android.service.notification.StatusBarNotification
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationEntity
import compat.NotificationCompat
import compat.Person

/**
 * Handles the lookup for one message: creates the conversation when none exists, otherwise stores
 * the message straight away.
 */
class ConversationSaveCallback(val reader: FacebookNotificationReader, val conversationTitle: String, val idInService: String, val isGroup: Boolean, val notification: StatusBarNotification, val message: NotificationCompat.MessagingStyle.Message, val selfPerson: Person, val icon: Icon?): ResultDispatcher.ResultCallback<ConversationEntity?> {
    override fun onResult(conversation: ConversationEntity?) {
        if (conversation == null) {
            val senderKey = reader.senderKey(message, selfPerson)
            val text = message.text.toString()

            var conversation: ConversationEntity? = ConversationEntity(
                "",
                "facebook",
                conversationTitle,
                null,
                0,
                0,
                false,
                isGroup
            )
            // The non-null assertion cannot fail because the entity was just constructed.
            conversation!!.idInService = idInService
            // Storing waits for the inserted row id, so the message is saved against the new
            // conversation's id.
            val saveCallback = ConversationIdSaveCallback(conversation, reader, notification, senderKey, icon, text, message.timestamp)
            reader.conversationDatabase.addConversation(conversation, ResultDispatcher(saveCallback))
        } else {
            val senderKey = reader.senderKey(message, selfPerson)
            reader.storeMessage(conversation, notification, senderKey, icon, message.text.toString(), message.timestamp)
        }

    }
}
