/*
 * Runs onboarding flow collection only while the owner is at least STARTED, cancelling it on stop
 * and restarting it on the next start.
 */
package com.daldatia

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun collectOnBoardingState(
    lifecycleOwner: LifecycleOwner,
    flow: Flow<Any>,
    activity: MainActivity,
) {
    lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectOnBoardingFlow(flow, activity)
    }
}
