/*
 * Collects a flow only while the owner's lifecycle is at or above the given state, restarting
 * collection each time it rises back there.
 */
package com.daldatia

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun collectLifecycleState(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<Any>,
) {
    lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
        collectLifecycleStateFlow(flow)
    }
}
