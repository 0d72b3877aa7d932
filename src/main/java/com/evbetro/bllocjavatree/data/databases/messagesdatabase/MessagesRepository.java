/*
 * Provides one shared access point to the message table. getInstance creates the repository once,
 * and the constructor opens the Room database if no instance exists yet, takes its messageDao and
 * starts a single-thread executor. addMessage and getMessage queue their DAO work on that
 * executor, so the work runs off the caller's thread, one task at a time in submission order.
 * getMessageByServiceId queries on the calling thread. The constructor also records a first-run
 * time in shared preferences.
 */
package com.evbetro.bllocjavatree.data.databases.messagesdatabase;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import app.ui2.ResultDispatcher;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MessagesRepository {
    public static volatile MessagesRepository instance;
    public final MessageDao messageDao;
    public final ExecutorService executor;
    public static final Object lock = new Object();
    public final Context context;

    /**
     * Double-checked locking: the volatile field lets later calls skip the lock once it is set,
     * and the second read inside the lock stops two threads that both saw null from each building
     * a repository.
     */
    public static MessagesRepository getInstance(Context context) {
        MessagesRepository result = instance;
        if (result == null) {
            synchronized (lock) {
                result = instance;
                if (result == null) {
                    // The application context is stored rather than the caller's, so the singleton
                    // keeps no reference to a shorter-lived context such as an activity.
                    instance = result = new MessagesRepository(context.getApplicationContext());
                }
            }
        }
        return result;
    }

    public MessagesRepository(Context context) {
        this.context = context;
        // Initialize database
        if (TreeDatabase.instance == null) {
            RoomDatabase.Builder builder = Room.databaseBuilder(
                    context.getApplicationContext(),
                    TreeDatabase.class,
                    "tree_db"
            );
            builder.addMigrations(MessagesDatabaseMigrations.MIGRATION_8_9);
            // For any version change without a registered migration (only 8 to 9 is added), Room
            // drops and recreates the tables, and the stored messages are lost.
            builder.fallbackToDestructiveMigration();
            TreeDatabase.instance = (TreeDatabase) builder.build();
        }
        this.messageDao = TreeDatabase.instance.messageDao();
        // Create an executor to be used for tasks like inserting new messages
        this.executor = Executors.newSingleThreadExecutor();
        // Set analytics start date if not already set
        SharedPreferences prefs = context.getSharedPreferences(
                "TREE_ANALYTICS_PREFERENCES",
                Context.MODE_PRIVATE
        );
        // 0 is the default when the key is absent, so the current time is written only when no
        // date is stored yet, and later constructions keep the first value.
        if (prefs.getLong("tree_analytics_start_date", 0) == 0) {
            long startDate = System.currentTimeMillis();
            prefs.edit()
                    .putLong("tree_analytics_start_date", startDate)
                    .apply();
        }
    }

    /**
     * Inserts the entity as given, without the future-time check, duplicate check and notification
     * matching that AddMessageTask performs.
     */
    public void addMessage(MessageEntity messageEntity) {
        Log.v("MessagesRepository", "tree_freeze_test MessagesRepository" + "addMessage() called with: messageEntity = [" + messageEntity + "]");
        executor.execute(new Runnable() {
            @Override
            public final void run() {
                messageDao.insertMessage(messageEntity);
            }
        });
    }

    public void getMessage(Long messageId, ResultDispatcher<MessageEntity> callback) {
        Log.v("MessagesRepository", "tree_freeze_test MessagesRepository" + "getMessage() called with: messageId = [" + messageId + "]");
        executor.execute(new Runnable() {
            @Override
            public final void run() {
                MessageEntity message = messageDao.findByUserId(messageId);
                // A null callback is allowed: the lookup still runs but its result is dropped;
                // when present, dispatch happens on the executor thread, not the caller's.
                if (callback != null) {
                    callback.dispatch(message);
                }
            }
        });
    }

    /**
     * Runs the lookup directly on the calling thread and blocks until it returns; the log names
     * telegram whatever messagingService value is passed.
     */
    public MessageEntity getMessageByServiceId(Long messageId, Long messagingService) {
        Log.v("MessagesRepository", "tree_freeze_test MessagesRepository" + "getMessageByServiceId() called with: messageId = [" + messageId + "], messagingService = [telegram]");
        return messageDao.findByIds(messageId, messagingService);
    }
}
