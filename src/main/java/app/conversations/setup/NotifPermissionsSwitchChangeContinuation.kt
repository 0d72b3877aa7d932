/*
 * Moves the onboarding state to step 6, then emits a navigation effect: Skip when checked is true,
 * Next otherwise.
 */
package app.conversations.setup

import com.evbetro.kotlintree.ui.conversationssetup.ConversationsOnboardingViewModel
import kotlinx.coroutines.flow.update

internal suspend fun ConversationsOnboardingViewModel.notifPermissionsSwitchChange(checked: Boolean) {
    _uiState.update {
        it.copy(
            setupStep = 6
        )
    }
    _effect.send(if (checked) SetupNavigation.Skip else SetupNavigation.Next)
}
