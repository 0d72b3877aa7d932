/*
 * Returns true only when p1 and p2 are true, p3 is false, and the notification listener is not
 * enabled; for example, (true, true, false) with the listener disabled gives true.
 */
package app.pelvevex

import app.notification5.NotificationPermissions
import com.daldatia.ui.main.common.pelvevex.PelveVexContainer

class PromptVisibilityCollector(private val container: PelveVexContainer) : suspend (Boolean, Boolean, Boolean) -> Boolean {
    override suspend fun invoke(
        p1: Boolean,
        p2: Boolean,
        p3: Boolean
    ): Boolean {
        return if (p1 && p2 && !p3) {
            val context = container.context
            !NotificationPermissions.isNotificationListenerEnabled(context)
        } else false
    }
}
