package com.daldatia

import kotlinx.coroutines.flow.Flow
import m0.n

internal suspend fun collectOnBoardingFlow(
    flow: Flow<Any>,
    activity: MainActivity,
) {
    // Any emitted value counts as completion; its contents are ignored.
    flow.n { _ -> handleOnBoardingCompletion(activity) }
}
