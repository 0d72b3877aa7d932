/*
 * Sends only Primary on the navigation channel, so Secondary is never sent here.
 */
package app.conversations.setup

import com.evbetro.kotlintree.ui.conversationssetup.ConversationsOnboardingViewModel

internal suspend fun keepDisableConversationsClick(viewModel: ConversationsOnboardingViewModel) {
    viewModel.navigationChannel.send(SetupChoice.Primary)
}
