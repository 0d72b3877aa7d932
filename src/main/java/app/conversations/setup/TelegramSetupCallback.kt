/*
 * Forwards each auth-state change from TelegramClient to the setup view model's handleAuthState,
 * passing no details along.
 */
package app.conversations.setup

import app.telegram.TelegramClient
import com.evbetro.kotlintree.ui.conversationssetup.TelegramSetupViewModel

public class TelegramSetupCallback(
    private val viewModel: TelegramSetupViewModel,
) : TelegramClient.AuthListener {
    override fun onAuthStateChanged() { viewModel.handleAuthState() }
}
