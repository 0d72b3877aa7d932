/*
 * Marks the fragment's current conversation as opened: its notifications are cancelled, it is
 * recorded as the filter's opened conversation, and its stored notifications are reset.
 */
package app.conversation

import android.util.Log
import app.extensions.getTreeParentState
import app.notification.NotificationCanceller
import app.notification.NotificationFilter
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationsRepository
import com.evbetro.bllocjavatree.data.databases.conversations.customnotifications.IdInService
import kotlinx.coroutines.flow.first

suspend fun ConversationOpenedNotifier(conversationFragment: ConversationFragment) {
    val treeState = conversationFragment.getTreeParentState()
    val activeConversation =
        (treeState?.treeConversationManager?.distinctConversations)?.first()
    val context =
        conversationFragment.context
    if (activeConversation != null && context != null) {
        val notificationFilter = NotificationFilter.getInstance(context)
        if (notificationFilter != null) {
            val service = IdInService(
                activeConversation.idInService,
                activeConversation.messagingService
            )
            Log.d("CustomNotifications2", "notifyConversationOpened1: ")
            NotificationCanceller.cancel(context, service)
            notificationFilter.openedConversation = service
        }
        // This runs even when no notification filter instance is available, as long as a context
        // exists.
        ConversationsRepository.getInstance(context).resetNotifications(activeConversation)
    }
}
