package com.daldatia

import kotlinx.coroutines.flow.Flow
import m0.n

internal suspend fun collectLifecycleStateFlow(flow: Flow<Any>) {
    // The lambda's argument is ignored, so every emission triggers the same call.
    flow.n { _ -> syncStartedLogger() }
}
