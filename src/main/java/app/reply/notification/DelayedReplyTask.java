/*
 * Sends one reply to a stored conversation, found by id, and reports whether it went out. run
 * loads the conversation and then tries routes in order: a TDLib message for Telegram, then a
 * media share intent for Instagram or WhatsApp when a media path with a known MIME type is set,
 * then a quick-reply action from a snoozed notification, and last the action stored in
 * NotificationReplier's pendingReplies map. Successful routes mark the conversation read through
 * persistConversation before dispatching TRUE. A missing conversation or a failed final route
 * dispatches FALSE, which ReplyCallback turns into a per-service fallback.
 */
package app.reply.notification;

import app.bindings2.ComposeJsonHelpersKt;
import app.conversationlist.ConversationViewHolder;
import app.font.FileUris;
import app.icons.ConversationIcons;
import app.media.MediaItem;
import app.messages.sync.ChatSyncManager;
import app.messages.sync.MessageSendCallback;
import app.notification.reply2.QuickReplyFinder;
import app.notification5.NotificationListenerHandle;
import app.notifications2.TreeNotificationProcessor;
import app.telegram.JsonResultHandler;
import app.telegram.TelegramClient;
import app.ui2.ResultDispatcher;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.StrictMode;
import android.service.notification.StatusBarNotification;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.evbetro.bllocjavatree.data.databases.conversations.ConversationEntity;
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationsRepository;
import com.evbetro.bllocjavatree.data.databases.notificationsdatabase.NotificationDao;
import com.evbetro.bllocjavatree.data.notifications.Action;

import java.io.File;
import java.util.HashMap;

import org.drinkless.tdlib.TdApi;

public final class DelayedReplyTask implements Runnable {
    /**
     * Owner of the app context, databases and pending-reply map that run reads and updates.
     */
    public final NotificationReplier manager;
    /**
     * Row id that run looks up with conversationDb.dao.findById before doing anything else.
     */
    public final long conversationId;
    /**
     * Receives TRUE or FALSE when run ends on most paths; the constructor sets it to null, so run
     * builds one around ReplyCallback.
     */
    public final ResultDispatcher callback;
    /**
     * When true, run builds the ReplyCallback dispatcher and may hand the text to sendViaWhatsApp;
     * the constructor always sets it to true.
     */
    public final boolean allowFallback;
    public final String replyText;
    /**
     * Local file path of media to send; with a known MIME type it picks the share-intent route for
     * Instagram and WhatsApp.
     */
    public final String mediaPath;
    /**
     * Supplies the Telegram message id to reply to; null means no reply-to, sent as id 0.
     */
    public final MediaItem telegramTarget;

    /**
     * Only the conversation id, reply text and Telegram target vary; the callback, fallback flag
     * and media path are fixed here.
     */
    public DelayedReplyTask(NotificationReplier notificationReplier, long j, String str, MediaItem mediaItem) {
        this.manager = notificationReplier;
        this.conversationId = j;
        this.callback = null;
        this.allowFallback = true;
        this.replyText = str;
        this.mediaPath = null;
        this.telegramTarget = mediaItem;
    }

