/*
 * Every emitted value, whatever it is, triggers the onboarding completion handler.
 */
package com.daldatia

import kotlinx.coroutines.flow.Flow

internal suspend fun collectOnBoardingFlow(
    flow: Flow<Any>,
    activity: MainActivity,
) {
    flow.collect { handleOnBoardingCompletion(activity) }
}
