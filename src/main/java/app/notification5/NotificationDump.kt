/*
 * Formats a notification and its ranking as debug text, and finds the ranking for a notification
 * key. findRanking picks the first ordered key containing the given key and copies its ranking
 * into a fresh object. appendDump then writes the notification fields, the ranking fields, every
 * extras entry and fields gated by Android version, all between separator lines.
 */
package app.notification5

import android.os.Build
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification

fun appendDump(
    builder: StringBuilder,
    statusBarNotification: StatusBarNotification?,
    ranking: NotificationListenerService.Ranking?
) {
    // Both inputs are required; if either is null, nothing is appended, not even a separator.
    if (statusBarNotification == null) return
    if (ranking == null) return

    val extras = statusBarNotification.notification?.extras

    builder.appendLine("===================")
    builder.appendLine("Tile Notifications for ${statusBarNotification.packageName}")
    builder.appendLine("isClearable: ${statusBarNotification.isClearable}")
    builder.appendLine("isGroup: ${statusBarNotification.isGroup}")
    builder.appendLine("isOngoing: ${statusBarNotification.isOngoing}")
    builder.appendLine("tag: ${statusBarNotification.tag}")
    builder.appendLine("userId: ${statusBarNotification.userId}")
    builder.appendLine("user: ${statusBarNotification.user}")
    builder.appendLine("overrideGroupKey: ${statusBarNotification.overrideGroupKey}")
    builder.appendLine("tickerText: ${statusBarNotification.notification?.tickerText}")
    builder.appendLine("visibility: ${statusBarNotification.notification?.visibility}")

    builder.appendLine("canShowBadge: ${ranking.canShowBadge()}")
    builder.appendLine("isAmbient: ${ranking.isAmbient}")
    builder.appendLine("rank: ${ranking.rank}")
    builder.appendLine("importance: ${ranking.importance}")
    builder.appendLine("matchesInterruptionFilter: ${ranking.matchesInterruptionFilter()}")
    builder.appendLine("importanceExplanation: ${ranking.importanceExplanation}")
    builder.appendLine("suppressedVisualEffects: ${ranking.suppressedVisualEffects}")

    // Each extras value is printed through its string form, so the output can be long and includes
    // whatever the posting app put in extras.
    if (extras != null) {
        val keys = extras.keySet()
        if (keys != null) {
            for (bundlekey in keys) {
                builder.appendLine("Bundle for $bundlekey: ${extras.get(bundlekey)}")
            }
        }
    }

    // These fields are read only on Android 10 (Q) and later.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        builder.appendLine("bubbleMetadata: ${statusBarNotification.notification?.bubbleMetadata}")
        builder.appendLine("deleteIntent: ${statusBarNotification.notification?.deleteIntent}")
        builder.appendLine("canBubble: ${ranking.canBubble()}")
    }

    // These ranking fields are read only on Android 12 (S) and later.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        builder.appendLine("isConversation: ${ranking.isConversation}")
        builder.appendLine("conversationShortcutInfo: ${ranking.conversationShortcutInfo}")
        builder.appendLine("smartActions: ${ranking.smartActions}")
        builder.appendLine("userSentiment: ${ranking.userSentiment}")
        builder.appendLine("isSuspended: ${ranking.isSuspended}")
        builder.appendLine("importance: ${ranking.lockscreenVisibilityOverride}")
    }

    // The closing separator has no line break, so the caller decides what follows it.
    builder.append("===================")
}

fun findRanking(
    rankingMap: NotificationListenerService.RankingMap,
    key: String
): NotificationListenerService.Ranking? {
    var rankingKey: String? = null
    // Iterate through orderedKeys to find the full key
    for (k in rankingMap.orderedKeys) {
        // The match is a case-sensitive substring test, and the first key in ranking order wins;
        // for example, key "42" would match any ordered key containing "42".
        if (k.contains(key, false)) {
            rankingKey = k
            break
        }
    }

    if (rankingKey != null) {
        val ranking = NotificationListenerService.Ranking()
        // getRanking fills the passed object in place, and that object is returned.
        rankingMap.getRanking(rankingKey, ranking)
        return ranking
    }
    // Null when no ordered key contains the given key, including when the map is empty.
    return null
}

/**
 * The listener's notification dump; the text comes from appendDump.
 */
class NotificationDump
