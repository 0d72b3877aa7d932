/*
 * Collects the shared flow into the adapter and fragment only while the owner's lifecycle is at
 * least the given state.
 */
package com.evbetro.kotlintiles.ui.mainlist

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.mainlist.MainListRecyclerViewAdapter
import kotlinx.coroutines.flow.SharedFlow

class MainListLifecycleCollector(private val lifecycleOwner: LifecycleOwner, private val state: Lifecycle.State, private val flow: SharedFlow<Any>, private val adapter: MainListRecyclerViewAdapter, private val fragment: MainListFragment) {
    suspend fun run() {
        // Each time the lifecycle drops below the state and comes back, the block restarts with a
        // fresh collector, and run suspends until the lifecycle is destroyed.
        lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
            MainListStateCollector(flow, adapter, fragment).run()
        }
    }
}
