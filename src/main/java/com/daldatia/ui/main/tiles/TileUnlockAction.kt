/*
 * Callback that posts an unlock request event to the tiles view model without suspending.
 */
package com.daldatia.ui.main.tiles

import app.tiles2.TilesViewModel

internal class TileUnlockAction(
    private val viewModel: TilesViewModel,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.events.tryEmit(TilesEvent.UnlockRequested)
    }
}
