package com.evbetro.kotlintiles.ui.mainlist.adddrawer

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.drawer.query.TileEntity

/**
 * Whatever the tile work does, CloseDrawer is queued once the launched coroutine reaches its end.
 */
fun AddDrawerViewModel.updateDrawerFinalCoroutine(listToShow: List<TileEntity>) {
    viewModelScope.launch {
        val drawerId: Int? = null

        if (drawerId != null) {

            // Delete all tiles in the drawer
            tilesRepository.deleteDrawerTiles(drawerId)

            // Add all selected tiles to the drawer
            tilesRepository.moveTiles(drawerId, tile = 0, listToShow)
        }

        eventChannel.send(AddDrawerViewModel.UiEvent.CloseDrawer)
    }
}
