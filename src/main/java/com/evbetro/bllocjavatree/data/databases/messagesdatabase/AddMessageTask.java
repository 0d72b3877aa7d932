/*
 * Stores one incoming message unless it is dated in the future or already saved, then links it to
 * nearby notifications from the same conversation and service. It first filters by time. It then
 * looks up stored rows with the same conversation, time, sender, text and type through the
 * repository's messageDao. It inserts only when no such row exists, or when a stored Telegram
 * picture lacks the resource this message carries. For services other than Telegram it then
 * fetches notifications within a minute either side and marks each one that matches, and it can
 * copy a notification's media into the message and save both again.
 */
package com.evbetro.bllocjavatree.data.databases.messagesdatabase;

import android.util.Log;

import com.evbetro.bllocjavatree.data.databases.notificationsdatabase.NotificationDao;
import com.evbetro.bllocjavatree.data.databases.notificationsdatabase.NotificationEntity;
import com.evbetro.bllocjavatree.data.databases.utils.dataobjects.MessageMedia;

import java.util.ArrayList;

/**
 * A Runnable, so the work can be handed to an executor; it reads messageDao and context from the
 * repository and writes databaseId and media back into the message it was given.
 */
public final class AddMessageTask implements Runnable {
    public final MessagesRepository repository;
    public final MessageEntity message;

    public AddMessageTask(MessagesRepository repository, MessageEntity message) {
        this.repository = repository;
        this.message = message;
    }

