/*
 * Sends Failure and then Success to the toast channel, in that order, and each send may suspend.
 */
package app.conversations.setup

import com.evbetro.kotlintree.ui.conversationssetup.ConversationsOnboardingViewModel

internal suspend fun disableConversationsClick(viewModel: ConversationsOnboardingViewModel) {
    viewModel.toastChannel.send(SetupResult.Failure)
    viewModel.toastChannel.send(SetupResult.Success)
}
