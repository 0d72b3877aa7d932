/*
 * Deletes one auto reply by id on whatever thread runs it, first building the shared
 * AutoReplyDatabase if no one has yet.
 */
package com.evbetro.bllocjavatree.data.databases.autoresponder;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public final class DeleteAutoReplyTask implements Runnable {
    public final Context context;
    public final long autoReplyId;

    public DeleteAutoReplyTask(Context context, long autoReplyId) {
        this.context = context;
        this.autoReplyId = autoReplyId;
    }

    @Override
    public final void run() {
        // Reading the field makes sure AlarmBroadcastReceiver is initialized.
        int unused = AlarmBroadcastReceiver.DEFAULT_ID;
        // This build does not take AutoResponderRepository's lock, so its settings must match the
        // ones there: the same database name and destructive fallback.
        if (AutoReplyDatabase.INSTANCE == null) {
            RoomDatabase.Builder builder = Room.databaseBuilder(
                    context.getApplicationContext(),
                    AutoReplyDatabase.class,
                    "autoreply_db"
            );
            builder.fallbackToDestructiveMigration();
            AutoReplyDatabase.INSTANCE = (AutoReplyDatabase) builder.build();
        }

        // An id with no matching row changes nothing.
        AutoReplyDatabase.INSTANCE.getAutoReplyDao().deleteById(autoReplyId);
    }
}
