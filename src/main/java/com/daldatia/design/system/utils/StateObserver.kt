package com.daldatia.design.system.utils

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * A [LifecycleEventObserver] that updates the [state] reference with the latest lifecycle [Lifecycle.Event]
 * It forces Compose to recompose when the lifecycle event changes.
 */
internal class StateObserver(
        val state: MutableState<Lifecycle.Event>,
) : LifecycleEventObserver {
    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event,
    ) {
        // Stores every event as it arrives, so readers of state only ever see the latest lifecycle
        // event.
        state.value = event
    }
}
