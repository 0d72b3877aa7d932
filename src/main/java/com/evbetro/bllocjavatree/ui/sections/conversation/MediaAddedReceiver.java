/*
 * Receives the "NOTIFICATION_MEDIA_ADDED" broadcast that ConversationView registers it for while
 * attached, and only writes a debug log line on each delivery.
 */
package com.evbetro.bllocjavatree.ui.sections.conversation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public final class MediaAddedReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive( Context context,  Intent intent) {
        Log.d("MediaAdded", "MediaAddedReceiver");
    }
}
