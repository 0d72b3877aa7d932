/*
 * Adds a new drawer at the end, empties it and moves the chosen tiles into it, tells the manager
 * about the new drawer, then asks the UI to close. All of these steps run in order in one
 * coroutine in viewModelScope.
 */
package com.evbetro.kotlintiles.ui.mainlist.adddrawer

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.drawer.query.DrawerEntity
import app.drawer.query.TileEntity

fun AddDrawerViewModel.updateDrawerCoroutine(drawerName: String, listToShow: List<TileEntity>) {
    viewModelScope.launch {
        val drawer = DrawerEntity(drawerName, 0, 125, locked = false, newlyAdded = false)

        // The returned id, turned into an Int, addresses the new drawer in both calls that follow.
        val drawerId = tilesRepository.addDrawerLast(drawer)

        // Delete all tiles in the drawer
        tilesRepository.deleteDrawerTiles(drawerId.toInt())

        // Add all selected tiles to the drawer
        tilesRepository.moveTiles(drawerId.toInt(), tile = 0, listToShow)

        dorneDexManager.onNewDrawerAdded()

        // The close event is sent only after every call above has returned, so if one of them
        // throws, the UI is not told to close.
        eventChannel.send(AddDrawerViewModel.UiEvent.CloseDrawer)
    }
}
