package app.notifications.reader

import app.callbacks.TaskRunnable
import app.dispatch.TaskSwitchRunnable
import app.notifications.processing.NotificationProcessor
import app.notifications2.TreeNotificationProcessor
import app.ui2.ResultDispatcher
import android.app.Notification
import android.content.Context
import android.graphics.drawable.Icon
import android.os.Handler
import android.os.Looper
import android.service.notification.StatusBarNotification
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationEntity
import com.evbetro.bllocjavatree.data.databases.notificationsdatabase.NotificationEntity
import compat.NotificationCompat
import compat.NotificationCompat.MessagingStyle
import compat.NotificationCompat.MessagingStyle.Message
import compat.Person
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

class FacebookNotificationReader(context: Context) :
    NotificationProcessor(context, FACEBOOK_PACKAGE) {

    /**
     * Lets only one [process] call handle its messages at a time.
     */
    private val semaphore = Semaphore(1)

    override suspend fun process(notification: StatusBarNotification?) {
        // Ignores null notifications, other packages and notifications without MessagingStyle.
        if (notification == null || notification.packageName != FACEBOOK_PACKAGE) return
        val n = notification.notification ?: return
        val messagingStyle = NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(n) ?: return
        processNotificationInBackground(notification, n, messagingStyle)
    }

    /**
     * Accepts everything; process does the package filtering.
     */
    override fun shouldHandle(sbn: StatusBarNotification?): Boolean = true

    /**
     * The conversation title if set, else the name of the first other participant.
     */
    fun senderName(messagingStyle: MessagingStyle, selfPerson: Person): String {
        // Otherwise the name of the first message whose person key differs from self, then the
        // first whose name differs.
        messagingStyle.conversationTitle?.let { return it.toString() }
        val otherMessage =
            messagingStyle.messages.firstOrNull { it.person?.key != selfPerson.key }
                ?: messagingStyle.messages.firstOrNull { it.person?.name != selfPerson.name }
        // "TITLE" when no such message exists or its person has no name.
        return otherMessage?.person?.name?.toString() ?: "TITLE"
    }

    /**
     * Thread ID, in this order:
     *  1. notification.shortcutId
     *  2. sbn.tag
     *  3. sbn.key
     */
    fun conversationId(sbn: StatusBarNotification): String =
        sbn.notification.shortcutId?.takeIf { it.isNotEmpty() }
            ?: sbn.tag?.takeIf { it.isNotEmpty() }
            ?: sbn.key

    /**
     * Per-person key taken from [Person.name]. Self is always "sender_self".
     */
    fun senderKey(message: Message, selfPerson: Person): String {
        val person = message.person
        // Compared by display name, so anyone sharing self's name counts as self; a message with
        // no person is self only when self's name is null.
        return if (person?.name == selfPerson.name) "sender_self"
        else person?.name?.toString() ?: "sender_other"
    }

    suspend fun processNotificationInBackground(

        sbn: StatusBarNotification,
        n: Notification,
        messagingStyle: MessagingStyle
    ) {
        semaphore.withPermit {
            val selfPerson = messagingStyle.user
            val isGroup = messagingStyle.isGroupConversation
            val name = senderName(messagingStyle, selfPerson)
            val idInService = conversationId(sbn)
            val iconBitmap = n.largeIcon

            // Every message in the style is handled, including ones stored before; insertIfAbsent
            // skips duplicates.
            for (msg in messagingStyle.messages) {
                val callback = ConversationSaveCallback(this@FacebookNotificationReader, name, idInService, isGroup, sbn, msg, selfPerson, iconBitmap,)
                conversationDatabase.findConversation(idInService, "facebook", ResultDispatcher(callback))
            }
        }
    }

    /**
     * Stores one message and updates its conversation.
     */
    @Synchronized
    fun storeMessage(
        conv: ConversationEntity, sbn: StatusBarNotification,
        sKey: String, iconBitmap: Icon?, msgText: String, msgTimestamp: Long,

    ) {
        // Without a processor instance nothing is stored.
        val processor = TreeNotificationProcessor.getInstance() ?: return
        processor.notificationSettings?.registerPendingReply(sbn, conv, "facebook")

        val msgEntity = NotificationEntity(
            conv.id, sKey, "facebook", "text",
            msgText, null, msgTimestamp,
            sKey == "sender_self", true, false
        )
        msgEntity.media = null
        // False when the entity was already present.
        val isInserted = notificationDatabase.insertIfAbsent(msgEntity)
        // Only own messages look up a stored id, which then becomes the message count.
        val myId = if (sKey == "sender_self")
            notificationDatabase.findMatchingMessageId(conv.id, msgTimestamp)
        else null

        // Update conversation metadata so the list shows correct last-message and order.
        // Timestamps more than 2 seconds in the future are replaced by the current time.
        val currentLast = conv.lastNotifiedAt
        // Example: now 10000 gives 12000, so a stored 15000 is replaced even by an older message.
        val nowPlusSkew = System.currentTimeMillis() + 2000L
        if (currentLast == null || currentLast < msgTimestamp || currentLast > nowPlusSkew) {
            // A message stamped 13000 when now is 10000 is recorded as 10000.
            conv.lastNotifiedAt =
                if (msgTimestamp > System.currentTimeMillis() + 2000L) System.currentTimeMillis()
                else msgTimestamp
            conv.lastText = msgEntity.textContent
            conv.lastSender = sKey
        }
        conversationDatabase.saveAvatarIcon(conv, iconBitmap, true)

        if (myId != null) {
            conv.messageCount = myId
            conversationDatabase.addConversation(conv, null)
        } else {
            val myId2: ArrayList<NotificationEntity> =
                notificationDatabase.getNotificationsForConversation(conv.id)
            for (el: NotificationEntity? in myId2) { }
            if (isInserted) {
                // Runs 200 ms later on the main thread; new inserts and duplicates post different
                // runnables.
                Handler(Looper.getMainLooper()).postDelayed(
                    TaskSwitchRunnable(2, this, conv),
                    200
                )
            } else {
                // The notification was already stored.
            Handler(Looper.getMainLooper()).postDelayed(
                    TaskRunnable(2, this, conv),
                    200
                )
            }
        }
    }

    companion object {
        private const val FACEBOOK_PACKAGE = "com.facebook.orca"
    }
}
