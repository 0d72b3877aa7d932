/*
 * Suspend wrapper that only calls execute() on the view model's authStateProvider.
 */
package telegram.setup2

import com.evbetro.tree.telegram.setup.presentation.viewmodel.TelegramSetupViewModel

suspend fun logoutFromTelegram(viewModel: TelegramSetupViewModel) {
    viewModel.authStateProvider.execute()
}
