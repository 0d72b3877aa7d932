/*
 * While the owner is STARTED, collects prompt actions and opens settings, with null for both
 * arguments, for each OpenSettings action; collection is cancelled below STARTED.
 */
package com.daldatia

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.pelvevex.PromptAction
import kotlinx.coroutines.flow.Flow

class LifecycleStateFlowCollector(
    private val owner: LifecycleOwner,
    private val flow: Flow<PromptAction>,
    private val activity: MainActivity
) {

    suspend fun run() {
        owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect {
                when (it) {
                    is PromptAction.OpenSettings -> {
                        activity.openSettings(null, null)
                    }
                }
            }
        }
    }
}

/**
 * Runs until the flow completes or the caller is cancelled, and it is not tied to any lifecycle.
 */
internal suspend fun collectLifecycleStateFlow(flow: Flow<Any>) {
    // The emitted value is ignored, so every emission triggers the same call.
    flow.collect { syncStartedLogger() }
}
