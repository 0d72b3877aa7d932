package app.notification2

import app.ui2.ResultDispatcher
import android.graphics.drawable.Icon
import android.service.notification.StatusBarNotification
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationEntity
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationKeys

/**
 * Receives the result of findConversation. A null result means no stored conversation, so a new
 * one is inserted and its messages are saved once the id arrives. Otherwise messages are saved
 * directly under the found one.
 */
class ConversationLookupCallback(
    val reader: FacebookNotificationReader,
    val statusBarNotification: StatusBarNotification,
    val sender: String?,
    val text: String?,
    val isGroup: Boolean,
    val messages: ArrayList<ParsedMessage>,
    val largeIcon: Icon?,
) : ResultDispatcher.ResultCallback<ConversationEntity?>{
    override fun onResult(conversation: ConversationEntity?) {
        if (null == conversation) {
            // No stored conversation yet: insert one, then save the messages under its new id
            val conversationEntity = ConversationEntity(
                ConversationKeys.newKey("facebook_lite"),
                "facebook_lite",
                text,
                null,
                0,
                0,
                true,
                isGroup,
            )
            // In the reader's flow this sender is the key taken from the notification tag.
            conversationEntity.sender = sender
            val cr = ResultDispatcher(
                ConversationInsertCallback(
                    conversationEntity,
                    reader,
                    statusBarNotification,
                    text,
                    messages,
                    largeIcon,
                )
            )
            // saveMessages looks up notifications by conversationEntity.id, and
            // ConversationInsertCallback sets that id.
            reader.conversationDatabase.addConversation(conversationEntity, cr)
        } else {
            // Else, save the message!
            reader.saveMessages(
                largeIcon,
                statusBarNotification,
                conversation,
                text,
                messages
            )
        }
    }

}
