package com.evbetro.kotlintiles.ui.mainlist

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/**
 * Collects the [Flow] of tiles while [owner] is at least
 * [Lifecycle.State.STARTED] and forwards updates to the hosting
 * [MainListFragment].
 */
internal suspend fun TilesLifecycleCollector(
    owner: LifecycleOwner,
    tiles: Flow<List<*>>,
    fragment: MainListFragment,
): Unit =
    owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // Collection is cancelled below STARTED and restarts from the beginning of the flow when
        // STARTED returns.
        TilesFlowCollector(tiles, fragment)
    }
