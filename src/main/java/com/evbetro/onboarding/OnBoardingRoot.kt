/*
 * Entry composable for onboarding: it provides the composition local value from Y_2.a_6.b(null)
 * around OnBoardingScaffold, passing activity and routes through.
 */
package com.evbetro.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import com.evbetro.onboarding.routes.Routes
import y.Y_2

@Composable
internal fun OnBoardingRoot(
    activity: OnBoardingActivity,
    routes: Routes
){
    CompositionLocalProvider(Y_2.a_6.b(null)) {
        OnBoardingScaffold(activity, routes)
    }
}
