package app.notification3

import app.ui2.ResultDispatcher
import android.graphics.drawable.Icon
import android.service.notification.StatusBarNotification
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationEntity
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationSource

class ConversationLookupCallback(
    val owner: InstagramNotificationReader,
    val displayName: String,
    val messageBody: String,
    val senderName: String,
    val threadId: String,
    val notification: StatusBarNotification,
    val messages: ArrayList<Pair<String, String?>>,
    val icon: Icon
) : ResultDispatcher.ResultCallback<Any?> {

    override fun onResult(result: Any?) {
        // A result that is not a ConversationEntity throws here; null means no stored
        // conversation.
        val conversation = result as ConversationEntity?
        if (conversation != null) {
            owner.saveMessagesInDb(icon, notification, conversation, displayName, messages)
        } else {
            // A new conversation must be inserted first, and its messages saved only once the
            // generated id comes back.
            val newConversation = ConversationEntity(
                ConversationSource.of("instagram"),
                "instagram",
                displayName,
                null,
                0L,
                0L,
                true,
                false
            ).apply {
                this.senderName = this@ConversationLookupCallback.senderName
                this.messageBody = this@ConversationLookupCallback.messageBody
                this.threadId = this@ConversationLookupCallback.threadId
            }
            val saveDispatcher = ResultDispatcher(
                ConversationSaveCallback(
                    newConversation, 
                    owner, 
                    notification, 
                    displayName, 
                    messages, 
                    icon
                )
            )
            // Messages are saved in ConversationSaveCallback after the insert returns an id, not
            // here.
            owner.conversationRepository.insert(newConversation, saveDispatcher)
        }
    }
}
