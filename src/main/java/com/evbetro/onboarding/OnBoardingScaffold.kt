/*
 * Wraps the onboarding screen content in a BlurOverlay given four zero Long arguments, passing
 * activity and routes through unchanged.
 */
package com.evbetro.onboarding

import androidx.compose.runtime.Composable
import blur.BlurOverlay
import com.evbetro.onboarding.routes.Routes

@Composable
internal fun OnBoardingScaffold(
    activity: OnBoardingActivity,
    routes: Routes
){
    BlurOverlay(0L, 0L, 0L, 0L) {
        OnBoardingScreenContent(activity, routes)
    }

}
