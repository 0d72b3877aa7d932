/*
 * Turns messaging-style notifications into stored conversation and message rows. process extracts
 * the messaging style; processNotification then derives a conversation key and display name and,
 * for each message, looks the conversation up with a MessageSaveCallback. That callback ends in
 * saveNotification, which stores the message, updates the conversation's last-message fields and
 * avatar, and refreshes its message count either directly or through delayed runnables. A
 * one-permit semaphore serializes processNotification, and saveNotification is synchronized on the
 * handler instance.
 */
package app.notifications.sms

import android.app.Notification
import android.content.Context
import android.graphics.drawable.Icon
import android.os.Handler
import android.os.Looper
import android.service.notification.StatusBarNotification
import app.notifications.processing.NotificationProcessor
import app.notifications2.TreeNotificationProcessor
import app.ui2.ResultDispatcher
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationEntity
import com.evbetro.bllocjavatree.data.databases.notificationsdatabase.NotificationEntity
import k1.NotificationActionCompat.MessagingStyle
import k1.NotificationActionCompat.MessagingStyle.Message2
import k1.Person
import kotlinx.coroutines.sync.Semaphore

class NotificationSmsHandler(context: Context) : NotificationProcessor(context, "sms") {

    val mutex = Semaphore(permits = 1)

    /**
     * Every notification is accepted here; ones without a messaging style are dropped later, in
     * process.
     */
    override fun shouldHandle(sbn: StatusBarNotification?): Boolean = true

    override suspend fun process(sbn: StatusBarNotification?) {
        val notification = sbn?.notification ?: return
        val messagingStyle = MessagingStyle.extractMessagingStyleFromNotification(notification) ?: return
        processNotification(sbn, notification, messagingStyle)
    }

    suspend fun processNotification(
        sbn: StatusBarNotification,
        notification: Notification,
        messagingStyle: MessagingStyle
    ) {
        // With one permit, a second processNotification call suspends until the first has issued
        // its lookups. The release sits in finally, so an exception cannot leave the permit held.
        mutex.acquire()
        try {
            val selfPerson = messagingStyle.user
            val isGroup = messagingStyle.isGroupConversation()
            // The resolved name is passed to each callback as the title for a newly created
            // conversation.
            val senderLabel = resolveSenderName(messagingStyle, selfPerson)
            val conversationId = conversationKey(sbn)
            val largeIcon = notification.largeIcon

            for (msg in messagingStyle.messages) {
                conversationDatabase.findConversation(
                    conversationId, "sms",
                    ResultDispatcher(
                        MessageSaveCallback(
                            this@NotificationSmsHandler, senderLabel, conversationId, isGroup,
                            sbn, msg, selfPerson, largeIcon
                        )
                    )
                )
            }
        } finally {
            mutex.release()
        }
    }

    /** Determines the human-readable display name for a conversation/message sender. */
    fun resolveSenderName(messagingStyle: MessagingStyle, selfPerson: Person): String {
        if (messagingStyle.isGroupConversation()) {
            messagingStyle.conversationTitle?.let { return ""+it }
        }
        // A message without a sender passes this key test whenever the user's key is non-null. The
        // name test is only a fallback for when every message matches the user's key.
        val message = messagingStyle.messages.firstOrNull { it.sender?.key != selfPerson.key }
            ?: messagingStyle.messages.firstOrNull { it.sender?.name != selfPerson.name }
        return (message?.sender?.name ?: ""+messagingStyle.conversationTitle).toString()
    }

    /** Identifies a conversation from shortcut ID, tag, or fallback key. */
    fun conversationKey(sbn: StatusBarNotification): String = when {
        // The priority is shortcut id, then tag, then the notification key; for example, an empty
        // shortcut id with tag "t1" gives "t1".
        !sbn.notification.shortcutId.isNullOrEmpty() -> sbn.notification.shortcutId
        !sbn.tag.isNullOrEmpty() -> sbn.tag
        else -> sbn.key
    }

    fun senderLabel(message: Message2, selfPerson: Person): String =
        if (message.sender?.name == selfPerson.name) "sender_self"
        else message.sender?.name?.let { "" + it } ?: "sender_other"

    /** Persists a single notification entity and updates the conversation record. */
    @Synchronized
    fun saveNotification(
        conversationEntity: ConversationEntity,
        statusBarNotification: StatusBarNotification,
        sender: String,
        icon: Icon?,
        text: String,
        timestamp: Long
    ) {

        val listener = TreeNotificationProcessor.instance ?: return

        listener.notificationSettings?.registerPendingReply(
            statusBarNotification, conversationEntity, "sms"
        )

        val notificationEntity = NotificationEntity(
            conversationEntity.id, sender, "sms", "text",
            text, null, timestamp, sender == "sender_self", true, false,
        )

        var selfMessageId: Int? = null
        notificationEntity.media = null

        val res = notificationDatabase.addNotification(notificationEntity)

        if (sender == "sender_self") {
            selfMessageId = notificationDatabase.getMessageCount(conversationEntity.id, timestamp)
        }
        val lastTime = conversationEntity.lastTime
        // lastTime is overwritten when it is missing, older than this message, or more than 2000
        // ms ahead of now. For example, with now = 10000, a stored 15000 is replaced even by a
        // timestamp of 9000.
        if (lastTime == null || lastTime < timestamp || lastTime > System.currentTimeMillis() + 2000) {
            // A timestamp more than 2000 ms in the future is clamped to the current time.
            conversationEntity.lastTime = if (timestamp > System.currentTimeMillis() + 2000) System.currentTimeMillis() else timestamp
            conversationEntity.lastMessage =notificationEntity.textContent
            conversationEntity.lastSender = sender
        }
        conversationDatabase.saveAvatarIcon(conversationEntity, icon, false)
        // For other senders, the count is refreshed after 200 ms through a runnable that starts a
        // background thread to recount and resave. Which runnable is posted depends on whether
        // addNotification returned true, but both run the same recount.
        if (selfMessageId == null) {
            val notifs =
                notificationDatabase.getConversationNotifications(conversationEntity.id) as ArrayList<NotificationEntity>
            if (res) {
                Handler(Looper.getMainLooper()).postDelayed(
                    ScheduledTaskRunnable(
                        0,
                        this,
                        conversationEntity
                    ), 200
                )
            } else {
                Handler(Looper.getMainLooper()).postDelayed(
                    SecondaryTaskRunnable(
                        0,
                        this,
                        conversationEntity
                    ), 200
                )
            }
        } else {
            // The user's own messages take their count from getMessageCount for this timestamp and
            // are saved at once.
            conversationEntity.messageCount = selfMessageId

            conversationDatabase.addConversation(conversationEntity, null)
        }
    }
}
