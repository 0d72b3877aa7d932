/*
 * A captured notification from another app is reposted under this app's own high-importance
 * channel. Each action is rewired through the RatioNotificationActions receiver. The original
 * builder is recovered, and a shortcut may be published for the notification's shortcut id. Every
 * action is stored in the shared actionsByKey map and replaced by a broadcast action carrying its
 * key and index. The result is posted under the original notification's key, and a Dismiss naming
 * the source package is then sent on the actions channel.
 */
package ratio.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.RemoteInput
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Build
import android.service.notification.StatusBarNotification
import androidx.core.content.ContextCompat
import app.config.ConfigProvider
import app.notification.CompatShortcuts
import app.notification5.NotificationActionsManager
import app.notification5.NotificationAction
import com.evbetro.tree.R

class RatioNotificationSender(
    private val context: Context,
    private val conversationConfigProvider: ConfigProvider,
    private val ratioNotificationActions: RatioNotificationActions
) {
    private val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    private val accentColor = ContextCompat.getColor(context, R.color.colorAccent)

    init {
        // Creating a channel whose id already exists updates only its name and description, so
        // running this on every construction keeps one channel.
        val notificationChannel =
            NotificationChannel("Ratio", "Unread messages", NotificationManager.IMPORTANCE_HIGH)
        notificationChannel.description = "Ratio conversations unread messages"
        notificationManager.createNotificationChannel(notificationChannel)
    }

    private fun createEverywhereIntent(context: Context, threadId: Long): Intent? {
        // Returns null when the package has no launch activity; the THREAD_ID extra tells the
        // launched screen which thread to show.
        return context.packageManager.getLaunchIntentForPackage(context.packageName)?.also {
            it.putExtra("THREAD_ID", threadId)
        }
    }

    suspend fun sendRatioNotification(
        editableStatusBarNotification: StatusBarNotification?,
        threadId: Long
    ) {
        val isConversionEnabled = conversationConfigProvider.isRatioNotifsEnabled()
        // Nothing happens unless the config switch is on and a notification was passed.
        if (isConversionEnabled && editableStatusBarNotification != null) {
            val launchIntent = createEverywhereIntent(context, threadId)
            // Request code threadId.toInt() gives each thread its own PendingIntent, and
            // FLAG_UPDATE_CURRENT refreshes its extras on repost.
            val launchPendingIntent = PendingIntent.getActivity(
                context,
                threadId.toInt(),
                launchIntent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
            )

            // Only actionIntent is kept from this built action, and it is launchPendingIntent
            // itself; it becomes the content intent.
            val squareLauncherPendingIntent =
                Notification.Action.Builder(
                    Icon.createWithResource(context, R.drawable.round_square_with_margin_background),
                    "Open in Ratio",
                    launchPendingIntent
                ).build().actionIntent

            // recoverBuilder carries over the original's content, style and actions, so only the
            // fields set below change.
            val recreatedNotification =
                Notification.Builder.recoverBuilder(context, editableStatusBarNotification.notification)

            val bubbleShortcutId = editableStatusBarNotification.notification?.shortcutId
            if (bubbleShortcutId != null) {
                val launchIntent0 = context.packageManager.getLaunchIntentForPackage(context.packageName)
                if (launchIntent0 != null) {
                    val label = editableStatusBarNotification.notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString()

                    // The shortcut reuses the original shortcut id and the notification title, so
                    // the repost can reference an existing shortcut.
                    val builder = ShortcutInfo.Builder(context, bubbleShortcutId)
                        .setIntent(launchIntent0)
                        .setLongLabel(label)
                        .setShortLabel(label)

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        CompatShortcuts.applyLongLived(builder)
                    }

                    val shortcutInfo = builder.build()

                    context.getSystemService(ShortcutManager::class.java)?.apply {
                        // setDynamicShortcuts replaces the whole dynamic set, so only the latest
                        // conversation's shortcut stays dynamic.
                        setDynamicShortcuts(listOf(shortcutInfo))
                    }

                    // Set only when a launch intent exists and the shortcut was published.
                    recreatedNotification.setShortcutId(bubbleShortcutId)
                }
            }

            recreatedNotification.setChannelId("Ratio")
            recreatedNotification.setColor(accentColor)
            recreatedNotification.setAutoCancel(true)
            recreatedNotification.setContentIntent(squareLauncherPendingIntent)
            recreatedNotification.setCategory(Notification.CATEGORY_MESSAGE)

            // This key is the repost's tag, the outer key in actionsByKey and the
            // EXTRA_ID_IN_SERVICE value, and all three must agree for the receiver to work.
            val key = editableStatusBarNotification.key

            // Actions are read from a built copy before setActions replaces them below.
            val actions = recreatedNotification.build().actions ?: emptyArray()

            val actionsByKey = ratioNotificationActions.actionsByKey
            // A fresh map per repost drops action entries stored by the previous post under this
            // key.
            actionsByKey[key] = mutableMapOf()

            // Each action is routed through the actions receiver, which replays the original one
            recreatedNotification.setActions(
                *actions.mapIndexed { index, originalAction ->
                    val actionKey = index.toString()
                    actionsByKey[key]?.set(actionKey, originalAction)

                    val intent = Intent("com.evbetro.tree.data.processor.send.actions").apply {
                        putExtra("EXTRA_ID_IN_SERVICE", key)
                        putExtra("EXTRA_ACTION_KEY", actionKey)
                    }

                    val mutabilityFlag =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT

                    // The request code mixes key and index so each action gets its own
                    // PendingIntent; for index "0" the addend is 48, for "1" it is 49.
                    // FLAG_MUTABLE lets the system fill in reply results on S and later.
                    val pendingIntent = PendingIntent.getBroadcast(
                        ratioNotificationActions.context,
                        key.hashCode() + actionKey.hashCode(),
                        intent,
                        mutabilityFlag
                    )

                    // Actions with any remote input get exactly one input under
                    // "KEY_REPLY_ACTION", labelled like the first original input; the receiver
                    // copies the typed text to every original input.
                    val remoteInput = if (originalAction.remoteInputs?.isNotEmpty() == true) {
                        RemoteInput.Builder("KEY_REPLY_ACTION")
                            .setLabel(originalAction.remoteInputs?.firstOrNull()?.label)
                            .build()
                    } else {
                        null
                    }

                    val recreatedAction = Notification.Action.Builder(
                        originalAction.icon,
                        originalAction.title,
                        pendingIntent
                    )
                        .apply {
                            if (remoteInput != null) {
                                addRemoteInput(remoteInput)
                            }
                        }
                        .build()

                    recreatedAction
                }.toTypedArray()
            )

            // Tag plus id 0 is what the receiver and dismissNotification cancel.
            notificationManager.notify(editableStatusBarNotification.key, 0, recreatedNotification.build())

            val publisher = NotificationActionsManager.actionChannel
            // send suspends until the channel accepts the Dismiss for the source package.
            publisher.send(NotificationAction.Dismiss(editableStatusBarNotification.packageName))
        }
    }
}
