/*
 * Decides which posted notifications count as conversation messages, and finds the shared listener
 * instance. isRelevantNotification accepts messaging-style notifications, k1.l_2.o_2-style ones
 * from "com.facebook.mlite", "com.instagram.android" ones whose template extra names the inbox or
 * big-text style, and anything from the package that DataHelpers reports as default. getInstance
 * searches the listeners kept by NotificationListenerHolder.
 */
package app.notification

import android.app.Notification
import android.content.Context
import android.service.notification.StatusBarNotification
import androidx.core.app.NotificationCompat
import app.listeners.NotificationListenerHolder
import app.util.DataHelpers

object NotificationFilter {
    fun isRelevantNotification(
        sbn: StatusBarNotification,
        context: Context,
    ): Boolean {
        // The safe call gives null when there is no notification, and then both style comparisons
        // below are false.
        val styleClass = sbn.notification?.getStyleClass()
        val isMessagingStyle = styleClass == NotificationCompat.MessagingStyle::class.java
        val isMerged = styleClass == k1.l_2.o_2::class.java
        val isMessageNotification = "com.facebook.mlite" == sbn.packageName

        // && binds tighter than ||, so the k1.l_2.o_2 style counts only for "com.facebook.mlite",
        // while MessagingStyle counts for any package.
        return (isMessagingStyle || isMerged && isMessageNotification) ||
            (
                sbn.packageName == "com.instagram.android" &&
                    sbn.packageName == "com.instagram.android" &&
                    sbn.notification.extras.getString(
                        Notification.EXTRA_TEMPLATE,
                    ) != null &&
                    (
                        sbn.notification.extras.getString(
                            Notification.EXTRA_TEMPLATE,
                        ) == Notification.InboxStyle::class.java.name ||
                            sbn.notification.extras.getString(
                                Notification.EXTRA_TEMPLATE,
                            ) == Notification.BigTextStyle::class.java.name
                    )
            ) ||
            DataHelpers.getDefaultPackage(context) == sbn.packageName
    }

    /**
     * Returns the first registered listener that is a RatioNotificationListener, or null when
     * there is none.
     */
    fun getInstance(context: Context): RatioNotificationListener? {
        return NotificationListenerHolder.getInstance(context).getListeners()
            .find { it is RatioNotificationListener } as? RatioNotificationListener
    }
}
