package com.evbetro.kotlintiles.ui.mainlist

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.mainlist.MainListRecyclerViewAdapter
import kotlinx.coroutines.flow.Flow

// Collects the adapter state flow only while the owner is at least in the given state.
suspend fun MainListFragment.observeAdapterState(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<Int>,
    adapter: MainListRecyclerViewAdapter
) {
    // The caller picks the state; collection stops below it and restarts on return, reapplying a
    // value only if the flow replays one.
    owner.lifecycle.repeatOnLifecycle(state) {
        collectAdapterState(flow, adapter)
    }
}
