/*
 * Emits SetupNavigation.Finish on the effect channel, suspending until it is accepted.
 */
package app.conversations.setup

import com.evbetro.kotlintree.ui.conversationssetup.ConversationsOnboardingViewModel

internal suspend fun ConversationsOnboardingViewModel.supportedAppsClicked() {
    _effect.send(SetupNavigation.Finish)
}
