/*
 * Sends a ScrollEvent on the view model's dragEvents.
 */
package com.evbetro.kotlintiles.ui.mainlist

class OpenSettingsJob(private val viewModel: MainListFragmentViewModel) {
    suspend fun run() {
        viewModel.dragEvents.send(MainListEvent.ScrollEvent)
    }
}
