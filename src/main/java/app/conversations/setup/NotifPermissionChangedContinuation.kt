/*
 * Checks notification permission, requests it when missing, then moves the onboarding state to
 * step 3.
 */
package app.conversations.setup

import com.evbetro.kotlintree.ui.conversationssetup.ConversationsOnboardingViewModel
import kotlinx.coroutines.flow.update

internal suspend fun ConversationsOnboardingViewModel.notifPermissionChanged() {
    // isEnabled takes this value from before any request, so a permission granted by the request
    // is not reflected here.
    val hasPermission = configProvider.isNotifPermissionGranted()
    if (!hasPermission) configProvider.requestNotifPermission()
    _uiState.update {
        it.copy(
            isEnabled = hasPermission,
            enabledAppCount = configProvider.getEnabledAppCount(),
            setupStep = 3,
        )
    }
}
