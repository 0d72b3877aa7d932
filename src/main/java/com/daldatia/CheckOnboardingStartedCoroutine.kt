/*
 * Opens OnBoardingActivity at the route reported by the main activity, passing false as its third
 * argument.
 */
package com.daldatia

import com.evbetro.onboarding.OnBoardingActivity

suspend fun checkOnboardingStarted(activity: MainActivity) {
    val route = activity.getOnBoardingRoute().route
    OnBoardingActivity.start(activity, route, false)
}
