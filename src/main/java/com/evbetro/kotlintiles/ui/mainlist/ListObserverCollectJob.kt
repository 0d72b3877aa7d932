/*
 * Forwards each list from the flow to submitList, and with collectLatest a newer list cancels a
 * submit that is still suspended.
 */
package com.evbetro.kotlintiles.ui.mainlist

import app.mainlist.MainListRecyclerViewAdapter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun collectList(flow: Flow<List<Any>>, adapter: MainListRecyclerViewAdapter) {
    flow.collectLatest { list -> submitList(adapter, list) }
}
