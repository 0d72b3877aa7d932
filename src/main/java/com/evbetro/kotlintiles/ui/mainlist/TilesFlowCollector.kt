package com.evbetro.kotlintiles.ui.mainlist

import kotlinx.coroutines.flow.Flow

/**
 * Collects the [Flow] of tiles and forwards each emission to
 * [OnTilesDraggedCollector].
 */
internal suspend fun TilesFlowCollector(
    tiles: Flow<List<*>>,
    fragment: MainListFragment,
): Unit = tiles.collect { OnTilesDraggedCollector(fragment, it) }
