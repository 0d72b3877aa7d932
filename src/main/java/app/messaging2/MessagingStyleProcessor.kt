/*
 * Stores a messaging-style notification in the tree database under a mutex, and returns the new
 * thread's id. It extracts the thread images and inserts a thread row built from the style and the
 * notification. It then caches the notification's reply actions against the returned id. Last, it
 * inserts a label and a message for each item whose sender is not the self user.
 */
package app.messaging2

import android.os.Build
import app.chat.model.ThreadEntity
import app.tree.repository.TreeRepository
import data.processor.media.MediaExtractor
import app.notification4.NotificationData
import app.notification4.NotificationStyle
import app.notifications.NotificationReplyCache
import data.mapper.toEntity
import data.mapper.toMessage
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class MessagingStyleProcessor(
    private val mediaExtractor: MediaExtractor,
    private val treeRepository: TreeRepository,
    private val conversationResponder: NotificationReplyCache
) {
    /**
     * This mutex, despite its name, makes whole processStyle calls run one at a time, so one
     * notification's thread, label and message inserts finish before the next begins.
     */
    private val  scope = Mutex()
    suspend fun processStyle(
        notification: NotificationData,
        style: NotificationStyle.MessagingStyle
    ): Long {
        scope.withLock {
        val notifImage = mediaExtractor.extractThreadImages(notification, style)
        // The uid is filled in only on API 29 (Q) and above and is null below that. The muted,
        // archived, public and kids-blocked flags all start false.
        val thread = ThreadEntity(
            id = null,
            hash = style.notificationId,
            packageName = style.packageName,
            key = style.key,
            timestamp = style.postTime,
            uid = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) style.uid else null,
            title = style.title,
            user = style.user,
            selfDisplayName = style.user,
            isGroupChat = style.isGroup,
            imageUri = notifImage.threadLargeUri?.toString(),
            isMuted = false,
            isArchived = false,
            isPUBLIC = false,
            isKidsBlocked = false,
            conversationId = notification.conversationIdInService,
        )

        val threadId = treeRepository.treeDb.threadDao().insertThread(thread)
        // The reply actions are keyed by the id that insertThread returns, so this call must
        // follow the insert.
        conversationResponder.cacheReplyAction(threadId, notification.actions)
        // An item with no person, or whose person maps to a null entity, is skipped and stores no
        // message.
        style.items.forEach { messageData ->
            messageData.person?.let { Person ->
                val recipient = Person.toEntity(notification.packageName, mediaExtractor)
                recipient?.let {
                    // The sender's name is checked against style.selfDisplayName, while the
                    // thread's own selfDisplayName field was set from style.user.
                    if (recipient.name != style.selfDisplayName) {
                        // A label is inserted for each kept item, and its returned id becomes the
                        // message's authorId.
                        val labelId = treeRepository.treeDb.labelDao().insertLabel(recipient)
                        val message = messageData.toMessage(
                            threadId = threadId,
                            authorId = labelId,
                            packageName = style.packageName,
                            mediaExtractor = mediaExtractor
                        )
                        treeRepository.treeDb.messageDao().insertMessage(message)

                    }
                }

            }

        }
            return threadId
        }

    }

}
