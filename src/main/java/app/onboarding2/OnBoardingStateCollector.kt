/*
 * Keeps the given flow collected only while the owner's lifecycle is at or above state, passing
 * collectEach a logging action.
 */
package app.onboarding2

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import flows.collectEach
import logging.Logger

class OnBoardingStateCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<Unit>
) {
    // Collection restarts each time the owner's lifecycle reaches [state] again.
    suspend fun collect() {
        // Suspends the caller until the owner's lifecycle is destroyed.
        owner.lifecycle.repeatOnLifecycle(state) {
            flow.collectEach { Logger.log("Application sync started") }
        }
    }
}
