/*
 * Stores an Instagram inbox-style notification as a thread, a sender label and its messages. It
 * extracts thread images, inserts the thread and caches its reply actions under the returned id,
 * then inserts a label. It then cleans the style's message lines and inserts only those whose text
 * is not already stored for that thread.
 */
package inbox

import android.os.Build
import entity.MessageEntity
import entity.MessageLabel
import entity.ThreadEntity
import data.processor.media.MediaExtractor
import app.notification4.NotificationData
import app.notification4.NotificationStyle
import app.tree.repository.TreeRepository
import app.notifications.NotificationReplyCache

class InstagramInboxStyleProcessor(
    private val mediaExtractor: MediaExtractor, private val treeRepository: TreeRepository, private val conversationResponder: NotificationReplyCache
) {

    suspend fun processStyle(notificationData: NotificationData, style: NotificationStyle.InboxStyle): Long {
        val extractMedia = mediaExtractor.extractThreadImages(notificationData, style)
        val threadImageUri = extractMedia.threadLargeUri
        val threadId = notificationData.conversationIdInService

        val thread = ThreadEntity(
                notificationId = style.notificationId,
                packageName = style.packageName,
                key = style.key,
                postTime = style.postTime,
                whatsSpecificValue = style.uid.takeIf { Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q },
                title = style.title,
                truncatedTitle = style.title,
                text = style.user,
                imageUrl = threadImageUri?.toString(),
                conversationIdInService = threadId,
        )

        // The returned row id is used for reply caching, for the message lookup and as the return
        // value.
        val appThreadId = treeRepository.treeDb.threadDao().insertThread(thread)
        conversationResponder.cacheReplyAction(appThreadId, notificationData.actions)

        val appInfo = MessageLabel(
                uniqueTitle = style.key,
                packageName = style.packageName,
                title = style.title,
        )
        val appThreadLabelId = treeRepository.treeDb.labelDao().insertLabel(appInfo)

        // the stylemessages data structure gets reused. So, messages may include previous texts.
        // we should consider this by filtering out any messages already in the thread
        val messages = treeRepository.treeDb.messageDao().getMessagesForThread(appThreadId)

        // Matches a leading "(A): B: " prefix; for example "(Ann): Bob: hi" gives group 1 "Ann"
        // and group 2 "Bob".
        val stylePrefix = "\\((.+)\\): (.+): ".toRegex()
        var filteredStyle = style.messages.toMutableList()

        // skip messages whose two prefix groups are identical
        filteredStyle = filteredStyle.filter {
            val regex = stylePrefix.find(it)
            // Lines without the prefix are kept, while "(Ann): Ann: hi" is dropped.
            regex == null || regex.groupValues[1] != regex.groupValues[2]
        }.toMutableList()

        // strip the prefix from each remaining message
        filteredStyle = filteredStyle.map { it.replace(stylePrefix, "") }.toMutableList()

        val existingMessages = messages.map { it.text }.toSet()
        // removeAll drops every line whose text equals any stored message text, repeats included.
        val newMessages = filteredStyle.toMutableList().apply {
            removeAll(existingMessages.toList())
        }

        newMessages.forEach {
            // Each new line is saved as read, stamped with the current time and attributed to the
            // label inserted above.
            val message = MessageEntity(
                    threadId = appThreadId,
                    senderLabelId = appThreadLabelId,
                    text = it ?: "",
                    time = System.currentTimeMillis(),
                    isRead = true,
            )

            treeRepository.treeDb.messageDao().insertMessage(message)
        }
        return appThreadId
    }
}
