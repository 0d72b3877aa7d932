package com.evbetro.bllocjavatree.data.databases.notificationsdatabase;

import cl.e0_2;

import java.util.ArrayList;

public interface NotificationsDao {

    /**
     * Unlike the list queries, this returns e0_2 and also takes a limit.
     */
    e0_2 findById(int limit, long id);

    void insert(NotificationEntity notificationEntity);

    ArrayList<NotificationEntity> getByConversationId(long conversationId);

    void deleteById(long id);

    ArrayList<NotificationEntity> getAllForConversation(long conversationId);

    void update(NotificationEntity notificationEntity);

    ArrayList<NotificationEntity> getRecentMatching(long time, long conversationId, long parentMessageId, String textContent);

}
