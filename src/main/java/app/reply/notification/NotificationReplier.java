/*
 * Holds the shared state for sending replies: the app context, the conversation and notification
 * stores, an analytics tracker, and a map from conversation key to a notification's quick-reply
 * action. getInstance builds one process-wide object lazily. registerPendingReply fills the map,
 * and reply tasks read it and then call updateLastMessage, saveNotification and
 * persistConversation to record a sent reply. Keys from getConversationKey tie map entries and
 * responder notifications to one conversation.
 */
package app.reply.notification;

import app.analytics.AnalyticsTracker;
import app.notification.reply2.QuickReplyFinder;
import app.settings.general.ToggleRunnable;
import app.ui2.BitmapDiskCache;
import app.ui2.BitmapOrientation;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import com.evbetro.bllocjavatree.data.databases.conversations.ConversationEntity;
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationsRepository;
import com.evbetro.bllocjavatree.data.databases.notificationsdatabase.NotificationDao;
import com.evbetro.bllocjavatree.data.databases.notificationsdatabase.NotificationEntity;
import com.evbetro.bllocjavatree.data.databases.utils.dataobjects.MessageMedia;
import com.evbetro.bllocjavatree.data.notifications.Action;

import java.util.HashMap;

public final class NotificationReplier {
    /**
     * Set on the first getInstance call and returned to every later caller.
     */
    public static NotificationReplier instance;
    public Context appContext;
    public ConversationsRepository conversationDb;
    /**
     * Keyed by getConversationKey; a later registration for the same conversation replaces the
     * earlier entry.
     */
    public HashMap<String, PendingReply> pendingReplies;
    public NotificationDao notificationsDb;
    public AnalyticsTracker analyticsTracker;

    /**
     * The first call fixes the application context; later calls ignore their argument.
     */
    public static NotificationReplier getInstance(Context context) {
        if (instance == null) {
            Context applicationContext = context.getApplicationContext();
            NotificationReplier notificationReplier = new NotificationReplier();
            notificationReplier.pendingReplies = new HashMap<>();
            notificationReplier.appContext = applicationContext;
            notificationReplier.notificationsDb = NotificationDao.getInstance(applicationContext);
            notificationReplier.conversationDb = ConversationsRepository.getInstance(applicationContext);
            SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("TREE_ANALYTICS_PREFERENCES", 0);
            // Writes the analytics start time only when none is stored, so the first value is
            // kept.
            if (sharedPreferences.getLong("tree_analytics_start_date", 0L) == 0) {
                sharedPreferences.edit().putLong("tree_analytics_start_date", System.currentTimeMillis()).apply();
            }
            notificationReplier.analyticsTracker = new AnalyticsTracker(applicationContext);
            instance = notificationReplier;
        }
        return instance;
    }

    /**
     * Joins service, externalId and row id with underscores, for example signal, 42 and 5 give
     * signal_42_5.
     */
    public static String getConversationKey(ConversationEntity conversationEntity) {
        return conversationEntity.service + "_" + conversationEntity.externalId + "_" + conversationEntity.id;
    }

    /**
     * Marking read runs on the repository's executor, so this returns before the update is done.
     */
    public final void persistConversation(final ConversationEntity conversationEntity) {
        Runnable runnable = new Runnable() {
            @Override
            public final void run() {
                NotificationReplier notificationReplier = NotificationReplier.this;
                ConversationsRepository conversationsRepository = ConversationsRepository.getInstance(notificationReplier.appContext);
                NotificationDao notificationDao = NotificationDao.getInstance(notificationReplier.appContext);
                conversationsRepository.markConversationRead(conversationEntity, notificationDao);
            }
        };
        ConversationsRepository conversationsRepository = ConversationsRepository.getInstance(this.appContext);
        conversationsRepository.executor.execute(runnable);
    }

