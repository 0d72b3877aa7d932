/*
 * Rebuilds incoming chat notifications from a fixed set of packages and the default package into
 * this app's own notifications with replacement actions. onNotificationPosted filters by settings
 * and package, cancels group summaries, resolves a conversation id, and registers a channel and
 * shortcut. Then, on an IO coroutine, it caches the source actions, attaches new ones, merges
 * messages with this app's current notification and posts the result under the source key. The
 * same ActionCache is handed to CustomNotificationActionReceiver; action intents carry the
 * conversation cache key and the cached action id.
 */
package app.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Build
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import android.util.Log
import androidx.core.app.NotificationCompat
import app.notification.listener.NotificationListener
import app.notification5.CoroutineContextHolder
import app.notifications2.TreeNotificationProcessor
import app.telegram.TelegramClient
import app.util.DataHelpers
import com.evbetro.bllocjavatree.data.clients.telegram.TelegramStatus
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationsRepository
import com.evbetro.bllocjavatree.data.databases.conversations.customnotifications.IdInService
import com.evbetro.bllocjavatree.data.databases.conversations.customnotifications.cacheKey
import com.evbetro.bllocjavatree.ui.settings.TreeViewSettings
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RatioNotificationListener(
    val context: Context,
    val treeViewSettings: TreeViewSettings,
) : NotificationListener, CoroutineScope {
    /**
     * Every coroutine started by launch in this class runs in the context this holder provides.
     */
    val coroutineContextHolder: CoroutineContextHolder =
        CoroutineContextHolder()

    override val coroutineContext: CoroutineContext
        get() = coroutineContextHolder.context

    /**
     * The rebuild coroutine sets this to the conversation it is handling and clears it when done.
     * While it is set, a notification for an equal IdInService is not rebuilt again.
     */
    var idInService: IdInService? = null
    /**
     * Maps a conversation cache key to its actions by action id. cacheActions fills it,
     * addNotificationActions reads it, and the receiver created in init gets the same instance.
     */
    val actionCache = ActionCache()

    init {
        CustomNotificationActionReceiver(context, actionCache)
    }

    val ratioNotificationHandler = MarkConversationsAsReadHandler(this, context)
    /**
     * Packages whose notifications may be rebuilt, in addition to the default package from
     * DataHelpers.
     */
    val allowedPackages =
        listOf(
            "com.whatsapp",
            "com.instagram.android",
            "com.facebook.orca",
            "com.facebook.mlite",
            "org.telegram.messenger",
            "org.thoughtcrime.securesms",
        )

    override fun onNotificationRemoved(
        sbn: StatusBarNotification?,
        rankingMap: NotificationListenerService.RankingMap?,
    ) {
        Log.d(TAG, "onNotificationRemoved() called with: sbn = $sbn, rankingMap = $rankingMap")
    }

    override fun onNotificationPosted(
        sbn: StatusBarNotification,
        rankingMap: NotificationListenerService.RankingMap?,
        activeNotifications: Array<StatusBarNotification>,
    ) {
        Pl.a_2.a.a("onNotificationPosted $sbn")
        // When the tree view setting is off, nothing is logged past the first line and nothing is
        // cancelled or rebuilt.
        if (!treeViewSettings.isOn()) {
            return
        }
        // This list is allowedPackages plus the default package. So together with the next check,
        // only those packages go further, and only when their processing is filtered in the
        // settings. For example, "com.whatsapp" with filtering off stops here.
        val treeNotificationProcessingExcludedApps = listOf(
            "com.whatsapp",
            "com.instagram.android",
            "com.facebook.orca",
            "com.facebook.mlite",
            "org.thoughtcrime.securesms",
            "org.telegram.messenger",
            DataHelpers.getDefaultPackage(context),
        )
        if (treeNotificationProcessingExcludedApps.contains(sbn.packageName)
            && !treeViewSettings.isNotificationProcessingFiltered(sbn.packageName)
        ) {
            return
        }

        if (!allowedPackages.contains(sbn.packageName)
            && DataHelpers.getDefaultPackage(context) != sbn.packageName
        ) {
            return
        }

        Pl.a_2.a.g("Notification passed tree checks ${sbn.packageName}")

        // Group summaries are cancelled, except WhatsApp ones while a media message is still shown
        TreeNotificationProcessor.currentService?.let { bridge ->
            bridge.currentAdapterData()?.takeIf {
                (sbn.notification.flags and Notification.FLAG_GROUP_SUMMARY) != 0
            }?.let { listenerService ->
                if (sbn.packageName == "com.whatsapp") {
                    (sbn.notification.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES)
                        ?: arrayOf<CharSequence?>(sbn.notification.extras.getString(Notification.EXTRA_TEXT, "")))
                        .lastOrNull()
                        ?.takeIf { message ->
                            !message.contains(": \uD83D\uDCF7 ") && !message.contains(": \uD83C\uDFA4 ")
                        }
                        ?.let {
                            // Reached only when the summary's last text line (or EXTRA_TEXT when
                            // there are no lines) contains neither marker string. The summary is
                            // cancelled unless some active, relevant "com.whatsapp" notification
                            // has a last message with a data URI.
                            listenerService.activeNotifications.any { statusBarNotification ->
                                statusBarNotification.packageName == "com.whatsapp" && NotificationFilter.isRelevantNotification(
                                    statusBarNotification,
                                    listenerService.applicationContext,
                                ) && NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(
                                    statusBarNotification.notification,
                                )?.messages?.last()?.dataUri != null
                            }.let { hasDataUri ->
                                if (!hasDataUri) {
                                    listenerService.cancel(sbn.key)
                                }
                            }
                        }
                } else {
                    // Summaries from every other package are cancelled without further checks.
                    listenerService.cancel(sbn.key)
                }
            }
        }

        if (allowedPackages.contains(
                sbn.packageName,
            ) || DataHelpers.getDefaultPackage(context) == sbn.packageName
        ) {
            // "org.telegram.messenger" needs a logged-in TelegramClient instead of the
            // filtered-processing setting. Every other package needs that setting.
            if (NotificationFilter.isRelevantNotification(sbn, context) && ((sbn.packageName != "org.telegram.messenger" && treeViewSettings.isNotificationProcessingFiltered(
                    sbn.packageName,
                )) || (sbn.packageName == "org.telegram.messenger" && TelegramClient.getInstance(
                    context,
                ).getStatus() == TelegramStatus.LOGGED_IN))
            ) {
                Pl.a_2.a.g("Notification processing for ${sbn.packageName}")
                // Recovered from the untouched source notification, before the actions and style
                // are changed on the IO coroutine.
                val recoveredBuilder =
                    Notification.Builder.recoverBuilder(context, sbn.notification)

                // Null when the package yields no id (for example, an untagged "com.whatsapp"
                // notification), and then nothing is rebuilt.
                val conversationId = resolveConversationId(sbn, context)
                val service =
                    if (conversationId == null) {
                        Pl.a_2.a.g("Conversation service for ${sbn.packageName} - id from local db $conversationId")
                        null
                    } else {
                        // A package without a service id from DataHelpers also gives null, which
                        // ends processing just below.
                        DataHelpers.getServiceId(context, sbn.packageName)?.let {
                            IdInService(conversationId, it)
                        }
                    }
                if (service == null) {
                    return
                }
                Pl.a_2.a.g("Notification create new ratio notification for ${sbn.packageName}")
                ratioNotificationHandler.createNewRatioNotification(sbn.packageName, service)

                // Reuses the source notification's channel id. Creating a channel whose id already
                // exists only updates its name and description.
                val channel = NotificationChannel(
                    sbn.notification.channelId,
                    channelName,
                    NotificationManager.IMPORTANCE_HIGH,
                )
                channel.description = "Updates available"
                context.getSystemService(
                    NotificationManager::class.java,
                )!!.createNotificationChannel(channel)

                // setDynamicShortcuts replaces all of this app's dynamic shortcuts, so only the
                // most recent conversation's shortcut is kept.
                sbn.notification.shortcutId?.let {
                    getDefaultShortcutBuilder(context, it, sbn.notification)?.let {
                        context.getSystemService(ShortcutManager::class.java)
                            ?.setDynamicShortcuts(listOf(it))
                    }
                }

                if (service != idInService) {
                    launch(Dispatchers.IO) {
                        idInService = service
                        // This must run before addNotificationActions. It clears the builder's
                        // actions and stores them in actionCache, and addNotificationActions
                        // rebuilds the action list from that cache.
                        cacheActions(sbn.notification, recoveredBuilder, service)
                        addNotificationActions(recoveredBuilder, service, sbn.packageName != "com.whatsapp")
                        // A null merge (no message newer than the stored timestamp) posts nothing.
                        // Otherwise the result is posted with the source key as tag and id 0, with
                        // message data cleared when it has a messaging style.
                        mergeMessages(recoveredBuilder.build(), activeNotifications, service)?.let { merged ->
                            context.getSystemService(NotificationManager::class.java)
                                ?.notify(sbn.key, 0, stripMessageText(merged) ?: merged)
                        }
                        // Cleared only after posting, so the guard above covers the whole rebuild.
                        idInService = null
                    }
                }

                // The source notification is then cancelled. The exception is a "com.whatsapp" one
                // whose last message has a data URI: there, return leaves onNotificationPosted
                // without cancelling.
                TreeNotificationProcessor.currentService?.let { bridge ->
                    bridge.currentAdapterData()?.let { listenerService ->
                        if (sbn.packageName == "com.whatsapp") {
                            NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(
                                sbn.notification,
                            )?.messages?.lastOrNull()?.let {
                                if (it.dataUri != null) return
                            }
                        }
                        listenerService.cancel(sbn.key)
                    }
                }
            }
        }
    }

    /**
     * Gives an id only for tagged notifications, or for "org.thoughtcrime.securesms" and
     * "org.telegram.messenger", which work without a tag. Examples: mlite tag "a:b:9" gives "b:9";
     * a Telegram shortcut "x_y_42" gives "42", and the numeric id when there is no shortcut; an
     * Instagram tag "thread_id:77" gives "77".
     */
    private fun resolveConversationId(sbn: StatusBarNotification, context: Context): String? {
        val packageName = sbn.packageName
        if (sbn.tag != null || packageName == "org.thoughtcrime.securesms" || packageName == "org.telegram.messenger") {
            return when (packageName) {
                "com.facebook.mlite" -> {
                    sbn.tag!!.let {
                        return@let it.substring(it.indexOf(":") + 1)
                    }
                }
                "org.telegram.messenger" -> {
                    sbn.notification.shortcutId?.let {
                        it.split("_").lastOrNull()
                    } ?: sbn.id.toString()
                }
                "com.whatsapp" -> {
                    getNotificationKey(sbn)
                }
                "com.instagram.android" -> {
                    sbn.tag!!.let {
                        it.substring(
                            it.indexOf("thread_id:") + "thread_id:".length,
                        )
                    }
                }
                "org.thoughtcrime.securesms" -> {
                    sbn.notification.shortcutId ?: sbn.id.toString()
                }
                "com.facebook.orca" -> {
                    getNotificationKey(sbn)
                }
                else -> {
                    // The default package uses the shortcut, tag, then key fallback. Any other
                    // tagged package throws, and nothing in onNotificationPosted catches it.
                    if (DataHelpers.getDefaultPackage(context) == sbn.packageName) {
                        getNotificationKey(sbn)
                    } else {
                        throw IllegalArgumentException(
                            "Tried to access conversationId for package: " + sbn.packageName,
                        )
                    }
                }
            }
        }
        // Untagged notifications from the remaining packages get no conversation id.
        return null
    }

    override fun onListenerHintsChanged2(hints: Int) {
        Log.d(TAG, "onListenerHintsChanged() called with: hints = $hints")
    }

    override fun onRankingUpdate(rankingMap: NotificationListenerService.RankingMap?) {
        Log.d(TAG, "onNotificationRankingUpdate() called with: rankingMap = $rankingMap")
    }

    private fun getDefaultShortcutBuilder(
        context: Context,
        shortcutId: String,
        stockNotification: Notification,
    ): ShortcutInfo? {
        // The shortcut opens this app's launch intent (!! throws if there is none). A missing
        // title becomes the text "null" through Kotlin's nullable toString; only an empty title
        // becomes "Unknown".
        return ShortcutInfo.Builder(context, shortcutId)
            .setIntent(context.packageManager.getLaunchIntentForPackage(context.packageName)!!)
            .setLongLabel(stockNotification.extras.getCharSequence(Notification.EXTRA_TITLE).toString().ifEmpty { "Unknown" })
            .setShortLabel("sl")
            .apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Applied only on Android Q and later.
                    ruleForCapturedImageReceived()
                }
            }
            .build()
    }

    /**
     * Combines the rebuilt notification's messages with those of this app's active notification
     * that has the same channel and shortcut ids. It then drops messages at or before the
     * conversation's stored latest timestamp, returning null when none remain and the rebuilt
     * notification otherwise.
     */
    private fun mergeMessages(
        sbn: Notification,
        it: Array<StatusBarNotification>,
        service: IdInService,
    ): Notification? {
        // Notifications with this style class are returned unchanged, so no messages are dropped
        // for them.
        if (sbn.getStyleClass() == k1.l_2.o_2::class.java) {
            return sbn
        }
        // Without a messaging style, the notification is returned as is, skipping merge and
        // timestamp filtering.
        val messagingStyle =
            NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(sbn)
                ?: return sbn
        val currentNotification = it.firstOrNull { statusBarNotification ->
            statusBarNotification.packageName == context.packageName &&
                statusBarNotification.notification?.channelId == sbn.channelId &&
                statusBarNotification.notification?.shortcutId == sbn.shortcutId
        }?.notification

        val currentMessagingStyle = currentNotification?.let {
            NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(it)
        }

        // 0 when the conversation is not stored, so only messages with a timestamp of 0 or less
        // are dropped.
        val latestNotificationMessageTimestamp =
            ConversationsRepository.getInstance(context).conversationDao
                .getConversation(
                    service.conversationId,
                    service.serviceId,
                )?.latestNotificationMessageTimestamp ?: 0L

        val prevMessages = messagingStyle.messages
        // A current message is added only when no message has the same timestamp. Above 25 entries
        // the first one is removed; for example, 25 messages plus one new message drops the entry
        // at index 0.
        currentMessagingStyle?.messages?.forEach {
            if (!prevMessages.any { prev -> prev.timestamp == it.timestamp }) {
                prevMessages.add(it)
                if (prevMessages.size > 25) {
                    prevMessages.removeAt(0)
                }
            }
        }

        // Example: with a stored timestamp of 1000, messages at 900 and 1000 are dropped and one
        // at 1001 is kept.
        prevMessages.removeAll { it.timestamp <= latestNotificationMessageTimestamp }
        if (prevMessages.isEmpty()) {
            return null
        }
        if (prevMessages.size > 1) {
            // Sorting is skipped for a single message; otherwise MessageTimeComparator sets the
            // order.
            prevMessages.sortWith(MessageTimeComparator())
        }

        try {
            // Icon.getResId throws for icons that are not resource icons, which is why there is a
            // catch. On any exception the actions stay as they were.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                sbn.actions = sbn.actions.toMutableList().apply {
                    removeAll { it.getIcon() == null || it.getIcon()?.resId == 0 } // remove actions with invalid actionIcon
                }.toTypedArray()
            }
        } catch (exception: Exception) {
            Pl.a_2.a.e(exception, "removeIncorrectActions")
        }

        return NotificationCompat
            .Builder(context, sbn)
            .apply {
                O = null
                // The merged message list is applied to a builder recovered from the rebuilt
                // notification.
                setStyle(messagingStyle)
            }
            .build()
    }

    /**
     * Clears the data (MIME type and URI) of every message and rebuilds. It returns null without a
     * messaging style, and the caller then posts the merged notification unchanged.
     */
    private fun stripMessageText(
        sbn: Notification,
    ): Notification? {
        return NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(sbn)
            ?.let { messageStyle ->
                messageStyle.messages.forEach {
                    it.setData(null, null)
                }
                NotificationCompat
                    .Builder(context, sbn)
                    .apply {
                        setStyle(messageStyle)
                    }
                    .build()
            }
    }

    /**
     * Replaces the builder's actions with one broadcast action per cached entry, each routed by
     * its cache id through createActionIntent. It then appends "Open in Ratio" when tapping does
     * not open this app, or else "Open app" when addOpenAppAction is true (false for
     * "com.whatsapp").
     */
    private fun addNotificationActions(
        builder: Notification.Builder,
        service: IdInService,
        addOpenAppAction: Boolean,
    ) {
        val key = service.cacheKey()
        val actions = arrayListOf<Notification.Action>()
        with(builder) {
            setActions()
            // Nothing is added from the cache when the key has no entry, for example when
            // cacheActions returned early after a failed build.
            actionCache[key]?.forEach { actionId, action ->
                actions.add(
                    Notification.Action.Builder(
                        action.getIcon(),
                        action.title,
                        createActionIntent(actionId, service),
                    ).build(),
                )
            }
            if (!treeViewSettings.isClickOnNotificationOpensRatio()) {
                actions.add(createOpenInRatioAction(service))
            } else if (addOpenAppAction) {
                actions.add(
                    Notification.Action.Builder(
                        Icon.createWithResource(context, 2131231500),
                        "Open app",
                        createActionIntent("ACTION_KEY_OPEN_IN_APP", service),
                    ).build(),
                )
            }
            actions.forEach { addAction(it) }
        }
    }

    private fun cacheActions(
        sbn: Notification,
        builder: Notification.Builder,
        service: IdInService,
    ) {
        // Building once reads the recovered actions. If the build throws, nothing is cached and
        // the builder keeps its actions.
        val newActions = try {
            builder.build().actions ?: arrayOf()
        } catch (exception: Exception) {
            return
        }
        val key = service.cacheKey()
        with(actionCache) {
            // The key first gets a fresh LinkedHashMap, so entries keep insertion order:
            // "ACTION_KEY_OPEN_IN_APP" wrapping the source contentIntent, then the original
            // actions under "0", "1" and so on.
            add(key, linkedMapOf())
            builder.setActions()
            add(
                key,
                "ACTION_KEY_OPEN_IN_APP",
                Notification.Action.Builder(
                    0,
                    "Open app",
                    sbn.contentIntent,
                ).build(),
            )

            newActions.forEachIndexed { index, action -> add(key, index.toString(), action) }
        }
    }

    /**
     * Adds the conversation cache key as an extra on this app's launch intent. The request code
     * service.hashCode() keeps one PendingIntent per conversation, and FLAG_UPDATE_CURRENT
     * refreshes its extras.
     */
    fun createOpenInRatioAction(service: IdInService): Notification.Action {
        val launcherIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)
        launcherIntent?.putExtra(
            "OPEN_TREE_CONVERSATION_FROM_NOTIFICATION_ID",
            service.cacheKey(),
        )

        // Android S and later require an explicit mutability flag; earlier versions get no extra
        // flag.
        val pendingIntentFlag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0

        return Notification.Action.Builder(
            Icon.createWithResource(context, 2131231500),
            "Open in Ratio",
            PendingIntent.getActivity(
                context,
                service.hashCode(),
                launcherIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or pendingIntentFlag,
            ),
        ).build()
    }

    /**
     * Builds a broadcast carrying the conversation cache key and action id. PendingIntents that
     * differ only in extras are matched by request code, so the code combines the conversation and
     * action hashes.
     */
    fun createActionIntent(
        actionId: String,
        service: IdInService,
    ): PendingIntent {
        val intent =
            Intent("com.daldatia.action.custom_notification").apply {
                putExtra("EXTRA_CONVERSATION_ID", service.cacheKey())
                putExtra("EXTRA_ACTION_KEY", actionId)
            }

        val pendingIntentFlag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0

        return PendingIntent.getBroadcast(
            context,
            service.hashCode() + actionId.hashCode(),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or pendingIntentFlag,
        )
    }

    companion object {
        private const val TAG = "CustomNotifications2"

        /**
         * Returns the first non-empty value among shortcut id, tag and sbn.key. For example, an
         * empty shortcut id and tag "t" give "t".
         */
        fun getNotificationKey(sbn: StatusBarNotification) =
            sbn.notification.shortcutId?.takeIf(String::isNotEmpty) ?: sbn.tag?.takeIf(String::isNotEmpty) ?: sbn.key
    }

    /**
     * Declared after the other properties but only read in onNotificationPosted, after
     * construction is complete.
     */
    val channelName = "Unread messages"
}
