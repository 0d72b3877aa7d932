/*
 * Bundles one notification's package, parsed style, optional conversation id, actions and large
 * icon in a single value.
 */
package app.notification4

import android.app.Notification
import android.graphics.drawable.Icon

data class NotificationData(
    val packageName: String,
    val style: NotificationStyle,
    val conversationIdInService: String?,
    val actions: List<Notification.Action>,
    val largeIcon: Icon?,
)
