package com.evbetro.kotlintiles.ui.mainlist

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.drawer.query.DrawerEntity
import kotlinx.coroutines.flow.Flow

/**
 * Collects the [Flow] of drawer entities while [owner] is at least
 * [Lifecycle.State.STARTED] and forwards updates to the hosting
 * [MainListFragment].
 */
internal suspend fun DrawerLifecycleCollector(
    owner: LifecycleOwner,
    drawers: Flow<DrawerEntity>,
    fragment: MainListFragment,
): Unit =
    owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // Collection stops below STARTED and resubscribes on return; the call suspends until the
        // owner is destroyed.
        DrawerFlowCollector(drawers, fragment)
    }
