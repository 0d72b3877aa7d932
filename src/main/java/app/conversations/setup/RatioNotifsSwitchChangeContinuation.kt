/*
 * Persists the ratio notifications choice through the config provider; ActionRunnable kind 0 calls
 * it on the IO dispatcher.
 */
package app.conversations.setup

import com.evbetro.kotlintree.ui.conversationssetup.ConversationsOnboardingViewModel

internal suspend fun ConversationsOnboardingViewModel.ratioNotifsSwitchChange(checked: Boolean) {
    configProvider.setRatioNotifsEnabled(checked)
}
