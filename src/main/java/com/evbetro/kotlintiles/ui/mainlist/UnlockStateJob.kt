/*
 * Sends a DismissEvent on the view model's dragEvents.
 */
package com.evbetro.kotlintiles.ui.mainlist

class UnlockStateJob(private val viewModel: MainListFragmentViewModel) {
    suspend fun run() {
        viewModel.dragEvents.send(MainListEvent.DismissEvent)
    }
}
