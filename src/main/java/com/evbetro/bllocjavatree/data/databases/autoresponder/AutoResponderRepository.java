/*
 * Supplies one process-wide repository that holds the auto reply DAO and a single-thread executor,
 * created on the first getInstance call.
 */
package com.evbetro.bllocjavatree.data.databases.autoresponder;

import android.content.Context;

import com.evbetro.bllocjavatree.data.databases.conversations.ConversationsRepository;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AutoResponderRepository {
    public static final Object LOCK = new Object();
    public static volatile AutoResponderRepository instance;

    public ExecutorService executor;
    public AutoReplyDao dao;

    public static AutoResponderRepository getInstance(Context context) {
        // Double-checked locking: the volatile read skips the lock once a repository exists, and
        // the second read under LOCK stops two threads from each building one. instance is
        // assigned only after dao and executor are set, so readers never see a half-built
        // repository.
        AutoResponderRepository repository = instance;
        if (repository == null) {
            synchronized (LOCK) {
                repository = instance;
                if (repository == null) {
                    Context applicationContext = context.getApplicationContext();
                    repository = new AutoResponderRepository();
                    // The database is built here only if nothing else, such as
                    // DeleteAutoReplyTask, has set INSTANCE yet. The destructive fallback drops
                    // and recreates the data on a schema change that has no migration.
                    if (AutoReplyDatabase.INSTANCE == null) {
                        RoomDatabase.Builder builder = Room.databaseBuilder(
                                applicationContext.getApplicationContext(),
                                AutoReplyDatabase.class,
                                "autoreply_db"
                        );
                        builder.fallbackToDestructiveMigration();
                        AutoReplyDatabase.INSTANCE = (AutoReplyDatabase) builder.build();
                    }

                    repository.dao = AutoReplyDatabase.INSTANCE.getAutoReplyDao();
                    repository.executor = Executors.newSingleThreadExecutor();
                    // Initializes the conversations repository; its return value is not used.
                    ConversationsRepository.getInstance(applicationContext);
                    instance = repository;
                }
            }
        }

        return repository;
    }
}
