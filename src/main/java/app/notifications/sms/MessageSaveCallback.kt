/*
 * Continues message saving once the conversation lookup answers. A null result means no
 * conversation is stored yet, so a new one is built and stored first, and the message is saved
 * only after its id comes back. Otherwise the message is saved straight against the conversation
 * that was found.
 */
package app.notifications.sms

import android.graphics.drawable.Icon
import android.service.notification.StatusBarNotification
import app.ui2.ResultDispatcher
import app.ui2.ResultDispatcher.ResultCallback
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationEntity
import k1.NotificationActionCompat.MessagingStyle.Message2
import k1.Person

/**
 * Callback for the conversation lookup that handles
 * both the existing-conversation and new-conversation paths.
 */
class MessageSaveCallback(
    val handler: NotificationSmsHandler,
    val conversationTitle: String,
    val idInService: String,
    val isGroup: Boolean,
    val notification: StatusBarNotification,
    val message: Message2,
    val selfPerson: Person,
    val largeIcon: Icon?
) : ResultCallback<ConversationEntity> {

    override fun onResult(result: ConversationEntity?) {
        if (result == null) {
            // The sender label is worked out before the insert, so the callback carries a fixed
            // string.
            val senderFinal = handler.senderLabel(message, selfPerson)
            // The new entity starts with an empty id, which ConversationIdCallback replaces with
            // the id returned through addConversation's dispatcher.
            val newConv = ConversationEntity("", "sms", conversationTitle, null, 0, 0, false, isGroup)
            newConv.idInService = idInService

            val dispatcher =
                ResultDispatcher(
                    ConversationIdCallback(
                newConv, handler, notification,
                senderFinal, largeIcon, "${message.text}", message.time
            ))
            handler.conversationDatabase.addConversation(newConv, dispatcher)
        } else {
            // Here conversationTitle holds the name resolved by the handler; both paths pass the
            // message text and time on unchanged.
            handler.saveNotification(
                result, notification, handler.senderLabel(message, selfPerson),
                largeIcon, "${message.text}", message.time
            )
        }
    }
}
