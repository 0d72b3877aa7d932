/*
 * Callback that posts a lock request event to the tiles view model without suspending.
 */
package com.daldatia.ui.main.tiles

import app.tiles2.TilesViewModel

internal class TileLockAction(
    private val viewModel: TilesViewModel,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.events.tryEmit(TilesEvent.LockRequested)
    }
}
