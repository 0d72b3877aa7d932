/*
 * Resets the selected drawers to their initial list when usage access is granted. Otherwise it
 * leaves the state unchanged and asks the view model to submit categories.
 */
package com.evbetro.onboarding

import androidx.lifecycle.viewModelScope
import com.evbetro.onboarding.presentation.OnBoardingViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class UsageAccessUpdater(private val receiver: OnBoardingViewModel) : (Boolean) -> Unit {
    override fun invoke(hasUsageAccess: Boolean) {
        if (hasUsageAccess) {
            receiver.state.update { state ->
                state.copy(selectedDrawers = state.initialDrawers)
            }
        } else {
            // Categories are submitted on the IO dispatcher, and this method returns without
            // waiting for the submission.
            receiver.viewModelScope.launch(Dispatchers.IO) { receiver.submitCategories() }
        }
    }
}
