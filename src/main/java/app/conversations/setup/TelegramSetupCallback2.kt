package app.conversations.setup

import app.telegram.TelegramClient
import com.evbetro.kotlintree.ui.conversationssetup.TelegramSetupViewModel

/**
 * Refreshes the setup view model whenever the auth state changes.
 */
internal class TelegramSetupCallback2(private val viewModel: TelegramSetupViewModel) :
    TelegramClient.AuthListener {

    /**
     * Runs on every auth state change and only asks the view model to refresh.
     */
    override fun onAuthStateChanged() {
        viewModel.refreshAuthState()
    }
}