    /**
     * Arguments are conversation id, service, content and type; the entity is stored as sent by
     * sender_self at the current time.
     */
    public final void saveNotification(Long l, String str, String str2, String str3) {
        Long current = System.currentTimeMillis();
        Boolean bool = Boolean.FALSE;
        NotificationEntity notificationEntity = new NotificationEntity(l, "sender_self", str, str3, str2, null, current, Boolean.TRUE, bool, bool);
        // Types other than media_picture are inserted as they are.
        if (str3 != "media_picture") {
            this.notificationsDb.insert(notificationEntity);
            return;
        }
        // For images the content is a file path: the bitmap is decoded, rotated to its stored
        // orientation and saved as JPEG under conversationMedia.
        Bitmap decodeFile = BitmapFactory.decodeFile(str2);
        Bitmap correctOrientation = BitmapOrientation.correctOrientation(str2, decodeFile);
        Log.d("NotificationResponder", "downloadMediaForTelegram: 3 bitmap null?" + (decodeFile == null));
        // The name joins id, service and time, for example 7, whatsapp and 1000 give
        // 7whatsapp1000.jpeg.
        String fileName = l + str + System.currentTimeMillis() + ".jpeg";
        // If saving fails, the entity keeps the file path as its text and carries no media.
        if (BitmapDiskCache.saveBitmap(this.appContext, "conversationMedia", correctOrientation, fileName, Bitmap.CompressFormat.JPEG)) {
            notificationEntity.textContent = "Photo";
            notificationEntity.media = new MessageMedia(fileName, "image/jpeg", fileName, str2);
        }
        this.notificationsDb.insert(notificationEntity);
    }

    /**
     * Acts only for WhatsApp conversations; other services return without sending.
     */
    public final void sendViaWhatsApp(ConversationEntity conversationEntity, String str) {
        String str2 = conversationEntity.service;
        str2.getClass();
        if (!str2.equals("whatsapp")) {
            return;
        }
        try {
            // Starts a WhatsApp text share to the chat given as jid; a failed launch is logged and
            // ToggleRunnable is posted to the main thread.
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.TEXT", str);
            intent.putExtra("jid", conversationEntity.externalId);
            intent.setPackage("com.whatsapp");
            intent.addFlags(268435456);
            this.appContext.startActivity(intent);
        } catch (Exception e) {
            new Handler(Looper.getMainLooper()).post(new ToggleRunnable(this, 2));
            e.printStackTrace();
        }
    }

    /**
     * Changes the passed entity in place, then saves it through addConversation; callers follow
     * with persistConversation.
     */
    public final void updateLastMessage(ConversationEntity conversationEntity, String str) {
        Log.d("NotificationResponder", "updateLastMessageForConversationTEST: 1" + conversationEntity);
        conversationEntity.lastMessageTime = System.currentTimeMillis();
        conversationEntity.lastMessage = str;
        conversationEntity.lastSender = "sender_self";
        Log.d("NotificationResponder", "updateLastMessageForConversationTEST: 2" + conversationEntity);
        this.conversationDb.addConversation(conversationEntity, null);
    }

    /**
     * Stores the notification's quick-reply action only when one is found and marked replyable;
     * str is kept beside it.
     */
    public final void registerPendingReply(StatusBarNotification statusBarNotification, ConversationEntity conversationEntity, String str) {
        Action findQuickReplyAction = QuickReplyFinder.findQuickReplyAction(statusBarNotification.getNotification(), statusBarNotification.getPackageName());
        if (findQuickReplyAction == null || !findQuickReplyAction.replyable) {
            return;
        }
        HashMap<String, PendingReply> hashMap = this.pendingReplies;
        String key = getConversationKey(conversationEntity);
        PendingReply pendingReply = new PendingReply();
        pendingReply.action = findQuickReplyAction;
        pendingReply.replyText = str;
        hashMap.put(key, pendingReply);
    }

    /**
     * One stored reply route: the action to send through and the string given at registration.
     */
    public final class PendingReply {
        public Action action;
        public String replyText;
    }
}
