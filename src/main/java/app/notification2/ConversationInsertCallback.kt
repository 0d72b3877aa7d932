package app.notification2

import android.graphics.drawable.Icon
import android.service.notification.StatusBarNotification
import app.ui2.ResultDispatcher
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationEntity

class ConversationInsertCallback(
    val conversationEntity: ConversationEntity,
    val reader: FacebookNotificationReader,
    val statusBarNotification: StatusBarNotification,
    val text: String?,
    val messages: java.util.ArrayList<ParsedMessage>,
    val largeIcon: Icon?,
) : ResultDispatcher.ResultCallback<Long>{
    override fun onResult(value: Long) {
        // The inserted row id is copied onto the entity first, since saveMessages finds and stores
        // messages under conversationEntity.id.
        conversationEntity.id = value
        reader.saveMessages(largeIcon,
            statusBarNotification, conversationEntity, text, messages)
    }
}
