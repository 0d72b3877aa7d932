/*
 * Opens the timer for an app, or closes it when the app whose timer is already open is passed
 * again.
 */
package com.evbetro.onboarding

import categories.CategoryEntry
import com.evbetro.onboarding.presentation.OnBoardingViewModel
import kotlinx.coroutines.flow.update

class AppSelectionToggler(private val receiver: OnBoardingViewModel) : (CategoryEntry) -> Unit {
    override fun invoke(app: CategoryEntry) {
        receiver.state.update { s ->
            s.copy(timerOpenForApp = if (s.timerOpenForApp == app) null else app)
        }
    }
}
