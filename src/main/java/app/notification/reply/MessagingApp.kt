/*
 * Maps notification source packages to app-specific behavior for reading a conversation id from a
 * status bar notification and for turning a stored thread back into a reply action. Each subclass
 * is either a singleton bound to one package or an open class built with any package and name. The
 * default path returns the shortcut id, then a non-empty tag, then the notification key, and
 * replies with a plain text action. Overrides change one or both steps, and the Instagram pair
 * depends on a shared "channel|user" format. Ids returned by getConversationId are later read back
 * through ThreadEntity.conversationId when building the action.
 */
package app.notification.reply

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.service.notification.StatusBarNotification
import data.ThreadEntity
import logging.Logger2

/**
 * Represents a messaging application that the notification service can reply to.
 * Subclasses provide app-specific logic for building reply actions and
 * resolving conversation identifiers from status bar notifications.
 */
sealed class MessagingApp(
    val packageName: String,
    val appName: String,
) {
    /**
     * Default reply: a Text action carrying the stored conversation id, with an empty string when
     * the entity has none.
     */
    open fun buildReplyAction(context: Context, entity: ThreadEntity): ReplyAction = ReplyAction.Text(entity.conversationId ?: "")
    open fun getConversationId(sbn: StatusBarNotification): String? = resolveNotificationKey(sbn)

    /** Picks the best available identifier from shortcutId, tag, or key. */
    companion object {
        // The raw values are logged before selection, so the log shows every candidate even when
        // it is not used.
        fun resolveNotificationKey(notification: StatusBarNotification): String? {
            val shortcutId = notification.notification.shortcutId
            val tag = notification.tag
            val key = notification.key
            Logger2.log("""
            Creating id in service:
            Shortcut id: $shortcutId
            tag: $tag
            key: $key
        """.trimIndent())

            // Selection order: an empty shortcut id counts as missing, and so does an empty tag.
            // For example, shortcutId "" and tag "" give the key. A null tag also falls through to
            // the key.
            return if (notification.notification?.shortcutId.isNullOrEmpty()) {
                notification.tag?.ifEmpty { null } ?: notification.key
            } else {
                notification.notification?.shortcutId
            }
        }
    }
}

/**
 * Uses both defaults unchanged, so it can stand for any package not covered by a dedicated object.
 */
class UnnamedMessagingApp(packageName: String, appName: String) : MessagingApp(packageName, appName)

object WhatsAppApp : MessagingApp("com.whatsapp", "Whatsapp") {
    override fun buildReplyAction(context: Context, entity: ThreadEntity): ReplyAction {
        val intent = Intent(Intent.ACTION_MAIN).apply {
            component = ComponentName(packageName, "com.whatsapp.Conversation")
            putExtra("jid", entity.conversationId)
        }
        return ReplyAction.Launch(intent)
    }

    /**
     * Returns the shortcut id only, with no tag or key fallback, so this can be null.
     */
    override fun getConversationId(sbn: StatusBarNotification) = sbn.notification.shortcutId
}

/**
 * Same as the default lookup, stated explicitly.
 */
object WhatsAppGbApp : MessagingApp("com.gbwhatsapp", "Whatsapp GB") {
    override fun getConversationId(sbn: StatusBarNotification): String? =
        resolveNotificationKey(sbn)
}

object WhatsAppAeroApp : MessagingApp("com.aero", "Whatsapp Aero") {
    override fun getConversationId(sbn: StatusBarNotification): String? =
        resolveNotificationKey(sbn)
}

object WhatsAppWaApp : MessagingApp("com.wa", "Whatsapp WA") {
    override fun getConversationId(sbn: StatusBarNotification): String? =
        resolveNotificationKey(sbn)
}

object TelegramApp : MessagingApp("org.telegram.messenger", "Telegram") {
    override fun buildReplyAction(context: Context, entity: ThreadEntity): ReplyAction {
        val launch = context.packageManager.getLaunchIntentForPackage(entity.packageName) ?: Intent()
        launch.action = "com.tmessages.openchat"
        // Group threads use the "chatId" extra and direct threads use "userId".
        val param = if (entity.isGroup) { "chatId" } else { "userId" }
        // The id is sent as a Long. A null or non-numeric id becomes 0, and "12345" becomes
        // 12345L.
        launch.putExtra(param, entity.conversationId?.toLongOrNull() ?: 0L)
        launch.addCategory(Intent.CATEGORY_LAUNCHER)
        return ReplyAction.Launch(launch)
    }

