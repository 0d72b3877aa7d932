/*
 * Sends Primary and then Secondary on the navigation channel, and the second send waits until the
 * first one returns.
 */
package app.conversations.setup

import com.evbetro.kotlintree.ui.conversationssetup.ConversationsOnboardingViewModel

internal suspend fun enableConversationsClick(viewModel: ConversationsOnboardingViewModel) {
    viewModel.navigationChannel.send(SetupChoice.Primary)
    viewModel.navigationChannel.send(SetupChoice.Secondary)
}
