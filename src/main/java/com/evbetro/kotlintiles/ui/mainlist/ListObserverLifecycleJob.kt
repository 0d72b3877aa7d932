package com.evbetro.kotlintiles.ui.mainlist

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.mainlist.MainListRecyclerViewAdapter
import kotlinx.coroutines.flow.Flow

// Collects the list flow only while the owner is at least STARTED.
suspend fun observeList(
    owner: LifecycleOwner,
    flow: Flow<List<Any>>,
    adapter: MainListRecyclerViewAdapter
) {
    // Collection is cancelled below STARTED and restarted on return; this call suspends until the
    // owner is destroyed.
    owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectList(flow, adapter)
    }
}
