/*
 * Routes inbox-style notifications to a package-specific processor, holding one lock for each
 * call, and returns that processor's thread id, or null when the package is not handled.
 */
package inbox

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.notification4.NotificationData
import app.notification4.NotificationStyle

class InboxStyleProcessor(private val instagramProcessor: InstagramInboxStyleProcessor) {

    companion object {
        val instagramPackages = listOf("com.instagram.android")
    }

    /**
     * Held for the whole of processStyle, so this instance processes at most one notification at a
     * time.
     */
    private val coroutineScope = Mutex()

    suspend fun processStyle(notificationData: NotificationData, style: NotificationStyle.InboxStyle): Long? {
        coroutineScope.withLock {
            if (notificationData.packageName == "com.instagram.android") {
                return instagramProcessor.processStyle(notificationData, style)
            }
            return null
        }
    }
}
