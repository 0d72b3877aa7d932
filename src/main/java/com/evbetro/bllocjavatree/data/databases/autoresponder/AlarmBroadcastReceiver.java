/*
 * Handles two alarm actions by reading a long id from the intent and deleting the matching record
 * off the main thread. One action removes an auto reply through DeleteAutoReplyTask, the other a
 * schedule through AlarmSlotStore.
 */
package com.evbetro.bllocjavatree.data.databases.autoresponder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.ui.actions.AlarmSlotStore;

import java.util.concurrent.Executors;

public class AlarmBroadcastReceiver extends BroadcastReceiver {
    public static final int DEFAULT_ID;

    static {
        DEFAULT_ID = 0;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if ("action_destroy_auto_reply".equals(intent.getAction())) {
            // Both actions read the same extra key, and a missing extra yields DEFAULT_ID, 0. Each
            // broadcast creates its own single-thread executor.
            long id = intent.getLongExtra("intent_extra_auto_reply", DEFAULT_ID);
            Executors.newSingleThreadExecutor().execute(new DeleteAutoReplyTask(context, id));
        } else if ("action_destroy_focus_hour".equals(intent.getAction())) {
            long id = intent.getLongExtra("intent_extra_auto_reply", DEFAULT_ID);
            Executors.newSingleThreadExecutor().execute(() -> new AlarmSlotStore(context).removeSchedule(id));
        }
    }
}
