/*
 * Filters and routes notification listener callbacks. When a notification is posted, it may snooze
 * notifications from other apps during active focus hours, cancel Telegram notifications, snooze
 * this app's responder channel, and pass notifications from registered messaging packages to a
 * per-package reader. Removal, ranking and interruption callbacks go to the listeners from
 * appDependencies. onListenerConnected fills the reader map, the focus-hours store and the
 * listener reference, so until it runs only the default SMS package gets a processor. The
 * companion object holds the live instance and the connection flag for static callers, and
 * onDestroy clears that shared state and cancels the coroutine scope.
 */
package app.notifications2

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.content.Context
import android.content.IntentFilter
import android.service.notification.NotificationListenerService.RankingMap
import android.service.notification.StatusBarNotification
import androidx.core.content.ContextCompat
import app.compat.CompatUtils
import app.conversations.icons.ConversationIcons
import app.insets.AppDependencies
import app.logging.Logger2
import app.notification.whatsapp.WhatsAppNotificationReader
import app.notification3.InstagramNotificationReader
import app.notification5.CoroutineContextHolder
import app.notification5.NotificationListenerHandle
import app.notification5.NotificationProcessor
import app.notifications.reader.FacebookNotificationReader
import signal.SignalNotificationReader
import app.notifications.sms.NotificationSmsHandler
import app.reply.notification.NotificationReplier
import app.telegram.TelegramClient
import app.ui.actions.AlarmSlotStore
import com.evbetro.bllocjavatree.ui.settings.TreeViewSettings
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import premium.ads.getPremiumSettings
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext

/**
 * Acts as its own coroutine scope, whose context comes from contextHolder; onDestroy cancels it,
 * so work launched in this scope stops when the service is destroyed.
 */
