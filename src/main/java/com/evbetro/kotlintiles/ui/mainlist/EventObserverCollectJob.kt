/*
 * Passes each event from the flow to handleEvent, suspending until the flow completes.
 */
package com.evbetro.kotlintiles.ui.mainlist

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun MainListFragment.collectEvents(flow: Flow<MainListEvent>) {
    flow.collectLatest { event -> handleEvent(event) }
}
