/*
 * Builds the display list: one model per whitelist entry in entry order, then one fixed entry
 * driven by the ready flag.
 */
package app.whitelist.apps

import app.model3.WhiteListModel
import app.notification.reply.MessagingApp
import app.widget.icon.ResourceIcon

internal class WhiteListApplicationsMapper(
    private val useCase: GetWhiteListApplications
) {

    suspend operator fun invoke(ready: Boolean, whitelist: Collection<String>): List<WhiteListModel> {
        val result = mutableListOf<WhiteListModel>()
        // Rows come from the whitelist's entries. The collection argument only decides each row's
        // whitelistEnabled switch.
        for (entry in useCase.conversationWhiteList.entries) {
            // Finds the first synced component with a matching package. For example, an entry
            // whose package is whitelisted but not installed yields whitelistEnabled true, enabled
            // false and a null icon.
            val app = useCase.syncApplications.components.find { it.packageName == entry.packageName }
            val icon = if (app != null) useCase.loadIcon(app) else null
            result += WhiteListModel(
                messagingApp = entry,
                whitelistEnabled = whitelist.contains(entry.packageName),
                enabled = app != null,
                icon = icon
            )
        }
        // Telegram is always listed; its switch follows the client's authorization state
        val telegramApp = MessagingApp.GenericMessagingApp("telegram", "Telegram API")
        // enabled is fixed to true here, so this row is never shown as unavailable.
        result += WhiteListModel(telegramApp, ready, true, ResourceIcon(R.drawable.ic_telegram))
        return result
    }
}
