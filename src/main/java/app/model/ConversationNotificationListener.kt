package app.model

import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import inbox.InboxStyleProcessor
import app.notification.reply.ConversationWhiteList
import app.notification4.NotificationData
import app.notification4.NotificationMessage
import app.notification4.NotificationPerson
import app.notification4.NotificationStyle.InboxStyle
import app.notification4.NotificationStyle.MessagingStyle
import app.notification4.NotificationStyle.UndefinedStyle
import app.notification5.NotificationListenerBase
import app.notification5.NotificationListenerHandle
import data.mapper.MessageComparator
import java.lang.ref.WeakReference
import k1.NotificationCompat
import ratio.notification.RatioNotificationSender

internal class ConversationNotificationListener(
    private val conversationProcessor: StoryPair,
    private val ratioNotificationSender: RatioNotificationSender,
    private val whiteList: ConversationWhiteList,
) : NotificationListenerBase() {

    override suspend fun onNotificationPosted(
        listenerRef: WeakReference<NotificationListenerHandle>,
        notification: StatusBarNotification?,
        rankingMap: NotificationListenerService.RankingMap?,
        activeNotifications: Array<out StatusBarNotification>?
    ) {
        if (notification == null) return
        val packageName = notification.packageName ?: return
        // Telegram skips the whitelist check, but its notifications are ignored while
        // whiteList.telegramClient is active.
        if (packageName != "org.telegram.messenger") {
            if (whiteList.whiteListFlow.flow.value.none { it == packageName }) return
        } else {
            if (whiteList.telegramClient.isActive()) return
        }

        val notificationPackageName = notification.packageName

        val style = when (val extractedStyle = NotificationCompat.Style.extractStyleFromNotification(notification.notification)) {
            is NotificationCompat.MessagingStyle -> {
                val selfDisplayName =
                    notification.notification.extras.getString(android.app.Notification.EXTRA_SELF_DISPLAY_NAME)
                // A message from the self display name marks the conversation as undefined. If
                // EXTRA_SELF_DISPLAY_NAME is absent, any message without a person or name also
                // matches null.
                if (extractedStyle.messages.map { it.person?.name }.contains(selfDisplayName)) {
                    UndefinedStyle
                } else {
                    // Messages are mapped and then ordered with MessageComparator.
                    val messages = extractedStyle.messages.map {
                        NotificationMessage(
                            message = it.text?.toString().orEmpty(),
                            timestamp = it.timestamp,
                            dataMimeType = it.dataMimeType,
                            dataUri = it.dataUri,
                            extras = it.extras,
                            person = it.person?.let { person ->
                                NotificationPerson(
                                    key = person.key,
                                    name = person.name?.toString().orEmpty(),
                                    uri = person.uri,
                                    isBot = person.isBot,
                                    isImportant = person.isImportant,
                                    icon = person.icon
                                )
                            }
                        )
                    }.sortedWith(MessageComparator())
                    // If the style has no conversation title, EXTRA_TITLE is used instead.
                    val conversationTitle = extractedStyle.conversationTitle?.toString()
                        ?: notification.notification.extras.getString(android.app.Notification.EXTRA_TITLE)
                    MessagingStyle(
                        id = notification.id,
                        uid = notification.uid,
                        key = notification.key,
                        postTime = notification.postTime,
                        userId = notification.user.hashCode(),
                        isGroupConversation = extractedStyle.isGroupConversation,
                        tag = notification.tag,
                        packageName = notification.packageName,
                        conversationTitle = conversationTitle.orEmpty()
                            .replace(Regex("""\(.+\)"""), ""),
                        messages = messages,
                        selfDisplayName = selfDisplayName.orEmpty()
                    )
                }
            }

            is NotificationCompat.InboxStyle -> {
                // Inbox style is only handled for instagramPackages; other apps fall through to
                // UndefinedStyle.
                if (notification.packageName in InboxStyleProcessor.instagramPackages) {
                    val conversationTitle =
                        notification.notification.extras.getCharSequence(android.app.Notification.EXTRA_TITLE)
                    val textLines =
                        notification.notification.extras.getCharSequenceArray(android.app.Notification.EXTRA_TEXT_LINES)
                    InboxStyle(
                        id = notification.id,
                        uid = notification.uid,
                        key = notification.key,
                        postTime = notification.postTime,
                        packageName = notification.packageName,
                        userId = notification.user.hashCode(),
                        tag = notification.tag,
                        conversationTitle = conversationTitle?.toString() ?: "null",
                        contentLines = textLines?.map { it.toString() } ?: listOf()
                    )
                } else UndefinedStyle
            }

            else -> UndefinedStyle
        }

        val notificationData = NotificationData(
            packageName = notificationPackageName,
            style = style,
            conversationId = whiteList.entries.find {
                it.packageName == notification.packageName
            }?.getConversationId(notification),
            actions = notification.notification?.actions?.toList().orEmpty(),
            largeIcon = notification.notification.largeIcon
        )

        val payload = when (style) {
            is MessagingStyle -> {
                conversationProcessor.first.processStyle(notificationData, style)
            }

            is InboxStyle -> {
                conversationProcessor.second.processStyle(notificationData, style)
            }

            UndefinedStyle -> null
        }

        // The processors have already run by this point. Sending needs both isMessageStyle() and a
        // non-null payload.
        if (!notificationData.style.isMessageStyle() || payload == null) return

        ratioNotificationSender.sendRatioNotification(
            statusBarNotification = notification,
            payload = payload
        )
    }
}