class TreeNotificationProcessor(
    private val appDependencies: AppDependencies,
    private val context: Context,
    treeViewSettings: TreeViewSettings
): NotificationProcessor, CoroutineScope {

    private val contextHolder = CoroutineContextHolder()

    override val coroutineContext: CoroutineContext get() = contextHolder.context

    /**
     * Keyed by the posting app's package name. It is empty until onListenerConnected fills it and
     * is cleared again in onDestroy.
     */
    private val processorsByPackage: MutableMap<String, app.notifications.processing.NotificationProcessor> = HashMap()

    private val treeViewSettings = treeViewSettings

    /**
     * Read once at construction, so a later change to the premium setting is not seen by this
     * instance.
     */
    private val isFeatureEnabled: Boolean = CompatUtils.isNewConversationsEnabled(getPremiumSettings())

    /**
     * Used only when no reader is registered for the package and the package equals
     * ConversationIcons.defaultPackageName.
     */
    private val defaultProcessor = NotificationSmsHandler(context)

    private val connectivityReceiver = ContainerOwner()

    private var notificationSettings: NotificationReplier? = null

    /**
     * Null until onListenerConnected; while it is null, no focus-hours snoozing takes place.
     */
    private var focusHours: AlarmSlotStore? = null

    override suspend fun onNotificationsSnapshot(
        rankingMap: RankingMap?,
        activeNotifications: Array<out StatusBarNotification>?
    ) {
        // Sets the shared companion flag that cancelNotification checks before it cancels
        // anything.
        listenerConnected = true
    }

    override suspend fun onNotificationPosted(
        ref: WeakReference<NotificationListenerHandle>,
        sbn: StatusBarNotification?,
        rankingMap: RankingMap?,
        activeNotifications: Array<out StatusBarNotification>?
    ) {
        if (sbn == null) return
        val packageName = sbn.packageName
        try {
            Logger2.info("Notification $packageName: posted")
            // This app's own notifications are never snoozed for focus hours, so its
            // responder-channel handling below still runs.
            if (packageName != context.packageName) {
                focusHours.let { fh ->
                    if (fh != null) {
                        if (fh.isActive()) {
                            Logger2.info("Notification $packageName: snoozing because of focus hours")
                            ref.get()?.snoozeNotification(sbn.key, focusHours!!.snoozeDuration())
                            // Returning here skips every later step, including reader processing
                            // and forwarding to the listeners.
                            return
                        }
                    }
                }
            }
            val isTelegram = packageName == "org.telegram.messenger"
            // There is no return after the cancel, so a cancelled Telegram notification still goes
            // on to the reader lookup and the listeners.
            if (isTelegram && treeViewSettings.isEnabled && TelegramClient.getInstance(context).authState == "USER_LOGGED_IN") {
                Logger2.info("Notification $packageName: cancelling ratio telegram notification")
                ref.get()?.cancel(sbn.key)
            }
            if (packageName == context.packageName && sbn.notification.channelId == "RESPONDER_NOTIFICATION_ID") {
                // Snoozes for 5 × 3,600,000 ms = 18,000,000 ms, which is five hours.
                ref.get()?.snoozeNotification(sbn.key, 5 * AlarmManager.INTERVAL_HOUR)
            }
            // A registered reader takes precedence; only when none is found is the default package
            // mapped to the SMS handler.
            var processor = processorsByPackage[packageName]
            if (processor == null) {
                if (packageName == ConversationIcons.defaultPackageName(context)) {
                    processor = defaultProcessor
                }
            }
            if (processor != null) {
                // The reader runs whenever the app is enabled, but the original is cancelled only
                // when the global switch is also on and shouldHandle returns true. With the global
                // switch off, readers still process while the original stays visible.
                if (treeViewSettings.isAppEnabled(packageName)) {
                    Logger2.info("Notification $packageName: processing")
                    processor.process(sbn)
                    // cancel the original notification when the processor handles it
                    if (treeViewSettings.isEnabled && processor.shouldHandle(sbn)) {
                        ref.get()?.cancel(sbn.key)
                    }
                } else {
                    Logger2.info("Notification $packageName: app is disabled")
                }
            }
            Logger2.info("Notification $packageName: posting to handler " + rankingMap)
            // A null ranking map skips the listeners entirely.
            if (rankingMap != null) {
                appDependencies.notificationListeners()
                    .let { listeners ->
                        for (listener in listeners) {
                            listener.onNotificationsRemoved(sbn, rankingMap, activeNotifications)
                        }
                    }
            }
            if (isFeatureEnabled) {
                return
            }
        } catch (e: java.lang.Exception) {
            Logger2.error(e, "onNotificationPosted exception")
        } catch (e: java.lang.Error) {
            treeViewSettings.preferences.edit().putString("preference_notification_service_error", "" + e).apply()
            Logger2.error(e, "onNotificationPosted error")
        }
    }

    override suspend fun onInterruptionFilterChanged(interruptionFilter: Int) {
        // Passes the interruption filter value unchanged to each listener.
        val listeners = appDependencies.notificationListeners()
        for (listener in listeners) {
            listener.onListenerHintsChanged2(interruptionFilter)
        }
    }

    override suspend fun onNotificationRemoved(
        sbn: StatusBarNotification?,
        rankingMap: RankingMap?,
        activeNotifications: Array<out StatusBarNotification>?
    ) {
        // Passes sbn and rankingMap to each listener; activeNotifications is not passed on.
        val listeners = appDependencies.notificationListeners()
        for (listener in listeners) {
            listener.onNotificationPosted(sbn, rankingMap)
        }
    }

    override suspend fun onRankingUpdate(
        rankingMap: RankingMap?,
        activeNotifications: Array<out StatusBarNotification>?
    ) {
        // Only the ranking map is forwarded; activeNotifications is dropped.
        val listeners = appDependencies.notificationListeners()
        for (listener in listeners) {
            listener.onRankingUpdate(rankingMap)
        }
    }

    @SuppressLint("WrongConstant")
    override suspend fun onListenerConnected(ref: WeakReference<NotificationListenerHandle>) {
        // Each put replaces any earlier entry with the same key, so a repeated connect rebuilds
        // the readers without creating duplicates. Publishing instance here makes this processor
        // reachable through the companion.
        listenerRef = ref
        processorsByPackage.put("com.whatsapp", WhatsAppNotificationReader(context, "whatsapp"))
        processorsByPackage.put("com.instagram.android", InstagramNotificationReader(context, "instagram"))
        processorsByPackage.put("org.thoughtcrime.securesms", SignalNotificationReader(context))
        processorsByPackage.put("com.facebook.orca", FacebookNotificationReader(context))
        processorsByPackage.put("com.facebook.mlite", app.notification2.FacebookNotificationReader(context, "facebook"))
        notificationSettings = NotificationReplier.getInstance(context)
        focusHours = AlarmSlotStore(context)
        instance = this
        val filter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
        // Registered as exported; onDestroy unregisters it.
        ContextCompat.registerReceiver(context, connectivityReceiver, filter, ContextCompat.RECEIVER_EXPORTED)
    }

    override suspend fun onListenerDisconnected() {
        // Only clears the flag; the readers, listenerRef and the receiver stay in place until
        // onDestroy.
        listenerConnected = false
    }

    /**
     * Returns null before a connect, after onDestroy, or once the weakly held handle has been
     * collected.
     */
    fun currentListener(): NotificationListenerHandle? = listenerRef?.get()

    var listenerRef: WeakReference<NotificationListenerHandle>? = null

    fun cancelNotification(sbn: StatusBarNotification) {
        val isEnabled = treeViewSettings.isEnabled
        // Does nothing unless tree view is enabled and the listener is connected. For WhatsApp it
        // first calls cancelAll on the handle, then cancels the notification's own key.
        if (isEnabled && listenerConnected) {
            if (sbn.packageName == "com.whatsapp") {
                currentListener()?.cancelAll()
            }
            currentListener()?.cancel(sbn.key)
        }
    }

    override fun onDestroy() {
        // State is cleared before unregistering, and a failed unregister, such as one with no
        // registered receiver, is only logged. The scope is cancelled last.
        processorsByPackage.clear()
        listenerRef?.clear()
        listenerRef = null
        instance = null
        try {
            context.unregisterReceiver(connectivityReceiver)
        } catch (t: Throwable) {
            Logger2.error(t)
        }
        cancel(CancellationException("Service on destroy", null))
    }

    companion object {
        @JvmField
        var instance: TreeNotificationProcessor? = null

        /**
         * Set to true only by onNotificationsSnapshot and to false by onListenerDisconnected;
         * onListenerConnected leaves it unchanged.
         */
        var listenerConnected: Boolean = false

    }
}
