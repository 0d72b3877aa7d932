/*
 * Sends SetupResult.Success to the toast channel, suspending until the channel accepts it.
 */
package app.conversations.setup

import com.evbetro.kotlintree.ui.conversationssetup.ConversationsOnboardingViewModel

internal suspend fun ConversationsOnboardingViewModel.keepEnableClick() {
    toastChannel.send(SetupResult.Success)
}
