/*
 * Flags an action as invalid when its icon is a resource icon whose resource id is zero, returning
 * true and logging it.
 */
package app.notification

import android.app.Notification
import android.graphics.drawable.Icon
import logging.Logger

class InvalidIconActionFilter(
    private val notification : Notification
) : (Notification.Action) -> Boolean {
    override fun invoke(p1: Notification.Action): Boolean {
        // A missing icon yields null, and the == true check turns that into false.
        val invalidIcon = p1.getIcon()?.let {
            it.type == Icon.TYPE_RESOURCE && p1.getIcon()?.resId == 0
        } == true

        if (invalidIcon) {
            Logger.log("Notification has invalid icon ${notification.contentIntent?.creatorPackage} for action ${p1.title}")
        }

        return invalidIcon
    }
}
