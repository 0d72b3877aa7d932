/*
 * Tells the view model to hide the setup dialog through its result channel.
 */
package app.conversations.setup

import com.evbetro.kotlintree.ui.conversationssetup.ConversationsOnboardingViewModel

internal suspend fun confirmClicked(viewModel: ConversationsOnboardingViewModel) {
    viewModel.resultChannel.send(SetupDialogState.Hidden)
}
