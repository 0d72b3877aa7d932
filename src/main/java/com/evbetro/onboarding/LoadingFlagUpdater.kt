/*
 * Copies a flag into the view model state's allPermissionsGranted, then asks the view model to
 * submit the schedule using the same flag.
 */
package com.evbetro.onboarding

import androidx.lifecycle.viewModelScope
import com.evbetro.onboarding.presentation.OnBoardingViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LoadingFlagUpdater(private val receiver: OnBoardingViewModel) : (Boolean) -> Unit {
    override fun invoke(isLoading: Boolean) {
        receiver.state.update { state -> state.copy(allPermissionsGranted = isLoading) }
        // The state update finishes first, and only then is the submission started on the IO
        // dispatcher without waiting for it.
        receiver.viewModelScope.launch(Dispatchers.IO) { receiver.submitScheduleIfReady(isLoading) }
    }
}
