package app.notifications2

import android.content.ComponentName
import android.service.notification.NotificationListenerService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Run once the listener is created: if the system has not connected it after a while, asks for a
 * rebind again.
 */
class ConnectionSync(private val service: NotificationBaseService) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(10_000)
        if (!service.connected) {
            NotificationListenerService.requestRebind(ComponentName(service, service.javaClass))
        }
    }
}
