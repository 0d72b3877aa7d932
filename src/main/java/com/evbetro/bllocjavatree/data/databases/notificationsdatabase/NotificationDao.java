/*
 * Wraps a Room notifications DAO with logging, duplicate filtering and read-marking, shared
 * process-wide through getInstance. The constructor builds or reuses the static
 * NotificationsDatabase and stores a first-run start time in shared preferences. addNotification
 * and deleteNotification queue their writes on one background thread. Queries and the final write
 * in addNotificationIfNotExists run on the caller's thread. setNotificationsReadForConversation
 * reads a conversation's rows and requeues the older ones through addNotification.
 */
package com.evbetro.bllocjavatree.data.databases.notificationsdatabase;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class NotificationDao {
    private static final String TAG = "NotificationsRepository";
    public static final Object LOCK = new Object();
    /**
     * Set through double-checked locking in getInstance; volatile makes the fully constructed
     * object visible to other threads once it is assigned.
     */
    public volatile static NotificationDao instance;
    public final NotificationsDao dao;
    /**
     * A single thread, so the tasks queued by addNotification and deleteNotification run one at a
     * time, in the order they were submitted.
     */
    public final ExecutorService executor;

    public NotificationDao(Context context) {
        if (NotificationsDatabase.instance == null) {
            RoomDatabase.Builder<NotificationsDatabase> builder = Room.databaseBuilder(
                    context.getApplicationContext(),
                    NotificationsDatabase.class,
                    "notifications_db");

            // Lets the synchronous queries and the direct update in addNotificationIfNotExists run
            // on the main thread without Room throwing.
            builder.allowMainThreadQueries();

            // Build the database
            NotificationsDatabase.instance = builder.build();
        }
        dao = NotificationsDatabase.instance.notificationsDao();
        executor = Executors.newSingleThreadExecutor();

        SharedPreferences sharedPreferences = context.getSharedPreferences("TREE_ANALYTICS_PREFERENCES", Context.MODE_PRIVATE);
        // Zero means the key was never written, so the current time is stored only once; later
        // constructions keep the first value.
        long treeAnalyticsInitializationStartDate = sharedPreferences.getLong("tree_analytics_start_date", 0);
        if (treeAnalyticsInitializationStartDate == 0) {
            sharedPreferences.edit().putLong("tree_analytics_start_date", System.currentTimeMillis()).apply();
        }

    }

    /**
     * Uses the application context so the shared instance holds no Activity; LOCK and the second
     * null check stop two racing threads from each creating one.
     */
    public static NotificationDao getInstance(Context context) {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new NotificationDao(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void addNotification(NotificationEntity notificationEntity) {
        Log.v(TAG, "tree_freeze_test NotificationsRepositoryaddNotification() called with: notificationEntity = [" + notificationEntity + "]");
        Log.v("TEST_MISSING_NOTIFICATIONS", "addNotification" + notificationEntity.toString());

        // Queued, not run inline, so the write may not be finished when this method returns.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                dao.update(notificationEntity);
            }
        });
    }

    /**
     * Returns true when it writes newNotification, and false when a stored duplicate makes the
     * write unnecessary. Candidates come from a ±10 s window around the new time, and a null time
     * throws on unboxing. Example: a new signal message at 50000 with no media, and a stored copy
     * at 51500 with the same text and no media, fall inside the ±2 s range, so false is returned.
     * A copy at 52500 matches no rule, so the write goes ahead.
     */
    public boolean addNotificationIfNotExists(NotificationEntity newNotification) {
        Log.v(TAG, "tree_freeze_test NotificationsRepositoryaddNotificationIfNotExists() called with: newNotification = [" + newNotification + "], action = [" + null + "]");

        boolean replicateFound = false;
        boolean contentsInserted = false;

        long convoId = newNotification.conversationId;
        Long time = newNotification.time;
        long fromTimestamp = time - 10000L;
        long toTimestamp = time + 10000L;

        for (NotificationEntity latestInDB : getNotificationsBetweenTimestamps(convoId, fromTimestamp, toTimestamp, newNotification.messagingService)) {
            // Only the stored text is trimmed before comparing, and only unconfirmed rows within
            // ±5 s match. The removal is queued, so the list being iterated does not change.
            if (!latestInDB.confirmed && newNotification.conversationId.equals(latestInDB.conversationId) && newNotification.textContent.equals(latestInDB.textContent.trim()) && newNotification.messagingService.equals(latestInDB.messagingService) && time <= latestInDB.time + 5000L && time >= latestInDB.time - 5000L) {
                // An unconfirmed copy close in time: delete the older one
                deleteNotification(latestInDB);
            } else if (latestInDB.conversationId.equals(newNotification.conversationId) && latestInDB.textContent.equals(newNotification.textContent) && latestInDB.messagingService.equals(newNotification.messagingService) && (latestInDB.media == null && newNotification.media == null || (latestInDB.media != null && newNotification.media != null))) {
                // Same contents and media kind at the same time (or, for signal, within two seconds) is a duplicate
                if (latestInDB.messagingService.equals("signal") && latestInDB.time < newNotification.time + 2000 && latestInDB.time > newNotification.time - 2000) {
                    replicateFound = true;
                }
                if (latestInDB.time.equals(newNotification.time)) {
                    replicateFound = true;
                }
            }

            // The rows have the same key fields and the exact same time, and only the new one
            // carries media. The new entity takes the stored id, and contentsInserted forces the
            // write even when a replicate was found.
            if (latestInDB.conversationId.equals(newNotification.conversationId) && latestInDB.textContent.equals(newNotification.textContent) && latestInDB.messagingService.equals(newNotification.messagingService) && latestInDB.time.equals(newNotification.time) && latestInDB.media == null && newNotification.media != null) {
                // overwrite the old notification entity with the new up-to-date dataset
                // Get the id of of the old, rewrite the ID (or assign it),
                latestInDB.media = newNotification.media;
                newNotification.id = latestInDB.id;
                contentsInserted = true;
            }

        }

        // Insert unless a duplicate was found that brings no new contents
        if (!replicateFound || contentsInserted) {
            // Runs on the caller's thread, unlike addNotification, so the DAO call completes
            // before true is returned.
            dao.update(newNotification);
            return true;
        }

        return false;
    }

    public void deleteNotification(NotificationEntity notificationEntity) {
        Log.v(TAG, "tree_freeze_test NotificationsRepositorydeleteNotification() called with: notificationEntity = [" + notificationEntity + "]");

        // Queued on the same single thread as addNotification, so it runs after any write queued
        // earlier.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                dao.insert(notificationEntity);
            }
        });
    }

    public List<NotificationEntity> getNotificationsBetweenTimestamps(long conversationId, long fromTimestamp, long toTimestamp, String messagingService) {
        Log.v(TAG, "tree_freeze_test NotificationsRepositorygetNotificationsBetweenTimestamps() called with: conversationId = [" + conversationId + "], messagingService = [" + messagingService + "], fromTimestamp = [" + fromTimestamp + "], toTimestamp = [" + toTimestamp + "]");
        return dao.getRecentMatching(conversationId, fromTimestamp, toTimestamp, messagingService);
    }

    public List<NotificationEntity> getNotificationsForConversation(long conversationId) {
        Log.v(TAG, "tree_freeze_test NotificationsRepositorygetNotificationsForConversation() called with: conversationId = [" + conversationId + "], includeAlreadyRead = [" + true + "], limit = [" + 10 + "]");

        return dao.getByConversationId(conversationId);


    }

    public List<NotificationEntity> getNotificationsForConversationOnce(long conversationId) {
        Log.v(TAG, "tree_freeze_test NotificationsRepositorygetNotificationsForConversationOnce() called with: conversationId = [" + conversationId + "], includeAlreadyRead = [" + false + "]");
        return dao.getAllForConversation(conversationId);
    }

    /**
     * Marks each row at or before timestamp as read, and returns how many rows are newer. Example:
     * with rows at 100, 200 and 300 and a timestamp of 200, the method returns 1 and requeues the
     * rows at 100 and 200 with read set. A null timestamp takes the deleteById branch and returns
     * 0.
     */
    public int setNotificationsReadForConversation(Long conversationId, Long timestamp) {
        Log.v(TAG, "tree_freeze_test NotificationsRepositorysetNotificationsReadForConversation() called with: conversationId = [" + conversationId + "], fromTimestamp = [" + timestamp + "]");

        int readCount = 0;
        List<NotificationEntity> notifications = getNotificationsForConversationOnce(conversationId);

        if (timestamp == null) {
            dao.deleteById(conversationId);
            readCount = 0;
        } else {
            for (NotificationEntity entity : notifications) {
                Log.v(TAG, "setNotificationsReadForConversation: " + entity.toString());
                if (entity.time > timestamp) {
                    readCount++;
                } else {
                    entity.read = true;
                    addNotification(entity);
                }
            }
        }

        return readCount;
    }
}
