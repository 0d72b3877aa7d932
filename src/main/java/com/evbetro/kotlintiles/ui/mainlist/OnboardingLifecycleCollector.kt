package com.evbetro.kotlintiles.ui.mainlist

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import onboarding.OnboardingState

/**
 * Collects the onboarding [Flow] while [owner] is at least
 * [Lifecycle.State.STARTED] and forwards updates to the hosting
 * [MainListFragment].
 */
internal suspend fun OnboardingLifecycleCollector(
    owner: LifecycleOwner,
    onboarding: Flow<OnboardingState>,
    fragment: MainListFragment,
): Unit =
    owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // Cancelled below STARTED and resubscribed on return, so earlier states may be collected
        // again.
        OnboardingFlowCollector(onboarding, fragment)
    }
