/*
 * Receives the id assigned when a new conversation row is stored, writes it into the entity, then
 * saves the pending message through the handler so the stored message row points at that id.
 */
package app.notifications.sms

import android.graphics.drawable.Icon
import android.service.notification.StatusBarNotification
import app.ui2.ResultDispatcher.ResultCallback
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationEntity

class ConversationIdCallback(
    val conversationEntity: ConversationEntity,
    val owner: NotificationSmsHandler,
    val statusBarNotification: StatusBarNotification,
    val sender: String,
    val icon: Icon?,
    val text: String,
    val timestamp: Long
): ResultCallback<Long> {
    val type = "text"

    override fun onResult(result: Long?) {
        conversationEntity.id = result!!
        owner.saveNotification(conversationEntity, statusBarNotification, sender, icon, text, timestamp)
    }

}
