package app.notifications2

import android.service.notification.NotificationListenerService
import app.notification5.NotificationListenerHandle

/**
 * The notification listener as processors see it: whether it is connected, and cancelling or
 * listing notifications through it.
 */
abstract class NotificationBaseService : NotificationListenerService(), NotificationListenerHandle {
    @Volatile
    override var connected: Boolean = false

    override fun onListenerConnected() {
        super.onListenerConnected()
        connected = true
    }

    override fun onListenerDisconnected() {
        connected = false
        super.onListenerDisconnected()
    }

    override fun cancel(key: String) {
        if (connected) cancelNotification(key)
    }

    override fun cancelAll() {
        if (connected) cancelAllNotifications()
    }
}