    /**
     * Runs the whole send on the calling thread and dispatches at most one result, since every
     * dispatch is followed by a return or the end of the method.
     */
    @Override
    public final void run() {
        NotificationReplier notificationReplier = this.manager;
        long j = this.conversationId;
        ResultDispatcher callback = this.callback;
        boolean z = this.allowFallback;
        String replyText = this.replyText;
        String mediaPath = this.mediaPath;
        MediaItem mediaItem = this.telegramTarget;
        // A null result, meaning no row for the id, ends run below with FALSE.
        ConversationEntity conversation2 = notificationReplier.conversationDb.dao.findById(j);
        // Built before the null check so even a missing conversation reports FALSE; ReplyCallback
        // then sees a null conversation and does nothing.
        if (callback == null && z) {
            callback = new ResultDispatcher<>(new ReplyCallback(notificationReplier, conversation2, replyText));
        }
        if (conversation2 == null) {
            if (callback != null) {
                callback.dispatch(Boolean.FALSE);
                return;
            }
            return;
        }
        String str = conversation2.service;
        if (str.equals("telegram")) {
            ChatSyncManager instance = ChatSyncManager.getInstance(notificationReplier.appContext);
            // Long.parseLong throws NumberFormatException on a non-numeric replyMessageId; nothing
            // here catches it, so run would end without a result.
            long replyToMessageId = mediaItem == null ? 0L : Long.parseLong(mediaItem.replyMessageId);
            instance.ensureReady();
            // The Telegram chat id comes from the conversation's externalId, which must parse as a
            // long.
            long parseLong = Long.parseLong(conversation2.externalId);
            TelegramClient telegramClient = instance.telegramClient;
            MessageSendCallback messageSendCallback = new MessageSendCallback(instance, replyText);
            telegramClient.checkClient("sendMessage");
            // Reconnects when the client handle is missing, because client.send below is called on
            // that handle.
            if (telegramClient.client == null) {
                telegramClient.connect2();
            }
            // One row of three URL buttons is reused three times on the next line, giving a 3 by 3
            // inline keyboard attached as reply markup.
            TdApi.InlineKeyboardButton[] inlineKeyboardButtonArr = {new TdApi.InlineKeyboardButton("https://telegram.org?1", new TdApi.InlineKeyboardButtonTypeUrl()), new TdApi.InlineKeyboardButton("https://telegram.org?2", new TdApi.InlineKeyboardButtonTypeUrl()), new TdApi.InlineKeyboardButton("https://telegram.org?3", new TdApi.InlineKeyboardButtonTypeUrl())};
            TdApi.ReplyMarkupInlineKeyboard replyMarkupInlineKeyboard = new TdApi.ReplyMarkupInlineKeyboard(new TdApi.InlineKeyboardButton[][]{inlineKeyboardButtonArr, inlineKeyboardButtonArr, inlineKeyboardButtonArr});
            // Schedules the message for the current time in whole seconds since the epoch, cast to
            // the int the send-at-date state takes.
            TdApi.MessageSendOptions messageSendOptions = new TdApi.MessageSendOptions(false, false, false, false, new TdApi.MessageSchedulingStateSendAtDate((int) (System.currentTimeMillis() / 1000)));
            // A media path, when present, replaces the text as the message content
            String str2 = replyText;
            if (!ComposeJsonHelpersKt.isNullOrEmpty(mediaPath)) {
                str2 = mediaPath;
            }
            MimeTypeMap singleton = MimeTypeMap.getSingleton();
            // Drops any query string before finding the extension, so /x/pic.JPG?w=1 becomes
            // /x/pic.JPG and yields extension jpg.
            String substring = str2.indexOf("?") > -1 ? str2.substring(0, str2.indexOf("?")) : str2;
            String str3 = null;
            // Text without a dot leaves the extension null, so no MIME type is found and the reply
            // goes as plain text; a trailing % or / part is cut, so a.b/c gives b.
            if (substring.lastIndexOf(".") != -1) {
                String substring2 = substring.substring(substring.lastIndexOf(".") + 1);
                if (substring2.indexOf("%") > -1) {
                    substring2 = substring2.substring(0, substring2.indexOf("%"));
                }
                if (substring2.indexOf("/") > -1) {
                    substring2 = substring2.substring(0, substring2.indexOf("/"));
                }
                str3 = substring2.toLowerCase();
            }
            String mimeTypeFromExtension = singleton.getMimeTypeFromExtension(str3);
            TdApi.InputMessageContent inputMessageText = mimeTypeFromExtension == null ? new TdApi.InputMessageText(new TdApi.FormattedText(str2, null), false, true) : mimeTypeFromExtension.substring(0, mimeTypeFromExtension.indexOf("/")).matches("video") ? new TdApi.InputMessageVideo() : mimeTypeFromExtension.substring(0, mimeTypeFromExtension.indexOf("/")).matches("audio") ? new TdApi.InputMessageAudio() : (mimeTypeFromExtension.matches("image/png") || mimeTypeFromExtension.matches("image/jpeg") || mimeTypeFromExtension.matches("image/webp")) ? new TdApi.InputMessagePhoto() : mimeTypeFromExtension.matches("image/gif") ? new TdApi.InputMessageAnimation() : new TdApi.InputMessageDocument();
            // Media content gets the path as a local file; text content needs no file and matches
            // none of these branches.
            if (inputMessageText instanceof TdApi.InputMessagePhoto) {
                ((TdApi.InputMessagePhoto) inputMessageText).photo = new TdApi.InputFileLocal(str2);
            } else if (inputMessageText instanceof TdApi.InputMessageVideo) {
                ((TdApi.InputMessageVideo) inputMessageText).video = new TdApi.InputFileLocal(str2);
            } else if (inputMessageText instanceof TdApi.InputMessageDocument) {
                ((TdApi.InputMessageDocument) inputMessageText).document = new TdApi.InputFileLocal(str2);
            } else if (inputMessageText instanceof TdApi.InputMessageAudio) {
                ((TdApi.InputMessageAudio) inputMessageText).audio = new TdApi.InputFileLocal(str2);
            } else if (inputMessageText instanceof TdApi.InputMessageAnimation) {
                ((TdApi.InputMessageAnimation) inputMessageText).animation = new TdApi.InputFileLocal(str2);
            }
            // The send is asynchronous: TDLib's answer goes to MessageSendCallback through
            // JsonResultHandler, while TRUE is dispatched below without waiting for it.
            telegramClient.client.send(new TdApi.SendMessage(parseLong, 0L, replyToMessageId, messageSendOptions, replyMarkupInlineKeyboard, inputMessageText), new JsonResultHandler(messageSendCallback));
            notificationReplier.persistConversation(conversation2);
            if (callback != null) {
                callback.dispatch(Boolean.TRUE);
                return;
            }
            return;
        }
        // Becomes true only when the stored pending-reply action is sent without an exception.
        boolean z2 = false;
        // A path whose extension has no known MIME type skips this block, and the reply continues
        // down the text route.
        if (mediaPath != null) {
            MimeTypeMap singleton2 = MimeTypeMap.getSingleton();
            String fileExtension = ConversationViewHolder.getFileExtension(mediaPath);
            String mimeTypeFromExtension2 = singleton2.getMimeTypeFromExtension(fileExtension);
            if (mimeTypeFromExtension2 != null) {
                Log.d("NotificationResponder", "REPLYTEST replyMessage: " + mimeTypeFromExtension2);
                str.getClass();
                Context context = notificationReplier.appContext;
                String str5 = "com.instagram.android";
                // Only Instagram and WhatsApp take media here; any other service ends run with no
                // result dispatched.
                switch (str) {
                    case "instagram":
                        try {
                            Log.d("NotificationResponder", "sendMediaMessageToInstagram: 1");
                            Intent intent = new Intent("android.intent.action.SEND");
                            // The thread id extra addresses the Instagram direct thread named by
                            // externalId.
                            intent.putExtra("com.instagram.share.choosertarget.DirectChooserTargetService.THREAD_ID", conversation2.externalId);
                            intent.setPackage(str5);
                            Log.d("NotificationResponder", "sendMediaMessageToInstagram: 2");
                            intent.setComponent(new ComponentName(str5, "com.instagram.direct.share.handler.DirectExternalPhotoShareActivity"));
                            intent.setType("image/jpg");
                            File instagramFile = new File(mediaPath);
                            Log.d("NotificationResponder", "sendMediaMessageToInstagram: 3");
                            // Shares the file through a URI built by FileUris with the app
                            // context.
                            intent.putExtra("android.intent.extra.STREAM", FileUris.uriFor(context, instagramFile));
                            intent.addFlags(1073741825);
                            intent.addFlags(268435456);
                            Log.d("NotificationResponder", "sendMediaMessageToInstagram: 4");
                            context.startActivity(intent);
                        } catch (Exception e) {
                            // A failed launch is only logged; run ends without dispatching a
                            // result.
                            e.printStackTrace();
                            return;
                        }
                        break;
                    case "whatsapp":
                        try {
                            Intent intent2 = new Intent("android.intent.action.SEND");
                            // WhatsApp receives the chat id as the jid extra.
                            intent2.putExtra("jid", conversation2.externalId);
                            intent2.setPackage("com.whatsapp");
                            intent2.setType("image");
                            File file = new File(mediaPath);
                            Uri uri;
                            try {
                                uri = FileUris.uriFor(context, file);
                            } catch (IllegalArgumentException unused) {
                                // Fall back to a plain file URI when no content URI can be made for the file
                                StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
                                uri = file.exists() ? Uri.fromFile(file) : null;
                            }
                            // With neither a content URI nor an existing file there is nothing to
                            // share, so run ends without a result.
                            if (uri == null) {
                                return;
                            }
                            intent2.putExtra("android.intent.extra.STREAM", uri);
                            intent2.setFlags(268435456);
                            try {
                                context.startActivity(intent2);
                            } catch (Exception e2) {
                                Log.d("NotificationResponder", "Send Intent exception " + e2);
                                return;
                            }
                        } catch (Exception e3) {
                            e3.printStackTrace();
                            return;
                        }
                        break;
                    default:
                        return;
                }
                // Media sent by intent is recorded as Photo; the media_picture type makes
                // saveNotification store a JPEG copy of the file.
                notificationReplier.updateLastMessage(conversation2, "Photo");
                notificationReplier.saveNotification(conversation2.id, conversation2.service, mediaPath, "media_picture");
                notificationReplier.persistConversation(conversation2);
                if (callback != null) {
                    callback.dispatch(Boolean.TRUE);
                    return;
                }
                return;
            }
        }
        // Text route, used when no earlier route applied; the stored pending reply further down is
        // the last resort.
        Log.d("NotificationResponder", "REPLYTEST replyFromDelayedNotifications() called with: conversationEntity = [" + conversation2 + "], reply = [" + replyText + "], type = [text]");
        TreeNotificationProcessor treeNotificationProcessor = TreeNotificationProcessor.instance;
        // The processor and its listener may be absent or disconnected, in which case the snoozed
        // search is skipped.
        if (treeNotificationProcessor != null) {
            NotificationListenerHandle currentListener = treeNotificationProcessor.currentListener();
            if (currentListener != null && currentListener.connected) {
                // Reply through the quick reply action of a snoozed responder notification for this conversation
                for (StatusBarNotification statusBarNotification : currentListener.getSnoozedNotifications()) {
                    if (statusBarNotification.getNotification().getChannelId().equals("RESPONDER_NOTIFICATION_ID")) {
                        BaseBundle extras = statusBarNotification.getNotification().extras;
                        // Matches only when the conversation_id extra equals getConversationKey,
                        // for example whatsapp_123_7 for service whatsapp, externalId 123 and row
                        // id 7.
                        if (extras != null && extras.containsKey("conversation_id") && extras.getString("conversation_id") != null && extras.getString("conversation_id").equals(NotificationReplier.getConversationKey(conversation2))) {
                            Notification notification = statusBarNotification.getNotification();
                            String str6 = conversation2.service;
                            Context context2 = notificationReplier.appContext;
                            // The action is looked up for the package that ConversationIcons maps
                            // to the conversation's service.
                            Action findQuickReplyAction = QuickReplyFinder.findQuickReplyAction(notification, ConversationIcons.packageNameFor(context2, str6));
                            if (findQuickReplyAction != null) {
                                try {
                                    // If the PendingIntent was cancelled, the save and mark-read
                                    // below are skipped and the loop tries the next snoozed
                                    // notification.
                                    findQuickReplyAction.send(context2, replyText);
                                    notificationReplier.saveNotification(conversation2.id, str6, replyText, "text");
                                    ConversationsRepository.getInstance(context2).markConversationReadById(conversation2.id, NotificationDao.getInstance(context2));
                                } catch (PendingIntent.CanceledException e4) {
                                    e4.printStackTrace();
                                    continue;
                                }
                                notificationReplier.updateLastMessage(conversation2, replyText);
                                notificationReplier.persistConversation(conversation2);
                                if (callback != null) {
                                    callback.dispatch(Boolean.TRUE);
                                    return;
                                }
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Entries come from registerPendingReply and use the same key as the conversation_id match
        // above.
        HashMap<String, NotificationReplier.PendingReply> hashMap = notificationReplier.pendingReplies;
        NotificationReplier.PendingReply pendingReply = hashMap.get(NotificationReplier.getConversationKey(conversation2));
        // With no stored entry and fallback off, pendingReply is null; the NullPointerException
        // from action.send is caught below and the result stays FALSE.
        if (hashMap.containsKey(NotificationReplier.getConversationKey(conversation2)) || !z) {
            try {
                pendingReply.action.send(notificationReplier.appContext, replyText);
                notificationReplier.saveNotification(conversation2.id, pendingReply.replyText, replyText, "text");
                z2 = true;
            } catch (PendingIntent.CanceledException e8) {
                e8.printStackTrace();
                // A cancelled action falls back to sendViaWhatsApp, which acts only for WhatsApp
                // conversations; the result still stays FALSE.
                if (z) {
                    notificationReplier.sendViaWhatsApp(conversation2, replyText);
                }
            } catch (Exception e9) {
                e9.printStackTrace();
            }
        } else if (z) {
            notificationReplier.sendViaWhatsApp(conversation2, replyText);
        }
        // FALSE makes ReplyCallback run its per-service fallback, so a WhatsApp reply can open a
        // second share intent after the one above.
        if (!z2) {
            if (callback != null) {
                callback.dispatch(Boolean.FALSE);
                return;
            }
            return;
        }
        // Only a sent pending reply reaches here: the text becomes the last message and the
        // conversation is marked read.
        notificationReplier.updateLastMessage(conversation2, replyText);
        notificationReplier.persistConversation(conversation2);
        if (callback != null) {
            callback.dispatch(Boolean.TRUE);
        }
    }
}
