/*
 * Rebuilds each given action onto a shared list, keeping its icon and title but swapping in a
 * pending intent that the listener makes from the action key and id.
 */
package app.notification

import android.app.Notification
import android.app.PendingIntent
import android.app.RemoteInput

import com.evbetro.bllocjavatree.data.databases.conversations.customnotifications.IdInService

/**
 * A lambda function that adds a notification action to the list.
 */
class NotificationActionAdder(
    private val actions : ArrayList<Notification.Action>,
    private val intentFactory : RatioNotificationListener,
    private val idInService: IdInService
) : (String, Notification.Action) -> Unit {

    override fun invoke(actionKey: String, originalAction: Notification.Action) {
        // Actions with this key are dropped and never added to the list.
        if (actionKey == "ACTION_KEY_OPEN_IN_APP") return

        val pendingIntent: PendingIntent = intentFactory.createActionIntent(actionKey, idInService)
        // Only a non-empty remote input array yields a reply input, which reuses the first input's
        // label under a fixed result key.
        val remoteInput = originalAction.remoteInputs?.takeIf { it.isNotEmpty() }?.let {
            RemoteInput.Builder("KEY_REPLY_ACTION")
                .setLabel(originalAction.remoteInputs[0].label)
                .build()
        }
        val actionBuilder = Notification.Action.Builder(
            originalAction.icon,
            originalAction.title,
            pendingIntent
        )
        remoteInput?.let { actionBuilder.addRemoteInput(it) }
        actions.add(actionBuilder.build())
    }
}
