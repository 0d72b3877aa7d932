/*
 * One-time navigation requests from the view model: open integration setup for a model, or open a
 * Play Store page.
 */
package com.evbetro.tree.presentation.whitelist

import app.model3.WhiteListModel

sealed class WhiteListEffect {
    data class OpenIntegrationSetup(
        val model: WhiteListModel
    ) : WhiteListEffect()

    data class OpenPlayStore(
        val packageName: String
    ) : WhiteListEffect()
}
