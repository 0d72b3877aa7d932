/*
 * Suspending block that, when run, emits the initial-state request event into the tiles view
 * model's events stream.
 */
package com.daldatia.ui.main.tiles

import kotlinx.coroutines.CoroutineScope
import app.tiles2.TilesViewModel

internal class InitialStateRequestCollector(
    private val viewModel: TilesViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.events.emit(TilesEvent.InitialStateRequested)
    }
}
