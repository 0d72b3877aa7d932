package com.evbetro.kotlintiles.ui.mainlist

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

// Collects the event flow only while the owner is at least STARTED.
suspend fun MainListFragment.observeEvents(owner: LifecycleOwner, flow: Flow<MainListEvent>) {
    // Events emitted while below STARTED are not collected here; whether they arrive later depends
    // on the flow.
    owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectEvents(flow)
    }
}
