/*
 * Runnable that clears the unread state of one conversation found by idInService and
 * messagingService. It zeroes the entity's unread count, saves the entity through the repository,
 * then marks that conversation's notifications read.
 */
package com.evbetro.bllocjavatree.data.databases.conversations;

import com.evbetro.bllocjavatree.data.databases.notificationsdatabase.NotificationDao;

public final class ResetUnreadRunnable implements Runnable {
    public final ConversationsRepository database;
    public final String idInService;
    public final String messagingService;
    public final NotificationDao notificationsDao;

    public ResetUnreadRunnable(
            ConversationsRepository database,
            String idInService,
            String messagingService,
            NotificationDao notificationsDao) {
        this.database = database;
        this.idInService = idInService;
        this.messagingService = messagingService;
        this.notificationsDao = notificationsDao;
    }

    @Override
    public final void run() {
        ConversationEntity convo =
                database.dao.getConversationByIdInService(idInService, messagingService);
        // An unknown conversation ends the run with no writes to either store.
        if (convo == null) {
            return;
        }
        // The id is read from the stored entity before saving, and it keys the notification update
        // below.
        long conversationId = convo.conversationId;
        convo.unreadNotificationCount = 0;
        database.addConversation(convo, null);

        notificationsDao.setNotificationsReadForConversation(conversationId, null);
    }
}
