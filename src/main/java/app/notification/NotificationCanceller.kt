/*
 * Removes a conversation's posted notification and then resets its stored notification state in
 * the background. It is a CoroutineScope whose context comes from a CoroutineContextHolder, so the
 * reset runs wherever that context directs.
 */
package app.notification

import android.app.NotificationManager
import android.content.Context
import app.notification5.CoroutineContextHolder
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationsRepository
import com.evbetro.bllocjavatree.data.databases.conversations.customnotifications.IdInService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

object NotificationCanceller: CoroutineScope {
    private val contextHolder = CoroutineContextHolder()

    override val coroutineContext: CoroutineContext
        get() = contextHolder.context

    fun cancelNotification(context: Context, isInService: IdInService) {
        // The notification is matched by the tag service + divider + id with id 0. For example,
        // service "a" and id "7" give the tag "a" + divider + "7".
        context.getSystemService(NotificationManager::class.java)!!.cancel(
            isInService.service + "ID_IN_SERVICE_STRING_DIVIDER" + isInService.id, 0
        )
        // The system cancel finishes synchronously, and only after it is the database reset
        // launched.
        launch {
            clearNotification(context, isInService)
        }
    }

    private fun clearNotification(context: Context, isInService: IdInService) {
        val repository = ConversationsRepository.getInstance(context)
        // Finds the conversation by its id and service, then resets that conversation's
        // notifications.
        repository.resetNotifications(repository.dao.getConversationByIdInService(isInService.id, isInService.service))
    }
}
