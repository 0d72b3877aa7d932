package app.notifications.reader

import app.dispatch.TaskSwitchRunnable
import app.notification3.InstagramNotificationReader
import signal.ConversationWorker
import signal.SignalNotificationReader
import androidx.lifecycle.j_2
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationEntity
import com.yandex.mobile.ads.impl.gp1
import com.yandex.mobile.ads.impl.ty0

/**
 * Runs the job selected by type; arg1 and arg2 must have the types that case casts them to, else
 * ClassCastException.
 */
class PendingTask(private val type: Int, private val arg1: Any?, private val arg2: Any?) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val rd = arg1 as FacebookNotificationReader
                val conv = arg2 as ConversationEntity
                val notifications = rd.notificationDatabase.getNotificationsForConversation(conv.id)
                // Throws ClassCastException unless the result is a java.util.ArrayList.
                conv.messageCount = (notifications as java.util.ArrayList<*>).size
                // With a null callback the new count is saved without waiting for a result.
                rd.conversationDatabase.addConversation(conv, null)
            }
            1 -> {
                val rd2 = arg1 as InstagramNotificationReader
                val conv2 = arg2 as ConversationEntity
                Thread(TaskSwitchRunnable(4, rd2, conv2)).start()
            }
            2 -> {
                val rd3 = arg1 as SignalNotificationReader
                val cnv2: ConversationEntity? = arg2 as ConversationEntity
                Thread(ConversationWorker(0, rd3, cnv2)).start()
            }
            3 -> {
                val ch = arg1 as j_2
                val action = arg2 as Runnable
                // offer returns false when the queue is full; that throws IllegalStateException
                // instead of dropping the action.
                val offered = ch.d.offer(action)
                if (offered) {
                    ch.a()
                } else {
                    val message = "cannot enqueue any more runnables"
                    throw IllegalStateException(message.toString())
                }
            }
            else -> {
                val gp1 = arg2 as gp1
                ty0.b(arg1 as ty0?, gp1)
            }
        }
    }
}
