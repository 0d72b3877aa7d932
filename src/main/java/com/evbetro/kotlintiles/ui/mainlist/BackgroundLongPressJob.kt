/*
 * Notifies the dex manager that the context menu is shown, then sends a ShowContextMenu event with
 * the press coordinates and the dock bounds.
 */
package com.evbetro.kotlintiles.ui.mainlist

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first

class BackgroundLongPressJob(private val viewModel: MainListFragmentViewModel, private val pressX: Float, private val pressY: Float) {
    suspend fun run() {
        viewModel.dorneDexManager.also {
            it.onDrawerContextMenuShown()
            // first() suspends until the flow yields one value, and when it is true the dock
            // bounds are read only after a 100 ms pause.
            if (it.newDrawerPendingFlow.first()) {
                delay(100)
            }
            val dockBounds = it.dockBounds
            viewModel.dragEvents.send(MainListEvent.ShowContextMenu(pressX, pressY, dockBounds))
        }
    }
}
