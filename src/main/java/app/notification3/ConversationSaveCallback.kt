package app.notification3

import app.ui2.ResultDispatcher
import android.graphics.drawable.Icon
import android.service.notification.StatusBarNotification
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationEntity

class ConversationSaveCallback(
    val conversation: ConversationEntity,
    val owner: InstagramNotificationReader,
    val notification: StatusBarNotification,
    val title: String,
    val messages: ArrayList<Pair<String, String?>>,
    val icon: Icon
) : ResultDispatcher.ResultCallback<Any?> {

    override fun onResult(newId: Any?) {
        // A null id throws, so messages are never saved without an id.
        val id = newId as Long?
        conversation.id = id!!
        // The id is set first so the saved messages point at the inserted row.
        owner.saveMessagesInDb(icon, notification, conversation, title, messages)
    }
}
