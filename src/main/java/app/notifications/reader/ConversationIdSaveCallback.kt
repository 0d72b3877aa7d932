package app.notifications.reader

import app.ui2.ResultDispatcher
import android.graphics.drawable.Icon
import android.service.notification.StatusBarNotification
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationEntity

class ConversationIdSaveCallback(val conversation: ConversationEntity, val reader: FacebookNotificationReader, val sbn: StatusBarNotification, val sender: String, val icon: Icon?, val text: String, val timestamp: Long): ResultDispatcher.ResultCallback<Long?> {
    public override fun onResult(insertedId: Long?) {
        // Throws NullPointerException if the insert reported no id, and the message is then not
        // stored.
        conversation.id = insertedId!!
        reader.storeMessage(conversation, sbn, sender, icon, text, timestamp)
    }
}
