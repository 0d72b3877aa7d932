/*
 * Declares the stored-notification operations: a Flow-based lookup, synchronous list queries by
 * conversation or recent match, and single-entity insert, update and delete.
 */
package com.evbetro.bllocjavatree.data.databases.notificationsdatabase;

import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;

public interface NotificationsDao {

    Flow<ArrayList<NotificationEntity>> findById(int limit, long id);

    void insert(NotificationEntity notificationEntity);

    ArrayList<NotificationEntity> getByConversationId(long conversationId);

    void deleteById(long id);

    ArrayList<NotificationEntity> getAllForConversation(long conversationId);

    void update(NotificationEntity notificationEntity);

    ArrayList<NotificationEntity> getRecentMatching(long time, long conversationId, long parentMessageId, String textContent);

}
