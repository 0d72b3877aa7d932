/*
 * Defines a base for notification handlers: a subclass reports through shouldHandle whether a
 * StatusBarNotification applies, then processes it in a coroutine using notification and
 * conversation stores.
 */
package app.notifications.processing

import android.content.Context
import android.service.notification.StatusBarNotification
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationsRepository
import com.evbetro.bllocjavatree.data.databases.notificationsdatabase.NotificationDao

abstract class NotificationProcessor(
    val context: Context,
    logTag: String,
) {
    /**
     * Both stores are fetched once, while the processor is constructed, from the context passed
     * in.
     */
    val notificationDatabase = NotificationDao.getInstance(context)
    val conversationDatabase = ConversationsRepository.getInstance(context)

    abstract fun shouldHandle(sbn: StatusBarNotification): Boolean
    abstract suspend fun process(sbn: StatusBarNotification): Any?

}
