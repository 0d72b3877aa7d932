/*
 * Opens a chat with a conversation's user in an external messaging app. It sends an explicit
 * intent to that app's handler activity, and if the app is absent it logs the failure and shows a
 * toast.
 */
package app.notify;

import logging.Logger2;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.widget.Toast;
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationEntity;

public final class ReplyIntentLauncher {
    @SuppressLint({"WrongConstant"})
    public static void openConversation(final Context context, final ConversationEntity conversationEntity) {
        final Intent intent = new Intent("com.facebook.mlite.notify.REPLY_INLINE");
        // 1342177280 is 0x50000000, which is FLAG_ACTIVITY_NEW_TASK plus FLAG_ACTIVITY_NO_HISTORY.
        // NEW_TASK lets a non-Activity context start it.
        intent.setFlags(1342177280);
        intent.setPackage("com.facebook.mlite");
        intent.setComponent(new ComponentName("com.facebook.mlite", "com.facebook.mlite.intenthandling.IntentHandlerActivity"));
        intent.setData(Uri.parse("fb-messenger-lite://user/" + conversationEntity.userId));
        final BaseBundle extras = new Bundle();
        extras.putBoolean("EXTRA_SHOULD_CHECK_THREAD_EXISTS", true);
        extras.putBoolean("BACK_TO_INBOX", true);
        extras.putString("MESSAGE_SOURCE", "524288");
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            Logger2.logger.error(ex, "openConversation (FB Lite) failed for id = %d", new Object[] { conversationEntity.id });
            // Duration 1 is Toast.LENGTH_LONG.
            Toast.makeText(context, "Facebook Lite app not found", 1).show();
        }
    }
}
