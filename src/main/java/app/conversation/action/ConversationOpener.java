/*
 * Opens a conversation in its messaging app. openConversation resolves the app's package for the
 * platform, confirms it is installed, maps the platform to a numeric target and dispatches to a
 * per-platform opener. The Instagram and Telegram openers defined here build explicit intents from
 * the stored chat and user ids. When no package is known or it is not installed, a runnable is
 * posted to the main thread instead; any exception while opening is logged and another runnable is
 * posted there.
 */
package app.conversation.action;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.onboarding3.ClickRunnable;
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationEntity;

import facebook.FacebookOpener;
import facebooklite.FacebookLiteOpener;
import logging.Logger2;
import platforms.ConversationIcons;
import signal.SignalOpener;
import sms.SmsOpener;

public final class ConversationOpener {
    public static void openConversation(Context context, ConversationEntity conversation) {
        String packageName = ConversationIcons.getPackageName(context, conversation.platform);
        Log.d("ConversationOpener", "openConversation: " + packageName);
        // Breaking out of notInstalled skips the return below and reaches the ClickRunnable post
        // at the end. A null package name reaches it the same way.
        notInstalled: {
            if (packageName != null) {
                PackageManager packageManager = context.getPackageManager();
                int target = 0;
                try {
                    // getPackageInfo serves only as an existence check; a missing package throws
                    // NameNotFoundException.
                    packageManager.getPackageInfo(packageName, 0);
                } catch (PackageManager.NameNotFoundException e) {
                    break notInstalled;
                }
                System.currentTimeMillis();
                try {
                    // Map the platform to the opener below; unknown platforms do nothing
                    String platform = conversation.platform;
                    switch (platform) {
                        case "telegram":
                            target = 4;
                            break;
                        case "signal":
                            target = 3;
                            break;
                        case "sms":
                            target = 5;
                            break;
                        case "instagram":
                            target = 1;
                            break;
                        case "facebook":
                            target = 6;
                            break;
                        case "facebook_lite":
                            target = 2;
                            break;
                        case "whatsapp":
                            // WhatsApp keeps target 0, the starting value, which selects the
                            // explicit com.whatsapp.Conversation intent below.
                            break;
                        default:
                            target = -1;
                            break;
                    }
                    switch (target) {
                        case 0: {
                            Intent intent = new Intent("com.whatsapp.Conversation");
                            intent.setFlags(1342177280);
                            intent.setPackage("com.whatsapp");
                            intent.setComponent(new ComponentName("com.whatsapp", "com.whatsapp.Conversation"));
                            // The chat to open is selected by the jid extra, taken from the stored
                            // chatId.
                            intent.putExtra("jid", conversation.chatId);
                            context.startActivity(intent);
                            break;
                        }
                        case 1:
                            openInstagramDirect(context, conversation);
                            break;
                        case 2:
                            FacebookLiteOpener.open(context, conversation);
                            break;
                        case 3:
                            SignalOpener.open(context, conversation);
                            break;
                        case 4:
                            openTelegramChat(context, conversation);
                            break;
                        case 5:
                            SmsOpener.open(context, conversation);
                            break;
                        case 6:
                            FacebookOpener.open(context, conversation);
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    Logger2.instance.logException(e);
                    new Handler(Looper.getMainLooper()).post(new androidx.core.widget.d_2(context, 3));
                    e.printStackTrace();
                }
                return;
            }
        }
        new Handler(Looper.getMainLooper()).post(new ClickRunnable(context, 3));
    }

    public static void openInstagramDirect(Context context, ConversationEntity conversation) {
        Intent intent = new Intent();
        StringBuilder sb = new StringBuilder("ig://direct_v2?id=");
        sb.append(conversation.chatId);
        sb.append("&x=1&push_category=null&user_id=");
        sb.append(conversation.userId);
        sb.append("&calling_package=com.instagram.android&entry_point=push");
        intent.setData(Uri.parse(sb.toString()));
        intent.setFlags(335544320);
        intent.setPackage("com.instagram.android");
        intent.setComponent(new ComponentName("com.instagram.android", "com.instagram.mainactivity.MainActivity"));
        Bundle bundle = new Bundle();
        StringBuilder sb2 = new StringBuilder("direct_v2?id=");
        sb2.append(conversation.chatId);
        sb2.append("&x=1");
        bundle.putString("landing_path", sb2.toString());
        bundle.putString("from_notification_category", null);
        bundle.putString("from_notification_id", "0");
        context.startActivity(intent);
    }

    /**
     * Precondition: Telegram must be installed, because the launch intent is used without a null
     * check; openConversation confirms the install before calling this.
     */
    public static void openTelegramChat(Context context, ConversationEntity conversationEntity) {
        Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage("org.telegram.messenger");
        launchIntentForPackage.setAction("com.tmessages.openchat");
        if (conversationEntity.isGroup) {
            try {
                long parseLong = Long.parseLong(conversationEntity.chatId);
                // Group ids outside the int range are shortened before being passed as an int extra
                if (parseLong > 2147483647L || (-parseLong) > 2147483647L) {
                    parseLong %= 1000000000000L;
                }
                // Only the magnitude is sent. For example, -1001234567890 is first reduced to
                // -1234567890 (the remainder keeps the sign), and the larger of that and its
                // negation gives 1234567890.
                launchIntentForPackage.putExtra("chatId", (int) Math.max(parseLong, -parseLong));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Private chats send the whole id as a long userId extra. A non-numeric id throws here
            // and propagates to the caller; openConversation catches and logs it.
            launchIntentForPackage.putExtra("userId", Long.parseLong(conversationEntity.chatId));
        }
        launchIntentForPackage.addCategory("android.intent.category.LAUNCHER");
        context.startActivity(launchIntentForPackage);
    }
}
