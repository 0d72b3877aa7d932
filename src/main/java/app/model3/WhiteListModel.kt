/*
 * Holds one messaging app's whitelist row: selection, install state and optional icon.
 */
package app.model3

import app.notification.reply.MessagingApp
import app.widget.icon.IconSource

data class WhiteListModel(
    val app: MessagingApp,
    val isSelected: Boolean,
    val isInstalled: Boolean,
    val icon: IconSource?
)
