/*
 * Builds the fallback action for a conversation that cannot be opened directly. It is offered only
 * while the replier holds a pending reply for the conversation. When chosen, its single primary
 * action scans the notification listener's snoozed notifications for the responder one tagged with
 * this conversation's id and fires that notification's content intent. ActionListBuilder uses it
 * for unknown platforms and for some Instagram and WhatsApp cases. The listener interface declared
 * here is how ActionListBuilder hands back each list it builds.
 */
package app.conversation.action;

import android.app.PendingIntent;
import android.content.Context;
import android.os.BaseBundle;
import android.service.notification.StatusBarNotification;

import app.notification5.NotificationListenerHandle;
import app.notifications2.TreeNotificationProcessor;
import app.reply.notification.NotificationReplier;
import com.evbetro.bllocjavatree.R;
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationEntity;

import platforms.ConversationIcons;

public final class ActionFactory {
    /**
     * Called once per ActionListBuilder run. The argument can be null: when Telegram is missing,
     * or when the responder fallback finds no pending reply for an unknown platform or a WhatsApp
     * group without a chatId.
     */
    public interface ActionListener {
        void onActionsReady(ActionList actions);
    }

    /**
     * Returns an action that opens the snoozed responder notification of the conversation,
     * or null when no reply is pending for it.
     */
    public static ActionList buildResponderActions(final Context context, final ConversationEntity conversation) {
        final NotificationReplier instance = NotificationReplier.getInstance(context);
        // With no pending reply stored under this conversation's key, the method returns null
        // rather than an empty list, so callers must check for null.
        if (instance.pendingReplies.containsKey(NotificationReplier.getConversationKey(conversation))) {
            ActionList actionList = new ActionList();
            // Only primaryAction is set and the actions list stays empty. The icon is chosen from
            // the conversation's platform, so it matches the app being reopened.
            actionList.primaryAction = new ActionItem(context.getResources().getString(R.string.open_conversation_in_platform), context.getDrawable(ConversationIcons.getIconResId(conversation.platform)), new ActionItem.ActionCallback() {
                @Override
                public final void run() {
                    instance.getClass();
                    TreeNotificationProcessor treeNotificationProcessor = TreeNotificationProcessor.instance;
                    // Nothing happens when the processor has no instance, or when its listener is
                    // absent or not connected, because snoozed notifications can only be read
                    // through a connected listener.
                    if (treeNotificationProcessor != null) {
                        NotificationListenerHandle currentListener = treeNotificationProcessor.currentListener();
                        if (currentListener != null && currentListener.connected) {
                            for (StatusBarNotification notification : currentListener.getSnoozedNotifications()) {
                                // A notification matches when it is on the responder channel and
                                // its android.text extra equals the conversation id in decimal;
                                // for example, id 42 must match the text "42". The first match's
                                // content intent is sent and the scan ends.
                                if (notification.getNotification().getChannelId().equals("RESPONDER_NOTIFICATION_ID")) {
                                    BaseBundle bundle = notification.getNotification().extras;
                                    String str = "" + conversation.id;
                                    if (bundle.containsKey("android.text") && bundle.getString("android.text").equals(str)) {
                                        try {
                                            notification.getNotification().contentIntent.send();
                                            return;
                                        } catch (PendingIntent.CanceledException e) {
                                            e.printStackTrace();
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            });
            return actionList;
        }
        return null;
    }
}
