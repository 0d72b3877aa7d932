/*
 * Feeds each item height from the flow into applyAdapterState, which redraws only on a change.
 */
package com.evbetro.kotlintiles.ui.mainlist

import app.mainlist.MainListRecyclerViewAdapter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun MainListFragment.collectAdapterState(
    flow: Flow<Int>,
    adapter: MainListRecyclerViewAdapter
) {
    flow.collectLatest { value ->
        applyAdapterState(adapter, value)
    }
}
