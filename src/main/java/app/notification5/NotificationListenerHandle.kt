package app.notification5

import android.service.notification.StatusBarNotification
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * What processors may ask of the running notification listener.
 */
interface NotificationListenerHandle {
    val connected: Boolean

    fun getSnoozedNotifications(): Array<StatusBarNotification>

    fun cancel(key: String)

    fun cancelAll()

    companion object {
        /** Keys of notifications to dismiss; the listener cancels each one it receives. */
        val dismissRequests = MutableSharedFlow<String>(extraBufferCapacity = 64)

        val events: SharedFlow<String> get() = dismissRequests
    }
}