    /**
     * Strips the "ndid_" prefix when present, so "ndid_777" gives "777". An id without the prefix
     * is kept as is, and a null shortcut id gives null.
     */
    override fun getConversationId(sbn: StatusBarNotification): String? =
        sbn.notification?.shortcutId?.removePrefix("ndid_")
}

object SignalApp : MessagingApp("org.thoughtcrime.securesms", "Signal") {
    override fun getConversationId(sbn: StatusBarNotification): String? {
        val shortcutId = sbn.notification.shortcutId
        // Only a null shortcut id falls back. The numeric notification id is used as text, so id
        // 42 gives "42". An empty shortcut id is returned as-is.
        return shortcutId ?: sbn.id.toString()
    }
}

object DiscordApp : MessagingApp("com.discord", "Discord") {
    override fun getConversationId(sbn: StatusBarNotification): String? =
        resolveNotificationKey(sbn)
}

/**
 * Relies entirely on the base defaults.
 */
object FacebookApp : MessagingApp("com.facebook.katana", "Facebook")

object FacebookLiteApp : MessagingApp("com.facebook.lite", "Facebook Lite") {
    override fun buildReplyAction(context: Context, entity: ThreadEntity): ReplyAction {
        val intent = Intent("com.facebook.mlite.notify.REPLY_INLINE").apply {
            flags = 0x50000000
            setPackage(packageName)
            // The conversation id is placed directly in the URI path.
            data = Uri.parse("fb-messenger-lite://user/${entity.conversationId}")
            component = ComponentName("com.facebook.mlite", "com.facebook.mlite.intenthandling.IntentHandlerActivity")
        }
        return ReplyAction.Launch(intent)
    }
}

object SlackApp : MessagingApp("com.Slack", "Slack") {
    override fun getConversationId(sbn: StatusBarNotification): String? =
        resolveNotificationKey(sbn)
}

object InstagramApp : MessagingApp("com.instagram.android", "Instagram") {
    override fun buildReplyAction(context: Context, entity: ThreadEntity): ReplyAction {
        val intent = Intent().apply {
            // Expects the "channel|user" form built by getConversationId below, for example
            // "abc|def" gives channel "abc" and user "def". A missing part becomes null.
            val channel = entity.conversationId?.split("|")?.getOrNull(0)
            val user = entity.conversationId?.split("|")?.getOrNull(1)
            data = Uri.parse("ig://direct_v2?id=$channel&x=1&push_category=null&user_id=$user&calling_package=com.instagram.android&entry_point=push")
            setPackage(packageName)
            component = ComponentName(packageName, "com.instagram.mainactivity.MainActivity")

            val bundle = Bundle()
            bundle.putString("landing_path", "direct_v2?id=$channel&x=1")
            bundle.putString("from_notification_category", null)
            bundle.putString("from_notification_id", "0")
        }
        return ReplyAction.Launch(intent)
    }

    override fun getConversationId(sbn: StatusBarNotification): String? {
        // Without a tag there is nothing to parse, so no id is produced.
        val tag = sbn.tag ?: return null
        // The channel is everything after the 10-character "thread_id:" marker.
        val channel = tag.substring(tag.indexOf("thread_id:") + 10)
        // The user is the text after the 7-character "direct|" marker, ending one character before
        // "thread_id:". Example: "direct|u1|thread_id:t9" gives user "u1" and channel "t9", so the
        // result is "t9|u1".
        val user = tag.substring(tag.indexOf("direct|") + 7, tag.indexOf("thread_id:") - 1)
        return "$channel|$user"
    }
}

/**
 * Same defaults as UnnamedMessagingApp: the shortcut id, tag or key lookup and a text reply.
 */
class GenericMessagingApp(packageName: String, appName: String) : MessagingApp(packageName, appName)