    @Override
    public void run() {
        Log.v("MessagesRepository", "run: addMessageIfDoesntExist 111" + message);

        // Example: a Telegram message stamped 30000 ms after now is kept because 30000 is not
        // above the 60000 allowance, while the same time on any other service is dropped; a time
        // exactly at now plus the allowance is kept, since the test is strictly greater.
        long timeMillis = message.time;
        /*
         * Check for future messages.
         * Telegram messages are allowed to lie up to one minute ahead of the system time.
         */
        long adjustment = message.messagingService.equals("telegram") ? 60000L : 0L;
        // Discard messages that lie in the future
        if (timeMillis > (System.currentTimeMillis() + adjustment)) {
            return;
        }
        // Discard already saved messages
        Log.v("MessagesRepository", "run: addMessageIfDoesntExist 2222");
        // These five values form the duplicate key: a stored row counts as a copy only when
        // conversation, time, sender, text and type are all as passed to getMessagesByFilter.
        Long conversationId = message.conversationId;
        Long time = message.time;
        String sender = message.sender;
        String content = message.textContent;
        String type = message.type;
        Log.v("MessagesRepository", "tree_freeze_test MessagesRepositorygetMessagesThatMatch() called with: conversationId = ["
                + conversationId + "], time = [" + time + "], sender = [" + sender + "], content = [" + content
                + "], type = [" + type + "]");
        ArrayList<MessageEntity> messagesEntities = repository.messageDao.getMessagesByFilter(
                conversationId,
                time,
                sender,
                content,
                type
        );
        Log.v("MessagesRepository", "run: addMessageIfDoesntExist 333");
        // An empty result means no copy exists and the message goes straight to insertion;
        // otherwise it is inserted only if some stored row is a Telegram picture with no resource
        // while this message has one, so a later copy that carries the resource still gets saved.
        if (messagesEntities.size() != 0) {
            // Insert again only when a stored Telegram picture lacks the resource this message carries
            boolean shouldInsertToDatabase = false;
            for (MessageEntity other : messagesEntities) {
                if (other.messagingService.equals("telegram")
                        && other.type.equals("media_picture")
                        && message.resourceContent != null
                        && other.resourceContent == null) {
                    shouldInsertToDatabase = true;
                }
            }
            if (!shouldInsertToDatabase) {
                return;
            }
        }
        Log.v("MessagesRepository", "run: addMessageIfDoesntExist 44444");
        // Insert message
        if (message.type.equals("web_link")) {
            Log.v("MessagesRepository", "TEST_ADD_MESSAGE" + message.textContent + " addMessageIfDoesntExist" + message.toString());
        }
        // The value the DAO returns is kept in databaseId, so the second insertMessage call
        // further down writes the message with that same id.
        message.databaseId = repository.messageDao.insertMessage(message);
        Log.v("MessagesRepository", "run: addMessageIfDoesntExist 5555");
        // The work below only applies to non-Telegram messages
        if (message.messagingService.equals("telegram")) {
            return;
        }
        // Update Notification Matching Columns
        NotificationDao notificationDao = NotificationDao.getInstance(repository.context);
        // The window runs from the message time minus 60000 ms to plus 60000 ms: a message at
        // 1000000 looks at notifications around 940000 to 1060000 in the same conversation and
        // service.
        java.util.List<NotificationEntity> notifications = notificationDao.getNotificationsBetweenTimestamps(
                message.conversationId,
                message.time - 60000L,
                message.time + 60000L,
                message.messagingService
        );
        for (NotificationEntity notification : notifications) {
            Log.v("MessagesRepository", "TEST_ADD_MESSAGE notifications" + "loop" + notification.toString());
            String messageSender = message.sender;
            String notificationType = notification.type;
            String notificationSender;
            boolean matches;
            // With both senders known, a match needs both on the same side of sender_self, a
            // notification time strictly within 60000 ms, and equal types; if either sender is
            // null, the decision falls back to comparing the two text contents alone.
            if (messageSender != null && (notificationSender = notification.senderName) != null) {
                // Both sides must agree on whether the user sent the message
                if (messageSender.equals("sender_self") && notificationSender.equals("sender_self")
                        || !message.sender.equals("sender_self") && !notificationSender.equals("sender_self")) {
                    long messageTime = message.time;
                    Long notificationTime = notification.time;
                    // Strict bounds: a message at 100000 and a notification at 40000 give 100000 <
                    // 100000, which is false, so a gap of exactly 60000 ms does not match.
                    if (messageTime > notificationTime - 60000L && message.time < notificationTime + 60000L) {
                        String messageType = message.type;
                        // Both alternatives require the two types to be equal, so equal types are
                        // enough for a match and the text comparison does not change the result.
                        if (messageType.equals("text") && notificationType.equals(messageType)
                                && NotificationEntity.contentIsEqual(message.textContent, notification.textContent)
                                || messageType.equals(notificationType)) {
                            matches = true;
                        } else {
                            matches = false;
                        }
                    } else {
                        matches = false;
                    }
                } else {
                    matches = false;
                }
                Log.d("NotificationEntity", "TEST_ADD_MESSAGE result " + matches);
            } else {
                matches = NotificationEntity.contentIsEqual(message.textContent, notification.textContent);
            }
            // A notification that fails the test is left unchanged, and the loop moves on to the
            // next.
            if (!matches) {
                continue;
            }
            /*
             * Update the existing MessageEntity on the device with the full media from
             * the notification.
             */
            MessageMedia notificationMedia = notification.media;
            // Media is copied only when the notification has some, the message has none, and the
            // notification is not audio; the message is then saved again, this notification is
            // marked, and the loop stops, so later notifications in the list stay unmarked.
            if (notificationMedia != null && message.media == null
                    && !notificationType.equals("audio")) {
                message.media = notification.media;
                // Save updated MessageEntity
                repository.messageDao.insertMessage(message);
                notification.hasMatchingMessageEntity = Boolean.TRUE;
                // Save updated notification
                notificationDao.addNotification(notification);
                break;
            }
            // A match that brings no media is still marked and saved, and the loop continues, so
            // several notifications can be marked for one message.
            notification.hasMatchingMessageEntity = Boolean.TRUE;
            // Save updated notification
            notificationDao.addNotification(notification);
        }
    }
}
