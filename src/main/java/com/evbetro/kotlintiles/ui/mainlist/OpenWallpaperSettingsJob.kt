/*
 * Sends a LongPressEvent on the view model's dragEvents.
 */
package com.evbetro.kotlintiles.ui.mainlist

class OpenWallpaperSettingsJob(private val viewModel: MainListFragmentViewModel) {
    suspend fun run() {
        viewModel.dragEvents.send(MainListEvent.LongPressEvent)
    }
}
