/*
 * Reads the enabled app count from the config provider and stores it in the UI state, leaving
 * every other field unchanged.
 */
package app.conversations.setup

import com.evbetro.kotlintree.ui.conversationssetup.ConversationsOnboardingViewModel
import kotlinx.coroutines.flow.update

internal suspend fun enabledAppCountChanged(viewModel: ConversationsOnboardingViewModel) {
    val enabledAppCount = viewModel.configProvider.getEnabledAppCount()
    viewModel.uiState.update { it.copy(enabledAppCount = enabledAppCount) }
}
