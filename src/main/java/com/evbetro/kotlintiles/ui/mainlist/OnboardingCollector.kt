package com.evbetro.kotlintiles.ui.mainlist

import premium.ads.AdsHelper
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import onboarding.OnboardingState
import permissions.PermissionResult
import preferences.Preferences

/**
 * On every onboarding emission, checks the "USE_NEW_ONBOARDING" flag
 * (default on): if set, launches the new onboarding in the view lifecycle
 * scope, otherwise runs the post-onboarding manager step.
 */
internal suspend fun OnboardingCollector(fragment: MainListFragment, onboardingState: OnboardingState) {
    val settings = AdsHelper.getPremiumSettings()
    // The flag is read on every emission; a missing value counts as true.
    val useNewOnboarding: Boolean = Preferences.getBoolean(settings, "USE_NEW_ONBOARDING", true)
    if (useNewOnboarding) {
        val launchAction = ViewLifecycleLaunchAction(fragment)
        // This launch ends with the view's lifecycle, and the collector returns without waiting
        // for it.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            PermissionResult(fragment, launchAction)
        }
    } else {
        val manager = fragment.dorneDexManager
        manager.onDockAnimationFinished()
    }
}
