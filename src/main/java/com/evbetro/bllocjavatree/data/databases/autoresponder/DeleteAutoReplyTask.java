package com.evbetro.bllocjavatree.data.databases.autoresponder;

import android.content.Context;

import h2.o_2;
import h2.p_2;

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
        // The first caller builds the shared database from the application context, so no
        // shorter-lived context is kept in the static field.
        if (AutoReplyDatabase.INSTANCE == null) {
            p_2.a_2 builder = o_2.a(
                    context.getApplicationContext(),
                    AutoReplyDatabase.class,
                    "autoreply_db"
            );
            builder.c();
            AutoReplyDatabase.INSTANCE = (AutoReplyDatabase) builder.b();
        }

        AutoReplyDatabase.INSTANCE.getAutoReplyDao().deleteById(autoReplyId);
    }
}
