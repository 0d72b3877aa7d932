package com.evbetro.kotlintiles.ui.mainlist

import kotlinx.coroutines.flow.Flow
import onboarding.OnboardingState

/**
 * Collects the onboarding [Flow] and forwards each emission to
 * [OnboardingCollector].
 */
internal suspend fun OnboardingFlowCollector(
    onboarding: Flow<OnboardingState>,
    fragment: MainListFragment,
): Unit = onboarding.collect { OnboardingCollector(fragment, it) }
