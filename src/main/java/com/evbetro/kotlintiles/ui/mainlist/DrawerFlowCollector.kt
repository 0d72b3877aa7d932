package com.evbetro.kotlintiles.ui.mainlist

import app.drawer.query.DrawerEntity
import kotlinx.coroutines.flow.Flow

/**
 * Collects the [Flow] of drawer entities and forwards each emission to
 * [OnDrawerDraggedCollector].
 */
internal suspend fun DrawerFlowCollector(
    drawers: Flow<DrawerEntity>,
    fragment: MainListFragment,
): Unit = drawers.collect { OnDrawerDraggedCollector(fragment, it) }
