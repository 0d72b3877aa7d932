/*
 * Passes every value from the flow to an AlignmentApplyJob, and run suspends until the flow
 * completes or the caller is cancelled.
 */
package com.evbetro.kotlintiles.ui.mainlist

import app.mainlist.MainListRecyclerViewAdapter
import kotlinx.coroutines.flow.Flow

class MainListStateCollector(private val flow: Flow<Any>, private val adapter: MainListRecyclerViewAdapter, private val fragment: MainListFragment) {
    suspend fun run() {
        flow.collect(AlignmentApplyJob(adapter, fragment))
    }
}
