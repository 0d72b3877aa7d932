/*
 * Builds a live, time-sorted list of Message2 items for one conversation by merging stored
 * messages with notifications that have no matching message. Callers drive it by setting
 * conversationIdFlow and pageSizeFlow. Each change to either value restarts both database queries.
 * The messages flow then recombines the latest results of both, with the upstream work running on
 * the IO dispatcher.
 */
package conversation.assembly

import android.content.Context
import app.conversationlist.Message2
import app.conversations.list.WelcomeConversation
import app.util.DataHelpers
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationsRepository
import com.evbetro.bllocjavatree.data.databases.messagesdatabase.MessageEntity
import com.evbetro.bllocjavatree.data.databases.messagesdatabase.MessagesRepository
import com.evbetro.bllocjavatree.data.databases.notificationsdatabase.NotificationDao
import com.evbetro.bllocjavatree.data.databases.notificationsdatabase.NotificationEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn

class ConversationAssembler(application: Context) {

  val notificationsRepository: NotificationDao
  val messagesRepository: MessagesRepository
  /**
   * Starts at -1 until a caller sets a real ID; -100 selects the welcome message.
   */
  val conversationIdFlow: MutableStateFlow<Long>
  val dbMessagesList: Flow<List<MessageEntity>>
  val dbNotificationsList: Flow<List<NotificationEntity>>
  val messages: Flow<List<Message2>>
  /**
   * Page size, passed as the first argument to both repository queries; it defaults to 30.
   */
  val pageSizeFlow: MutableStateFlow<Int>

  init {
    ConversationsRepository.getInstance(application)
    notificationsRepository = NotificationDao.getInstance(application)
    messagesRepository = MessagesRepository.getInstance(application)
    conversationIdFlow = MutableStateFlow(-1L)
    pageSizeFlow = MutableStateFlow(30)
    // flatMapLatest cancels the previous query whenever the id or size changes, so only results
    // for the newest pair are emitted.
    dbMessagesList = combine(conversationIdFlow, pageSizeFlow) { id, size -> Pair(id, size) }
        .flatMapLatest { conversationId ->
              // conversation ID -100 shows the welcome message instead of stored messages
              if (conversationId.first == -100L) {
                MutableStateFlow(DataHelpers.singletonListOf(WelcomeConversation.welcomeMessage))
              } else {
                messagesRepository.getMessagesForConversation(conversationId.second, conversationId.first)
              }
        }
        .flowOn(Dispatchers.IO)
    // The -100 welcome case is not handled here, so the notification query still runs with that
    // ID.
    dbNotificationsList = combine(conversationIdFlow, pageSizeFlow) { id, size -> Pair(id, size) }
        .flatMapLatest { conversationId ->
            notificationsRepository.getNotificationsWithoutMatchingMessageForConversation(conversationId.second, conversationId.first)
        }
        .flowOn(Dispatchers.IO)

    // combine waits until both sources have emitted once, then rebuilds the whole list on every
    // later emission from either source.
    messages = combine(dbMessagesList, dbNotificationsList) { messages, notifications ->
          val messages2: ArrayList<Message2> = ArrayList()
          for (message in messages) {
            messages2.add(Message2(message))
          }
          for (notification in notifications) {
            val notification2 = Message2.fromNotification(notification)
            messages2.add(notification2)
          }
          // Sorts newest first: for a left time of 5 and a right time of 9 the comparator returns
          // a positive value, so 9 sorts ahead. Equal times put the larger id first, and a missing
          // time compares as equal.
          messages2.sortWith(
            FunctionComparator(MessageTimeComparator)
          )
          return@combine messages2
        }
        .flowOn(Dispatchers.IO)
  }
}
