/*
 * Finishes setup by waiting for the config fetch, then sending Back, then marking conversations
 * setup as complete.
 */
package app.conversations.setup

import com.evbetro.kotlintree.ui.conversationssetup.ConversationsOnboardingViewModel

internal suspend fun doneButtonClicked(viewModel: ConversationsOnboardingViewModel) {
    viewModel.configProvider.fetch()
    viewModel.effectChannel.send(SetupNavigation.Back)
    viewModel.dorneDexManager.setConversationsCompletion()
}
